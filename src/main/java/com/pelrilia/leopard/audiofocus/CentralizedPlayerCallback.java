/*
 * A Function1 bound to one CentralizedAudioPlayer. Each invoke casts its argument to
 * AudioFocusChangedType and forwards it, with that player, to the static
 * CentralizedAudioPlayer.onAudioFocusChanged, returning the result.
 */
package com.pelrilia.leopard.audiofocus;

import com.pelrilia.leopard.audio.AudioFocusChangedType;
import com.pelrilia.leopard.audio.CentralizedAudioPlayer;

import kotlin.jvm.functions.Function1;

public final class CentralizedPlayerCallback implements Function1 {
    public CentralizedAudioPlayer player;

    public CentralizedPlayerCallback(CentralizedAudioPlayer player) {
        this.player = player;
    }

    @Override
    public final Object invoke(Object audioFocusChangedType) {
        return CentralizedAudioPlayer.onAudioFocusChanged(player, (AudioFocusChangedType) audioFocusChangedType);
    }
}
