/*
 * Singleton Kotlin property reference to LiveCallComponentState.liveCallTipsState, giving its name
 * and JVM getter signature.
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
internal object LiveCallTipsStateProperty : PropertyReference1Impl(LiveCallComponentState::class.java, "liveCallTipsState", "getLiveCallTipsState()Lcom/pelrilia/leopard/livecall/container/LiveCallTipsState;", 0) {
    /**
     * The receiver is cast unchecked, so anything but a non-null LiveCallComponentState throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as LiveCallComponentState).liveCallTipsState
}
