/*
 * Configures the Json decoder for transformAppId arguments: invoke first consults
 * changeQuickRedirect and, only when that yields nothing supported, switches the builder to ignore
 * unknown keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder

/** Json settings used by AddToHomeService.transformAppId when decoding its arguments. */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
object TransformAppIdJsonConfig : (JsonBuilder) -> Unit {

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
        // Both conditions must hold to skip; a null redirect, or a proxied result without
        // isSupported, falls through to the assignment below.
        if (redirect != null && PatchProxy.proxy(builder, this, redirect, "3", JsonBuilder::class.java, Void.TYPE).isSupported) {
            return
        }
        builder.ignoreUnknownKeys = true
    }
}
