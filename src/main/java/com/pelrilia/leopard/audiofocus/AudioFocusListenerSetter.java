/*
 * Static helper that attaches a focus change listener to a request builder and returns the
 * builder, so calls can chain.
 */
package com.pelrilia.leopard.audiofocus;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public abstract class AudioFocusListenerSetter {
    static public AudioFocusRequest.Builder setListener(AudioFocusRequest.Builder builder, AudioManager.OnAudioFocusChangeListener listener) {
        return builder.setOnAudioFocusChangeListener(listener);
    }
}
