package com.pelrilia.leopard.audio

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.audiofocus.AudioPlayerStartTask
import com.pelrilia.leopard.audiofocus.CentralizedPlayerCallback

/**
 * Lets one IAudioPlayer play at a time under the app's audio focus: starting a player stops the
 * one before it, a lost focus pauses the current player, and a finished player gives focus back.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CentralizedAudioPlayer private constructor() {
    private var currentPlayer: IAudioPlayer? = null

    /** Returns false when the player could not be started. */
    @Suppress("UNCHECKED_CAST")
    fun play(player: IAudioPlayer): Boolean {
        val previous = currentPlayer
        if (previous != null && previous !== player) {
            previous.stop()
        }
        currentPlayer = player
        AudioFocusService.request(CentralizedPlayerCallback(this) as (AudioFocusChangedType) -> Unit)
        player.setOnCompletionListener(AudioPlayerStartTask(this, player) as () -> Unit)
        return try {
            if (player.getState() == PlayerState.PAUSED) player.resume() else player.play()
            true
        } catch (e: Exception) {
            currentPlayer = null
            AudioFocusService.abandon()
            false
        }
    }

    fun pause() {
        currentPlayer?.pause()
    }

    fun stop() {
        currentPlayer?.stop()
        currentPlayer = null
        AudioFocusService.abandon()
    }

    /** Takes the audio focus for a caller that plays by itself; onLoss runs, with the change, when it is lost. */
    fun requestAudioFocus(onLoss: (AudioFocusChangedType) -> Unit) {
        AudioFocusService.request { type ->
            if (type != AudioFocusChangedType.FOCUS_GAIN) onLoss(type)
        }
    }

    /** Forgets the player if it is the current one, without stopping it. */
    fun detachCurrentPlayerIfSame(player: IAudioPlayer) {
        if (currentPlayer === player) {
            currentPlayer = null
        }
    }

    companion object {
        @get:JvmName("instance")
        val instance: CentralizedAudioPlayer by lazy { CentralizedAudioPlayer() }

        @JvmStatic
        fun getInstance(): CentralizedAudioPlayer = instance

        @JvmStatic
        fun onPlayerCompleted(player: CentralizedAudioPlayer, audioPlayer: IAudioPlayer): Any {
            if (player.currentPlayer === audioPlayer) {
                player.currentPlayer = null
                AudioFocusService.abandon()
            }
            return Unit
        }

        @JvmStatic
        fun onAudioFocusChanged(player: CentralizedAudioPlayer, type: AudioFocusChangedType): Any {
            if (type != AudioFocusChangedType.FOCUS_GAIN) {
                player.pause()
            }
            return Unit
        }
    }
}
