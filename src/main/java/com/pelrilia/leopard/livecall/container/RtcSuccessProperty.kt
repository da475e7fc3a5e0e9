/*
 * Wraps the Boolean LiveCallComponentState.rtcSuccess as a PropertyReference1Impl with owner
 * class, name and the getter signature "getRtcSuccess()Z". The companion holds one shared
 * INSTANCE.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

import kotlin.jvm.internal.PropertyReference1Impl

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class RtcSuccessProperty : PropertyReference1Impl(
    LiveCallComponentState::class.java, "rtcSuccess", "getRtcSuccess()Z", 0
) {

    override fun get(receiver: Any?): Any? {
        val redirectTarget = `$redirectTarget`
        if (redirectTarget != null) {
            // PatchProxy gets the first chance to answer when $redirectTarget is non-null; an
            // unsupported result falls through to the direct read.
            val proxy: PatchProxyResult = PatchProxy.proxy(receiver, this, redirectTarget, "2", Any::class.java, Any::class.java)
            if (proxy.isSupported) {
                return proxy.result
            }
        }
        // A null or wrongly typed receiver fails this cast, and the Boolean is returned boxed.
        return (receiver as LiveCallComponentState).rtcSuccess
    }

    companion object {
        @JvmField
        var `$redirectTarget`: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = RtcSuccessProperty()
    }
}
