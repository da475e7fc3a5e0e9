package com.pelrilia.leopard.flashApp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

/**
 * Calls back when the user raises the media volume (the system's volume-changed broadcast), so a flash app that
 * starts muted can be unmuted by the volume key. One registration at a time; register replaces the previous one.
 */
object VolumeUpListener {
    val instance: VolumeUpListener get() = this

    private var receiver: BroadcastReceiver? = null
    private var registeredContext: Context? = null

    fun register(context: Context, callback: () -> Unit) {
        unregister()
        val appContext = context.applicationContext ?: context
        val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        var lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val volumeReceiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) != AudioManager.STREAM_MUSIC) return
                val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                if (volume > lastVolume) callback()
                lastVolume = volume
            }
        }
        appContext.registerReceiver(volumeReceiver, IntentFilter("android.media.VOLUME_CHANGED_ACTION"))
        receiver = volumeReceiver
        registeredContext = appContext
    }

    fun unregister() {
        val r = receiver ?: return
        try {
            registeredContext?.unregisterReceiver(r)
        } catch (ignored: IllegalArgumentException) {
        }
        receiver = null
        registeredContext = null
    }
}
