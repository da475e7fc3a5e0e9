/*
 * Holds the parameters for a remote APM log call (type, subType and a string-to-string params map)
 * and moves them between object, JSON and plain-map forms. Instances come from transformToSelf for
 * JSON or createFromMap for maps, and leave through toJsonString or toMapData. checkParam and
 * createFromMap share one error rule: a TeclaErrorResult passes through unchanged, and any other
 * exception becomes a paramsInvalid error.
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

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class RemoteLogAPMLogParams : TeclaAPIEntity() {
    var type: String? = null

    var subType: String? = null

    @Serializable(with = TeclaMapSerializer::class)
    var params: Map<String, String>? = null

    /**
     * params goes through convertInnerType with an identity mapper, so only a failure during that
     * conversion rejects it.
     */
    override fun checkParam() {
        try {
            // Only validates the value; the converted result is not stored
            TeclaUtils.convertInnerType(this.params, 1) {
                it
            }
        } catch (e: Exception) {
            // Rethrowing keeps the specific error raised inside TeclaUtils instead of replacing it
            // with the generic message below.
            if (e is TeclaErrorResult) {
                throw e
            }
            throw TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
    }

    /**
     * With encodeDefaults on, fields still null are written out explicitly, so an empty instance
     * yields type, subType and params all as null.
     */
    override fun toJsonString(): String {
        return Json {
            encodeDefaults = true
        }.encodeToString(this)
    }

    /**
     * Keys match the serialized property names, and null values are kept rather than dropped.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "type" to this.type, "subType" to this.subType, "params" to this.params
        )
    }

    companion object {
        fun transformToSelf(jsonString: String): RemoteLogAPMLogParams? {
            val json = Json {
                encodeDefaults = true
                ignoreUnknownKeys = true
            }
            // Invalid JSON yields null instead of an exception
            return try {
                // Unknown keys are ignored, so a payload with an extra field still decodes.
                json.decodeFromString<RemoteLogAPMLogParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Unlike checkParam, this stores the converted map.
         */
        fun createFromMap(data: Map<String, Any?>?): RemoteLogAPMLogParams {
            return RemoteLogAPMLogParams().also {
                val self = it
                self.type = TeclaUtils.getStringValueOrDefault(data, "type", null)
                self.subType = TeclaUtils.getStringValueOrDefault(data, "subType", null)
                try {
                    self.params = TeclaUtils.convertInnerType(
                        TeclaUtils.getMapValueOrDefault(data, "params", null), 1
                    ) {
                        // If the converted value is not a String, the cast throws, and the catch
                        // turns that into paramsInvalid.
                        TeclaUtils.convertPrimaryType(it, "String") as String
                    } as Map<String, String>?
                } catch (e: Exception) {
                    if (e is TeclaErrorResult) {
                        throw e
                    }
                    throw TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！")
                }
            }
        }
    }
}
