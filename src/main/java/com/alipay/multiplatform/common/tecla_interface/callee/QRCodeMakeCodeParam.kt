/*
 * Carries the four request fields for making a QR code and moves them between JSON, maps and the
 * object. Objects come in through transformToSelf, which decodes JSON without validating it, or
 * through createFromMap, which throws on the first missing field. checkParam applies the same four
 * required-field checks to an instance that already exists. toMapData and toJsonString turn the
 * fields back out, and the JSON paths run isManualGenCode through its custom serializer.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", Level = "framework", Product = "tecla", ExportJarName = "api")
class QRCodeMakeCodeParam : TeclaAPIEntity() {
    var cardType: String? = null
    var cardNo: String? = null
    var source: String? = null

    /**
     * This serializer handles the field both when transformToSelf decodes and when toJsonString
     * encodes, while the map paths read it through TeclaUtils instead.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isManualGenCode: Boolean? = null

    companion object {
        /**
         * Decoded objects are not checked, so any of the four fields may be null until checkParam
         * runs, and unknown JSON keys are skipped rather than causing a failure.
         */
        fun transformToSelf(jsonString: String): QRCodeMakeCodeParam? {
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                json.decodeFromString<QRCodeMakeCodeParam?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Checks run in field order, so a map missing both cardNo and source reports only cardNo.
         * Each value is read with a null default, so a missing key and an explicit null are
         * treated the same.
         */
        fun createFromMap(data: Map<String, Any?>): QRCodeMakeCodeParam {
            val qrCodeMakeCodeParam = QRCodeMakeCodeParam()
            val teclaUtils = TeclaUtils
            qrCodeMakeCodeParam.cardType = teclaUtils.getStringValueOrDefault(data, "cardType", null)
            if (qrCodeMakeCodeParam.cardType == null) {
                throw TeclaErrorResult.StandardError.Companion.paramsInvalid("cardType 参数必传！")
            }
            qrCodeMakeCodeParam.cardNo = teclaUtils.getStringValueOrDefault(data, "cardNo", null)
            if (qrCodeMakeCodeParam.cardNo == null) {
                throw TeclaErrorResult.StandardError.Companion.paramsInvalid("cardNo 参数必传！")
            }
            qrCodeMakeCodeParam.source = teclaUtils.getStringValueOrDefault(data, "source", null)
            if (qrCodeMakeCodeParam.source == null) {
                throw TeclaErrorResult.StandardError.Companion.paramsInvalid("source 参数必传！")
            }
            val booleanValueOrDefault = teclaUtils.getBooleanValueOrDefault(data, "isManualGenCode", null)
            // The value is assigned before the check, but a throw discards the object, so this
            // order has no visible effect.
            qrCodeMakeCodeParam.isManualGenCode = booleanValueOrDefault
            if (booleanValueOrDefault == null) {
                throw TeclaErrorResult.StandardError.Companion.paramsInvalid("isManualGenCode 参数必传！")
            }
            return qrCodeMakeCodeParam
        }
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (this.cardType == null) {
            throw TeclaErrorResult.StandardError.Companion.paramsInvalid("cardType 参数必传！")
        }
        if (this.cardNo == null) {
            throw TeclaErrorResult.StandardError.Companion.paramsInvalid("cardNo 参数必传！")
        }
        if (this.source == null) {
            throw TeclaErrorResult.StandardError.Companion.paramsInvalid("source 参数必传！")
        }
        if (this.isManualGenCode == null) {
            throw TeclaErrorResult.StandardError.Companion.paramsInvalid("isManualGenCode 参数必传！")
        }
    }

    override fun toMapData(): Map<String, Any?> {
        // Null fields stay in the map as entries with null values rather than being dropped.
        return mapOf(
            "cardType" to this.cardType,
            "cardNo" to this.cardNo,
            "source" to this.source,
            "isManualGenCode" to this.isManualGenCode
        )
    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, so it does not change the encoded output.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }
}
