/*
 * Holds the four inputs of a badge report action and converts them between JSON, a map and an
 * object. transformToSelf parses a JSON string and returns null on failure. createFromMap builds
 * from a map and throws TeclaErrorResult on the first missing field. checkParam applies the same
 * required-field rule to an instance filled any other way, and toJsonString and toMapData convert
 * it back out.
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
@MpaasClassInfo(BundleName="multiplatform-common-mpaas_teclability_interface", ExportJarName="api", Level="framework", Product="tecla")
public class BadgeReportActionParams : TeclaAPIEntity() {
  public var action: BadgeAction? = null

  public var spaceCode: String? = null

  public var widgetId: Long? = null

  public var objectId: String? = null

  @Throws(TeclaErrorResult::class)
  public override fun checkParam() {
    if(action == null) {
      throw TeclaErrorResult.StandardError.paramsInvalid("action 参数必传！")
    }
    if(spaceCode == null) {
      throw TeclaErrorResult.StandardError.paramsInvalid("spaceCode 参数必传！")
    }
    if(widgetId == null) {
      throw TeclaErrorResult.StandardError.paramsInvalid("widgetId 参数必传！")
    }
    if(objectId == null) {
      throw TeclaErrorResult.StandardError.paramsInvalid("objectId 参数必传！")
    }
  }

  public override fun toJsonString(): String {
    // ignoreUnknownKeys only affects decoding; with default settings, fields still null (their
    // default) are left out of the output.
    return Json { ignoreUnknownKeys = true }.encodeToString(this)
  }

  public override fun toMapData(): Map<String, Any?> {
    // action goes in as the BadgeAction value, while createFromMap expects a string under the same
    // key.
    return mapOf("action" to action, "spaceCode" to spaceCode, "widgetId" to widgetId, "objectId" to objectId)
  }

  @MpaasClassInfo(BundleName="multiplatform-common-mpaas_teclability_interface", ExportJarName="api", Level="framework", Product="tecla")
  public companion object {
    public fun transformToSelf(jsonString: String): BadgeReportActionParams? {
      val json = Json { ignoreUnknownKeys = true }
      var result: BadgeReportActionParams? = null
      try {
        // The nullable target lets a JSON null literal decode to null, and no checkParam runs
        // here, so fields may still be null.
        result = json.decodeFromString<BadgeReportActionParams?>(jsonString)
      } catch (e: Exception) {
        // malformed JSON yields null
      }
      return result
    }

    public fun createFromMap(data: Map<String, Any?>?): BadgeReportActionParams {
      val bias = BadgeReportActionParams()
      // A missing action key, or a null result from cast2Enum, stops construction on the check
      // below.
      bias.action = BadgeAction.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "action", null))
      if(bias.action == null) {
        throw TeclaErrorResult.StandardError.paramsInvalid("action 参数必传！")
      }
      bias.spaceCode = TeclaUtils.getStringValueOrDefault(data, "spaceCode", null)
      if(bias.spaceCode == null) {
        throw TeclaErrorResult.StandardError.paramsInvalid("spaceCode 参数必传！")
      }
      bias.widgetId = TeclaUtils.getLongValueOrDefault(data, "widgetId", null)
      if(bias.widgetId == null) {
        throw TeclaErrorResult.StandardError.paramsInvalid("widgetId 参数必传！")
      }
      bias.objectId = TeclaUtils.getStringValueOrDefault(data, "objectId", null)
      if(bias.objectId == null) {
        throw TeclaErrorResult.StandardError.paramsInvalid("objectId 参数必传！")
      }
      return bias
    }
  }
}
