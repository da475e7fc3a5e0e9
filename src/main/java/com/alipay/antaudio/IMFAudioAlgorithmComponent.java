/*
 * The methods cover set-up (initAlgorithm), feeding near-end and far-end PCM, and release
 * (unInitAlgorithm), and getNativeInstance returns the instance's native handle as a long.
 */
package com.alipay.antaudio;

import com.alipay.antaudio.base.AudioAlgorithmParam;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;

/** One audio-algorithm instance: near-end PCM processed against the far-end (played) PCM. */
@Impl("com.alipay.common.components.impl.MFAudioAlgorithmComponentImpl")
public interface IMFAudioAlgorithmComponent extends Component {
    /**
     * Empty default, so implementations need not override it.
     */
    default void onCreate() {
    }

    long getNativeInstance();

    int initAlgorithm(AudioAlgorithmParam param);

    int processAudioData(byte[] data, int length, int sampleRate, int channels, int bitsPerSample, long timestamp);

    int sendFarPcm(byte[] data, int length, int sampleRate, int channels, int bitsPerSample);

    void unInitAlgorithm();
}
