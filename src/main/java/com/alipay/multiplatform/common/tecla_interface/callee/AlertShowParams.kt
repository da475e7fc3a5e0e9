/*
 * Describes an alert to show, with title, message, two buttons, text alignment and button colors,
 * and converts it to and from JSON and maps. createFromMap reads the same seven keys that
 * toMapData writes, with fallbacks equal to the field initializers. toJsonString and
 * transformToSelf form the JSON pair, and decoding returns null instead of throwing.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-common-mpaas_teclability_interface", Product = "tecla", Level = "framework")
@Serializable
class AlertShowParams : TeclaAPIEntity() {
    var title: String? = null
    var message: String? = null
    var cancelButton: String? = "取消"
    var okButton: String? = "确认"
    var textAlignment: String? = "center"
    var confirmColor: String? = "#1677FF"
    var cancelColor: String? = "#1677FF"

    override fun checkParam() {
        // 可以添加参数验证逻辑
    }

    override fun toJsonString(): String {
        // With encodeDefaults on, fields still holding their initializer values are written too;
        // otherwise the default button labels and colors would be left out of the JSON.
        val json = Json { encodeDefaults = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Keys equal the property names, so createFromMap can read this map back; null fields stay
        // as null entries.
        return mapOf(
            "title" to title,
            "message" to message,
            "cancelButton" to cancelButton,
            "okButton" to okButton,
            "textAlignment" to textAlignment,
            "confirmColor" to confirmColor,
            "cancelColor" to cancelColor
        )
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>): AlertShowParams {
            val params = AlertShowParams()
            params.title = TeclaUtils.getStringValueOrDefault(data, "title", null)
            params.message = TeclaUtils.getStringValueOrDefault(data, "message", null)
            // Each fallback repeats the matching field initializer, so the defaults need changing
            // in both places.
            params.cancelButton = TeclaUtils.getStringValueOrDefault(data, "cancelButton", "取消")
            params.okButton = TeclaUtils.getStringValueOrDefault(data, "okButton", "确认")
            params.textAlignment = TeclaUtils.getStringValueOrDefault(data, "textAlignment", "center")
            params.confirmColor = TeclaUtils.getStringValueOrDefault(data, "confirmColor", "#1677FF")
            params.cancelColor = TeclaUtils.getStringValueOrDefault(data, "cancelColor", "#1677FF")
            return params
        }

        fun transformToSelf(jsonString: String): AlertShowParams? {
            val json = Json { encodeDefaults = true }
            return try {
                // The nullable type lets a JSON null literal decode to null. Malformed JSON, or
                // keys this class lacks (ignoreUnknownKeys is not set), throw and end up as null
                // below.
                json.decodeFromString<AlertShowParams?>(jsonString)
            } catch (_: Exception) {
                null
            }
        }
    }
}
