/*
 * Carries a snapshot image's size, scale, quality, format and image data or identifiers as
 * nullable properties, and converts them to and from a JSON string and a string-keyed map.
 * toJsonString and transformToSelf use the kotlinx serializer generated for the class, while
 * toMapData and createFromMap use the same ten key names, so a map written by one can be read back
 * by the other. Each method builds new objects, so no call order is needed.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable as q

@MpaasClassInfo(BundleName = "multiplatform-common-edgemining_kmp_api", ExportJarName = "api", Level = "base-component", Product = "MaiFeature")
@q
class EdgeMiningMAEdgeMiningSnapshotInfo(): TeclaAPIEntity() {
  /**
   * Every property starts as null, and createFromMap leaves a property null when its key is
   * absent.
   */
  var quality: Double? = null
  var format: String? = null
  var height: Double? = null
  var width: Double? = null
  var scale: Double? = null
  var image: String? = null
  var imageId: String? = null
  var imageUrl: String? = null
  var dataType: String? = null
  var aftsBizKey: String? = null
  override fun toJsonString(): String {
    // Copies the default configuration and only turns on ignoreUnknownKeys; encodeDefaults stays
    // off, so properties that are still null are left out of the JSON rather than written as null.
    val json = Json(Json.Default) { ignoreUnknownKeys = true }
    return json.encodeToString(EdgeMiningMAEdgeMiningSnapshotInfo.serializer(), this)
  }

  override fun toMapData(): Map<String, Any?> {
    // Every key is written, even for null values, so the map always has ten entries.
    val valueMap = mutableMapOf<String, Any?>();
    valueMap["quality"] = quality
    valueMap["format"] = format
    valueMap["height"] = height
    valueMap["width"] = width
    valueMap["scale"] = scale
    valueMap["image"] = image
    valueMap["imageId"] = imageId
    valueMap["imageUrl"] = imageUrl
    valueMap["dataType"] = dataType
    valueMap["aftsBizKey"] = aftsBizKey
    return valueMap
  }

  companion object {
    fun createFromMap(data: Map<String, Any?>?): EdgeMiningMAEdgeMiningSnapshotInfo {
      val apiEntity = EdgeMiningMAEdgeMiningSnapshotInfo();
      // Each getter is given null as its default value.
      apiEntity.quality = TeclaUtils.getDoubleValueOrDefault(data, "quality", null);
      apiEntity.format = TeclaUtils.getStringValueOrDefault(data, "format", null);
      apiEntity.height = TeclaUtils.getDoubleValueOrDefault(data, "height", null);
      apiEntity.width = TeclaUtils.getDoubleValueOrDefault(data, "width", null);
      apiEntity.scale = TeclaUtils.getDoubleValueOrDefault(data, "scale", null);
      apiEntity.image = TeclaUtils.getStringValueOrDefault(data, "image", null);
      apiEntity.imageId = TeclaUtils.getStringValueOrDefault(data, "imageId", null);
      apiEntity.imageUrl = TeclaUtils.getStringValueOrDefault(data, "imageUrl", null);
      apiEntity.dataType = TeclaUtils.getStringValueOrDefault(data, "dataType", null);
      apiEntity.aftsBizKey = TeclaUtils.getStringValueOrDefault(data, "aftsBizKey", null);
      return apiEntity;
    }

    fun transformToSelf(jsonString: String): EdgeMiningMAEdgeMiningSnapshotInfo? {
      val json = Json { ignoreUnknownKeys = true }
      // Malformed input yields null instead of an exception
      return try {
        // The nullable serializer makes the literal input null decode to a null result rather than
        // an error.
        json.decodeFromString(EdgeMiningMAEdgeMiningSnapshotInfo.serializer().nullable, jsonString)
      } catch (e: Exception) {
        null
      }
    }
  }
}
