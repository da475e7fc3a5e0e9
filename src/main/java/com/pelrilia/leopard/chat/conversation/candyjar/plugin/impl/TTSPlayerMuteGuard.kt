/*
 * Returns the bridge error that blocks TTS playback in the play-ground scene while audio muting is
 * enabled and muted by default. In any other scene or state it returns null, so callers proceed.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.flashApp.AudioMuteManager
import com.pelrilia.leopard.scene.ComponentScene

/**
 * PlayGround 场景处于静音时，阻止 TTS 播放/恢复的统一拦截。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object TTSPlayerMuteGuard {

    /**
     * Code 16 differs from the 1 and 2 that TTSPlayerPlugin sends for empty text and for a stopped
     * playback.
     */
    const val ERROR_CODE = 16
    const val ERROR_MESSAGE = "current lumina circle is muted"

    fun muteErrorIfNeeded(scene: String): BridgeResponse.Error? {
        if (scene != ComponentScene.SCENE_PLAY_GROUND.scene) return null
        if (AudioMuteManager.isEnabled() && AudioMuteManager.getDefaultMute()) {
            return BridgeResponse.Error(ERROR_CODE, ERROR_MESSAGE)
        }
        return null
    }
}
