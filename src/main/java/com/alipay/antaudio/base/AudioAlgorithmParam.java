package com.alipay.antaudio.base;

/** Set-up of the audio algorithm (noise suppression, echo cancellation) for one PCM stream. */
public class AudioAlgorithmParam {
    public int audioSampleRate;
    public int audioChannelCount;
    public int audioChannelLayout;
    public int audioFormat;
    public int enableAns;
    public int enableAec;
}
