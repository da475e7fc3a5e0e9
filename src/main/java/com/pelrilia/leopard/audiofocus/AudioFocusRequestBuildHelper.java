/*
 * Static wrapper that turns a configured AudioFocusRequest.Builder into an AudioFocusRequest by
 * calling build().
 */
package com.pelrilia.leopard.audiofocus;

import android.media.AudioFocusRequest;

public abstract class AudioFocusRequestBuildHelper {
    static public AudioFocusRequest build(AudioFocusRequest.Builder builder) {
        return builder.build();
    }
}
