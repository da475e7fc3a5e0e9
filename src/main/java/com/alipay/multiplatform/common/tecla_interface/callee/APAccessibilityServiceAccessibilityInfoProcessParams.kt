/*
 * Holds an optional string-to-string map, info, as request parameters and moves it between a loose
 * map, JSON and back. createFromMap converts each value to String and reports failures as a
 * paramsInvalid error. transformToSelf parses JSON leniently and returns null when parsing fails.
 * checkParam repeats the type check on a filled instance, and toJsonString and toMapData write the
 * field back out.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@MpaasClassInfo(
    BundleName="multiplatform-open-device-mpaas_open_device_api",
    ExportJarName="api",
    Level="base-component",
    Product="开放设备API服务"
)
@Serializable
class APAccessibilityServiceAccessibilityInfoProcessParams : TeclaAPIEntity {
    @Serializable(with = TeclaMapSerializer::class)
    var info:Map<String,String>? = null

    constructor():super()

    companion object {
        fun createFromMap(mapData : Map<String,Any?>?) : APAccessibilityServiceAccessibilityInfoProcessParams? {
            val params = APAccessibilityServiceAccessibilityInfoProcessParams()
            try {
                val value = TeclaUtils.getMapValueOrDefault(mapData, "info", null)
                params.info = TeclaUtils.convertInnerType(value,1) { TeclaUtils.convertPrimaryType(it, "String") as String } as Map<String, String>?
            } catch (e: Exception) {
                // A TeclaErrorResult raised during conversion is passed on unchanged, and any
                // other exception becomes paramsInvalid, so failures caught here reach callers as
                // TeclaErrorResult.
                throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("info 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
            return params
        }

        fun transformToSelf(jsonString:String):APAccessibilityServiceAccessibilityInfoProcessParams? {
            val json = Json{isLenient = true}
            return try {
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Any decoding failure, such as malformed JSON, yields null instead of an
                // exception.
                null
            }
        }
    }//end of objects

    override fun checkParam() {
        try {
            // The converted result is discarded, so the call is made only for the exception it may
            // raise.
            TeclaUtils.convertInnerType(info,1) { it }
        } catch (e: Exception) {
            throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("info 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
    }//end of checkParam

    override fun toJsonString(): String = Json{isLenient = true}.encodeToString(serializer(), this)

    override fun toMapData(): Map<String,Any?> = mapOf<String,Any?>(
        "info" to info
    )
}
