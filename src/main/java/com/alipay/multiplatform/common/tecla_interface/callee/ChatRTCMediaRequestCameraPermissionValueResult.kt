/*
 * Holds a camera-permission answer as one nullable flag and converts it between a map keyed
 * "hasPermission" and JSON text through kotlinx serialization. Map input must carry the flag,
 * while JSON input falls back to null on any failure.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "multiplatform-phone-chat_rtc_api",
    Level = "product",
    Product = "音视频通话"
)
class ChatRTCMediaRequestCameraPermissionValueResult : TeclaAPIEntity() {
    /**
     * Encoding and decoding of this field go through TeclaBooleanIntAsBoolSerializer rather than
     * the default Boolean serializer.
     */
    @kotlinx.serialization.Serializable(
        TeclaBooleanIntAsBoolSerializer::class
    )
    var hasPermission: Boolean? = null

    /**
     * With encodeDefaults off by default, a null hasPermission equals its initializer and is left
     * out, giving "{}"; ignoreUnknownKeys affects only decoding.
     */
    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(
            serializer(), this
        )
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(KEY_HAS_PERMISSION to hasPermission)
    }

    companion object {
        private const val KEY_HAS_PERMISSION = "hasPermission"

        @Throws(TeclaErrorResult::class)
        fun createFromMap(data: Map<String, Any?>?): ChatRTCMediaRequestCameraPermissionValueResult {
            return ChatRTCMediaRequestCameraPermissionValueResult().apply {
                hasPermission = TeclaUtils.getBooleanValueOrDefault(data, KEY_HAS_PERMISSION, null)
                // Any null result is rejected, so an object returned from here always has
                // hasPermission set.
                if (hasPermission == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("$KEY_HAS_PERMISSION 参数必传！")
                }
            }
        }

        fun transformToSelf(jsonString: String): ChatRTCMediaRequestCameraPermissionValueResult? {
            return try {
                Json { ignoreUnknownKeys = true }.decodeFromString(
                    serializer(),
                    jsonString
                )
            } catch (e: Exception) {
                // Malformed or mismatched JSON yields null instead of propagating the exception.
                null
            }
        }
    }
}
