/*
 * Models the result of a successful socket connection: two boolean flags plus nested message and
 * close callback results. An instance is built either from a loosely typed map through
 * createFromMap or from JSON through transformToSelf, and written back out as JSON or as a flat
 * map.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class SocketConnectOnSuccessRet : TeclaAPIEntity() {
    /**
     * WebSocket 连接是否处于开启状态
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isOpen: Boolean? = null

    /**
     * 当服务器有消息时触发的回调
     */
    var onMessage: SocketOnMessageRet? = null

    /**
     * close 事件触发的回调函数
     */
    var onClose: SocketOnCloseRet? = null

    /**
     * Like isOpen, this flag is encoded and decoded through the custom boolean serializer instead
     * of the default Boolean one.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isSuccess: Boolean? = null

    companion object {
        /**
         * A null map or a missing key leaves the field null, since null is passed as every
         * default, so an absent flag stays distinct from false.
         */
        fun createFromMap(map: Map<String, Any?>?): SocketConnectOnSuccessRet {
            val ret = SocketConnectOnSuccessRet()
            ret.isOpen = TeclaUtils.getBooleanValueOrDefault(map, "isOpen", null)
            // The nested callback is built only when the key holds a map; a present key with a null
            // value leaves it null.
            ret.onMessage = if (map != null && map.containsKey("onMessage")) {
                TeclaUtils.getMapValueOrDefault(map, "onMessage", null)?.let { SocketOnMessageRet.createFromMap(it) }
            } else {
                null
            }
            // Same rule as onMessage.
            ret.onClose = if (map != null && map.containsKey("onClose")) {
                TeclaUtils.getMapValueOrDefault(map, "onClose", null)?.let { SocketOnCloseRet.createFromMap(it) }
            } else {
                null
            }
            ret.isSuccess = TeclaUtils.getBooleanValueOrDefault(map, "isSuccess", null)
            return ret
        }

        fun transformToSelf(jsonString: String): SocketConnectOnSuccessRet? {
            // Extra keys in the payload are skipped instead of failing the decode.
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                // The nullable serializer makes a JSON literal null return null.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toJsonString(): String {
        // Without encodeDefaults, properties still at their null default are left out of the
        // output.
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    }

    /**
     * Nested callback results go in as objects, not converted maps, and null fields still appear
     * as keys.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "isOpen" to isOpen,
            "onMessage" to onMessage,
            "onClose" to onClose,
            "isSuccess" to isSuccess
        )
    }
}
