/*
 * Singleton holding the three track implementations that callers share.
 */
package com.alipay.xui.monitor.track.api

import com.alipay.xui.monitor.track.impl.IInnerTrackImpl
import com.alipay.xui.monitor.track.impl.XUIInnerTrackImpl
import com.alipay.xui.monitor.track.impl.XUIProcessImpl

/** Hands out the shared track implementations. */
object XUITrackAbilityProvider {
    val xuiRuntimeTrackAbility: IXUIInnerTrack = XUIInnerTrackImpl()
    val xuiComponentTrackAbility: IXUIProcessTrack = XUIProcessImpl()
    /**
     * Each property is built once, when the object is first used, and the same instance is
     * returned to every caller afterwards.
     */
    val innerTrackAbility: IInnerTrack = IInnerTrackImpl()
}
