/*
 * Holds the result of cancelling an image upload: a required success flag and an optional message.
 * It converts that result between a JSON string, a plain key-value map and the object itself.
 * createFromMap checks the map and builds the object, and transformToSelf parses JSON.
 * toJsonString and toMapData produce the JSON and map forms.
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

@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "api", Level = "base-component", Product = "MFS跨端套件")
@Serializable
class ImageServiceCancelUploadRsp : TeclaAPIEntity() {
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isSuccess: Boolean? = null

    var message: String? = null

    override fun toJsonString(): String  {
        // With encodeDefaults on, fields still at their null default are written as keys rather
        // than left out of the JSON.
        return Json {
            encodeDefaults = true
        }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // These keys match the ones createFromMap reads, so the map it returns can be turned back
        // into an object.
        return mapOf(
            "isSuccess" to isSuccess,
            "message" to message
        )
    }

    companion object {
        @Throws(TeclaErrorResult::class)
        fun createFromMap(data: Map<String, Any?>?): ImageServiceCancelUploadRsp {
            val returnValue = ImageServiceCancelUploadRsp()
            returnValue.isSuccess = TeclaUtils.getBooleanValueOrDefault(data, "isSuccess", null)
            // isSuccess is required, so a null here rejects the whole map with a paramsInvalid
            // error, while message may stay null.
            if (returnValue.isSuccess == null) {
                 throw TeclaErrorResult.StandardError.paramsInvalid("isSuccess 参数必传！")
            }
            returnValue.message = TeclaUtils.getStringValueOrDefault(data, "message", null)
            return returnValue
        }

        fun transformToSelf(jsonString: String): ImageServiceCancelUploadRsp? {
            val json = Json { encodeDefaults = true }
            try {
                return json.decodeFromString<ImageServiceCancelUploadRsp?>(jsonString)
            } catch (e: Exception) {
                return null
            }
        }
    }
}
