/*
 * Holds the fields that describe a failed file upload and converts them between a JSON string, a
 * map keyed by property name, and back into an instance. toJsonString and transformToSelf use the
 * kotlinx serializer generated for the class. toMapData and createFromMap use matching keys, so a
 * map produced by one can be read by the other. Both factory paths return a new instance rather
 * than changing an existing one.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.json.JsonBuilder as f_2
import kotlinx.serialization.Serializable as q

@q
@MpaasClassInfo(BundleName = "multiplatform-open-file-mpaas_open_file_api", ExportJarName = "api", Level = "base-component", Product = "开放文件API服务")
public class FileUploadFileFailedResult : TeclaAPIEntity() {
  public var error: Int? = null

  public var subErrorCode: Int? = null

  public var errorMessage: String? = null

  @q(with = TeclaMapSerializer::class)
  public var header: Map<String, String>? = null

  public var statusCode: Int? = null

  public var data: String? = null

  override fun toJsonString(): String {
    val json = Json { ignoreUnknownKeys = true }
    return json.encodeToString(
       Companion.serializer(), this
    )
  }

  override fun toMapData(): Map<String, Any?> {
    return mapOf(
       "error" to error,
       "subErrorCode" to subErrorCode,
       "errorMessage" to errorMessage,
       "header" to header,
       "statusCode" to statusCode,
       "data" to data
    )
  }

  public companion object {
    public fun createFromMap(`data`: Map<String, Any?>?): FileUploadFileFailedResult {
      // Each lookup passes null as its default, so a missing key or a null map leaves that
      // property null.
      val tempInstance: FileUploadFileFailedResult = FileUploadFileFailedResult()
      tempInstance.error = TeclaUtils.getIntValueOrDefault(data, "error", null)
      tempInstance.subErrorCode = TeclaUtils.getIntValueOrDefault(data, "subErrorCode", null)
      tempInstance.errorMessage = TeclaUtils.getStringValueOrDefault(data, "errorMessage", null)
      // Header is the only field whose read is wrapped. Each value is converted as a String. A
      // failure there or in the cast is rethrown as a paramsInvalid error, while an existing
      // TeclaErrorResult passes through unchanged.
      try {
         tempInstance.header = (TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "header", null), 1, { item: Any? -> TeclaUtils.convertPrimaryType(item, "String") as String }) as Map<String, String>?)
      } catch (e: Exception) {
         throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("header 参数类型错误， 必须是 Map<String, String>? 类型！") else e
      }

      tempInstance.statusCode = TeclaUtils.getIntValueOrDefault(data, "statusCode", null)
      tempInstance.data = TeclaUtils.getStringValueOrDefault(data, "data", null)
      return tempInstance
    }

    public fun transformToSelf(jsonString: String): FileUploadFileFailedResult? {
      // With ignoreUnknownKeys, JSON fields that the class does not declare are skipped instead of
      // failing the decode.
      val json = Json { ignoreUnknownKeys = true }
      // Any decoding exception is turned into null, so a null result covers both malformed input
      // and a literal JSON null.
      val decoded: Any? = try {
         json.decodeFromString(
            serializer().nullable, jsonString
         )
      } catch (exception: Exception) {
        null
      }
      return decoded as FileUploadFileFailedResult?
    }
  }
}
