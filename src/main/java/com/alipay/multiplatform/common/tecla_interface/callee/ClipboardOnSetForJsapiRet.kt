/*
 * Carries the optional success flag of a clipboard-set result, converting it to JSON or a map and
 * rebuilding it from either.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface",ExportJarName = "api",Level = "framework",Product = "tecla")
class ClipboardOnSetForJsapiRet(
  @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
  var success : Boolean?  = null
) : TeclaAPIEntity() {
  override fun toJsonString():String{
  return Json{
    ignoreUnknownKeys = true
    }.encodeToString(serializer(),this)
  }
  /**
   * The "success" entry is present even when the flag is null.
   */
  override fun toMapData():Map<String,Any?> {
    return mapOf(
      "success" to success
    )
  }
  @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface",ExportJarName = "api",Level = "framework",Product = "tecla")
  companion object {
    fun createFromMap(data: Map<String,Any?>): ClipboardOnSetForJsapiRet {
      return ClipboardOnSetForJsapiRet().apply {
        // Null is the given default, so a missing key leaves success null.
        success= TeclaUtils.getBooleanValueOrDefault(data,"success",null)
      }
  }

    fun transformToSelf(jsonString: String): ClipboardOnSetForJsapiRet? {
      return try {
          // The nullable serializer turns the literal null into a null result, and unknown keys
          // are skipped.
          Json{
          ignoreUnknownKeys = true
          }.decodeFromString(serializer().nullable,jsonString)
        }catch (ex: Exception) {
          // Malformed text also yields null, indistinguishable from a null input.
          null
        }
    }

  }
}
