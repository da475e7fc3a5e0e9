/*
 * Holds a BLE device's id and connected flag as a TeclaAPIEntity. It moves them to and from
 * pretty-printed JSON through the generated kotlinx serializer, and to and from a plain map
 * through TeclaUtils lookups. On the JSON path, connected goes through
 * TeclaBooleanIntAsBoolSerializer; on the map path it stays a Boolean.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-open-device-mpaas_open_device_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "开放设备API服务"
)
@Serializable
class BluetoothBLEConnectionState : TeclaAPIEntity() {
    var deviceId: String? = null

    // Serialized as an integer flag
    @Serializable(TeclaBooleanIntAsBoolSerializer::class)
    var connected: Boolean? = null

    override fun toJsonString(): String {
        return Json { prettyPrint = true }.encodeToString(
            serializer(),
            this@BluetoothBLEConnectionState
        )
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "deviceId" to deviceId,
            "connected" to connected,
        )
    }

    companion object {
        /**
         * Each call builds a new object from the map, with null as the TeclaUtils default for both
         * keys.
         */
        fun createFromMap(map: Map<String, Any?>): BluetoothBLEConnectionState? {
            return BluetoothBLEConnectionState().apply {
                this.deviceId =
                    TeclaUtils.getStringValueOrDefault(map, "deviceId", null)
                this.connected = TeclaUtils.getBooleanValueOrDefault(map, "connected", null)
            }
        }

        /**
         * Any exception while decoding, such as malformed JSON, is caught and turned into a null
         * result.
         */
        fun transformToSelf(jsonString: String): BluetoothBLEConnectionState? {
            return try {
                val options = Json { prettyPrint = true }
                return options.decodeFromString(
                    serializer(),
                    jsonString
                )
            } catch (e: Exception) {
                null
            }
        }
    }
}
