/*
 * Static factory that starts an AudioFocusRequest.Builder, passing locationID as the builder's
 * focus-gain argument.
 */
package com.pelrilia.leopard.audiofocus;

import android.media.AudioFocusRequest;

public abstract class AudioFocusBuilderFactory {
    static public AudioFocusRequest.Builder create(int locationID) {
        return new AudioFocusRequest.Builder(locationID);
    }
}
