package com.pelrilia.leopard.callback

import com.pelrilia.leopard.appwall.AppFlashDetailActivity
import com.pelrilia.leopard.flashApp.AudioMuteManager

/**
 * Volume-up on the flash app detail page: a muted app is unmuted for the rest of the session and the mute button
 * redrawn.
 */
class VolumeUpCallback(private val activity: AppFlashDetailActivity) : () -> Unit {
    override fun invoke() {
        if (AudioMuteManager.isDefaultMute()) {
            AudioMuteManager.userUnmute()
            activity.renderMuteState(false)
        }
    }
}
