/*
 * Carries one Bluetooth LE service's ID and primary flag as a Tecla API entity, converting it to
 * and from JSON text and a key-value map. JSON goes through the generated kotlinx serializer, with
 * isPrimary routed through a custom serializer, while the map form is built and read by hand.
 * Adding a field means updating both map methods.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "multiplatform-open-device-mpaas_open_device_api",
    Product = "开放设备API服务",
    Level = "base-component"
)
class BluetoothBLEDeviceService : TeclaAPIEntity() {
    /** 服务 ID */
    var serviceId: String? = null

    /** 是否主服务 */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isPrimary: Boolean? = null

    override fun toJsonString(): String {
        // ignoreUnknownKeys only matters when decoding, so this output is plain encoding.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(BluetoothBLEDeviceService.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Null fields stay as null entries, under the same keys createFromMap reads.
        return mapOf<String, Any?>(
            "serviceId" to this.serviceId,
            "isPrimary" to this.isPrimary
        )
    }

    companion object {
        fun transformToSelf(jsonString: String): BluetoothBLEDeviceService? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // The nullable serializer turns a JSON null literal into null instead of an error.
                json.decodeFromString(BluetoothBLEDeviceService.serializer().nullable, jsonString)
            } catch (e: Exception) {
                return null
            }
        }

        fun createFromMap(map: Map<String, Any?>): BluetoothBLEDeviceService {
            val entity = BluetoothBLEDeviceService()
            // Null is passed as the fallback value, so the field can stay unset.
            entity.serviceId = TeclaUtils.getStringValueOrDefault(map, "serviceId", null)
            entity.isPrimary = TeclaUtils.getBooleanValueOrDefault(map, "isPrimary", null)
            return entity
        }
    }
}
