package com.alipay.common.antaudio;

import android.util.Log;

import com.alipay.antaudio.base.AudioAlgorithmParam;

/**
 * Stand-in for the native audio-algorithm engine (noise suppression / echo cancellation; its native library is
 * not available). No model is loaded, there is no native instance (0), and audio passes through unprocessed.
 */
public class MFAudioAlgorithm {
    private static final String TAG = "MFAudioAlgorithm";

    public static void LoadModel() {
        Log.i(TAG, "LoadModel: no native engine, nothing loaded");
    }

    public static int preInit(long nativeHandle) {
        return 0;
    }

    public long getNativeInstance() {
        return 0L;
    }

    public int initAlgorithm(AudioAlgorithmParam param) {
        return 0;
    }

    public int processAudioData(byte[] data, int length, int sampleRate, int channels, int bitsPerSample, long timestamp) {
        return 0;
    }

    public int sendFarPcm(byte[] data, int length, int sampleRate, int channels, int bitsPerSample) {
        return 0;
    }

    public void unInitAlgorithm() {
    }
}
