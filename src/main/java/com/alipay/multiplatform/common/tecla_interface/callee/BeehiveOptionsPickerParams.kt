/*
 * Holds the parameters of a picker with two option lists, two selected indexes and two button
 * labels, and moves them between a loosely typed map, JSON and back. createFromMap reads each key
 * through TeclaUtils, hands both option lists to TeclaUtils.convertInnerType with a converter that
 * casts values to String, and rejects a missing optionsOne. checkParam runs the same optionsOne
 * and optionsTwo checks on an already filled object. toJsonString and transformToSelf go through
 * kotlinx.serialization, and toMapData returns the fields under the same keys createFromMap reads.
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

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class BeehiveOptionsPickerParams : TeclaAPIEntity() {
  /// 标题
  var title: String? = null
  var optionsOne: List<String>? = null
  var optionsTwo: List<String>? = null
  var selectedOneIndex: Int? = null
  var selectedTwoIndex: Int? = null
  var positiveString: String? = null
  var negativeString: String? = null

  /**
   * The type check runs before the null check, so a null optionsOne is reported as missing rather
   * than as mistyped, while optionsTwo may stay null. A TeclaErrorResult is rethrown unchanged,
   * and any other exception becomes paramsInvalid.
   */
  override fun checkParam() {
    try {
      TeclaUtils.convertInnerType(optionsOne, 1, ::checkParamLambda1)
    } catch (e: Exception) {
      throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("optionsOne 参数类型错误， 必须是 List<String>? 类型！") else e
    }
    if (optionsOne == null) {
      throw TeclaErrorResult.StandardError.paramsInvalid("optionsOne 参数必传！")
    }
    try {
      TeclaUtils.convertInnerType(optionsTwo, 1, ::checkParamLambda0)
    } catch (e: Exception) {
      throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("optionsTwo 参数类型错误， 必须是 List<String>? 类型！") else e
    }
  }

  companion object {
    fun createFromMap(map: Map<String, Any?>?): BeehiveOptionsPickerParams {
      val o = BeehiveOptionsPickerParams()
      o.title = TeclaUtils.getStringValueOrDefault(map, "title", null)
      try {
        // The cast to List<String>? does not check elements at runtime, so element types depend on
        // the String cast in createFromMapLambda0.
        o.optionsOne = TeclaUtils.convertInnerType(
            TeclaUtils.getListValueOrDefault(map, "optionsOne", null),
            1,
            Companion::createFromMapLambda0
        ) as List<String>?
      } catch (e: Exception) {
        throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("optionsOne 参数类型错误， 必须是 List<String>? 类型！") else e
      }
      // An absent key falls back to the null default and is rejected here as a required parameter.
      if (o.optionsOne == null) {
        throw TeclaErrorResult.StandardError.paramsInvalid("optionsOne 参数必传！")
      }

      try {
        o.optionsTwo = TeclaUtils.convertInnerType(
            TeclaUtils.getListValueOrDefault(map, "optionsTwo", null),
            1,
            Companion::createFromMapLambda1
        ) as List<String>?
      } catch (e: Exception) {
        throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("optionsTwo 参数类型错误， 必须是 List<String>? 类型！") else e
      }

      // These indexes are not checked against the size of either list.
      o.selectedOneIndex = TeclaUtils.getIntValueOrDefault(map, "selectedOneIndex", null)
      o.selectedTwoIndex = TeclaUtils.getIntValueOrDefault(map, "selectedTwoIndex", null)
      o.positiveString = TeclaUtils.getStringValueOrDefault(map, "positiveString", null)
      o.negativeString = TeclaUtils.getStringValueOrDefault(map, "negativeString", null)
      return o
    }
    /**
     * If this cast fails inside the conversion, the surrounding catch turns the failure into
     * paramsInvalid.
     */
    private fun createFromMapLambda0(data: Any?): String {
      return TeclaUtils.convertPrimaryType(data, "String") as String
    }

    private fun createFromMapLambda1(data: Any?): String {
      return TeclaUtils.convertPrimaryType(data, "String") as String
    }

    fun transformToSelf(jsonString: String): BeehiveOptionsPickerParams? {
      val jsonImpl = Json { encodeDefaults = true }
      // Malformed input yields null instead of an exception
      return try {
        jsonImpl.decodeFromString<BeehiveOptionsPickerParams?>(jsonString)
      } catch (e: Exception) {
        null
      }
    }
  }

  override fun toJsonString(): String {
    // With encodeDefaults, unset fields still appear in the output; an unset title is written as
    // "title":null.
    val jsonImpl = Json { encodeDefaults = true }
    return jsonImpl.encodeToString(this)
  }


  /**
   * These keys match the ones createFromMap reads, so the map can be passed back into it.
   */
  override fun toMapData(): Map<String, Any?> {
    return mapOf(
      "title" to this.title,
      "optionsOne" to this.optionsOne,
      "optionsTwo" to this.optionsTwo,
      "selectedOneIndex" to this.selectedOneIndex,
      "selectedTwoIndex" to this.selectedTwoIndex,
      "positiveString" to this.positiveString,
      "negativeString" to this.negativeString,
    )
  }

  /**
   * Unlike the createFromMap converters, these return each value unchanged and force no String
   * conversion.
   */
  private fun checkParamLambda0(array: Any?): Any? {
    return array
  }

  private fun checkParamLambda1(array: Any?): Any? {
    return array
  }

}
