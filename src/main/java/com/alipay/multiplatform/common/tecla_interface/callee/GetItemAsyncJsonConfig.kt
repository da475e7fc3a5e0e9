/*
 * Sets up the JsonBuilder used to decode the result of KVStorage's suspending getItem call, which
 * is read as a single JSON string value.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder as f_2

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
object GetItemAsyncJsonConfig : (f_2) -> Unit {
    @JvmField
    var redirectTarget: ChangeQuickRedirect? = null

    init {
        val redirect = redirectTarget
        if (redirect != null) {
            PatchProxy.proxy(redirect, "1")?.afterSuper(this)
        }
    }

    override fun invoke(builder: f_2) {
        val redirect = redirectTarget
        // If a redirect target is set and the proxy reports the call as supported, the replacement
        // handles the builder and the default setting below is never applied.
        if (redirect != null && PatchProxy.proxy(builder, this, redirect, "3", f_2::class.java, Void.TYPE).isSupported) {
            return
        }
        builder.ignoreUnknownKeys = true
    }
}
