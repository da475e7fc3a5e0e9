/*
 * Carries the options for a confirm dialog (title, message, button labels, alignment and two
 * colors) and converts them between object, JSON string and map forms. Incoming data arrives
 * either as JSON through transformToSelf or as a map through createFromMap, and leaves through
 * toJsonString or toMapData. Both input paths use the same default labels, alignment and colors.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework",
    Product = "tecla"
)
@Serializable
class AlertShowConfirmParams : TeclaAPIEntity() {

    /**
     * Encoding uses kotlinx defaults, so properties still equal to their initial values are left
     * out. For example, an untouched align of "center" is absent from the output, and an empty
     * title is too.
     */
    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(AlertShowConfirmParams.serializer(), this)
    }

    /**
     * Keys repeat the SerialName values, and null entries stay in the map rather than being
     * dropped.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "title" to title,
            "message" to message,
            "cancelButton" to cancelButton,
            "okButton" to okButton,
            "align" to align,
            "confirmColor" to confirmColor,
            "cancelColor" to cancelColor,
        )
    }
    /**
     * No validation is done, so any combination of values is accepted.
     */
    override fun checkParam() {}

    @SerialName("title")
    var title: String? = null

    @SerialName("message")
    var message: String? = null

    @SerialName("cancelButton")
    var cancelButton: String? = "取消"

    @SerialName("okButton")
    var okButton: String? = "确认"

    @SerialName("align")
    var align: String? = "center"

    @SerialName("confirmColor")
    var confirmColor: String? = "#1677FF"

    @SerialName("cancelColor")
    var cancelColor: String? = "#1677FF"

    companion object {
        /**
         * Any parse failure, such as malformed JSON or a non-string field, yields null. Unknown
         * keys are skipped, and missing keys keep the property initializers.
         */
        fun transformToSelf(jsonString: String): AlertShowConfirmParams? {
            try {
                val json = Json { ignoreUnknownKeys = true }
                return json.decodeFromString(serializer(), jsonString)
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Passes the same defaults as the property initializers, so change both places together.
         */
        fun createFromMap(data: Map<String, Any>): AlertShowConfirmParams {
            return AlertShowConfirmParams().apply {
                title = TeclaUtils.getStringValueOrDefault(data, "title", null)
                message = TeclaUtils.getStringValueOrDefault(data, "message", null)
                cancelButton = TeclaUtils.getStringValueOrDefault(data, "cancelButton", "取消")
                okButton = TeclaUtils.getStringValueOrDefault(data, "okButton", "确认")
                align = TeclaUtils.getStringValueOrDefault(data, "align", "center")
                confirmColor = TeclaUtils.getStringValueOrDefault(data, "confirmColor", "#1677FF")
                cancelColor = TeclaUtils.getStringValueOrDefault(data, "cancelColor", "#1677FF")
            }
        }
    }
}
