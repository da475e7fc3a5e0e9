/*
 * Holds the options for starting device-motion listening and converts them between an object, a
 * JSON string and a string-keyed map. Each method first checks the shared static patchRedirect. In
 * the methods that return a value, a proxy result marked isSupported is returned in place of the
 * local body. JSON output sets encodeDefaults, and createFromMap and toMapData use the same two
 * keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
@Serializable
public class SensorStartDeviceMotionListeningParams : TeclaAPIEntity() {
  /**
   * Defaults to "normal" here, and createFromMap passes the same value as its default for this
   * key.
   */
  public var interval: String? = "normal"
  /**
   * Null means no monitor interval was given, and it stays null rather than being replaced by a
   * number.
   */
  public var monitorInterval: Long? = null

  override fun checkParam() {
    val patchRedirect = SensorStartDeviceMotionListeningParams.patchRedirect
    if (patchRedirect != null) {
      // The proxy result is not used here, and without a redirect no check runs.
      PatchProxy.proxy(this, patchRedirect, "4", Void.TYPE)
    }
  }

  override fun toJsonString(): String {
    val patchRedirect = SensorStartDeviceMotionListeningParams.patchRedirect
    if (patchRedirect != null) {
      PatchProxy.proxy(this, patchRedirect, "9", String::class.java).apply {
        if (isSupported) return result as String
      }
    }
    val json = Json {
      encodeDefaults = true
    }
    // Because encodeDefaults is on, interval is written even while it is still "normal", and
    // monitorInterval is written as null.
    return json.encodeToString(serializer(), this)
  }

  public companion object {
    @JvmField
    public var patchRedirect: ChangeQuickRedirect? = null

    public fun transformToSelf(jsonString: String): SensorStartDeviceMotionListeningParams? {
      val patchRedirect = SensorStartDeviceMotionListeningParams.Companion.patchRedirect
      if (patchRedirect != null) {
        PatchProxy.proxy(jsonString, this, patchRedirect, "4", String::class.java,
          SensorStartDeviceMotionListeningParams::class.java).apply {
          if (isSupported) return result as SensorStartDeviceMotionListeningParams?
        }
      }
      // transform jsonString to Self; malformed input yields null
      val json = Json {
        encodeDefaults = true
      }
      return try {
        // The nullable serializer turns a JSON null into a null result, and the catch turns any
        // decoding exception into null as well.
        json.decodeFromString(serializer().nullable, jsonString)
      } catch (e: Exception) {
        null
      }
    }

    public fun createFromMap(map: Map<String, Any?>?): SensorStartDeviceMotionListeningParams {
      val patchRedirect = SensorStartDeviceMotionListeningParams.Companion.patchRedirect
      if (patchRedirect != null) {
        PatchProxy.proxy(map, this,
          patchRedirect, "2", Map::class.java, SensorStartDeviceMotionListeningParams::class.java).apply {
          if (isSupported) return result as SensorStartDeviceMotionListeningParams
        }
      }
      return SensorStartDeviceMotionListeningParams().apply {
        interval = TeclaUtils.getStringValueOrDefault(map, "interval", "normal")
        // The default passed for this key is null, matching the field's initial value.
        monitorInterval = TeclaUtils.getLongValueOrDefault(map, "monitorInterval", null)
      }
    }
  }

  override fun toMapData(): Map<String, Any?> {
    val patchRedirect = SensorStartDeviceMotionListeningParams.patchRedirect
    if (patchRedirect != null) {
      PatchProxy.proxy(this, patchRedirect, "11", Map::class.java).apply {
        if (isSupported) return result as Map<String, Any?>
      }
    }
    // The keys match the ones createFromMap reads, and null values are kept as map entries rather
    // than dropped.
    return mapOf("interval" to interval, "monitorInterval" to monitorInterval);
  }
}
