/*
 * Holds the string key list passed to a tag-value lookup and keeps it valid across its two forms,
 * a map and JSON. createFromMap builds an instance from a map and rejects a missing or mistyped
 * keyList. checkParam repeats those checks on an instance that already exists. toMapData and
 * toJsonString turn an instance back into either form.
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

@Serializable
@MpaasClassInfo(
  Product = "基础框架开放API服务", Level = "base-component", BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api")
class ClientTagGetTagValueWithRpcParams : TeclaAPIEntity() {


  var keyList:List<String>? = null

  override fun checkParam() {
      try {
        TeclaUtils.convertInnerType(
          keyList,
          1,
          { it }
        )
      } catch (ee: Exception) {
        // A TeclaErrorResult is rethrown unchanged. Any other exception becomes a paramsInvalid
        // error about keyList's type.
        throw if (ee is TeclaErrorResult) {
          ee
        } else {
          TeclaErrorResult.StandardError.paramsInvalid("keyList 参数类型错误， 必须是 List<String>? 类型！")
        }
      }

      // A null keyList is rejected even when conversion succeeded; an empty list passes.
      if (keyList == null) {
          throw TeclaErrorResult.StandardError.paramsInvalid("keyList 参数必传！")
      }
  }
  override fun toJsonString(): String {
    // With encodeDefaults on, a null keyList is written as "keyList": null instead of being left
    // out.
    val json = Json {
      encodeDefaults = true
    }
    return json.encodeToString(this)
  }

  override fun toMapData(): Map<String, Any?> {
      val params = mapOf<String, Any?>(
        "keyList" to keyList
      )
      return params
  }

  companion object {

    fun createFromMap(data: Map<String, Any?>?) : ClientTagGetTagValueWithRpcParams {
      val params = ClientTagGetTagValueWithRpcParams()
      try {
        // Each element goes through convertPrimaryType with "String". A non-String result fails
        // the cast, and the catch below turns that into paramsInvalid.
        params.keyList = TeclaUtils.convertInnerType(
          TeclaUtils.getListValueOrDefault(data, "keyList", null),
          1,
          { TeclaUtils.convertPrimaryType(it, "String") as String }
        ) as List<String>?
      } catch (ee: Exception) {
        throw if (ee is TeclaErrorResult) {
          ee
        } else {
          TeclaErrorResult.StandardError.paramsInvalid("keyList 参数类型错误， 必须是 List<String>? 类型！")
        }
      }

      if (params.keyList == null) {
          throw TeclaErrorResult.StandardError.paramsInvalid("keyList 参数必传！")
      }
      return params
    }

    fun transformToSelf(jsonString: String): ClientTagGetTagValueWithRpcParams? {
      val json = Json {
        encodeDefaults = true
      }
      var moduleMap: ClientTagGetTagValueWithRpcParams? = null
      // Unparsable input yields null
      try {
        // Decoding does not call checkParam, so a JSON object without keyList yields an instance
        // whose keyList is null.
        moduleMap = json.decodeFromString<ClientTagGetTagValueWithRpcParams?>(jsonString)
      } catch (e: Exception) {
      }
      return moduleMap
    }
  }
}
