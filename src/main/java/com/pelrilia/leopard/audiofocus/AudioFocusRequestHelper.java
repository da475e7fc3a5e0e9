/*
 * Static wrapper that asks AudioManager for audio focus with a built request and returns the
 * platform's result code.
 */
package com.pelrilia.leopard.audiofocus;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public abstract class AudioFocusRequestHelper {
    static public int request(AudioManager audioManager, AudioFocusRequest request) {
        return audioManager.requestAudioFocus(request);
    }
}
