package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder as f_2

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
public class PromotionSpaceObjectInfoJsonConfig : Function1<f_2, Unit> {

    companion object {
        // Hot-patch redirect; when set, calls are routed to the patch.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Built during class initialization, just after changeQuickRedirect is set to null, so this instance's init
         * block finds no redirect.
         */
        @JvmField
        val INSTANCE: PromotionSpaceObjectInfoJsonConfig = PromotionSpaceObjectInfoJsonConfig()
    }

    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "1")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    public final override fun invoke(jsonBuilder: f_2) {
        val redirect = changeQuickRedirect
        // A supported patch result replaces the default call entirely; an unsupported one falls
        // through to it.
        if (redirect != null && PatchProxy.proxy(jsonBuilder, this, redirect, "3", f_2::class.java, Void.TYPE).isSupported) {
            return
        }
        jsonBuilder.ignoreUnknownKeys = true
    }
}
