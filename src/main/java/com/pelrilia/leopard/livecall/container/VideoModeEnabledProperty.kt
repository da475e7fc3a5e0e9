/*
 * Wraps the Boolean LiveCallComponentState.videoModeEnabled as a PropertyReference1Impl, given
 * owner class, name and getter signature "getVideoModeEnabled()Z". The companion keeps a single
 * shared INSTANCE.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

import kotlin.jvm.internal.PropertyReference1Impl

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class VideoModeEnabledProperty : PropertyReference1Impl(
    LiveCallComponentState::class.java, "videoModeEnabled", "getVideoModeEnabled()Z", 0
) {

    override fun get(receiver: Any?): Any? {
        val redirectTarget = `$redirectTarget`
        if (redirectTarget != null) {
            // A non-null redirect is tried first through PatchProxy; only a result reported as
            // isSupported bypasses the direct read.
            val proxy: PatchProxyResult = PatchProxy.proxy(receiver, this, redirectTarget, "2", Any::class.java, Any::class.java)
            if (proxy.isSupported) {
                return proxy.result
            }
        }
        // A null receiver, or one that is not a LiveCallComponentState, fails the cast, and the
        // Boolean comes back boxed.
        return (receiver as LiveCallComponentState).videoModeEnabled
    }

    companion object {
        @JvmField
        var `$redirectTarget`: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = VideoModeEnabledProperty()
    }
}
