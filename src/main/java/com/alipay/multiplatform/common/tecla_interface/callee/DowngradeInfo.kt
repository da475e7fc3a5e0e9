/*
 * Holds a downgrade request with a business id, a list of scene strings and an optional nested
 * extension, and converts it between map, JSON and object forms. The companion's createFromMap
 * reads maps and transformToSelf reads JSON, while toMapData and toJsonString write them back out.
 * checkParam checks the scene list first and then delegates to the extension.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable as q

@MpaasClassInfo(
  BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
  ExportJarName = "api",
  Level = "base-component",
  Product = "API服务"
)
@q
class DowngradeInfo : TeclaAPIEntity() {
  public var bizId: String? = null

  /**
   * 降级场景，scene是一个数组。
   */
  public var scene: List<String>? = null

  public var ext: DowngradeInfoExt? = null

  override fun checkParam(): Unit {
    try {
      // Only validates that scene can be walked as a one-level list
      TeclaUtils.convertInnerType(scene, 1) { it }
    } catch (e: Exception) {
      // A TeclaErrorResult is rethrown unchanged so its own error survives; any other exception
      // becomes a params-invalid error about scene.
      throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("scene 参数类型错误， 必须是 List<String>? 类型！")
    }

    ext?.checkParam()
  }

  /**
   * ext goes in as the DowngradeInfoExt object itself, not as a nested map.
   */
  override fun toMapData(): Map<String, Any?> = mapOf(
    "bizId" to bizId,
    "scene" to scene,
    "ext" to ext
  )

  override fun toJsonString(): String {
    return Json {
      this.ignoreUnknownKeys = true
    }.run {
      this.serializersModule
      this.encodeToString(DowngradeInfo.serializer(), this@DowngradeInfo)
    }
  }

  @MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "API服务"
  )
  companion object {
    public fun createFromMap(map: Map<String, Any?>?): DowngradeInfo {
      val toReturn = DowngradeInfo()

      toReturn.bizId = TeclaUtils.getStringValueOrDefault(map, "bizId", null)
      try {
        // A ClassCastException from the String cast is caught below and reported as a
        // params-invalid error.
        toReturn.scene = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(map, "scene", null), 1) {
          TeclaUtils.convertPrimaryType(it, "String") as String
        } as List<String>?
      } catch (e: Exception) {
          throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("scene 参数类型错误， 必须是 List<String>? 类型！")
      }
      // An absent "ext" key leaves ext null, and the nested createFromMap is called only when the
      // key exists.
      toReturn.ext = if (map != null && map.containsKey("ext")) DowngradeInfoExt.createFromMap(TeclaUtils.getMapValueOrDefault(map, "ext", null)) else null
      return toReturn
    }

    public fun transformToSelf(jsonString: String): DowngradeInfo? {
      val json = Json {
        this.ignoreUnknownKeys = true
      }
      var result: DowngradeInfo? = null
      try {
        json.serializersModule
        // The nullable serializer lets the JSON literal null decode to a null result instead of
        // throwing.
        result = json.decodeFromString(DowngradeInfo.serializer().nullable, jsonString)
      } catch (e: Exception) {
        // Malformed input yields null
      }
      return result
    }
  }
}
