/*
 * Wraps LiveCallComponentState.liveCallTipsState as a property reference built on the Kotlin
 * runtime's PropertyReference1Impl. It is given the owner class, property name and JVM getter
 * signature, and one shared INSTANCE lives in the companion.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

import kotlin.jvm.internal.PropertyReference1Impl

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallTipsStateProperty : PropertyReference1Impl(
    LiveCallComponentState::class.java, "liveCallTipsState",
    "getLiveCallTipsState()Lcom/pelrilia/leopard/livecall/container/LiveCallTipsState;", 0
) {

    override fun get(receiver: Any?): Any? {
        val redirectTarget = `$redirectTarget`
        if (redirectTarget != null) {
            // A non-null $redirectTarget lets PatchProxy answer first; the plain read below runs
            // only when it does not report isSupported.
            val proxy: PatchProxyResult = PatchProxy.proxy(receiver, this, redirectTarget, "2", Any::class.java, Any::class.java)
            if (proxy.isSupported) {
                return proxy.result
            }
        }
        // The receiver must be a LiveCallComponentState; any other type, or null, fails the cast
        // and throws.
        return (receiver as LiveCallComponentState).liveCallTipsState
    }

    companion object {
        @JvmField
        var `$redirectTarget`: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = LiveCallTipsStateProperty()
    }
}
