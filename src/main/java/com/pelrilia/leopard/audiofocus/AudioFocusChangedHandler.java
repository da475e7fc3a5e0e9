/*
 * A Function1 that casts its argument to AudioFocusChangedType and hands it to the static
 * AudioFocusService.dispatchFocusChange, returning that call's result.
 */
package com.pelrilia.leopard.audiofocus;

import com.pelrilia.leopard.audio.AudioFocusChangedType;
import com.pelrilia.leopard.audio.AudioFocusService;

import kotlin.jvm.functions.Function1;

public final class AudioFocusChangedHandler implements Function1 {
    public AudioFocusChangedHandler() {
    }

    @Override
    public final Object invoke(Object audioFocusChangedType) {
        // An argument of any other type throws ClassCastException here.
        return AudioFocusService.dispatchFocusChange((AudioFocusChangedType) audioFocusChangedType);
    }
}
