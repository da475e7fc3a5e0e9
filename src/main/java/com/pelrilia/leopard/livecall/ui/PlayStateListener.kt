/*
 * Watches preview playback and clears the dialog's playing voice once that preview completes or
 * errors.
 */
package com.pelrilia.leopard.livecall.ui

import com.pelrilia.leopard.audio.PlayerState
import com.pelrilia.leopard.music.MusicPlayStateListener

/**
 * 试听播放状态监听
 */
class PlayStateListener(
    private val dialog: LiveCallVoiceSelectDialog,
) : MusicPlayStateListener {

    override fun onPlayId(playId: String) {}

    override fun onPlayStateChanged(playId: String, state: PlayerState) {
        // Only voice_select_ ids belong here: voice_select_abc yields abc, and it must still equal
        // the playing voice, so a stale preview's end is ignored.
        if (!playId.startsWith("voice_select_")) return
        val voiceId = playId.removePrefix("voice_select_")
        if (voiceId != dialog.playingVoiceId) return

        when (state) {
            PlayerState.PLAY_COMPLETE, PlayerState.ERROR -> {
                dialog.playingVoiceId = null
            }
            else -> {}
        }
    }
}
