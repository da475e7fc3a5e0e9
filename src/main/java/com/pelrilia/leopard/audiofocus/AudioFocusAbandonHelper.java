/*
 * Static wrapper that releases audio focus by passing the request to
 * AudioManager.abandonAudioFocusRequest and returning the platform's status code.
 */
package com.pelrilia.leopard.audiofocus;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public abstract class AudioFocusAbandonHelper {
    static public int abandon(AudioManager audioManager, AudioFocusRequest request) {
        return audioManager.abandonAudioFocusRequest(request);
    }
}
