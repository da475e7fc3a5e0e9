/*
 * Configures kotlinx.serialization Json builders so that argument decoding tolerates extra keys;
 * invoke sets that flag unless a non-null changeQuickRedirect takes the call through PatchProxy
 * first.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder

/** Json settings used by AddToHomeService.removeAppWithAppId when decoding its arguments. */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
object RemoveAppWithAppIdJsonConfig : (JsonBuilder) -> Unit {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "1")
            code?.afterSuper(this)
        }
    }

    override fun invoke(builder: JsonBuilder) {
        val redirect = changeQuickRedirect
        // When the redirect's proxied result reports isSupported, the method returns early and the
        // builder keeps its defaults.
        if (redirect != null && PatchProxy.proxy(builder, this, redirect, "3", JsonBuilder::class.java, Void.TYPE).isSupported) {
            return
        }
        // Keys absent from the target class are skipped rather than causing decoding to throw.
        builder.ignoreUnknownKeys = true
    }
}
