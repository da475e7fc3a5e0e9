/*
 * Holds the single camera-preview flag, usingBackCamera, and converts it between a map, a JSON
 * string and the object itself. createFromMap and checkParam both reject a null flag with a
 * paramsInvalid error. transformToSelf does no such check, so a decoded instance may still hold
 * null until checkParam runs.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * 开启摄像头预览参数
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Level = "product", Product = "音视频通话")
@kotlinx.serialization.Serializable
public class ChatRTCRoomStartCameraPreviewParams : TeclaAPIEntity() {
    public companion object {

        /**
         * Passing null as the default lets the null check below catch any value the helper could
         * not supply.
         */
        public fun createFromMap(data: Map<String, Any?>?): ChatRTCRoomStartCameraPreviewParams {
            val result = ChatRTCRoomStartCameraPreviewParams()
            // 使用后置摄像头
            result.usingBackCamera = TeclaUtils.getBooleanValueOrDefault(data, "usingBackCamera", null)
            if (result.usingBackCamera == null) {
                //要求必填参数必须要校验出来,并抛出一个业务错误
                throw TeclaErrorResult.StandardError.paramsInvalid("usingBackCamera 参数必传！")
            }
            return result
        }



        public fun transformToSelf(jsonString: String): ChatRTCRoomStartCameraPreviewParams? {
            val json = Json {
                encodeDefaults = true
            }
            // 解析失败时返回 null
            return try {
                // Wrapping the serializer with .nullable lets a JSON literal null decode to a null
                // result instead of throwing.
                json.decodeFromString(ChatRTCRoomStartCameraPreviewParams.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }


    }
    // 使用后置摄像头
    @kotlinx.serialization.Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var usingBackCamera: Boolean? = null


    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (usingBackCamera == null) {
            //要求必填参数必须要校验出来,并抛出一个业务错误
            throw TeclaErrorResult.StandardError.paramsInvalid("usingBackCamera 参数必传！")
        }
    }


    /**
     * Setting encodeDefaults = true keeps usingBackCamera in the output even while it still holds
     * its default null.
     */
    override fun toJsonString(): String {
        return Json {
            encodeDefaults = true
        }.encodeToString(ChatRTCRoomStartCameraPreviewParams.serializer(), this)
    }


    /**
     * The flag goes in as is, so a null value stays a null map entry rather than being dropped.
     */
    override fun toMapData(): Map<String, Any?> {
        val result = mapOf(
                "usingBackCamera" to this.usingBackCamera
                )
        return result
    }
}
