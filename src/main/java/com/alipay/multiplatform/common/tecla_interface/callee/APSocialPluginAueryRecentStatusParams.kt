/*
 * Holds the two string parameters itemType and itemId and converts them between JSON, a key-value
 * map and the object. Building from a map rejects missing values immediately, whereas JSON
 * decoding leaves the fields unchecked, so checkParam is what rejects nulls on decoded instances.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult.StandardError
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 社交插件 - 查询最近状态参数
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class APSocialPluginAueryRecentStatusParams : TeclaAPIEntity() {

    /** 资源类型  */
    var itemType: String? = null

    /** 资源id  */
    var itemId: String? = null

    companion object {
        /**
         * Any decoding failure, such as malformed text or an unknown key under the default Json
         * settings, returns null instead of throwing.
         */
        fun transformToSelf(jsonString: String): APSocialPluginAueryRecentStatusParams? = try {
            Json { encodeDefaults = true }.decodeFromString<APSocialPluginAueryRecentStatusParams?>(jsonString)
        } catch (e: Exception) {
            null
        }

        fun createFromMap(map: Map<String, Any?>) = APSocialPluginAueryRecentStatusParams().apply {
            // A key that is absent or maps to null throws paramsInvalid. itemType is checked
            // first, so when both keys are missing the error names itemType.
            itemType = TeclaUtils.getStringValueOrDefault(map, "itemType", null)
                    ?: throw StandardError.paramsInvalid("itemType 参数必传！")
            itemId = TeclaUtils.getStringValueOrDefault(map, "itemId", null)
                    ?: throw StandardError.paramsInvalid("itemId 参数必传！")
        }
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // This applies the same required-field rule as createFromMap, in the same order.
        val currentItemType: String? = itemType
        if (currentItemType == null) {
            throw StandardError.paramsInvalid("itemType 参数必传！")
        }
        val currentItemId: String? = itemId
        if (currentItemId == null) {
            throw StandardError.paramsInvalid("itemId 参数必传！")
        }
    }

    /**
     * Because encodeDefaults is true, null fields are written as explicit nulls rather than
     * omitted.
     */
    override fun toJsonString(): String = Json { encodeDefaults = true }.encodeToString(this)

    /**
     * Null fields are kept as map entries with null values.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "itemType" to itemType,
            "itemId" to itemId,
        )
    }
}
