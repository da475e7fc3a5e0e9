/*
 * Holds the task id and operation type for a download-task operation, and converts them to and
 * from JSON and maps. Instances come from transformToSelf or createFromMap. createFromMap checks
 * both fields as it reads them, but transformToSelf does not, so checkParam should still be called
 * on a parsed object.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-open-file-mpaas_open_file_api", ExportJarName = "api", Level = "base-component", Product = "开放文件API服务")
@Serializable
public class FileOperateDownloadTaskParams : TeclaAPIEntity() {
  /**
   * 下载任务的id
   *
   */
  public var downloadTaskId: Int? = null

  /**
   * 操作类型
   *
   */
  public var operationType: String? = null

  /**
   * Both fields are required. The id is checked first, so when both are missing the error names
   * downloadTaskId.
   */
  @Throws(TeclaErrorResult::class)
  public override fun checkParam() : Unit {
    if((this.downloadTaskId)==(null)) {
      throw TeclaErrorResult.StandardError.paramsInvalid("downloadTaskId 参数必传！")
    }
    if((this.operationType)==(null)) {
      throw TeclaErrorResult.StandardError.paramsInvalid("operationType 参数必传！")
    }
  }

  public override fun toJsonString() : String {
    // A fresh Json instance is built on each call. ignoreUnknownKeys only matters for decoding,
    // not for this encode.
    return Json { ignoreUnknownKeys = true }.encodeToString(this)
  }

  public override fun toMapData() : Map<String, Any?> {
    // The keys match the property names, so this map can be passed back into createFromMap.
    return mapOf<String, Any?>("downloadTaskId" to (downloadTaskId), "operationType" to (operationType))
  }

  @MpaasClassInfo(BundleName = "multiplatform-open-file-mpaas_open_file_api", ExportJarName = "api", Level = "base-component", Product = "开放文件API服务")
  public companion object Companion {
    // Returns null when the string cannot be parsed
    public fun transformToSelf(jsonString: String) : FileOperateDownloadTaskParams? {
      val json = Json { ignoreUnknownKeys = true }
      return try {
        // Because the target type is nullable, a JSON literal null also yields null, just as
        // malformed input does.
        json.decodeFromString<FileOperateDownloadTaskParams?>(jsonString)
      } catch (e: Exception) {
        null
      }
    }

    public fun createFromMap(data: Map<String, Any?>?) : FileOperateDownloadTaskParams {
      val params = FileOperateDownloadTaskParams()
      // With a null default, a missing key leaves the field null, which triggers the check below.
      params.downloadTaskId = TeclaUtils.getIntValueOrDefault(data, "downloadTaskId", null)
      if((params.downloadTaskId)==(null)) {
        throw TeclaErrorResult.StandardError.paramsInvalid("downloadTaskId 参数必传！")
      }
      params.operationType = TeclaUtils.getStringValueOrDefault(data, "operationType", null)
      if((params.operationType)==(null)) {
        throw TeclaErrorResult.StandardError.paramsInvalid("operationType 参数必传！")
      }
      return params
    }
  }
}
