/*
 * Wraps the Boolean LiveCallComponentState.micOn as a PropertyReference1Impl carrying the owner
 * class, the name and the getter signature "getMicOn()Z". A single shared INSTANCE is kept in the
 * companion.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

import kotlin.jvm.internal.PropertyReference1Impl

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class MicOnProperty : PropertyReference1Impl(
    LiveCallComponentState::class.java, "micOn", "getMicOn()Z", 0
) {

    override fun get(receiver: Any?): Any? {
        val redirectTarget = `$redirectTarget`
        if (redirectTarget != null) {
            // Only when a redirect is installed and PatchProxy reports isSupported is its result
            // returned in place of the read below.
            val proxy: PatchProxyResult = PatchProxy.proxy(receiver, this, redirectTarget, "2", Any::class.java, Any::class.java)
            if (proxy.isSupported) {
                return proxy.result
            }
        }
        // The Boolean comes back boxed as Any?; a receiver that is not a LiveCallComponentState
        // makes the cast throw.
        return (receiver as LiveCallComponentState).micOn
    }

    companion object {
        @JvmField
        var `$redirectTarget`: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = MicOnProperty()
    }
}
