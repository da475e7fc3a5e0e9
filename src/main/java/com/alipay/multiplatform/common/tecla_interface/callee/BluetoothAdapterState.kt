/*
 * Holds the Bluetooth adapter's discovering and available flags, both nullable, and converts them
 * to and from JSON and maps. JSON goes through kotlinx.serialization, with each flag handled by
 * TeclaBooleanIntAsBoolSerializer. Maps are built directly, and TeclaUtils reads them back.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * 蓝牙适配器信息
 */
@MpaasClassInfo(
  BundleName = "multiplatform-open-device-mpaas_open_device_api",
  ExportJarName = "api",
  Product = "开放设备API服务",
  Level = "base-component"
)
@Serializable
class BluetoothAdapterState : TeclaAPIEntity() {
  @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
  var discovering: Boolean? = null

  @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
  var available: Boolean? = null

  override fun toJsonString(): String {
    // encodeDefaults makes flags still at their null default appear in the output as explicit
    // nulls instead of being dropped.
    val json = Json { encodeDefaults = true }
    return json.encodeToString(serializer(), this)
  }

  override fun toMapData(): Map<String, Any?> {
    // Keys match the serialized property names, and unset flags appear as null values.
    return mapOf(
      "discovering" to discovering,
      "available" to available
    )
  }

  companion object {
    fun transformToSelf(jsonString: String): BluetoothAdapterState? {
      val json = Json { encodeDefaults = true }
      // Malformed input yields null instead of an exception
      return try {
        // The nullable serializer lets a bare JSON null decode to a null result rather than
        // throwing.
        json.decodeFromString(serializer().nullable, jsonString)
      } catch (e: Exception) {
        null
      }
    }

    fun createFromMap(data: Map<String, Any>): BluetoothAdapterState {
      val obj = BluetoothAdapterState()
      // Null is passed as the default value for this key.
      obj.discovering = TeclaUtils.getBooleanValueOrDefault(data, "discovering", null)
      obj.available = TeclaUtils.getBooleanValueOrDefault(data, "available", null)
      return obj
    }
  }

}
