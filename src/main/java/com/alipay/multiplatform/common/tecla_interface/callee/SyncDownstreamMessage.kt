/*
 * Models a downstream sync message that can be built from a loosely typed map, encoded to JSON,
 * flattened back to a map, or decoded from JSON. createFromMap reads each key through TeclaUtils
 * helpers and hands the nested info value to SyncMessageInfo.createFromMap, while transformToSelf
 * returns null instead of throwing when decoding fails.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-phone-mpaas_network_kotlin_adapter", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-mpaas_network_kotlin_adapter")
class SyncDownstreamMessage: TeclaAPIEntity() {
    /// 消息信息
    var info: SyncMessageInfo? = null
    /**
     * isCommand and hasMore go through TeclaBooleanIntAsBoolSerializer in JSON rather than the
     * default Boolean encoding.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isCommand: Boolean? = null
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var hasMore: Boolean? = null
    /// 消息详情
    var messageData: String? = null

    override fun toJsonString(): String {
        return Json {
            // With encodeDefaults on, properties still at their null default are written as
            // explicit nulls instead of being left out.
            encodeDefaults = true
        }.encodeToString(serializer(), this)
    }

    /**
     * info is placed as the SyncMessageInfo object itself, not as a nested map.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "info" to info,
            "isCommand" to isCommand,
            "hasMore" to hasMore,
            "messageData" to messageData
        )
    }

    companion object {

        /**
        从Map结构创建对象.

        @param map Map结构
         */
        @Throws(TeclaErrorResult::class)
        public fun createFromMap(map: Map<String, Any?>?): SyncDownstreamMessage {
            val message = SyncDownstreamMessage()
            // If the key is absent, SyncMessageInfo.createFromMap is never called; if it is
            // present, that call runs even when the value is null.
            message.info = if (map?.containsKey("info") == true) SyncMessageInfo.createFromMap(TeclaUtils.getMapValueOrDefault(map, "info", null)) else null
            message.isCommand = TeclaUtils.getBooleanValueOrDefault(map, "isCommand", null)
            message.hasMore = TeclaUtils.getBooleanValueOrDefault(map, "hasMore", null)
            message.messageData = TeclaUtils.getStringValueOrDefault(map, "messageData", null)
            return message
        }

        fun transformToSelf(jsonString: String): SyncDownstreamMessage? {
            try {
                return Json { encodeDefaults = true }.decodeFromString(serializer(), jsonString)
            } catch (error: Exception) {
                // Any decoding exception becomes null, so callers cannot tell malformed JSON apart
                // from other failures.
                return null
            }
        }
    }
}
