/*
 * Builds a serializable parameter object whose only field is a nullable list of string keys, and
 * validates it. createFromMap reads "keys" from a loose map, converts it, and rejects values that
 * are missing or of the wrong type. transformToSelf decodes the object from JSON and returns null
 * when decoding fails. checkParam repeats the same checks on an existing instance, and
 * toJsonString and toMapData write the keys back out.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level ="framework", Product = "tecla")
@Serializable
class ConfigServiceChangeConfigParams: TeclaAPIEntity() {
    companion object {
        fun createFromMap(data: Map<String, Any>?): ConfigServiceChangeConfigParams {
            val params = ConfigServiceChangeConfigParams()
            try {
                params.keys =
                    (TeclaUtils.convertInnerType(
                        TeclaUtils.getListValueOrDefault(
                            data,
                            "keys",
                            null
                        ),
                        1,
                        {
                            TeclaUtils.convertPrimaryType(it, "String") as String
                        }
                    ) as List<String>?)
            } catch (e: Exception) {
                // TeclaErrorResult exceptions pass through unchanged; any other exception, such as
                // a failed String cast, becomes a paramsInvalid error.
                throw if (e is TeclaErrorResult) {
                    e
                } else {
                    TeclaErrorResult.StandardError.paramsInvalid("keys 参数类型错误， 必须是 List<String>? 类型！")
                }
            }

            // A null result, including one produced by the null default when "keys" is absent,
            // gets past conversion, so the required check has to be made here.
            if (params.keys == null) {
                throw  TeclaErrorResult.StandardError.paramsInvalid("keys 参数必传！")
            }
            return params
        }

        fun transformToSelf(jsonString: String):ConfigServiceChangeConfigParams?{
            val json = Json {
                // Extra JSON fields are skipped instead of making decoding throw.
                ignoreUnknownKeys = true
            }
            return try {
                json.decodeFromString<ConfigServiceChangeConfigParams?>(jsonString)
            } catch (_: Exception) {
                null
            }
        }
    }

    var keys: List<String>? = null

    override fun checkParam() {
        try {
            TeclaUtils.convertInnerType(
                keys,
                1,
                {
                    // The identity mapper leaves elements unchanged, unlike the String conversion
                    // in createFromMap.
                    it
                }
            )
        } catch (e: Exception) {
            throw if (e is TeclaErrorResult) {
                e
            } else {
                TeclaErrorResult.StandardError.paramsInvalid("keys 参数类型错误， 必须是 List<String>? 类型！")
            }
        }

        if (this.keys == null) {
            throw  TeclaErrorResult.StandardError.paramsInvalid("keys 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    /**
     * A null keys value is kept as a null entry in the map.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "keys" to this.keys
        )
    }
}
