/*
 * Holds the parameters of a data-storage read request and converts them between a loose map, JSON
 * text and a map again. createFromMap fills defaults (type "common", business "NebulaBiz", custom
 * false) and rejects a missing key at once. transformToSelf decodes JSON without that check, so
 * the key rule is enforced only when checkParam is called afterwards. toJsonString and toMapData
 * give the reverse views of the same five fields.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(
        BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
        ExportJarName = "api",
        Level = "base-component",
        Product = "API服务"
)
class APDataStorageGetParam : TeclaAPIEntity() {

    companion object {

        fun createFromMap(map: Map<String, Any?>?): APDataStorageGetParam {

            val result = APDataStorageGetParam()

            result.type = APDataStorageType.cast2Enum(
                    TeclaUtils.getStringValueOrDefault(map, "type", "common"))

            result.business = TeclaUtils.getStringValueOrDefault(
                    map, "business", "NebulaBiz")

            result.key = TeclaUtils.getStringValueOrDefault(
                    map, "key", null)

            // The key is the only field read with a null default, so a missing key stops
            // construction with a params-invalid error instead of returning a half-filled object.
            if (result.key == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }

            result.appId = TeclaUtils.getStringValueOrDefault(
                    map, "appId", null)

            result.custom = TeclaUtils.getBooleanValueOrDefault(
                    map, "custom", false)

            return result
        }

        fun transformToSelf(jsonString: String): APDataStorageGetParam? {
            val json = Json { ignoreUnknownKeys = true }
            // Extra JSON fields are ignored, and any decode failure, including malformed text,
            // returns null instead of throwing.
            return try {
                json.decodeFromString<APDataStorageGetParam?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    var type: APDataStorageType? = APDataStorageType.cast2Enum("common")

    var business: String? = "NebulaBiz"

    var key: String? = null

    var appId: String? = null

    /**
     * In JSON this field goes through its own serializer, while createFromMap reads it with
     * getBooleanValueOrDefault.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var custom: Boolean? = false

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The type is put in as the enum value itself, not its string, so map readers get an
        // APDataStorageType or null.
        return mapOf(
                "type" to type,
                "business" to business,
                "key" to key,
                "appId" to appId,
                "custom" to custom
        )
    }
}
