/*
 * Holds an optional traceId and sessionId and converts them between the object, a JSON string and
 * a string-keyed map. The class is serializable, so toJsonString and transformToSelf use its
 * generated serializer, while toMapData and createFromMap copy the two fields by hand under the
 * same keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.JsonBuilder as f_2
import kotlinx.serialization.Serializable as q

@MpaasClassInfo(BundleName = "multiplatform-common-edgemining_kmp_api", ExportJarName = "api", Level = "base-component", Product = "MaiFeature")
@q
class EdgeMiningMAEdgeMiningXUIContext : TeclaAPIEntity() {
    var traceId: String? = null

    var sessionId: String? = null

    override fun checkParam() {
    }

    /**
     * @Description: 类快捷转换成jsonString 格式
     */
    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        json.serializersModule
        // Default Json settings skip properties still equal to their null default, so traceId "a"
        // with sessionId null encodes as {"traceId":"a"}.
        return json.encodeToString(serializer(), this)
    }

    /**
     * @Description: 类快捷转换成map
     */
    override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON form, this map always contains both keys, even when their values are
        // null.
        return mapOf(
            "traceId" to traceId,
            "sessionId" to sessionId
        )
    }

    companion object {
        /**
         * @Description: 从map创建对象
         */
        fun createFromMap(data: Map<String, Any>?): EdgeMiningMAEdgeMiningXUIContext {
            val obj = EdgeMiningMAEdgeMiningXUIContext()
            // Null is passed as the fallback value for each field.
            obj.traceId = TeclaUtils.getStringValueOrDefault(data, "traceId", null)
            obj.sessionId = TeclaUtils.getStringValueOrDefault(data, "sessionId", null)
            return obj
        }

        /**
         * @Description: 传入String -》class  crash时返回null
         */
        fun transformToSelf(jsonString: String): EdgeMiningMAEdgeMiningXUIContext? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.serializersModule
                // The nullable serializer lets the input "null" decode to null, and unknown keys
                // are ignored.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Malformed JSON or mistyped fields end up here and return null instead of
                // throwing.
                null
            }
        }
    }
}
