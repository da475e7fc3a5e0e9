/*
 * Provides a shared JsonBuilder configuration block whose only default effect, unless a patch
 * intercepts it, is turning on ignoreUnknownKeys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.jvm.functions.Function1
import kotlinx.serialization.json.JsonBuilder as f_2

@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
object RegisterSsidJsonBuilder : Function1<f_2, Unit> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        // Hotfix hook: a patch may take over construction
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "1")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    override fun invoke(spaceObjectInfo: f_2) {
        // Hotfix hook: a patch may take over this call
        val redirect = changeQuickRedirect
        // When the proxy reports the call as supported, the patch has handled it and the default
        // below is skipped; a null redirect skips PatchProxy entirely.
        if (redirect != null && PatchProxy.proxy(spaceObjectInfo, this, redirect, "3", f_2::class.java, Void.TYPE).isSupported) {
            return
        }
        // Decoding then drops JSON properties that have no matching field instead of failing with
        // an error.
        spaceObjectInfo.ignoreUnknownKeys = true
    }
}
