/*
 * Singleton Kotlin property reference to the Boolean LiveCallComponentState.subtitleOn, identified
 * by name and the JVM getter signature getSubtitleOn()Z.
 */
package com.pelrilia.leopard.livecall.animation

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.container.LiveCallComponentState
import kotlin.jvm.internal.PropertyReference1Impl

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens",
)
internal object SubtitleOnProperty : PropertyReference1Impl(LiveCallComponentState::class.java, "subtitleOn", "getSubtitleOn()Z", 0) {
    /**
     * Returns the Boolean boxed; a null or other-typed receiver throws on the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as LiveCallComponentState).subtitleOn
}
