/*
 * Holds the parameters of a badge query and moves them between three forms: the object, a JSON
 * string and a key-value map. Both checkParam and createFromMap require spaceCode and
 * validWidgetIdLists to be non-null, while immediately may stay null. Type failures surface as
 * TeclaErrorResult: an existing one passes through unchanged, and any other exception becomes a
 * paramsInvalid message. toJsonString and transformToSelf build their Json instances with the same
 * settings.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult.StandardError.Companion.paramsInvalid
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * app query角标接口参数
 * @property spaceCode 查询角标的场景
 * @property validWidgetIdLists app有权限的分享面板中的微应用id
 * @property immediately 是否实时
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class BadgeBatchParamsForQuery : TeclaAPIEntity() {
  var spaceCode: List<String>? = null
  var validWidgetIdLists: String? = null
  @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
  var immediately: Boolean? = null

  override fun checkParam() {
    try {
      // The converted list is discarded; the call runs only so that any exception it throws can be
      // mapped in the catch below.
      TeclaUtils.convertInnerType(spaceCode, 1){ list -> list}
    }catch (e: Exception) {
      throw (e as? TeclaErrorResult)?:paramsInvalid("spaceCode 参数类型错误， 必须是 List<String>? 类型！")
    }
    // This runs after the type check, so a list of the wrong type gets the type message rather
    // than this one.
    if(spaceCode == null){
      throw paramsInvalid("spaceCode 参数必传！")
    }

    if(validWidgetIdLists == null){
      throw paramsInvalid("validWidgetIdLists 参数必传！")
    }
  }

  override fun toJsonString(): String {
    // With encodeDefaults on, properties still null are written as explicit null entries instead
    // of being left out.
    val json = Json {
      encodeDefaults = true
    }
    return json.encodeToString(this)
  }

  override fun toMapData(): Map<String, Any?> {
    // Null values are kept, so all three keys are always present in the map.
    return mapOf(
      "spaceCode" to spaceCode,
      "validWidgetIdLists" to validWidgetIdLists,
      "immediately" to immediately
    )
  }

  companion object {

    fun transformToSelf(jsonString: String): BadgeBatchParamsForQuery? {
      val json = Json {
        encodeDefaults = true
      }
      // Malformed input yields null instead of an exception
      return try {
        json.decodeFromString<BadgeBatchParamsForQuery?>(jsonString)
      } catch (e: Exception) {
        null
      }
    }

    fun createFromMap(data: Map<String, Any?>): BadgeBatchParamsForQuery {
      val result = BadgeBatchParamsForQuery()

      result.apply {
        with(TeclaUtils) {

          try {
            // Each item is converted to String, and a failing item rejects the whole call with the
            // mapped error.
            spaceCode = convertInnerType(data.getListValueOrDefault("spaceCode", null), 1) { item ->
              convertPrimaryType(item, "String") as String
            } as List<String>?
          } catch (e: Exception) {
            throw (e as? TeclaErrorResult) ?: paramsInvalid("spaceCode 参数类型错误， 必须是 List<String>? 类型！")
          }
          if(spaceCode == null){
            throw paramsInvalid("spaceCode 参数必传！")
          }

          validWidgetIdLists = data.getStringValueOrDefault("validWidgetIdLists", null)
          if(validWidgetIdLists == null){
            throw paramsInvalid("validWidgetIdLists 参数必传！")
          }

          // The default is null, so an absent value leaves immediately null and does not throw.
          immediately = data.getBooleanValueOrDefault("immediately", null)
        }
      }

      return result
    }
  }
}
