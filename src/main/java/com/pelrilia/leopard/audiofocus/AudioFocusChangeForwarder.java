/*
 * Adapts the platform audio focus listener to the AudioFocusManager. Each focus change the system
 * reports is forwarded to the static AudioFocusManager.dispatchFocusChange, together with the
 * manager and Function1 callback stored when the forwarder was built.
 */
package com.pelrilia.leopard.audiofocus;

import android.media.AudioManager;

import com.pelrilia.leopard.audio.AudioFocusManager;

import kotlin.jvm.functions.Function1;

public final class AudioFocusChangeForwarder implements AudioManager.OnAudioFocusChangeListener {
    public AudioFocusManager manager;
    public Function1 callback;

    public AudioFocusChangeForwarder(AudioFocusManager manager, Function1 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    // Hands the focus change to the manager together with the callback
    @Override
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusManager.dispatchFocusChange(manager, callback, focusChange);
    }
}
