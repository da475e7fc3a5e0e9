/*
 * Models data pushed from the remote side to the local side as one optional SyncBusinessInfo, and
 * converts it between a plain map, JSON text and back. createFromMap and transformToSelf build
 * instances, checkParam hands validation to info, and toJsonString and toMapData export the
 * payload.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * 远端数据主动推送到本地的结构口
 */
@Serializable
class SyncDownstreamParams : TeclaAPIEntity() {

    var info: SyncBusinessInfo? = null

    companion object {
        /**
         * map 转成 kotlin object
         */
        fun createFromMap(map: Map<String, Any?>?): SyncDownstreamParams {
            val result = SyncDownstreamParams()
            // info is set only when the map holds an "info" key; a null map or a missing key
            // leaves info null.
            result.info = if (map?.containsKey("info") == true) { SyncBusinessInfo.createFromMap(TeclaUtils.getMapValueOrDefault(map, "info", null)) } else { null }

            return result
        }

        /**
         * Json 反序列化返回 kotlin object，解析失败时返回 null
         */
        fun transformToSelf(jsonString: String): SyncDownstreamParams? {
            val json: Json = Json { ignoreUnknownKeys = true }
            var obj: SyncDownstreamParams? = null
            try {
                // Unknown JSON keys are skipped, and any decoding exception is swallowed, so
                // malformed text returns null instead of throwing.
                obj = json.decodeFromString(serializer(), jsonString)
            } catch (e: Exception) {
            }
            return obj
        }
    }

    /**
     * 用于校验入参
     */
    @Throws(TeclaErrorResult::class)
    public override fun checkParam() {
        // A null info passes validation with no error.
        info?.checkParam()
    }
    /**
     * 用于转换成Json字符串
     */
    public override fun toJsonString(): String {
        val json: Json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(serializer(), this);
    }

    public override fun toMapData(): Map<String, Any?> {
        // info goes into the map as the object itself, not turned into a nested map.
        return mapOf(
                "info" to info,
        );
    }
}
