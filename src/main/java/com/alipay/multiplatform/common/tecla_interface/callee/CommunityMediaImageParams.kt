/*
 * Holds the optional maxCount parameter for a Tecla API call and converts it between a map, JSON
 * text and back. The companion builds instances from a map or JSON; the overrides serialize with
 * kotlinx.serialization or as a one-entry map.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import androidx.annotation.Keep as k
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(
  BundleName = "multiplatform-common-mpaas_teclability_interface",
  ExportJarName = "api",
  Level = "framework",
  Product = "tecla"
)
@k
@Serializable
class CommunityMediaImageParams : TeclaAPIEntity() {

  /**
   * 最多返回张数
   */
  var maxCount: Int? = null;

  companion object {
    /**
     * Reads maxCount through TeclaUtils, passing null as the default value.
     */
    fun createFromMap(data: Map<String, Any>): CommunityMediaImageParams {
      val newInstance = CommunityMediaImageParams();
      newInstance.maxCount =
        TeclaUtils.getIntValueOrDefault(data, "maxCount", null);

      return newInstance
    }

    /**
     * Returns null both for JSON null and when decoding throws; unknown keys are ignored, so
     * {"maxCount":3,"x":1} yields maxCount 3.
     */
    fun transformToSelf(jsonString: String): CommunityMediaImageParams? {
      val tecla = Json {
        this.ignoreUnknownKeys = true
      }
      return try {
        tecla.serializersModule
        // nullable serializer, so a JSON "null" decodes to null
        val res = tecla.decodeFromString(CommunityMediaImageParams.serializer().nullable, jsonString)
        return res
      } catch (e: Exception) {
        return null;
      }
    }
  }

  override fun toJsonString(): String {
    val tecla = Json {
      this.ignoreUnknownKeys = true
    }
    tecla.serializersModule
    return tecla.encodeToString(CommunityMediaImageParams.serializer(), this)
  }

  /**
   * Keeps the key even when maxCount is null, so the map always has exactly one entry.
   */
  override fun toMapData(): Map<String, Any?> {
    return mapOf(
      "maxCount" to maxCount,
    )
  }

  override fun checkParam() {
  }
}
