/*
 * Holds a key, business name and TTL for a memory key-value storage call, and converts it between
 * a map, JSON and this object. createFromMap reads each field from a map and throws a
 * params-invalid error on the first one that comes back null, checking key, then business, then
 * ttl. transformToSelf decodes JSON without validating, so instances from that path need
 * checkParam, which repeats the same three checks in the same order.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@Serializable
@MpaasClassInfo(
  BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api",
  ExportJarName = "api",
  Level = "base-component",
  Product = "基础框架开放API服务"
)
class MemoryKVStorageStorageTTlParam : TeclaAPIEntity() {
  var key: String? = null
  var business: String? = null
  var ttl: Long? = null

  companion object {
    fun createFromMap(data: Map<String, Any>?): MemoryKVStorageStorageTTlParam {
      var param = MemoryKVStorageStorageTTlParam()
      param.key = TeclaUtils.getStringValueOrDefault(data, "key", null)
      if (param.key == null) {
        throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
      }
      param.business = TeclaUtils.getStringValueOrDefault(data, "business", null)
      if (param.business == null) {
        throw TeclaErrorResult.StandardError.paramsInvalid("business 参数必传！")
      }
      // ttl is read as a Long; because each null lookup throws, any param this method returns has
      // all three fields set.
      param.ttl = TeclaUtils.getLongValueOrDefault(data, "ttl", null)
      if (param.ttl == null) {
        throw TeclaErrorResult.StandardError.paramsInvalid("ttl 参数必传！")
      }
      return param
    }
    fun transformToSelf(jsonString: String): MemoryKVStorageStorageTTlParam? {
      val json = Json { ignoreUnknownKeys = true }
      // Malformed input yields null instead of an exception
      return try {
        // With the nullable serializer, the JSON literal null decodes to null instead of failing,
        // and keys not in this class are skipped by the Json config above.
        json.decodeFromString(serializer().nullable, jsonString)
      } catch (e: Exception) {
        null
      }
    }
  }

  @Throws(TeclaErrorResult::class)
  override fun checkParam() {
    if (key == null) {
      throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
    }
    if (business == null) {
      throw TeclaErrorResult.StandardError.paramsInvalid("business 参数必传！")
    }
    if (ttl == null) {
      throw TeclaErrorResult.StandardError.paramsInvalid("ttl 参数必传！")
    }
  }

  override fun toMapData(): Map<String, Any?> {
    // Unset fields stay in the map as null entries rather than being left out.
    return mapOf("key" to key, "business" to business, "ttl" to ttl)
  }

  override fun toJsonString(): String {
    val json = Json { ignoreUnknownKeys = true }
    return json.encodeToString(serializer(), this)
  }
}
