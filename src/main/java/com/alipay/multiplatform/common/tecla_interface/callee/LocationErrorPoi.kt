/*
 * Carries a failed location request's error code and message in three forms: a string-keyed map,
 * JSON text and the object itself. createFromMap reads both keys from a map, transformToSelf
 * decodes JSON text, and toJsonString and toMapData turn the object back into JSON and a map.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * @Description 定位失败返回的错误信息
 *
 */
@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
class LocationErrorPoi : TeclaAPIEntity() {

    /**
     * 错误码
     */
    var error: String? = null

    /**
     * 错误描述
     */
    var errorMessage: String? = null

    companion object {

        /**
         * Map转错误信息实体
         * @param data Map数据
         */
        fun createFromMap(data: Map<String, Any?>?): LocationErrorPoi {
            val locationErrorPoi = LocationErrorPoi()
            // Null is passed as the fallback value for each key.
            locationErrorPoi.error = TeclaUtils.getStringValueOrDefault(data, "error", null)
            locationErrorPoi.errorMessage = TeclaUtils.getStringValueOrDefault(data, "errorMessage", null)
            return locationErrorPoi
        }

        /**
         * 将 json 数据转化为 LocationErrorPoi 对象
         * @return 解析失败时返回 null
         */
        fun transformToSelf(jsonString: String): LocationErrorPoi? {
            // ignoreUnknownKeys lets JSON with extra fields decode instead of failing.
            val simpleSerializer =
                Json { ignoreUnknownKeys = true }
            return try {
                // The nullable serializer makes the JSON literal null decode to a null result
                // rather than throw.
                simpleSerializer.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Any decode failure, such as malformed JSON, becomes a null result.
                null
            }
        }

    }


    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, so it has no effect on this encode.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(serializer(),this)
    }

    override fun toMapData(): Map<String, Any?> {
        // These keys match the ones createFromMap reads, so a map round trip keeps both values.
        return mapOf(
            "error" to error,
            "errorMessage" to errorMessage,
        )
    }

}
