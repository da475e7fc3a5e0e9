/*
 * Holds a result made of a success flag, a body string, a status code and two string-keyed maps,
 * and converts it between JSON text, a plain key-value map and typed fields. toJsonString and
 * transformToSelf use kotlinx.serialization with custom serializers for the flag and the maps.
 * toMapData and createFromMap use the same five keys through TeclaUtils lookups, so a map written
 * by one can be read by the other.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-open-file-mpaas_open_file_api", ExportJarName = "api", Level = "base-component", Product = "开放文件API服务")
@Serializable
class FileUploadFileResult() : TeclaAPIEntity() {
        @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
        public var success: Boolean? = null

        public var data: String? = null

        public var statusCode: Int? = null

        @Serializable(with = TeclaMapSerializer::class)
        public var header: Map<String, String>? = null

        @Serializable(with = TeclaMapSerializer::class)
        public var appxProfile: Map<String, String>? = null

        public override fun toJsonString(): String {
                // A new Json instance is built on each call. Fields still at their null default
                // are left out because encodeDefaults is off by default, and ignoreUnknownKeys
                // only affects decoding.
                return Json { ignoreUnknownKeys = true }.encodeToString(this)
        }

        public override fun toMapData(): Map<String, Any?> {
                // Null fields stay in the map as entries with null values, unlike the JSON form,
                // which drops them.
                return mapOf("success" to success
,
"data" to data
,
"statusCode" to statusCode
,
"header" to header
,
"appxProfile" to appxProfile
                )

        }

        public companion object {
                public fun createFromMap(data: Map<String, Any>?): FileUploadFileResult{
                        val obj = FileUploadFileResult()
                        // Each scalar is looked up by its key with null passed as the fallback
                        // value.
                        obj.success = TeclaUtils.getBooleanValueOrDefault(data,"success", null)
                        obj.data = TeclaUtils.getStringValueOrDefault(data,"data", null)
                        obj.statusCode = TeclaUtils.getIntValueOrDefault(data,"statusCode", null)
                        // map values are converted to String
                        obj.header = try{ TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data,"header", null), 1
                                ) { TeclaUtils.convertPrimaryType(it, "String") as String } as Map<String, String>?
                                } catch (e: Exception) { throw if(e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("header 参数类型错误， 必须是 Map<String, String>? 类型！")}
                        // Any failure other than a TeclaErrorResult is replaced by a paramsInvalid
                        // error that names the field, while a TeclaErrorResult is rethrown
                        // unchanged.
                        obj.appxProfile = try{ TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data,"appxProfile", null), 1
                                ) { TeclaUtils.convertPrimaryType(it, "String") as String } as Map<String, String>?
                                } catch (e: Exception) { throw if(e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("appxProfile 参数类型错误， 必须是 Map<String, String>? 类型！")}
                        return obj
                }

                public fun transformToSelf(jsonString: String): FileUploadFileResult?{
                        var result: FileUploadFileResult? = null
                        val json = Json { ignoreUnknownKeys = true }
                        // malformed JSON yields null
                        try {
                                // The nullable type argument lets a JSON null literal decode to
                                // null, and keys not declared here are skipped rather than
                                // failing.
                                result = json.decodeFromString<FileUploadFileResult?>(jsonString)
                        } catch (e: Exception) {
                        }
                        return result
                }

        }

}
