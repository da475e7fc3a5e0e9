/*
 * Reads audio output state from Android's AudioManager: the music stream volume, whether a wired
 * headset, wired headphones or Bluetooth A2DP output is present, and whether speakerphone is on.
 * The first two checks get the AudioManager from the activity that ActivityHelper reports as
 * topmost, and fall back to a fixed result when that fails. The speaker check uses a Context
 * passed in by the caller. The object keeps no state besides its logger.
 */
package com.pelrilia.leopard.speech

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object AudioManagerUtil {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AudioManagerUtil")

    fun getCurrentVolume(): Int {
        logger.info("getCurrentVolume")
        try {
            val topActivity = ActivityHelper.getTopActivity()
            if (topActivity != null) {
                val audioManager = topActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            }
        } catch (e: Exception) {
            logger.info("getCurrentVolume error: $e")
        }
        // This is reached when there is no top activity or the lookup throws, so a result of 1 can
        // be either a real volume of 1 or this fallback.
        return 1
    }

    fun isHeadsetConnected():Boolean {
        try {
            // With no top activity the safe call gives null, and casting null to the non-null
            // AudioManager type throws. The catch below handles it, so the method returns false.
            val audioManager = ActivityHelper.getTopActivity()?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            devices.forEach {
                // Returns on the first matching device. Other outputs, such as the built-in
                // speaker or Bluetooth SCO, are not counted as a headset.
                if (it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                    it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                    it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                ) {
                    return true
                }
            }
        } catch (e: Exception) {
            logger.info("getCurrentVolume error: $e")
        }
        return false
    }

    /**
     * Has no try block, so any exception from the Context reaches the caller.
     */
    fun isSpeakerOn(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.isSpeakerphoneOn
    }
}
