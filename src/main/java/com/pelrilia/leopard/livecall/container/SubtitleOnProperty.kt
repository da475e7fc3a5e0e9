/*
 * Wraps the Boolean LiveCallComponentState.subtitleOn as a PropertyReference1Impl with owner
 * class, name and getter signature "getSubtitleOn()Z". One shared INSTANCE is held in the
 * companion.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

import kotlin.jvm.internal.PropertyReference1Impl

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class SubtitleOnProperty : PropertyReference1Impl(
    LiveCallComponentState::class.java, "subtitleOn", "getSubtitleOn()Z", 0
) {

    override fun get(receiver: Any?): Any? {
        val redirectTarget = `$redirectTarget`
        if (redirectTarget != null) {
            // If $redirectTarget is set and PatchProxy reports isSupported, its result is returned
            // and the read below is skipped.
            val proxy: PatchProxyResult = PatchProxy.proxy(receiver, this, redirectTarget, "2", Any::class.java, Any::class.java)
            if (proxy.isSupported) {
                return proxy.result
            }
        }
        // The receiver must be a LiveCallComponentState or the cast throws; the Boolean is
        // returned boxed as Any?.
        return (receiver as LiveCallComponentState).subtitleOn
    }

    companion object {
        @JvmField
        var `$redirectTarget`: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = SubtitleOnProperty()
    }
}
