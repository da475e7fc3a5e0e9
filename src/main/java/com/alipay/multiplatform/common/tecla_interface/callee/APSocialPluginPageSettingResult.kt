/*
 * Holds a two-field result and converts it between JSON, a map and this object. transformToSelf
 * decodes JSON and returns null on failure, while createFromMap always builds an instance from map
 * lookups. toMapData and toJsonString turn the object back into a map or JSON.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * TECLA基础API对象
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Product = "API服务",
    Level = "base-component"
)
@Serializable
class APSocialPluginPageSettingResult : TeclaAPIEntity() {
    /**
     * 结果码
     **/
    var resultCode: Int? = null

    var success: String? = null

    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
        ExportJarName = "api",
        Product = "API服务",
        Level = "base-component"
    )
    companion object {

        fun transformToSelf(jsonString: String): APSocialPluginPageSettingResult? {
            var apSocialPluginPageSettingResult: APSocialPluginPageSettingResult?
            val json = Json { ignoreUnknownKeys = true }
            try {
                // The nullable serializer makes a JSON literal null decode to null. Unknown keys
                // are ignored, and any exception, such as malformed JSON, also gives null.
                apSocialPluginPageSettingResult =  json.decodeFromString(APSocialPluginPageSettingResult.serializer().nullable, jsonString)
            } catch (e: Exception) {
                apSocialPluginPageSettingResult = null
            }
            return apSocialPluginPageSettingResult
    }

        fun createFromMap(map : Map<String, Any>?) : APSocialPluginPageSettingResult{
            val apSocialPluginPageSettingResult = APSocialPluginPageSettingResult()

            // Null is passed as the default for both lookups. The map may itself be null.
            apSocialPluginPageSettingResult.resultCode = TeclaUtils.getIntValueOrDefault(map,"resultCode", null)
            apSocialPluginPageSettingResult.success = TeclaUtils.getStringValueOrDefault(map,"success", null)


            return apSocialPluginPageSettingResult
        }
    }

    /**
     * 转换为字典对象
     */
    override fun toMapData(): Map<String, Any?> {
        // The keys match the serialized property names, and null values are kept as entries.
        var map = mapOf<String, Any?>(
            "resultCode" to resultCode,
            "success" to success,
        )
        return map
    }
    /**
     * 转换为Json字符串
     */
    override fun toJsonString(): String? {
        val json = Json {
            ignoreUnknownKeys = true
        }
        // Encoding keeps default values out, so a field still null is left out. For example, only
        // resultCode set to 0 gives {"resultCode":0}.
        return json.encodeToString(APSocialPluginPageSettingResult.serializer(), this)
    }

}
