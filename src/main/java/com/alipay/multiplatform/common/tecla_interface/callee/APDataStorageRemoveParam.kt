/*
 * Holds the parameters for removing one stored data entry, defaulting to storage type "common",
 * business "NebulaBiz" and custom false. Instances come from JSON through transformToSelf or from
 * a loose map through createFromMap, and leave through toMapData or toJsonString. key is the only
 * required field, and both createFromMap and checkParam reject a null key.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Product = "API服务", Level = "base-component")
class APDataStorageRemoveParam : TeclaAPIEntity() {
    @Serializable(with = APDataStorageType.APDataStorageTypeSerializer::class)
    var type: APDataStorageType? = APDataStorageType.cast2Enum("common")
    var business: String? = "NebulaBiz"
    var key: String? = null
    var appId: String? = null
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var custom: Boolean? = false

    companion object {
        fun transformToSelf(jsonString: String): APDataStorageRemoveParam? {
            // ignoreUnknownKeys lets extra input fields pass, and the nullable serializer turns a
            // JSON null into a null result.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString(serializer().nullable, jsonString);
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(p: Map<String, Any?>): APDataStorageRemoveParam {
            val param = APDataStorageRemoveParam()
            // Missing map entries fall back to the same defaults as the field initializers.
            param.type = APDataStorageType.cast2Enum(TeclaUtils.getStringValueOrDefault(p, "type", "common"))
            param.business = TeclaUtils.getStringValueOrDefault(p, "business", "NebulaBiz")
            param.key = TeclaUtils.getStringValueOrDefault(p, "key", null)
            // Throwing here, before appId and custom are read, means a map without key never
            // yields an instance.
            if (param.key == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            param.appId = TeclaUtils.getStringValueOrDefault(p, "appId", null)
            param.custom = TeclaUtils.getBooleanValueOrDefault(p, "custom", false)
            return param
        }
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Covers instances built by decoding or direct construction, where key can still be null.
        if (key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            Pair("type", type),
            Pair("business", business),
            Pair("key", key),
            Pair("appId", appId),
            Pair("custom", custom)
        )
    }

    override fun toJsonString(): String? {
        // Because encodeDefaults is left at false, fields still at their default values are left
        // out of the output.
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this as APDataStorageRemoveParam)
    }
}
