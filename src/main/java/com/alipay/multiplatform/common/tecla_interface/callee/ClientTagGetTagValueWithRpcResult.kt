/*
 * Holds a string-to-string tag map and converts it between an untyped map, JSON text and a plain
 * map. createFromMap builds an instance from loosely typed input, transformToSelf decodes one from
 * JSON, and toJsonString and toMapData turn an instance back into text or a map.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api",
    ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
@Serializable
class ClientTagGetTagValueWithRpcResult : TeclaAPIEntity() {
    @Serializable(with = TeclaMapSerializer::class)
    @SerialName(value = "tagMap")
    var tagMap: Map<String, String>? = null

    companion object {
        /**
         * Any failure while converting tagMap makes the whole call throw, so no partly filled
         * entity is returned.
         */
        fun createFromMap(data: Map<String, Any>?): ClientTagGetTagValueWithRpcResult {
            val entity = ClientTagGetTagValueWithRpcResult()
            try {
                // Converts the raw map value, turning each inner value into a String
                entity.tagMap = TeclaUtils.convertInnerType(
                    TeclaUtils.getMapValueOrDefault(data, "tagMap", null),
                    1
                ) {
                    TeclaUtils.convertPrimaryType(it, "String") as String
                } as Map<String, String>?
            } catch (e: Exception) {
                // A TeclaErrorResult from the conversion keeps its own error; any other exception
                // becomes a params-invalid error.
                throw if (e is TeclaErrorResult) e
                else TeclaErrorResult.StandardError.paramsInvalid("tagMap 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
            return entity
        }

        /**
         * Returns null when the JSON cannot be decoded, because the exception is swallowed; keys
         * this class lacks are ignored rather than failing.
         */
        fun transformToSelf(jsonString: String): ClientTagGetTagValueWithRpcResult? {
            var transformResult: ClientTagGetTagValueWithRpcResult? = null
            try {
                transformResult = Json {
                    ignoreUnknownKeys = true
                }.decodeFromString(jsonString)
            } catch (e: Exception) {
            }
            return transformResult
        }
    }

    override fun toJsonString() = Json {
        ignoreUnknownKeys = true
    }.encodeToString(this)

    /**
     * tagMap is put in as is, so the map can hold a null value.
     */
    override fun toMapData() = mapOf(
        "tagMap" to tagMap,
    )
}
