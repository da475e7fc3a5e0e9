/*
 * A Function0 whose invoke passes both stored players to the static
 * CentralizedAudioPlayer.onPlayerCompleted and returns that result. The constructor sets both
 * fields, and every invoke reads them.
 */
package com.pelrilia.leopard.audiofocus;

import com.pelrilia.leopard.audio.CentralizedAudioPlayer;
import com.pelrilia.leopard.audio.IAudioPlayer;

import kotlin.jvm.functions.Function0;

public final class AudioPlayerStartTask implements Function0 {
    public CentralizedAudioPlayer player;
    public IAudioPlayer audioPlayer;

    public AudioPlayerStartTask(CentralizedAudioPlayer player, IAudioPlayer audioPlayer) {
        this.player = player;
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final Object invoke() {
        return CentralizedAudioPlayer.onPlayerCompleted(player, audioPlayer);
    }
}
