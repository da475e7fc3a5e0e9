/*
 * Holds the parameters of a config request: a required key and an optional spmId. It turns itself
 * into JSON with kotlinx.serialization or into a plain map, and can be rebuilt from either form.
 * Both checkParam and createFromMap reject a null key with a params-invalid error.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Product = "tecla", Level = "framework")
class ConfigServiceGetConfigParams() : TeclaAPIEntity() {
    var key: String? = null
    var spmId: String? = null

    override fun checkParam() {
        key ?: throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
    }

    override fun toJsonString(): String {
        // encodeDefaults = true writes null fields as explicit nulls instead of leaving them out,
        // so both keys always appear in the JSON.
        return Json {
            encodeDefaults = true
        }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf("key" to key, "spmId" to spmId)
    }

    companion object {
        fun transformToSelf(jsonString: String): ConfigServiceGetConfigParams? {
            // Any decoding failure returns null instead of throwing. With default Json settings
            // this includes malformed text and unknown keys, such as {"key":"a","x":1}.
            try {
                return Json {
                    encodeDefaults = true
                }.decodeFromString<ConfigServiceGetConfigParams?>(jsonString)
            } catch (e: Exception) {
                return null
            }
        }

        fun createFromMap(data: Map<String, Any>): ConfigServiceGetConfigParams {
            val entity = ConfigServiceGetConfigParams()
            entity.key = TeclaUtils.getStringValueOrDefault(data, "key", null)
            // The key is checked before spmId is read, so a map without a key fails here and no
            // entity is returned.
            entity.key ?: throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            entity.spmId = TeclaUtils.getStringValueOrDefault(data, "spmId", null)
            return entity
        }
    }
}
