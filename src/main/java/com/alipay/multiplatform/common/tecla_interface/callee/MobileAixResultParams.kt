/*
 * Holds the outcome of a call (success flag, error code and message, serialized result, input and
 * action strings, and a nested trigger) and converts it between JSON and map forms. toJsonString
 * and transformToSelf form the JSON round trip; toMapData and createFromMap form the map round
 * trip. The two paths are independent, and no call order is required.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "API服务"
)
public class MobileAixResultParams : TeclaAPIEntity() {

    /**
     * The JSON form of this flag comes from the custom serializer, not from the default Boolean
     * encoding.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var success: Boolean? = null

    public var errorCode: String? = null

    public var errorMsg: String? = null

    /**
     * 序列化后的扩展Any信息
     */
    public var results: String? = null

    /**
     * 序列化后的扩展Any信息
     */
    public var inputParams: String? = null

    /**
     * 事件的action name, 从系统原生事件后少部分事件，会有
     */
    public var actionParams: String? = null

    /**
     * 事件真正触发的信息
     */
    public var trigger: MobileAixTrigger? = null

    override fun toJsonString(): String {
        // ignoreUnknownKeys affects only decoding; since encodeDefaults stays off, fields still
        // null are left out of the output.
        return Json { ignoreUnknownKeys = true }.encodeToString(MobileAixResultParams.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Every key is present even when its value is null, and trigger goes in as the object
        // itself rather than as a nested map.
        return mapOf<String, Any?>(
            "success" to success,
            "errorCode" to errorCode,
            "errorMsg" to errorMsg,
            "results" to results,
            "inputParams" to inputParams,
            "actionParams" to actionParams,
            "trigger" to trigger,
        )
    }

    companion object {
        fun createFromMap(map: Map<String, Any?>?): MobileAixResultParams {
            return MobileAixResultParams().also {
                with(TeclaUtils) {
                    // Each lookup passes null as its fallback, so a field stays null when the
                    // helper finds no usable value.
                    it.success = getBooleanValueOrDefault(map, "success", null)
                    it.errorCode = getStringValueOrDefault(map, "errorCode", null)
                    it.errorMsg = getStringValueOrDefault(map, "errorMsg", null)
                    it.results = getStringValueOrDefault(map, "results", null)
                    it.inputParams = getStringValueOrDefault(map, "inputParams", null)
                    it.actionParams = getStringValueOrDefault(map, "actionParams", null)
                    // MobileAixTrigger.createFromMap runs only when the key exists; a null map or
                    // an absent key gives a null trigger.
                    it.trigger =
                        if (map?.containsKey("trigger") == true) MobileAixTrigger.createFromMap(
                            getMapValueOrDefault(
                                map,
                                "trigger",
                                null
                            )
                        ) else null

                }
            }
        }

        fun transformToSelf(jsonString: String): MobileAixResultParams? {
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                // The nullable serializer lets a literal JSON null decode to null as well.
                json.decodeFromString(MobileAixResultParams.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
