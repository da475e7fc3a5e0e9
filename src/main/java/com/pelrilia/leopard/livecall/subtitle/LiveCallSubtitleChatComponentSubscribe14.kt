/*
 * Exposes LiveCallComponentState.aiStreamFinished as a Kotlin property reference object, whose get
 * returns that Boolean, boxed as Any, for the state passed in. When changeQuickRedirect is set and
 * PatchProxy reports the call supported, PatchProxy's result is returned instead of the field.
 */
package com.pelrilia.leopard.livecall.subtitle

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.container.LiveCallComponentState
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * LiveCallSubtitleChatComponent - 订阅状态变化
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
object LiveCallSubtitleChatComponentSubscribe14 : PropertyReference1Impl(
        LiveCallComponentState::class.java, "aiStreamFinished", "getAiStreamFinished()Z", 0) {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun get(receiver: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(receiver, this, redirect, "2", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // A receiver that is null or is not a LiveCallComponentState makes this cast throw.
        return (receiver as LiveCallComponentState).aiStreamFinished
    }
}
