/*
 * Holds the parameters of a related-click request and converts them between a loose map, a JSON
 * string and a plain map. createFromMap builds an object from a map and rejects it if bizCode,
 * spm, text or target is missing; it also turns each params value into a String. transformToSelf
 * decodes JSON instead and returns null on any failure, without checking required fields.
 * checkParam runs the required-field checks again on an object that already exists, and
 * toJsonString and toMapData write it back out.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-common-uep_kmp_api",
    ExportJarName = "api",
    Product = "UEP/SSP/CEP计算框架",
    Level = "framework")
class UepRelatedClickParams : TeclaAPIEntity() {
    var bizCode: String? = null
    var spm: String? = null
    var scm: String? = null
    var text: String? = null
    var xpath: String? = null
    var target: String? = null
    var entityId: String? = null
    @Serializable(with = TeclaMapSerializer::class)
    var params: Map<String, String>? = null
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var addManualSpm: Boolean? = null

    /**
     * The checks run in a fixed order, so only the first missing field is reported; if both spm
     * and text are null, the error names spm. The fields scm, xpath, entityId and addManualSpm are
     * optional.
     */
    override fun checkParam() {
        if (bizCode == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizCode 参数必传！")
        }

        if (spm == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("spm 参数必传！")
        }

        if (text == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("text 参数必传！")
        }

        if (target == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("target 参数必传！")
        }

        try {
            // Only checks that params can be converted; the result is discarded.
            TeclaUtils.convertInnerType(params, 1) { it }
        } catch (e: Exception) {
            // A TeclaErrorResult from the conversion is rethrown unchanged so that its own message
            // survives, and any other exception becomes paramsInvalid naming the expected map
            // type.
            when (e) {
                is TeclaErrorResult -> throw e
                else -> throw TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
        }
    }

    /**
     * A fresh Json instance is built on each call, and encoding goes through the generated
     * serializer, so params and addManualSpm use the serializers given in their annotations.
     */
    override fun toJsonString(): String {
        return Json {
            this.ignoreUnknownKeys = true
        }.encodeToString(this)
    }

    /**
     * The keys match the property names, and null fields are kept as null entries rather than
     * dropped.
     */
    override fun toMapData(): Map<String, Any?> = mapOf(
      "bizCode" to this.bizCode,
      "spm" to this.spm,
      "scm" to this.scm,
      "text" to this.text,
      "xpath" to this.xpath,
      "target" to this.target,
      "entityId" to this.entityId,
      "params" to this.params,
      "addManualSpm" to this.addManualSpm
    )

    companion object {
        // The data map may be null. Fields are read in declaration order and the method throws at
        // the first missing required one, so a map without spm fails before text is read.
        fun createFromMap(data: Map<String, Any>?): UepRelatedClickParams {
            val obj = UepRelatedClickParams()
            obj.bizCode = TeclaUtils.getStringValueOrDefault(data, "bizCode", null)
            if (obj.bizCode == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizCode 参数必传！")
            }

            obj.spm = TeclaUtils.getStringValueOrDefault(data, "spm", null)
            if (obj.spm == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("spm 参数必传！")
            }

            obj.scm = TeclaUtils.getStringValueOrDefault(data, "scm", null)

            obj.text = TeclaUtils.getStringValueOrDefault(data, "text", null)
            if (obj.text == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("text 参数必传！")
            }

            obj.xpath = TeclaUtils.getStringValueOrDefault(data, "xpath", null)

            obj.target = TeclaUtils.getStringValueOrDefault(data, "target", null)
            if (obj.target == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("target 参数必传！")
            }

            obj.entityId = TeclaUtils.getStringValueOrDefault(data, "entityId", null)

            try {
                // Each params value passes through convertPrimaryType to "String" and is cast to
                // String, so a value that can't become a String raises the generic params error
                // below.
                obj.params = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "params", null), 1) {
                    TeclaUtils.convertPrimaryType(it, "String") as String
                } as Map<String, String>?
            } catch (e: Exception) {
                when (e) {
                    is TeclaErrorResult -> throw e
                    else -> throw TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！")
                }
            }

            obj.addManualSpm = TeclaUtils.getBooleanValueOrDefault(data, "addManualSpm", null)

            return obj
        }

        // The nullable serializer lets a JSON null literal decode to null. ignoreUnknownKeys lets
        // extra fields through, and malformed input or a wrong type also yields null, so callers
        // can't tell these cases apart.
        fun transformToSelf(jsonString: String): UepRelatedClickParams? {
            val json = Json {
                this.ignoreUnknownKeys = true
            }
            return try {
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
