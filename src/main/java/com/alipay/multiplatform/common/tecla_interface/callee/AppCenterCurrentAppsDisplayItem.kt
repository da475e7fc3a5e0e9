/*
 * Carries one app-center display entry between JSON text, a loose map and a typed object. It is
 * built with createFromMap or transformToSelf and exported with toJsonString or toMapData. All
 * four string fields are nullable and start as null.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class AppCenterCurrentAppsDisplayItem: TeclaAPIEntity() {

    var appId: String? = null

    var name: String? = null

    var iconUrl: String? = null

    var stageSchemeUri: String? = null

    companion object {

        // Returns null when the string cannot be parsed
        fun transformToSelf(jsonString: String): AppCenterCurrentAppsDisplayItem? {
            return TeclaAPIEntity.transformToSelf<AppCenterCurrentAppsDisplayItem>(jsonString)
        }

        /**
         * A null or partial map is handed straight to TeclaUtils, and each field is read with a
         * null default.
         */
        fun createFromMap(data: Map<String, Any>?): AppCenterCurrentAppsDisplayItem {
            val instance = AppCenterCurrentAppsDisplayItem()
            instance.appId = TeclaUtils.getStringValueOrDefault(data, "appId", null)
            instance.name = TeclaUtils.getStringValueOrDefault(data, "name", null)
            instance.iconUrl = TeclaUtils.getStringValueOrDefault(data, "iconUrl", null)
            instance.stageSchemeUri = TeclaUtils.getStringValueOrDefault(data, "stageSchemeUri", null)
            return instance
        }
    }

    override fun toJsonString(): String {
        // By default kotlinx serialization skips properties still equal to their initializer, so
        // fields left null are left out of the JSON.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    /**
     * Unlike the JSON form, this map always has all four keys, and unset fields map to null.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
                "appId" to this.appId,
                "name" to this.name,
                "iconUrl" to this.iconUrl,
                "stageSchemeUri" to this.stageSchemeUri
        )
    }
}
