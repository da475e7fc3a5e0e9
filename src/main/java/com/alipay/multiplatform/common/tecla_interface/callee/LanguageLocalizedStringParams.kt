/*
 * Holds three nullable string fields, of which key is required, and converts them between a map, a
 * JSON string and the object itself. createFromMap and checkParam reject a null key with the same
 * paramsInvalid error. transformToSelf skips that check, so a decoded object can still lack a key
 * until checkParam runs.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils

import kotlinx.serialization.json.Json as b
import kotlinx.serialization.Serializable as q

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "API服务"
)
@q
class LanguageLocalizedStringParams : TeclaAPIEntity() {
    var key: String? = null
    var defaultValue: String? = null
    var bundleNameIOS: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Only null is rejected, so an empty key string passes.
        if (key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, so it changes nothing for this encode.
        val json = b { ignoreUnknownKeys = true }
        json.serializersModule
        return json.encodeToString(
            Companion.serializer(),
            this
        )
    }

    override fun toMapData(): Map<String, Any?> {
        // The map keys match the property names, so createFromMap can read this output back.
        return mapOf(
            "key" to key,
            "defaultValue" to defaultValue,
            "bundleNameIOS" to bundleNameIOS
        )
    }

    @MpaasClassInfo(
        BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
        ExportJarName = "api",
        Level = "base-component",
        Product = "API服务"
    )
    companion object {
        fun createFromMap(map: Map<String, Any?>?): LanguageLocalizedStringParams {
            val model = LanguageLocalizedStringParams()
            // A missing or null map, or a missing entry, gives the null default and then the error
            // below.
            model.key = TeclaUtils.getStringValueOrDefault(map,"key", null)
            if (model.key == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            model.defaultValue = TeclaUtils.getStringValueOrDefault(map,"defaultValue", null)
            model.bundleNameIOS = TeclaUtils.getStringValueOrDefault(map,"bundleNameIOS", null)
            return model
        }

        // Returns null when the string cannot be parsed
        fun transformToSelf(jsonString: String): LanguageLocalizedStringParams? {
            val json = b { ignoreUnknownKeys = true }
            return try {
                json.serializersModule
                // The nullable serializer makes the JSON literal null decode to null instead of
                // throwing.
                json.decodeFromString(LanguageLocalizedStringParams.Companion.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
