/*
 * Holds the parameters for opening a city selection page: an optional string-to-string extParams
 * map and an optional bizType string. Instances come from a loose Map via createFromMap, which
 * converts and type-checks extParams, or from JSON via transformToSelf, and checkParam checks
 * extParams again. toJsonString and toMapData write the same two fields back out, so a new field
 * must be added to each of these and to createFromMap.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", Level = "framework",
  ExportJarName = "api", Product = "tecla")
@Serializable
class CityPickerShowCitySelectPageParam: TeclaAPIEntity() {

  // 扩展内容
  @Serializable(with = TeclaMapSerializer::class)
  private var extParams: Map<String, String>? = null

  // 业务类型
  private var bizType: String? = null

  override fun checkParam() {
    try {
      TeclaUtils.convertInnerType(extParams, 1) { innerList ->
        return@convertInnerType innerList
      }
    } catch (e: Exception) {
      // A TeclaErrorResult raised by the conversion is rethrown as it is; any other exception
      // becomes a paramsInvalid error that names the expected type.
      throw ((e as? TeclaErrorResult)
        ?: TeclaErrorResult.StandardError.paramsInvalid("extParams 参数类型错误， 必须是 Map<String, String>? 类型！"))
    }
  }

  fun getBizType(): kotlin.String? {
    return bizType
  }

  fun getExtParams():Map<String, String>? {
    return extParams
  }

  fun setBizType(bizType: kotlin.String?) {
    this.bizType  = bizType
  }

  fun setExtParams(extParams:Map<String, String>?) {
    this.extParams  = extParams
  }


  // 转换成字符串
  override fun toJsonString(): String {
    val json = Json {
      explicitNulls = true
    }
    return json.encodeToString(this)
  }

  override fun toMapData(): Map<String, Any?> {
    return mapOf(
      "extParams" to extParams,
      "bizType" to bizType
    )
  }




  companion object {

    // 字符串反序列化成当前实体
    fun transformToSelf(jsonString: String): CityPickerShowCitySelectPageParam? {
      return TeclaAPIEntity.transformToSelf(jsonString)
    }

    // 将 Map 数据转换成当前实体
    fun createFromMap(data: Map<String, Any>?): CityPickerShowCitySelectPageParam {
      val param = CityPickerShowCitySelectPageParam()
      val util = TeclaUtils
      try {
        // Each value in extParams is coerced to String with convertPrimaryType, and the key is
        // looked up with null as its default when absent.
        val extParams0 = (
        util.convertInnerType(
          util.getMapValueOrDefault(
            data,
            "extParams",
            null
          ),
          1
        ) { innerList ->
          return@convertInnerType util.convertPrimaryType(innerList, "String") as String
        }) as Map<String, String>?
        param.setExtParams(extParams0)
      } catch (e: Exception) {
        throw ((e as? TeclaErrorResult)
          ?: TeclaErrorResult.StandardError.paramsInvalid("extParams 参数类型错误， 必须是 Map<String, String>? 类型！"))
      }
      // bizType is read outside the try block, so a failure in this lookup is not turned into the
      // extParams paramsInvalid error.
      param.setBizType(
        util.getStringValueOrDefault(
          data,
          "bizType",
          null
        )
      )
      return param
    }
  }


}
