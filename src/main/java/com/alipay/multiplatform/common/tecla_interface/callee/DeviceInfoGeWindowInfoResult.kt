/*
 * Holds a window-metrics result as four nullable Double fields and converts it between object,
 * JSON and map forms. toJsonString and transformToSelf use kotlinx.serialization with
 * ignoreUnknownKeys, so extra JSON keys are skipped when decoding. toMapData and createFromMap
 * share the same four keys, so a map round-trips.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
ExportJarName = "api",Level = "base-component",Product = "API服务")
@Serializable
class DeviceInfoGeWindowInfoResult() : TeclaAPIEntity() {

  /** 屏幕宽度 */
  var screenWidth: Double? = null
  /** 屏幕高度 */
  var screenHeight: Double? = null
  /** 状态栏的高度 */
  var statusBarHeight: Double? = null
  /** 设备像素比 */
  var pixelRatio: Double? = null


  /**
   * A new Json instance is built on each call; fields still null equal their defaults and are left
   * out, since encodeDefaults is off by default.
   */
  override fun toJsonString() : String {
    val json = Json {
      this@Json.ignoreUnknownKeys = true;
    }
    return json.encodeToString(serializer(),this)


  }

  /**
   * Null fields stay in the map as entries with null values.
   */
  override fun toMapData() : Map<String,Any?> {
    return mapOf(
      "screenWidth" to this.screenWidth,
      "screenHeight" to this.screenHeight,
      "statusBarHeight" to this.statusBarHeight,
      "pixelRatio" to this.pixelRatio,
    )
  }

  companion object {


      /**
       * Each lookup passes null as its default, so an absent key leaves that field null.
       */
      fun createFromMap(map: Map<String, Any?>): DeviceInfoGeWindowInfoResult {
        val entity = DeviceInfoGeWindowInfoResult()
            entity.screenWidth = TeclaUtils.getDoubleValueOrDefault(map, "screenWidth", null)
            entity.screenHeight = TeclaUtils.getDoubleValueOrDefault(map, "screenHeight", null)
            entity.statusBarHeight = TeclaUtils.getDoubleValueOrDefault(map, "statusBarHeight", null)
            entity.pixelRatio = TeclaUtils.getDoubleValueOrDefault(map, "pixelRatio", null)
        return entity
  }

  fun transformToSelf(jsonString: String) : DeviceInfoGeWindowInfoResult? {
    val json = Json {
      this@Json.ignoreUnknownKeys = true;
    }
    var entity: DeviceInfoGeWindowInfoResult? = null
    try {
      // Wrapping the serializer with nullable lets a JSON literal null decode to null instead of
      // throwing.
      entity = json.decodeFromString(this.serializer().nullable, jsonString)
    } catch (e: Exception) {
      // unparsable input yields null
    }
    return entity

  }
}

}
