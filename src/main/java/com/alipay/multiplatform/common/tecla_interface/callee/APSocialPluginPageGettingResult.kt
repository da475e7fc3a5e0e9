/*
 * Holds the outcome of a page-getting call: a result code, error code and message, plus three
 * nullable flags about the page's use of the microphone, refresh sound and back key. The entity
 * converts both ways, to and from a JSON string through kotlinx.serialization and to and from a
 * plain map. The JSON path sends the three flags through the custom boolean serializer, while the
 * map path keeps them as Boolean values.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * @description 打开页面结果
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class APSocialPluginPageGettingResult : TeclaAPIEntity() {
    /**
     * 操作结果
     */
    var resultCode: Int? = null

    /**
     * 错误码
     */
    var errorCode: Int? = null

    /**
     * 错误码描述
     */
    var errorMessage: String? = null

    /**
     * 该页面是否请求过麦克风, 序列化时以 0/1 表示
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class) var useMic: Boolean? = null

    /**
     * 是否使用了刷新音, 序列化时以 0/1 表示
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class) var useRefreshSound: Boolean? = null

    /**
     * 是否使用了返回键, 序列化时以 0/1 表示
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class) var useBackKey: Boolean? = null
    /**
     * With default Json settings, encodeDefaults is off, so properties still at their null default
     * are left out; an instance with only resultCode = 0 encodes as {"resultCode":0}.
     */
    override fun toJsonString(): String? {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(this)
    }

    /**
     * Unlike the JSON form, all six keys are always present, with unset fields mapped to null.
     */
    override fun toMapData(): Map<String, Any?> {
        val dic = mapOf(
            "resultCode" to resultCode,
            "errorCode" to errorCode,
            "errorMessage" to errorMessage,
            "useMic" to useMic,
            "useRefreshSound" to useRefreshSound,
            "useBackKey" to useBackKey,
        )
        return dic
    }

    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
    companion object {
        /**
         * Decoding targets a nullable type, so a bare JSON null returns null, and
         * ignoreUnknownKeys lets payloads with extra fields still decode.
         */
        fun transformToSelf(jsonString: String): APSocialPluginPageGettingResult? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            // Malformed input yields null instead of an exception
            return try {
                json.decodeFromString<APSocialPluginPageGettingResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Each field is read by key with null as the fallback handed to TeclaUtils; apply returns
         * the new instance, so the result is never null.
         */
        fun createFromMap(dic: Map<String, Any>): APSocialPluginPageGettingResult? {
            return APSocialPluginPageGettingResult().apply {
                resultCode = TeclaUtils.getIntValueOrDefault(dic, "resultCode", null)
                errorCode = TeclaUtils.getIntValueOrDefault(dic, "errorCode", null)
                errorMessage = TeclaUtils.getStringValueOrDefault(dic, "errorMessage", null)
                useMic = TeclaUtils.getBooleanValueOrDefault(dic, "useMic", null)
                useRefreshSound = TeclaUtils.getBooleanValueOrDefault(dic, "useRefreshSound", null)
                useBackKey = TeclaUtils.getBooleanValueOrDefault(dic, "useBackKey", null)
            }
        }
    }
}
