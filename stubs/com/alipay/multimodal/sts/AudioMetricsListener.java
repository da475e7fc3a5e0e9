package com.alipay.multimodal.sts;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
public interface AudioMetricsListener {
    void onDecibelData(float decibel);

    void onPlayDecibelData(float decibel);

    void onSpectrumData(float[] spectrum);
}
