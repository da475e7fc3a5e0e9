/*
 * Supplies a configuration block for a kotlinx.serialization Json builder: invoking the object
 * with a JsonBuilder turns on ignoreUnknownKeys, unless changeQuickRedirect is set and PatchProxy
 * reports that it handled the call.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder as f_2

@MpaasClassInfo(
    Product = "开放设备API服务",
    Level = "base-component",
    ExportJarName = "api",
    BundleName = "multiplatform-open-device-mpaas_open_device_api"
)
object GetConnectedDevicesJsonConfig : (f_2) -> Unit {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The constructor asks PatchProxy for ConstructorCode and runs its afterSuper step on this
     * object only when a redirect is present.
     */
    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "1")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    /**
     * An isSupported result skips the local body; otherwise decoding skips JSON keys the target
     * class lacks instead of raising an error.
     */
    override fun invoke(it: f_2) {
        if (changeQuickRedirect != null && PatchProxy.proxy(it, this,
                changeQuickRedirect, "3", f_2::class.java, Void.TYPE).isSupported
        ) { } else {
            it.ignoreUnknownKeys = true
        }
    }
}
