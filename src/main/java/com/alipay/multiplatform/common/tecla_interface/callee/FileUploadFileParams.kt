/*
 * Holds the parameters of a file upload request and builds them from either of two inputs.
 * createFromMap reads each key of an untyped map with a default and throws at once if url or name
 * is missing. transformToSelf decodes a JSON string with kotlinx.serialization and returns null on
 * any failure. It does not check url or name, so checkParam repeats those checks on an already
 * built object and re-runs the header and formData conversion. toJsonString and toMapData write
 * the object back out as JSON or as a map that uses the same keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable

@MpaasClassInfo(BundleName = "multiplatform-open-file-mpaas_open_file_api", ExportJarName = "api", Level = "base-component", Product = "开放文件API服务")
@kotlinx.serialization.Serializable
class FileUploadFileParams : TeclaAPIEntity() {

    companion object {
        /*
         * Map 解析
         * */
        fun createFromMap(data: Map<String, Any?>?): FileUploadFileParams {
            val entity = FileUploadFileParams()


            // uploadTaskId defaults to null, so an absent key leaves the task ID unset.
            entity.uploadTaskId = TeclaUtils.getIntValueOrDefault(data, "uploadTaskId", null)

            entity.url = TeclaUtils.getStringValueOrDefault(data, "url", null)
            // url and name are checked right after they are read, so a map missing either throws
            // paramsInvalid before any later key is read.
            if (entity.url == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("url 参数必传！")
            }

            entity.name = TeclaUtils.getStringValueOrDefault(data, "name", null)
            if (entity.name == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("name 参数必传！")
            }

            entity.type = TeclaUtils.getStringValueOrDefault(data, "type", null)

            entity.localId = TeclaUtils.getStringValueOrDefault(data, "localId", null)

            entity.hideLoading = TeclaUtils.getBooleanValueOrDefault(data, "hideLoading", false)

            try {
                // The header is converted at depth 1, with each value passed through
                // convertPrimaryType to String. A TeclaErrorResult raised inside is rethrown
                // unchanged. Any other exception, such as a failed cast, becomes a paramsInvalid
                // error that names header.
                entity.header = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "header", null), 1) {
                    TeclaUtils.convertPrimaryType(it, "String") as String
                } as Map<String, String>?
            } catch (e: Exception) {
                throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("header 参数类型错误， 必须是 Map<String, String>? 类型！")
            }

            try {
                // formData gets the same conversion and error wrapping as header.
                entity.formData = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "formData", null), 1) {
                    TeclaUtils.convertPrimaryType(it, "String") as String
                } as Map<String, String>?
            } catch (e: Exception) {
                throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("formData 参数类型错误， 必须是 Map<String, String>? 类型！")
            }

            // These defaults match the field initializers ("normal", 60000 ms and "POST"), so both
            // construction paths start from the same values.
            entity.transmitType = TeclaUtils.getStringValueOrDefault(data, "transmitType", "normal")

            entity.filePath = TeclaUtils.getStringValueOrDefault(data, "filePath", null)

            entity.timeout = TeclaUtils.getLongValueOrDefault(data, "timeout", 60000L)

            entity.method = TeclaUtils.getStringValueOrDefault(data, "method", "POST")

            entity.ignoreResultData = TeclaUtils.getBooleanValueOrDefault(data, "ignoreResultData", false)

            // enableAppxProfile defaults to null rather than false, unlike hideLoading and
            // ignoreResultData, so a caller can tell "not given" apart from false.
            entity.enableAppxProfile = TeclaUtils.getBooleanValueOrDefault(data, "enableAppxProfile", null)

            return entity
        }

        /*
         * JSON 解析
         * */
        fun transformToSelf(jsonString: String): FileUploadFileParams? {
            // ignoreUnknownKeys lets the JSON carry extra keys without making decoding fail.
            val json = Json {
                this.ignoreUnknownKeys = true
            }
            val entity: FileUploadFileParams? = try {
                json.serializersModule
                // The serializer is nullable, so the JSON literal null decodes to null. Any
                // exception, such as malformed JSON or a mistyped field, is also turned into null
                // by the catch, so a caller cannot tell the two cases apart.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
            return entity
        }


    }

    /**
     * Applies the createFromMap rules to an object that already exists: url and name must be
     * non-null. header and formData go through convertInnerType at depth 1 with an identity
     * mapping. A TeclaErrorResult from that call is rethrown, and any other failure is wrapped as
     * paramsInvalid.
     */
    override fun checkParam() {

        if (url == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("url 参数必传！")
        }
        if (name == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("name 参数必传！")
        }
        try {
            TeclaUtils.convertInnerType(header, 1) { it }
        } catch (e: Exception) {
            throw if(e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("header 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
        try {
            TeclaUtils.convertInnerType(formData, 1) { it }
        } catch (e: Exception) {
            throw if(e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("formData 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
    }

    /**
     * 上传任务 ID
     */
    var uploadTaskId: Int? = null

    /**
     * 接口调用地址
     */
    var url: String? = null

    var name: String? = null

    /**
     * 文件类型
     */
    var type: String? = null

    var localId: String? = null

    /**
     * 是否隐藏加载框，默认 false
     */
    @kotlinx.serialization.Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var hideLoading: Boolean? = false

    /**
     * 在请求时添加的额外的 header 数据
     */
    @kotlinx.serialization.Serializable(with = TeclaMapSerializer::class)
    var header: Map<String, String>? = null

    /**
     * 附带在请求时的 form data
     */
    @kotlinx.serialization.Serializable(with = TeclaMapSerializer::class)
    var formData: Map<String, String>? = null

    /**
     * 上传的传输方式
     */
    var transmitType: String? = "normal"

    /**
     * 要上传文件资源的路径
     */
    var filePath: String? = null

    /**
     * 超时时间，单位为 ms
     */
    var timeout: Long? = 60 * 1000L

    /**
     * HTTP 请求方法
     */
    var method: String? = "POST"

    /**
     * 是否忽略请求结果数据
     */
    @kotlinx.serialization.Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var ignoreResultData: Boolean? = false

    /**
     * 是否启用 AppxProfile
     */
    @kotlinx.serialization.Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var enableAppxProfile: Boolean? = null

    /**
     * Builds a new Json configuration on every call and encodes with the generated serializer. The
     * fields annotated with TeclaBooleanIntAsBoolSerializer or TeclaMapSerializer are written
     * through those serializers.
     */
    override fun toJsonString(): String {
        val json = Json {
            this.ignoreUnknownKeys = true
        }
        json.serializersModule
        return json.encodeToString(serializer(), this)
    }

    /**
     * The keys mirror those read in createFromMap and null values are kept, so every field appears
     * in the map, with unset ones as explicit null entries.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "uploadTaskId" to this.uploadTaskId,
            "url" to this.url,
            "name" to this.name,
            "type" to this.type,
            "localId" to this.localId,
            "hideLoading" to this.hideLoading,
            "header" to this.header,
            "formData" to this.formData,
            "transmitType" to this.transmitType,
            "filePath" to this.filePath,
            "timeout" to this.timeout,
            "method" to this.method,
            "ignoreResultData" to this.ignoreResultData,
            "enableAppxProfile" to this.enableAppxProfile
        )
    }
}
