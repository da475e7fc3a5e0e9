/*
 * Holds the parameters of a scan request and converts them between the object, a plain map and a
 * JSON string. createFromMap reads each key with a per-field default and converts scanType element
 * by element, and toMapData writes the same eight keys back out. checkParam revalidates scanType
 * on an existing object. Failures while converting scanType surface as a TeclaErrorResult. JSON
 * encoding and decoding both use a Json instance configured with ignoreUnknownKeys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@kotlinx.serialization.Serializable
class ScanParam: TeclaAPIEntity() {
    /**
     * The constructor default "qr" matches the default createFromMap passes for a missing "type"
     * key, so both creation paths agree.
     */
    var type: String? = "qr"
    var scanType: List<String>? = null
    var charset: String? = null
    // Serialized through the int-as-boolean serializer
    @kotlinx.serialization.Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var hideAlbum: Boolean? = null

    /**
     * The constructor default "scan" matches the default createFromMap passes for "actionType".
     */
    var actionType: String? = "scan"

    var qrcode: String? = null

    var customParams: String? = null

    // Serialized through the int-as-boolean serializer
    @kotlinx.serialization.Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var needPath: Boolean? = null

    override fun checkParam() {
        // Any failure while walking scanType is reported as an invalid parameter
        try {
            // The converted result is discarded, so this call matters only for any exception it
            // raises.
            TeclaUtils.convertInnerType(scanType,  1) { it }
        } catch (e: Exception) {
            // An existing TeclaErrorResult is rethrown unchanged so its own error is kept, and any
            // other exception is replaced by a params-invalid error.
            throw if (e !is TeclaErrorResult) {
                TeclaErrorResult.StandardError.paramsInvalid("scanType 参数类型错误， 必须是 List<String>? 类型！")
            } else {
                e
            }
        }
    }

    override fun toJsonString(): String {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The map holds hideAlbum and needPath as plain Boolean values, unlike the JSON form,
        // which goes through the int-as-boolean serializer.
        return mapOf(
            "type" to this.type,
            "scanType" to this.scanType,
            "charset" to this.charset,
            "hideAlbum" to this.hideAlbum,
            "actionType" to this.actionType,
            "qrcode" to this.qrcode,
            "customParams" to this.customParams,
            "needPath" to this.needPath
        )
    }

    companion object {
        fun createFromMap(m: Map<String, Any?>?): ScanParam {
            return ScanParam().apply {
                this.type = TeclaUtils.getStringValueOrDefault(m, "type", "qr")

                try {
                    // Each element goes through convertPrimaryType with "String" and is then cast,
                    // so a null or non-String result makes the cast throw, and the catch below
                    // reports it as params-invalid.
                    this.scanType = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(m, "scanType", null), 1){
                        TeclaUtils.convertPrimaryType(it, "String") as String
                    } as List<String>?
                } catch (e: Exception) {
                    throw if (e !is TeclaErrorResult) {
                        TeclaErrorResult.StandardError.paramsInvalid("scanType 参数类型错误， 必须是 List<String>? 类型！")
                    } else {
                        e
                    }
                }

                this.charset = TeclaUtils.getStringValueOrDefault(m, "charset", null)
                this.hideAlbum = TeclaUtils.getBooleanValueOrDefault(m, "hideAlbum", null)
                this.actionType = TeclaUtils.getStringValueOrDefault(m, "actionType", "scan")
                this.qrcode = TeclaUtils.getStringValueOrDefault(m, "qrcode", null)
                this.customParams = TeclaUtils.getStringValueOrDefault(m, "customParams", null)
                this.needPath = TeclaUtils.getBooleanValueOrDefault(m, "needPath", null)
            }
        }

        // Returns null when the string cannot be decoded
        fun transformToSelf(jsonString: String): ScanParam?  {
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                // The nullable serializer lets the JSON literal null decode to a null result
                // instead of raising an exception.
                json.decodeFromString(ScanParam.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
