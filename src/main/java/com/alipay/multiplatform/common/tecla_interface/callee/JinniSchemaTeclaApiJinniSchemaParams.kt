/*
 * Holds the parameters for opening a schema: schema, app id, start and business string maps,
 * screen mode, icon and name, and converts them between a loose map, JSON and back. createFromMap
 * reads each key through TeclaUtils, coerces map values to String and turns any failure that is
 * not already a TeclaErrorResult into a paramsInvalid error naming the field. checkParam repeats
 * the map check on fields that are already set. toJsonString and transformToSelf share
 * configureJson, and toMapData hands fields back unconverted.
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
import kotlinx.serialization.json.JsonBuilder

@MpaasClassInfo(BundleName = "android-phone-product_voiceshortcut_api", ExportJarName = "api", Level = "container", Product = "语音快捷")
@Serializable()
class JinniSchemaTeclaApiJinniSchemaParams : TeclaAPIEntity() {

    /**
     * Schema
     */
    var schema: String? = null

    /**
     * AppId
     */
    var appId: String? = null

    /**
     * 启动参数
     */
    @Serializable(with = TeclaMapSerializer::class)
    var startParams: Map<String, String>? = null

    /**
     * 业务参数
     */
    @Serializable(with = TeclaMapSerializer::class)
    var bizParams: Map<String, String>? = null

    /**
     * 启动模式
     */
    var screenMode: JinniSchemaTeclaApiScreenMode? = JinniSchemaTeclaApiScreenMode.cast2Enum("AUTO")

    /**
     * app图标
     */
    var icon: String? = null

    /**
     * app名称
     */
    var name: String? = null

    /**
     * 参数校验
     */
    override fun checkParam(): Unit {
        try{
            // The identity lambda returns each element unchanged and the result is discarded, so
            // this call only serves to throw when the map fails TeclaUtils' check.
            TeclaUtils.convertInnerType(startParams, 1 , { o: Any? -> o })
        } catch (ex: Exception) {
            // A TeclaErrorResult is rethrown as is so its own error reaches the caller; any other
            // exception becomes a generic type error for this field.
            throw  if (ex is TeclaErrorResult) ex else TeclaErrorResult.StandardError.paramsInvalid("startParams 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
        try{
            TeclaUtils.convertInnerType(bizParams, 1 , { o: Any? -> o })
        } catch (ex: Exception) {
            throw  if (ex is TeclaErrorResult) ex else TeclaErrorResult.StandardError.paramsInvalid("bizParams 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
    }

    override fun toJsonString(): String {
        // A new Json instance is built on each call; the ignoreUnknownKeys setting from
        // configureJson matters only when decoding, not here.
        val jsonEncoder = Json {
            configureJson(this)
        }
        return jsonEncoder.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Values are put in without conversion, so screenMode stays an enum instance and the maps
        // stay the same objects the fields hold.
        return mapOf<String, Any?>(
            "schema" to schema,
            "appId" to appId,
            "startParams" to startParams,
            "bizParams" to bizParams,
            "screenMode" to screenMode,
            "icon" to icon,
            "name" to name
        )
    }


    /**
     * 伴生对象，提供转换数据方法
     */
    @MpaasClassInfo(BundleName = "android-phone-product_voiceshortcut_api", ExportJarName = "api", Level = "container", Product = "语音快捷")
    companion object {

        fun createFromMap(data: Map<String, Any?>?): JinniSchemaTeclaApiJinniSchemaParams {
          val params = JinniSchemaTeclaApiJinniSchemaParams()
            params.schema = (TeclaUtils.getStringValueOrDefault(data, "schema", null)
            )
            params.appId = (TeclaUtils.getStringValueOrDefault(data, "appId", null)
            )
            try {
              // Each value is coerced through convertPrimaryType to "String" and cast; a value
              // that cannot convert throws and is reported below. A missing key yields null,
              // leaving startParams null.
              params.startParams = (TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "startParams", null) , 1 , { o: Any? ->
                  TeclaUtils.convertPrimaryType(o, "String") as String
              }) as Map<String, String>?
              )
            } catch (ex: Exception) {
              throw  if (ex is TeclaErrorResult) ex else TeclaErrorResult.StandardError.paramsInvalid("startParams 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
            try {
              params.bizParams = (TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "bizParams", null) , 1 , { o: Any? ->
                  TeclaUtils.convertPrimaryType(o, "String") as String
              }) as Map<String, String>?
              )
            } catch (ex: Exception) {
              throw  if (ex is TeclaErrorResult) ex else TeclaErrorResult.StandardError.paramsInvalid("bizParams 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
            // A missing screenMode key falls back to "AUTO", the same value as the field's
            // initializer.
            params.screenMode = (JinniSchemaTeclaApiScreenMode.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "screenMode", "AUTO")
            ))
            params.icon = (TeclaUtils.getStringValueOrDefault(data, "icon", null)
            )
            params.name = (TeclaUtils.getStringValueOrDefault(data, "name", null)
            )
            return params
        }
        
        private fun configureJson(builder: JsonBuilder){
            // With this set, extra JSON fields that this class does not declare are skipped
            // instead of making decoding fail.
            builder.ignoreUnknownKeys = true
        }
        
        // Returns null when the JSON cannot be decoded
        fun transformToSelf(jsonString: String): JinniSchemaTeclaApiJinniSchemaParams? {
            val jsonParser = Json {
                configureJson(this)
            }
            return try {
                // The nullable type argument lets a JSON literal null decode to null rather than
                // throw.
                jsonParser.decodeFromString<JinniSchemaTeclaApiJinniSchemaParams?>(jsonString)
            } catch (ex: Exception) {
                null
            }
        }
    }
}
