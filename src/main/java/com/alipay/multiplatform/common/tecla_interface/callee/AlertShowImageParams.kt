/*
 * Holds the parameters for an image alert dialog and converts them between a loosely typed map,
 * JSON and an outgoing map. createFromMap reads each key through TeclaUtils with null as the
 * default and turns a bad buttons list into a parameter error. transformToSelf decodes JSON and
 * returns null on failure. checkParam checks buttons again on an object that already exists, and
 * toJsonString and toMapData export the current field values.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * 图片弹窗参数
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
@kotlinx.serialization.Serializable
class AlertShowImageParams: TeclaAPIEntity() {

    companion object {
        /**
         * @param data Map参数
         */
        fun createFromMap(data: Map<String, Any?>?): AlertShowImageParams {
            return AlertShowImageParams().apply {
                title = TeclaUtils.getStringValueOrDefault(data, "title", null)
                message = TeclaUtils.getStringValueOrDefault(data, "message", null)
                // The raw string is handed to AlertImageType.cast2Enum, so a missing key passes
                // null into it.
                type = AlertImageType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "type", null))
                val buttonsResult = try {
                    // Every element goes through convertPrimaryType with the String type name, so
                    // a list holding non-string values fails here.
                    TeclaUtils.convertInnerType(
                        TeclaUtils.getListValueOrDefault(data, "buttons", null),
                        1,
                        { TeclaUtils.convertPrimaryType(it, "String") as String }
                    )
                } catch (e: Exception) {
                    // An existing TeclaErrorResult is rethrown unchanged so its own message is
                    // kept, and any other exception becomes a uniform paramsInvalid error.
                    if (e is TeclaErrorResult) throw e
                    else throw TeclaErrorResult.StandardError.paramsInvalid("buttons 参数类型错误， 必须是 List<String>? 类型！")
                }
                // The cast is unchecked; the element types were already enforced by the conversion
                // above.
                @Suppress("UNCHECKED_CAST")
                buttons = buttonsResult as List<String>?
                url = TeclaUtils.getStringValueOrDefault(data, "url", null)
            }
        }

        /**
         * 根据指定的 JSON 字符串创建一个实体对象。
         *
         * @param jsonString 一个 JSON 格式的字符串。
         * @return 返回一个实体对象，解析失败时返回 null。
         */
        fun transformToSelf(jsonString:String):AlertShowImageParams? {
            // With ignoreUnknownKeys, extra JSON keys are skipped instead of failing the decode.
            val json = kotlinx.serialization.json.Json{
                ignoreUnknownKeys = true
            }

            return try {
                json.decodeFromString<AlertShowImageParams?>(jsonString)
            } catch (e: Exception) {
                // Any decode failure, including malformed JSON, yields null rather than an
                // exception.
                null
            }
        }
    }

    /**
     * 弹窗标题
     */
    var title: String? = null
    /**
     * 弹窗文案
     */
    var message: String? = null
    /**
     * 显示的弹窗类型
     */
    @Serializable(with = AlertImageType.AlertImageTypeSerializer::class)
    var type: AlertImageType? = null
    /**
     * 按钮
     */
    var buttons: List<String>? = null
    var url: String? = null

    override fun checkParam() {
        try {
            // The identity mapping only checks the list's shape, and its result is discarded.
            TeclaUtils.convertInnerType(buttons, 1, { it })
        } catch (e: Exception) {
            if (e is TeclaErrorResult) throw e
            else throw TeclaErrorResult.StandardError.paramsInvalid("buttons 参数类型错误， 必须是 List<String>? 类型！")
        }
    }

    override fun toJsonString(): String {
        val json = kotlinx.serialization.json.Json {
            ignoreUnknownKeys = true
        }
        return  json.encodeToString(this)
    }

    /**
     * type is stored as the enum value itself, not through the custom serializer used for JSON.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "title" to title,
            "message" to message,
            "type" to type,
            "buttons" to buttons,
            "url" to url
        )
    }
}
