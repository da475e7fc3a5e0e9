package com.alipay.mediaflow.components;

/** Marks the audio-only media-flow player component (MFAudioPlayer). */
public interface IMFAudioPlayerComponent {
}
