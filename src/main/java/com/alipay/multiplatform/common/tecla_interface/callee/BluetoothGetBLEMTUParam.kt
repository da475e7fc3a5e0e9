/*
 * Holds the one deviceId argument for a BLE MTU request and converts it between map, JSON and
 * object forms. checkParam and createFromMap both reject a null deviceId with a paramsInvalid
 * error. transformToSelf returns null when parsing fails, and an object it returns may still hold
 * a null deviceId until checkParam runs.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable

@MpaasClassInfo(
  BundleName = "multiplatform-open-device-mpaas_open_device_api",
  ExportJarName = "api",
  Level = "base-component",
  Product = "开放设备API服务"
)
@Serializable
public class BluetoothGetBLEMTUParam : TeclaAPIEntity() {
  var deviceId: String? = null

  @Throws(TeclaErrorResult::class)
  override fun checkParam() {
    if (deviceId == null) {
      throw TeclaErrorResult.StandardError.Companion.paramsInvalid("deviceId 参数必传！")
    }
  }

  override fun toJsonString(): String {
    // With encodeDefaults on, a null deviceId is written out as "deviceId": null instead of being
    // left out.
    val  json=Json{ encodeDefaults = true };
    return json.encodeToString(serializer(), this)
  }

  override fun toMapData(): Map<String, Any?> {
    return mapOf<String, Any?>("deviceId" to deviceId)
  }

  public companion object {
    fun createFromMap(map: Map<String, Any?>): BluetoothGetBLEMTUParam {
      val param: BluetoothGetBLEMTUParam = BluetoothGetBLEMTUParam()
      // Any null returned here is turned into an error below, so createFromMap never returns an
      // object without a deviceId.
      param.deviceId = TeclaUtils.getStringValueOrDefault(map, "deviceId", null)
      if (param.deviceId == null) {
        throw TeclaErrorResult.StandardError.Companion.paramsInvalid("deviceId 参数必传！")
      }
      return param
    }

    // Returns null when the JSON cannot be parsed.
    fun transformToSelf(jsonString: String): BluetoothGetBLEMTUParam? {
      val  json=Json{ encodeDefaults = true };
      return try {
        // Nothing here checks deviceId.
        json.decodeFromString(serializer(), jsonString)
      } catch (ignore: Exception) {
        null
      }
    }

  }

}
