/*
 * Holds the parameters for an upload call to the multimedia file service and moves them between a
 * loosely typed map, JSON text and this typed object. createFromMap reads each key through
 * TeclaUtils and converts the entries of header and formData to strings. toMapData writes the same
 * six keys back out. transformToSelf and toJsonString use kotlinx JSON with unknown keys ignored,
 * and checkParam checks the two map fields again on an instance that already exists.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "api", Level = "base-component", Product = "MFS跨端套件")
@Serializable
class MultimediaFileServiceUploadFileParams : TeclaAPIEntity() {

    var filePath: String? = null
    var data: String? = null
    var business: String? = null
    @Serializable(with = TeclaMapSerializer::class)
    var header: Map<String, String>? = null
    @Serializable(with = TeclaMapSerializer::class)
    var formData: Map<String, String>? = null
    /**
     * Both this initialiser and createFromMap fall back to 60000, so a missing timeout gets the
     * same value whichever way the object is built.
     */
    var timeout: Int? = 60000

    companion object {
        fun createFromMap(data: Map<String, Any?>?): MultimediaFileServiceUploadFileParams {

            val params = MultimediaFileServiceUploadFileParams()
            params.filePath = TeclaUtils.getStringValueOrDefault(data, "filePath", null)
            params.data = TeclaUtils.getStringValueOrDefault(data, "data", null)
            params.business = TeclaUtils.getStringValueOrDefault(data, "business", null)
            params.header =
                try {
                    // Each inner value goes through convertPrimaryType to String, and the whole
                    // result is then cast to Map<String, String>?, so a value that cannot become a
                    // String makes one of these steps throw.
                    TeclaUtils.convertInnerType(
                        TeclaUtils.getMapValueOrDefault(data, "header", null),
                        1,
                        { TeclaUtils.convertPrimaryType(it, "String") as String }
                    )
                        as Map<String, String>?
                } catch (outEx: Exception) {
                    // An error that is already a TeclaErrorResult is rethrown unchanged. Any other
                    // exception becomes a paramsInvalid error whose message names the field, so
                    // the caller always sees a TeclaErrorResult.
                    throw if (outEx is TeclaErrorResult) {
                        outEx
                    } else {
                        TeclaErrorResult.StandardError.paramsInvalid(
                            "header 参数类型错误， 必须是 Map<String, String>? 类型！"
                        )
                    }
                }
            params.formData =
                try {
                    // Same conversion and error mapping as header, applied to the formData key.
                    TeclaUtils.convertInnerType(
                        TeclaUtils.getMapValueOrDefault(data, "formData", null),
                        1,
                        { TeclaUtils.convertPrimaryType(it, "String") as String }
                    )
                        as Map<String, String>?
                } catch (outEx: Exception) {
                    throw if (outEx is TeclaErrorResult) {
                        outEx
                    } else {
                        TeclaErrorResult.StandardError.paramsInvalid(
                            "formData 参数类型错误， 必须是 Map<String, String>? 类型！"
                        )
                    }
                }
            // The timeout key falls back to 60000 through getIntValueOrDefault, matching the
            // field's initialiser.
            params.timeout = TeclaUtils.getIntValueOrDefault(data, "timeout", 60000)
            return params
        }

        fun transformToSelf(jsonString: String): MultimediaFileServiceUploadFileParams? {

            // Setting ignoreUnknownKeys lets JSON with extra fields decode without failing on
            // them.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString<MultimediaFileServiceUploadFileParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * The keys match the names that createFromMap reads, so a map produced here can be fed back
     * into createFromMap.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "filePath" to filePath,
            "data" to data,
            "business" to business,
            "header" to header,
            "formData" to formData,
            "timeout" to timeout,
        )
    }

    /**
     * Uses an identity lambda, so only the shape of each map is checked. The converted result is
     * discarded and the fields are not changed.
     */
    override fun checkParam() {
        val newInstance = this
        try {
            TeclaUtils.convertInnerType(
                newInstance.header,
                1,
                { it }
            )
        } catch (outEx: Exception) {
            throw if (outEx is TeclaErrorResult) {
                outEx
            } else {
                TeclaErrorResult.StandardError.paramsInvalid(
                    "header 参数类型错误， 必须是 Map<String, String>? 类型！"
                )
            }
        }
        try {
            TeclaUtils.convertInnerType(
                newInstance.formData,
                1,
                { it }
            )
        } catch (outEx: Exception) {
            throw if (outEx is TeclaErrorResult) {
                outEx
            } else {
                TeclaErrorResult.StandardError.paramsInvalid(
                    "formData 参数类型错误， 必须是 Map<String, String>? 类型！"
                )
            }
        }
    }

    override fun toJsonString(): String {

        // A new Json instance is built on every call, with the same settings that transformToSelf
        // uses.
        return Json { ignoreUnknownKeys = true }.encodeToString<MultimediaFileServiceUploadFileParams>(this)
    }
}
