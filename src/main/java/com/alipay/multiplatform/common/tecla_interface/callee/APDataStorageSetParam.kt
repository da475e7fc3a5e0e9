/*
 * Holds the parameters of a data-storage set call and converts them between JSON, a map and this
 * object. Instances come from transformToSelf, which decodes JSON and yields null on any parse
 * error, or from createFromMap, which fills in defaults and throws a paramsInvalid error when key
 * or value is missing. checkParam repeats that key and value check for objects built another way.
 * toJsonString and toMapData turn the fields back out, with defaults included in the JSON.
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

/**
 * desc   : 存储 setParam 参数
 *  1. 需要继承 [TeclaAPIEntity]
 *  2. 预留两个 [transformToSelf]、 [toMapData]
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class APDataStorageSetParam : TeclaAPIEntity() {
        // 默认 common
        var type: APDataStorageType? = APDataStorageType.cast2Enum("common")

        // 所属业务 可空
        var business: String? = "NebulaBiz"
        /**
         * key and value are the only required fields; both start as null, so a freshly constructed
         * object fails checkParam until they are set.
         */
        var key: String? = null
        var value: String? = null

        var appId: String? = null

        /**
         * custom is encoded and decoded through TeclaBooleanIntAsBoolSerializer rather than the
         * plain Boolean serializer.
         */
        @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
        var custom: Boolean? = false

    /**
     * required: 必传参数
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // 必传的参数校验
        key ?: throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        value ?: throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
    }

    override fun toJsonString(): String {
        return Json {
            // encodeDefaults writes fields still at their defaults, such as type "common" and
            // business "NebulaBiz", instead of leaving them out.
            encodeDefaults = true
        }.encodeToString(serializer(), this)
    }

    /**
     * [TeclaAPIEntity.toMapData]
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
                "type" to type,
                "business" to business,
                "key" to key,
                "value" to value,
                "appId" to appId,
                "custom" to custom,
        )
    }

    companion object {

        /**
         * 从 json 数据转换为对象，解析失败时返回 null
         */
        fun transformToSelf(jsonString: String): APDataStorageSetParam? {
            val json = Json { encodeDefaults = true }
            return try {
                // The nullable serializer lets a JSON null decode to null as well.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Any decode exception, such as malformed JSON or a wrong field type, becomes null
                // instead of propagating.
                null
            }
        }

        /**
         * 从 map 类型数据转换为对象
         * @see [transformToSelf]
         */
        fun createFromMap(map: Map<String, Any?>): APDataStorageSetParam {

            val param = APDataStorageSetParam()
            param.type =
                APDataStorageType.cast2Enum(TeclaUtils.getStringValueOrDefault(map, "type", "common"))
            param.business = TeclaUtils.getStringValueOrDefault(map, "business", "NebulaBiz")

            param.key = TeclaUtils.getStringValueOrDefault(map, "key", null)
            // Each check follows its assignment, so a missing key throws before value is read.
            param.key ?: throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            param.value = TeclaUtils.getStringValueOrDefault(map, "value", null)
            param.value ?: throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")

            param.appId = TeclaUtils.getStringValueOrDefault(map, "appId", null)
            // appId and custom are optional; custom falls back to false.
            param.custom = TeclaUtils.getBooleanValueOrDefault(map, "custom", false)

            return param
        }
    }
}
