/*
 * Serves as a (JsonBuilder) -> Unit block, so it can be handed directly to the Json factory; its
 * only effect is enabling ignoreUnknownKeys, and a set changeQuickRedirect may take over that
 * call.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder

/** Json settings used by AddToHomeService.removeFromMyAppsForTinyAppWithAppId when decoding its arguments. */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
object RemoveFromMyAppsForTinyAppWithAppIdJsonConfig : (JsonBuilder) -> Unit {

    /**
     * Stays null unless assigned from outside; the init block and invoke each copy it into a local
     * before checking it.
     */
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
        builder.ignoreUnknownKeys = true
    }
}
