/*
 * Holds the parameters for a single file upload request and moves them between three forms: an
 * untyped map, a JSON string and this typed object. createFromMap reads each key with a default
 * and rejects a missing filePath, bizType or fileType. transformToSelf decodes JSON without
 * running those checks, so checkParam is there to validate an object built that way. toJsonString
 * and toMapData turn the object back into JSON or a map. The defaults, hideLoading false and
 * timeout 60000 ms, are set both in the property initializers and in createFromMap, so a missing
 * key gives the same value on either path.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * For JSON, headers goes through TeclaMapSerializer and every Boolean property goes through
 * TeclaBooleanIntAsBoolSerializer.
 */
@MpaasClassInfo(BundleName = "multiplatform-open-file-mpaas_open_file_api", ExportJarName = "api", Level = "base-component", Product = "开放文件API服务")
@Serializable()
public class FileUploadFileToAliCloudParams : TeclaAPIEntity() {

  /**
   * 本地文件路径
   */
  public var filePath: String? = null

  /**
   * 保存的业务目录
   */
  public var bizType: String? = null

  /**
   * 文件类型
   */
  public var fileType: String? = null

  /**
   * 额外上传的header
   */
  @Serializable(with = TeclaMapSerializer::class)
  public var headers: Map<String, String>? = null

  /**
   * 上传失败时自动重试
   */
  @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
  public var needRetry: Boolean? = null

  /**
   * 是否使用私有文件上传
   */
  @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
  public var isPrivate: Boolean? = null

  /**
   * 本次是否隐藏Loading，默认不隐藏
   */
  @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
  public var hideLoading: Boolean? = false

  /**
   * 是否删除文件
   */
  @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
  public var needDelete: Boolean? = null

  /**
   * 共享业务标识
   */
  public var sharedBiz: String? = null

  /**
   * 单个上传超时时长，默认1分钟
   */
  public var timeout: Long? = 60 * 1000L

  /**
   * 上传任务ID
   */
  public var uploadTaskId: Int? = null

  /**
   * 是否启用更加细化的Error Code
   */
  @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
  public var enableSubErrorCode: Boolean? = null

  /**
   * Only null is rejected, so an empty filePath passes. The checks run in a fixed order, and the
   * first failure throws, so an object with all three required fields null reports only filePath.
   */
  override fun checkParam() {
    if (filePath == null) {
      throw TeclaErrorResult.StandardError.paramsInvalid("filePath 参数必传！")
    }
    if (bizType == null) {
      throw TeclaErrorResult.StandardError.paramsInvalid("bizType 参数必传！")
    }
    if (fileType == null) {
      throw TeclaErrorResult.StandardError.paramsInvalid("fileType 参数必传！")
    }
    // The identity lambda leaves the values as they are, so this call serves only to check the
    // shape of headers.
    try {
      TeclaUtils.convertInnerType(
          headers,
          1) { it }
    }
    catch (e: Exception) {
      // A TeclaErrorResult is rethrown unchanged, and any other exception becomes a headers
      // paramsInvalid error.
      throw (if (e is TeclaErrorResult)
              e
          else
              TeclaErrorResult.StandardError.paramsInvalid(
                  "headers 参数类型错误， 必须是 Map<String, String>? 类型！"))
    }
  }

  override fun toJsonString(): String {
    // A new Json instance is built on each call. By default kotlinx does not encode properties
    // that still hold their initializer value, so hideLoading false and timeout 60000 are left out
    // of the output.
    return Json { ignoreUnknownKeys = true }.encodeToString(this)
  }

  override fun toMapData(): Map<String, Any?> {
    // Every one of the 12 properties appears as a key even when its value is null, and each key
    // matches the property name.
    return mapOf(
        "filePath" to (filePath), "bizType" to (bizType), "fileType" to (fileType), "headers" to (headers), "needRetry" to (needRetry), "isPrivate" to (isPrivate), "hideLoading" to (hideLoading), "needDelete" to (needDelete), "sharedBiz" to (sharedBiz), "timeout" to (timeout), "uploadTaskId" to (uploadTaskId), "enableSubErrorCode" to (enableSubErrorCode))
  }

  public companion object {

    /**
     * Reading stops at the first missing required field, so the optional keys after it are never
     * read in that case.
     */
    public fun createFromMap(data: Map<String, Any?>?): FileUploadFileToAliCloudParams {
      val obj: FileUploadFileToAliCloudParams = FileUploadFileToAliCloudParams()
      obj.filePath = TeclaUtils.getStringValueOrDefault(data, "filePath", null)

      if (obj.filePath == null) {
        throw TeclaErrorResult.StandardError.paramsInvalid("filePath 参数必传！")
      }
      obj.bizType = TeclaUtils.getStringValueOrDefault(data, "bizType", null)

      if (obj.bizType == null) {
        throw TeclaErrorResult.StandardError.paramsInvalid("bizType 参数必传！")
      }
      obj.fileType = TeclaUtils.getStringValueOrDefault(data, "fileType", null)

      if (obj.fileType == null) {
        throw TeclaErrorResult.StandardError.paramsInvalid("fileType 参数必传！")
      }
      try {
        obj.headers =
            TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data,
                "headers", null), 1) {
              // Each header value is passed through convertPrimaryType and cast to String. If that
              // conversion or cast fails, the exception is caught below and reported as a headers
              // type error.
              TeclaUtils.convertPrimaryType(it, "String") as String
            } as Map<String, String>?
      }
      catch (e: Exception) {
        throw (if (e is TeclaErrorResult)
                e
            else
                TeclaErrorResult.StandardError.paramsInvalid(
                    "headers 参数类型错误， 必须是 Map<String, String>? 类型！"))
      }
      obj.needRetry = TeclaUtils.getBooleanValueOrDefault(data, "needRetry", null)
      obj.isPrivate = TeclaUtils.getBooleanValueOrDefault(data, "isPrivate", null)
      obj.hideLoading = TeclaUtils.getBooleanValueOrDefault(data, "hideLoading", false)
      obj.needDelete = TeclaUtils.getBooleanValueOrDefault(data, "needDelete", null)
      obj.sharedBiz = TeclaUtils.getStringValueOrDefault(data, "sharedBiz", null)
      // 60 * 1000L is 60000 ms, the one-minute default, and it matches the property initializer.
      obj.timeout = TeclaUtils.getLongValueOrDefault(data, "timeout", 60 * 1000L)
      obj.uploadTaskId =
          TeclaUtils.getIntValueOrDefault(data, "uploadTaskId", null)
      obj.enableSubErrorCode =
          TeclaUtils.getBooleanValueOrDefault(data, "enableSubErrorCode", null)
      return obj
    }

    public fun transformToSelf(jsonString: String): FileUploadFileToAliCloudParams? {
      val json = Json { ignoreUnknownKeys = true }
      // Malformed input yields null instead of an exception
      return try {
        // A JSON key that is absent keeps its initializer value, and unknown keys are skipped.
        // checkParam is not called here, so the result can still lack required fields.
        json.decodeFromString<FileUploadFileToAliCloudParams?>(jsonString)
      } catch (e: Exception) {
        null
      }
    }
  }
}
