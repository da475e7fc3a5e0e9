/*
 * Moves language information (the current language, the system language and a list of supported
 * languages) between a loosely typed map, JSON text and a typed object. createFromMap builds an
 * instance from a map and reports a bad list as a params-invalid error. transformToSelf and
 * toJsonString convert to and from JSON with lenient kotlinx parsing. toMapData returns the three
 * fields keyed by their property names.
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

@MpaasClassInfo(ExportJarName = "api",
        Product = "tecla",
        Level = "framework",
        BundleName = "multiplatform-common-mpaas_teclability_interface")
@Serializable
class SystemGetLanguageInfoResult : TeclaAPIEntity {

    var currentLanguage: String? = null

    var systemLanguage: String? = null

    var supportedLanguages: List<String>? = null

    constructor(): super() {
    }

    companion object {

        private fun createFromMapValue(v: Any?): Any? {
            return TeclaUtils.convertPrimaryType(
                v, "String"
            )
        }

        /**
         * Keys that are absent leave their fields null, because every lookup passes null as the
         * default.
         */
        fun createFromMap(data: Map<String, Any?>): SystemGetLanguageInfoResult {
            val self = SystemGetLanguageInfoResult()

            self.currentLanguage = TeclaUtils.getStringValueOrDefault(data, "currentLanguage", null)

            self.systemLanguage = TeclaUtils.getStringValueOrDefault(data, "systemLanguage", null)

            try {
                // Converts each element of the list (depth 1) to a String
                self.supportedLanguages = TeclaUtils.convertInnerType(
                    TeclaUtils.getListValueOrDefault(data, "supportedLanguages", null), 1
                ) {
                    createFromMapValue(it) as String
                } as List<String>?
            } catch (e: Exception) {
                // An error that is already a TeclaErrorResult is rethrown unchanged. Any other
                // failure, such as a cast of a non-string element, becomes a params-invalid error
                // that names the field.
                throw if (e is TeclaErrorResult) {
                    e
                } else {
                    TeclaErrorResult.StandardError.paramsInvalid("supportedLanguages 参数类型错误， 必须是 List<String>? 类型！")
                }
            }

            return self
        }

        fun transformToSelf(jsonString: String): SystemGetLanguageInfoResult? {
            val json = Json { isLenient = true }
            return try {
                // Malformed JSON and any other decode failure return null, the same result a
                // literal null input gives.
                json.decodeFromString<SystemGetLanguageInfoResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toJsonString(): String {
        val json = Json { isLenient = true }

        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The keys match the names createFromMap reads, so this map can be fed back into it.
        return mapOf(
            "currentLanguage" to this.currentLanguage,
            "systemLanguage" to this.systemLanguage,
            "supportedLanguages" to this.supportedLanguages
        )
    }
}
