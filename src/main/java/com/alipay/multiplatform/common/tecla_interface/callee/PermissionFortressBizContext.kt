/*
 * Holds three nullable strings, appId, url and bizId, and converts them between map, object and
 * JSON forms. createFromMap reads each key through TeclaUtils with null as the default.
 * transformToSelf parses JSON, skipping unknown keys. toJsonString and toMapData write the same
 * three fields back out.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 权限堡垒所需的业务参数
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api",
  ExportJarName = "api",
  Level = "base-component",
  Product = "基础框架开放API服务")
class PermissionFortressBizContext : TeclaAPIEntity() {
  var appId: String? = null
  var url: String? = null
  var bizId: String? = null // 业务Id

  /**
   * Empty, so any field values, including all null, pass.
   */
  override fun checkParam() {

  }

  companion object {
    fun createFromMap(data: Map<String, Any>?): PermissionFortressBizContext {
      val context = PermissionFortressBizContext()
      context.appId = TeclaUtils.getStringValueOrDefault(data, "appId", null)
      context.url = TeclaUtils.getStringValueOrDefault(data, "url", null)
      context.bizId = TeclaUtils.getStringValueOrDefault(data, "bizId", null)

      return context
    }

    fun transformToSelf(jsonString: String): PermissionFortressBizContext? {
      var context: PermissionFortressBizContext? = null

      val json = Json {
        ignoreUnknownKeys = true
      }
      return try {
        // The nullable serializer lets JSON text null decode to a null result instead of failing.
        val serializer = serializer().nullable
        context = json.decodeFromString(serializer, jsonString)
        context
      } catch (exception: Exception) {
        null
      }
    }
  }

  override fun toJsonString(): String {
    val json = Json { ignoreUnknownKeys = true }

    return json.encodeToString<PermissionFortressBizContext>(this)
  }

  /**
   * Null fields stay as null values, so the map always has three entries.
   */
  override fun toMapData(): Map<String, Any?> {
    return mapOf(
      "appId" to appId,
      "url" to url,
      "bizId" to bizId
    )
  }
}
