/*
 * Holds the two required strings, bizID and key, for reading a user's stored integer, and converts
 * between JSON, a map and this object. transformToSelf only decodes and does not validate, so the
 * caller must run checkParam afterwards. createFromMap validates as it reads.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * @title: 获取用户 integer 数据
 */
@Serializable
@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "tecla", BundleName = "multiplatform-common-mpaas_teclability_interface")
class UserKVStorageGetIntParams : TeclaAPIEntity() {
  var bizID: String? = null

  var key: String? = null

  @Throws(TeclaErrorResult::class)
  override fun checkParam() {
    // bizID is checked first, so when both fields are missing the error names bizID.
    if (bizID == null) throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
    if (key == null) throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
  }

  companion object {
    /**
     * Unknown keys are ignored, absent fields stay null, and a JSON null literal yields null.
     */
    fun transformToSelf(jsonString: String): UserKVStorageGetIntParams? {
      val json = Json { ignoreUnknownKeys = true }
      // Malformed input yields null instead of an exception
      return try {
        json.decodeFromString(serializer().nullable, jsonString)
      } catch (error: Exception) {
        null
      }
    }

    fun createFromMap(data: Map<String, Any?>): UserKVStorageGetIntParams? {
      val result = UserKVStorageGetIntParams()
      result.bizID = TeclaUtils.getStringValueOrDefault(data, "bizID", null)
      if (result.bizID == null) throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
      result.key = TeclaUtils.getStringValueOrDefault(data, "key", null)
      if (result.key == null) throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
      return result
    }
  }

  /**
   * Null fields stay in the map as entries, whereas toJsonString omits them.
   */
  override fun toMapData(): Map<String, Any?> {
    return mapOf<String, Any?>(
      "bizID" to bizID,
      "key" to key
    )
  }

  override fun toJsonString(): String {
    val json = Json { ignoreUnknownKeys = true }
    // With the default encodeDefaults=false, fields still at their null default are left out of
    // the output.
    return json.encodeToString<UserKVStorageGetIntParams>(this)
  }
}
