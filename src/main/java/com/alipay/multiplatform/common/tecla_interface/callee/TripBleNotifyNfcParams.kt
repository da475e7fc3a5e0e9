/*
 * Holds one required string-to-string map, params, and moves it between raw maps, JSON and this
 * entity. createFromMap builds an instance from a raw map, while checkParam checks an instance
 * that is already filled. toMapData and toJsonString turn the map back into a plain map or JSON.
 * In both checks, any exception during conversion, or a null map, is reported as a params-invalid
 * error.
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

@MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "出行基础服务", BundleName = "multiplatform-phone-trip_tecla_api")
@Serializable
class TripBleNotifyNfcParams: TeclaAPIEntity() {

    /**
     * Encoded and decoded through TeclaMapSerializer rather than the default map serializer.
     */
    @Serializable(with = TeclaMapSerializer::class)
    var params: Map<String, String>? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        try {
            // passThrough returns each value unchanged, so this step only checks values and does
            // not convert them; any exception from it becomes the type error.
            TeclaUtils.convertInnerType(
                this.params ,
                1 ,
                ::passThrough
            )
        } catch (e: Exception) {
            throw TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
        // A null map gets the required-parameter message, which is separate from the type message
        // above.
        if (this.params == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("params 参数必传！")
        }
    }

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }
            .encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "params" to this.params
        )
    }

    companion object {
        private fun passThrough(obj: Any?): Any? {
            return obj
        }

        /**
         * The cast means any converted value that is not a String throws ClassCastException, which
         * createFromMap reports as the type error.
         */
        private fun asString(obj: Any?): String {
            return TeclaUtils.convertPrimaryType(
                obj,
                "String"
            ) as String
        }

        fun createFromMap(data: Map<String, Any?>?): TripBleNotifyNfcParams {
            val result = TripBleNotifyNfcParams()

            try {
                // null is the default handed over for the params entry, and a null result is then
                // rejected by the required check below.
                result.params =
                    TeclaUtils.convertInnerType(
                        TeclaUtils.getMapValueOrDefault(
                            data,
                            "params",
                            null
                        ) ,
                        1 ,
                        ::asString
                    ) as Map<String, String>?
            } catch (e: Exception) {
                throw TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
            if (result.params == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("params 参数必传！")
            }

            return result
        }

        fun transformToSelf(jsonString: String): TripBleNotifyNfcParams? {
            val json = Json { ignoreUnknownKeys = true }
            // A string that cannot be parsed yields null
            return try {
                // Because the target type is nullable, a JSON null literal also decodes to null.
                json.decodeFromString<TripBleNotifyNfcParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
