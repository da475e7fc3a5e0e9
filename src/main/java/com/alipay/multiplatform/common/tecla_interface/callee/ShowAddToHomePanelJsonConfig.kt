/*
 * Holds no state except changeQuickRedirect; each invocation either yields to that redirect or
 * turns on lenient key handling, so Json instances built with it decode add-to-home panel payloads
 * that carry extra fields.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder

/** Json settings used by AddToHomeService.showAddToHomePanel when decoding its arguments. */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
object ShowAddToHomePanelJsonConfig : (JsonBuilder) -> Unit {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Reads the redirect during object initialization; a returned ConstructorCode, if any, is
     * given this instance through afterSuper.
     */
    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "1")
            code?.afterSuper(this)
        }
    }

    override fun invoke(builder: JsonBuilder) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(builder, this, redirect, "3", JsonBuilder::class.java, Void.TYPE).isSupported) {
            return
        }
        builder.ignoreUnknownKeys = true
    }
}
