/*
 * Relays sound-intensity readings to the sound listeners registered under ASRManager's active
 * (type, id) pair, replacing the incoming scene with ASRManager.currentScene; nothing is sent
 * while no type is active.
 */
package com.pelrilia.leopard.speech.asr

import com.pelrilia.leopard.speech.VoiceSoundObserver

class InternalSoundObserver : VoiceSoundObserver {
    override fun onIntensityOfSound(db: Int, scene: String) {
        val activeAsrType = ASRManager.activeAsrType
        if (activeAsrType != null) {
            val key = Pair(activeAsrType, ASRManager.activeAsrId)
            ASRManager.soundCallbacks[key]?.forEach {
                it.onIntensityOfSound(db, scene = ASRManager.currentScene)
            }
        }
    }
}
