/*
 * Provides the Json decoding settings for the remind-dialog arguments as a function object applied
 * to a JsonBuilder; applying it more than once gives the same result because it only assigns one
 * flag.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder

/** Json settings used by AddToHomeService.showRemindAddToHomeDialog when decoding its arguments. */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
object ShowRemindAddToHomeDialogJsonConfig : (JsonBuilder) -> Unit {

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
        if (redirect != null && PatchProxy.proxy(builder, this, redirect, "3", JsonBuilder::class.java, Void.TYPE).isSupported) {
            return
        }
        // For example, a payload with one extra key beyond the declared fields still decodes, with
        // that key dropped.
        builder.ignoreUnknownKeys = true
    }
}
