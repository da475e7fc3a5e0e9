/*
 * Reads on/off feature switches from the lens service's configuration. Each switch yields false
 * when the service is not registered. The knowledge bubble is on whenever translate or imagination
 * is on.
 */
package com.pelrilia.leopard.utils

import com.alipay.android.phone.scancode.apibundle.ILensApiService
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object ConfigHelper {


    fun isImaginationEnabled(): Boolean {
        val lensApiService: ILensApiService? =
            ComponentService.get(ILensApiService::class.java)
        // The elvis operator turns a missing service into false.
        return lensApiService?.getConfigBooleanByLens("config_emerald_enable_imagination", false)
            ?: false
    }


    fun isKnowledgeBubbleEnabled(): Boolean {
        // Because `||` short-circuits, the imagination switch is only queried when translate is
        // off.
        return isTranslateEnabled() || isImaginationEnabled()
    }


    fun isTranslateEnabled(): Boolean {
        val lensApiService: ILensApiService? =
            ComponentService.get(ILensApiService::class.java)
        return lensApiService?.getConfigBooleanByLens("config_emerald_enable_translate", false)
            ?: false
    }
}
