/*
 * Holds the state of one file download task (its id, progress and byte counts) and converts it to
 * and from a plain map and a JSON string. createFromMap and toMapData use the same four keys, so a
 * map written by one can be read back by the other. Every field starts as null, so data that is
 * absent stays null instead of becoming zero.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-file-mpaas_open_file_api", ExportJarName = "api", Product = "开放文件API服务", Level = "base-component")
class FileDownloadTaskStateChangeResult: TeclaAPIEntity() {

  var downloadTaskId: Int? = null

    set(value) {
      field = value
    }

  var progress: Double? = null

    set(value) {
      field = value
    }

  var totalBytesWritten: Long? = null

    set(value) {
      field = value
    }

  var totalBytesExpectedToWrite: Long? = null

    set(value) {
      field = value
    }

  companion object {
    /**
     * Each field is read by its key with null passed as the default; for example {"progress": 0.5}
     * gives progress 0.5.
     */
    fun createFromMap(data: Map<String, Any?>?): FileDownloadTaskStateChangeResult {
      val result = FileDownloadTaskStateChangeResult()
      result.downloadTaskId = TeclaUtils.getIntValueOrDefault(
        data,
        "downloadTaskId",
        null
      )
      result.progress = TeclaUtils.getDoubleValueOrDefault(
        data,
        "progress",
        null
      )
      result.totalBytesWritten = TeclaUtils.getLongValueOrDefault(
        data,
        "totalBytesWritten",
        null
      )
      result.totalBytesExpectedToWrite = TeclaUtils.getLongValueOrDefault(
        data,
        "totalBytesExpectedToWrite",
        null
      )
      return result
    }
    
    
    /**
     * Returns null both when the text fails to parse and for the JSON literal null, because the
     * serializer is wrapped with nullable; ignoreUnknownKeys lets extra fields decode.
     */
    fun transformToSelf(jsonString: String): FileDownloadTaskStateChangeResult? {
      val json = Json {
        ignoreUnknownKeys = true
      }
      var decoded: FileDownloadTaskStateChangeResult? = null
      // Invalid JSON yields null instead of an exception
      try {
        decoded = json.decodeFromString(
          serializer().nullable,
          jsonString
        )
      } catch (e: Exception) {
      }
      return decoded
    }
    
    
  }
  
  
  /**
   * Fields still at their null default are left out, since Json does not encode default values
   * unless encodeDefaults is set.
   */
  override fun toJsonString(): String {
    val json = Json {
      ignoreUnknownKeys = true
    }
    return json.encodeToString(
      serializer(),
      this
    )
  }
  
  
  /**
   * Null fields stay as entries with null values, unlike in the JSON form.
   */
  override fun toMapData(): Map<String, Any?> {
    return mapOf(
      "downloadTaskId" to this.downloadTaskId,
      "progress" to this.progress,
      "totalBytesWritten" to this.totalBytesWritten,
      "totalBytesExpectedToWrite" to this.totalBytesExpectedToWrite
    )
  }
  
  
}
