/*
 * Holds a download answer's status code, body text and header map. toMapData converts it to a
 * Tecla map, createFromMap builds it from one, and kotlinx.serialization turns it into JSON; the
 * map keys are the same three names in both directions.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Answer of File.downloadFileForJsApi: the fields its failed twin (FileDownloadFileFailedResult) shares with a success. */
@Serializable
class FileDownloadFileResult : TeclaAPIEntity() {
    var statusCode: Int? = null

    var data: String? = null

    @Serializable(with = TeclaMapSerializer::class)
    var header: Map<String, String>? = null

    /**
     * ignoreUnknownKeys only matters when decoding; since encodeDefaults stays off, fields still
     * null are omitted from the output.
     */
    override fun toJsonString(): String = Json { ignoreUnknownKeys = true }.encodeToString(this)

    override fun toMapData(): Map<String, Any?> = mapOf("statusCode" to statusCode, "data" to data, "header" to header)

    companion object {
        fun createFromMap(data: Map<String, Any>?): FileDownloadFileResult = FileDownloadFileResult().also {
            it.statusCode = TeclaUtils.getIntValueOrDefault(data, "statusCode", null)
            it.data = TeclaUtils.getStringValueOrDefault(data, "data", null)
            // Any failure while converting header, including a non-String value failing the cast,
            // is rethrown as a paramsInvalid TeclaErrorResult; a TeclaErrorResult passes through
            // unchanged.
            it.header = try {
                TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "header", null), 1) { v -> TeclaUtils.convertPrimaryType(v, "String") as String } as Map<String, String>?
            } catch (e: Exception) {
                throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("header 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
        }
    }
}
