/*
 * Holds the parameters of a file download call and converts them between a loosely typed map, JSON
 * text and a map of its own fields. createFromMap reads each key through TeclaUtils helpers,
 * leaving absent keys null, and throws paramsInvalid when url is missing or header has the wrong
 * type. checkParam applies those same two checks to an instance built some other way.
 * transformToSelf decodes JSON without running checkParam, so its result has not had these checks.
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
class FileDownloadFileParams: TeclaAPIEntity() {

    var downloadTaskId: Int? = null

    var url: String? = null

    var type: String? = null

    @Serializable(with = TeclaMapSerializer::class)
    var header: Map<String, String>? = null

    var plugin_isolation: String? = null

    var filePath: String? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var enableAppxProfile: Boolean? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var enableSubErrorCode: Boolean? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var disableDownloadProgress: Boolean? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var useCache: Boolean? = null

    var timeout: Long? = null

    override fun checkParam() {
        // Only null is rejected here, so an empty url string passes this check.
        if (this.url == null) throw TeclaErrorResult.StandardError.paramsInvalid("url 参数必传！")
        try {
            // The converted map is discarded; this call only matters for whether it throws on a
            // badly typed header.
            TeclaUtils.convertInnerType(this.header, 1) { it }
        } catch (e: Exception) {
            // A TeclaErrorResult is rethrown unchanged so its own error keeps its identity, and
            // any other exception becomes the generic header type error.
            throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("header 参数类型错误，" + " 必须是 Map<String, String>? 类型！")
        }
    }

    /**
     * With encodeDefaults on, properties left null are written out as explicit nulls rather than
     * omitted. A new Json instance is built on every call.
     */
    override fun toJsonString(): String = Json {
        this.encodeDefaults = true
    }.encodeToString(this)

    override fun toMapData(): Map<String, Any?> = this.run {
        // The keys match the property names, and null fields stay in the map as entries with null
        // values.
        mapOf("downloadTaskId" to this.downloadTaskId, "url" to this.url, "type" to this.type, "header" to this.header, "plugin_isolation" to this.plugin_isolation, "filePath" to this.filePath, "enableAppxProfile" to this.enableAppxProfile, "enableSubErrorCode" to this.enableSubErrorCode, "disableDownloadProgress" to this.disableDownloadProgress, "useCache" to this.useCache, "timeout" to this.timeout)
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>?): FileDownloadFileParams {
            val result = FileDownloadFileParams()
            result.downloadTaskId = TeclaUtils.getIntValueOrDefault(data, "downloadTaskId", null)
            result.url = TeclaUtils.getStringValueOrDefault(data, "url", null)
            // This check runs before the header is read, so a map missing both url and a valid
            // header reports the url error.
            if (result.url == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("url 参数必传！")
            }
            result.type = TeclaUtils.getStringValueOrDefault(data, "type", null)
            run {
                try {
                    // every header value is converted to a String
                    result.header = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "header", null), 1) {
                        // The cast throws for a value that the conversion did not turn into a
                        // String, and the catch below turns that into the header type error.
                        TeclaUtils.convertPrimaryType(it, "String") as String
                    } as Map<String, String>?
                } catch (e: Exception) {
                    throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("header 参数类型错误，" + " 必须是 Map<String, String>? 类型！")
                }
            }
            result.plugin_isolation = TeclaUtils.getStringValueOrDefault(data, "plugin_isolation", null)
            result.filePath = TeclaUtils.getStringValueOrDefault(data, "filePath", null)
            result.enableAppxProfile = TeclaUtils.getBooleanValueOrDefault(data, "enableAppxProfile", null)
            result.enableSubErrorCode = TeclaUtils.getBooleanValueOrDefault(data, "enableSubErrorCode", null)
            result.disableDownloadProgress = TeclaUtils.getBooleanValueOrDefault(data, "disableDownloadProgress", null)
            result.useCache = TeclaUtils.getBooleanValueOrDefault(data, "useCache", null)
            result.timeout = TeclaUtils.getLongValueOrDefault(data, "timeout", null)
            return result
        }

        fun transformToSelf(jsonString: String): FileDownloadFileParams? {
            // encodeDefaults has no effect on decoding here. With the default Json settings, a key
            // this class does not declare makes decoding throw.
            val json = Json {
                this.encodeDefaults = true
            }
            return try {
                json.decodeFromString<FileDownloadFileParams?>(jsonString)
            } catch (e: Exception) {
                // Malformed JSON, a key this class does not declare or a wrong value type all end
                // here as null, so the caller cannot tell which one happened.
                null
            }
        }
    }
}
