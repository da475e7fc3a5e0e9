/*
 * Holds a business ID and key for reading a string from user key-value storage, and converts it to
 * and from JSON and maps. transformToSelf decodes JSON and returns null on any parse failure.
 * createFromMap builds an instance from a map and throws when either field is missing. checkParam
 * applies the same required-field rule to an instance filled any other way.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** KV 存储获取值的参数 */
@MpaasClassInfo(BundleName="multiplatform-common-mpaas_teclability_interface", ExportJarName="api", Level="framework", Product="tecla")
@kotlinx.serialization.Serializable
class UserKVStorageGetStringParams : TeclaAPIEntity() {
  /** 存储能力业务标识 */
  var bizID: String? = null

  /** 存储对应的 key */
  var key: String? = null

  /**
   * Both fields are required, and bizID is checked first, so when both are absent the error names
   * only bizID.
   */
  override fun checkParam() {
    if (bizID == null) {
      throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
    }
    if (key == null) {
      throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
    }
  }

  override fun toJsonString(): String {
    return Json{ allowStructuredMapKeys=true }.encodeToString(this)
  }

  /**
   * Null fields stay in the map as null entries rather than being left out.
   */
  override fun toMapData(): Map<String, Any?> {
    return mapOf(
        "bizID" to bizID,
        "key" to key,
      )
  }

  @MpaasClassInfo(BundleName="multiplatform-common-mpaas_teclability_interface", ExportJarName="api", Level="framework", Product="tecla")
  companion object {
    fun transformToSelf(jsonString: String) : UserKVStorageGetStringParams? {
      return try {
        // ignoreUnknownKeys lets extra JSON fields through, and any decoding exception, including
        // one from malformed text, turns into null instead of propagating.
        Json{ allowStructuredMapKeys=true; ignoreUnknownKeys=true }.decodeFromString<UserKVStorageGetStringParams?>(jsonString)
      } catch (e:Exception) { null }
    }

    fun createFromMap(data: Map<String, Any>) : UserKVStorageGetStringParams {
      val params = UserKVStorageGetStringParams()
      params.bizID =
            TeclaUtils.getStringValueOrDefault(data, "bizID", null)
        if (params.bizID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        }
      params.key =
            TeclaUtils.getStringValueOrDefault(data, "key", null)
        if (params.key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
      return params
    }
  }
}
