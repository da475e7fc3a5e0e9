/*
 * Holds eleven nullable string fields describing a client and its device, and converts them
 * between JSON text, a string-keyed map and the object. transformToSelf and createFromMap build
 * instances from JSON or a map, while toJsonString and toMapData turn an instance back into those
 * forms. The map keys and JSON names match the property names exactly.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Product = "API服务", Level = "base-component")
class DeviceInfoClientInfo : TeclaAPIEntity() {
    companion object {
        public fun transformToSelf(jsonString: String): DeviceInfoClientInfo? {
            var tmpWXInfo: DeviceInfoClientInfo? = null
            try {
                // Unknown keys are skipped rather than failing the decode, and any property absent
                // from the JSON keeps its null default.
                var json = kotlinx.serialization.json.Json { ignoreUnknownKeys = true }
                // The nullable serializer lets a JSON literal null decode to a null result instead
                // of throwing.
                tmpWXInfo = json.decodeFromString(DeviceInfoClientInfo.serializer().nullable, jsonString)
            } catch (exception: Exception) {
                // Malformed input yields null.
            }
            return tmpWXInfo
        }

        public fun createFromMap(map: Map<String, Any?>?): DeviceInfoClientInfo {
            var result = DeviceInfoClientInfo()
            // Each field reads the key with its own name and passes null as the fallback value.
            result.clientVersion = TeclaUtils.getStringValueOrDefault(map, "clientVersion", null)
            result.clientPatch = TeclaUtils.getStringValueOrDefault(map, "clientPatch", null)
            result.umidToken = TeclaUtils.getStringValueOrDefault(map, "umidToken", null)
            result.osName = TeclaUtils.getStringValueOrDefault(map, "osName", null)
            result.osVersion = TeclaUtils.getStringValueOrDefault(map, "osVersion", null)
            result.deviceId = TeclaUtils.getStringValueOrDefault(map, "deviceId", null)
            result.channelId = TeclaUtils.getStringValueOrDefault(map, "channelId", null)
            result.model = TeclaUtils.getStringValueOrDefault(map, "model", null)
            result.device = TeclaUtils.getStringValueOrDefault(map, "device", null)
            result.board = TeclaUtils.getStringValueOrDefault(map, "board", null)
            result.display = TeclaUtils.getStringValueOrDefault(map, "display", null)
            return result
        }
    }

    /**
     * Every property starts as null, so a freshly constructed instance has no data until it is
     * filled in.
     */
    public var clientVersion: String? = null

    public var clientPatch: String? = null

    public var umidToken: String? = null

    public var osName: String? = null

    public var osVersion: String? = null

    public var deviceId: String? = null

    public var channelId: String? = null

    public var model: String? = null

    public var device: String? = null

    public var board: String? = null

    public var display: String? = null

    public override fun toJsonString(): String {
        // The default setting for encoding defaults is off, so properties still null are left out
        // of the output: an object with only osName set encodes as a single key.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString<DeviceInfoClientInfo>(DeviceInfoClientInfo.serializer(), this)
    }

    public override fun toMapData(): Map<String, Any?> {
        // Unlike toJsonString, the map always holds all eleven keys, and unset fields appear with
        // null values.
        return mapOf(
            "clientVersion" to this.clientVersion,
            "clientPatch" to this.clientPatch,
            "umidToken" to this.umidToken,
            "osName" to this.osName,
            "osVersion" to this.osVersion,
            "deviceId" to this.deviceId,
            "channelId" to this.channelId,
            "model" to this.model,
            "device" to this.device,
            "board" to this.board,
            "display" to this.display
        )
    }
}
