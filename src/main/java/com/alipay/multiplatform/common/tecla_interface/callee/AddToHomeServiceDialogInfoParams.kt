/*
 * Holds the settings for a dialog as nullable strings plus a string-to-string ext map, and moves
 * them between three forms. createFromMap fills an instance from a loosely typed map, and
 * transformToSelf decodes one from JSON text. toJsonString and toMapData turn an instance back
 * into JSON or a map. checkParam re-checks only ext, because it is the one field that is not a
 * plain string.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class AddToHomeServiceDialogInfoParams : TeclaAPIEntity() {
/**
 * 应用id
*/
    var appId: String? = null
/**
 * 埋点行为id
*/
    var eventId: String? = null
/**
 * 埋点名称
*/
    var eventName: String? = null
/**
 * 样式
*/
    var style: String? = null
/**
 * 标题
*/
    var title: String? = null
/**
 * 副标题
*/
    var subTitle: String? = null
/**
 * 埋点扩展字段
*/
    @Serializable(with = TeclaMapSerializer::class)
    var ext: Map<String, String>? = null
/**
 * 确认按钮文案
*/
    var confirmButtonText: String? = null

    companion object {
        fun createFromMap(jsonMap: Map<String, Any>): AddToHomeServiceDialogInfoParams {
            val instance = AddToHomeServiceDialogInfoParams()
            // Each missing key leaves its property null, because null is passed as the default.
            instance.appId = TeclaUtils.getStringValueOrDefault(jsonMap, "appId", null)
            instance.eventId = TeclaUtils.getStringValueOrDefault(jsonMap, "eventId", null)
            instance.eventName = TeclaUtils.getStringValueOrDefault(jsonMap, "eventName", null)
            instance.style = TeclaUtils.getStringValueOrDefault(jsonMap, "style", null)
            instance.title = TeclaUtils.getStringValueOrDefault(jsonMap, "title", null)
            instance.subTitle = TeclaUtils.getStringValueOrDefault(jsonMap, "subTitle", null)
            try {
                // The ext entry goes through convertInnerType at depth 1, and the lambda coerces
                // each value to String. A value that cannot become a String fails the cast and
                // throws here.
                instance.ext = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(jsonMap, "ext", null), 1) { convertedValue ->
                    TeclaUtils.convertPrimaryType(convertedValue, "String") as String
                } as Map<String, String>?
            } catch (e: Exception) {
                // A TeclaErrorResult is rethrown unchanged. Any other exception, such as a
                // ClassCastException from the casts, becomes a paramsInvalid error, so callers
                // only ever see TeclaErrorResult.
                throw (if (e is TeclaErrorResult) {
                e
            } else {
                TeclaErrorResult.StandardError.paramsInvalid("ext 参数类型错误， 必须是 Map<String, String>? 类型！")
            })
            }
            instance.confirmButtonText = TeclaUtils.getStringValueOrDefault(jsonMap, "confirmButtonText", null)
            return instance
        }

        fun transformToSelf(jsonString: String): AddToHomeServiceDialogInfoParams? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                // With the nullable serializer, the JSON literal null yields null. Malformed input
                // also yields null, through the catch, so a null result does not tell the two
                // apart.
                json.decodeFromString(Companion.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
    
    // 重写基类的checkParam方法，添加扩展字段的验证
    override fun checkParam() {
        try {
            // The identity lambda changes no values, and the result is thrown away. The call only
            // checks the structure of ext.
            TeclaUtils.convertInnerType(ext, 1) { it }
        } catch (e: Exception) {
            throw (if (e is TeclaErrorResult) {
            e
        } else {
            TeclaErrorResult.StandardError.paramsInvalid("ext 参数类型错误， 必须是 Map<String, String>? 类型！")
        })
        }
        
    }
    
    // 重写基类的toJsonString方法
    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true 
        }
        // Under the default Json settings, properties still equal to their null defaults are left
        // out of the output.
        return json.encodeToString(serializer(), this)
    }
    
    /**
     * Null values are kept under their keys, so the map always has these eight entries.
     */
    override fun toMapData(): Map<String, Any?> = mapOf(
        "appId" to appId,
        "eventId" to eventId,
        "eventName" to eventName,
        "style" to style,
        "title" to title,
        "subTitle" to subTitle,
        "ext" to ext,
        "confirmButtonText" to confirmButtonText
    )
}
