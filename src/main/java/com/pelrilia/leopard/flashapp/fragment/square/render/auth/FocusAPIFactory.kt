/*
 * Supplies the names of APIs treated as focus-controlled, as plain strings. getFocusAPIs reads a
 * JSON string array from the config service under LP_CJ_FOCUS_CONTROL_LIST and falls back to a
 * built-in list only when that read gives null, which happens when the value is empty or fails to
 * parse.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.auth

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.util.ArrayList

@MpaasClassInfo(
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api"
)
object FocusAPIFactory {
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("FocusAPIFactory")

    /**
     * Builds a new list of twenty names on every call, covering all eight names in the authorize
     * defaults plus audio, toast, upload and sensor calls.
     */
    fun defaultFocusAPIs(): List<String> {
        val focusList: MutableList<String> = ArrayList<String>()
        // 媒体文件
        focusList.add("TTSPlayer.play")
        focusList.add("TTSPlayer.resume")
        focusList.add("TTSPlayer.stop")
        focusList.add("TTSPlayer.pause")
        focusList.add("Toast.show")
        focusList.add("Toast.hide")
        focusList.add("AudioContext2.event")

        focusList.add("Multimedia.uploadImage")
        focusList.add("Multimedia.chooseImage")
        focusList.add("Multimedia.saveImageToPhotosAlbum")
        // 地址
        focusList.add("LBS.getLocation")
        // 文件
        focusList.add("FSManager.saveFile")
        focusList.add("FSManager.chooseFileFromDisk")
        // 语音
        focusList.add("ASR.startRecognize")
        focusList.add("ASR.stopRecognize")
        focusList.add("ASR.cancelRecognize")
        focusList.add("Sensor.startGyroscope")
        focusList.add("Sensor.stopGyroscope")
        focusList.add("Sensor.vibrateLong")
        focusList.add("Sensor.vibrateShort")

        return focusList
    }

    fun getFocusAPIs(): List<String> {
        // An empty JSON array from config is not null, so it replaces the defaults with an empty
        // list.
        return loadConfigFocusAPIs() ?: defaultFocusAPIs()
    }

    fun loadConfigFocusAPIs(): List<String>? {
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        val configStr = configService.getConfigString("LP_CJ_FOCUS_CONTROL_LIST", "")
        // Empty or missing config is only logged; control falls through to the final null.
        if (TextUtils.isEmpty(configStr)) {
            logger.info("createFocusAPIByConfig configStr is empty")
        } else {
            try {
                // Entries must match API names exactly, since PluginInterceptor checks them by
                // plain list containment.
                return JSON.parseArray(configStr, String::class.java)
            } catch (e: Exception) {
                logger.error("initAuthorizeAPI error", e)
            }
        }
        return null
    }
}
