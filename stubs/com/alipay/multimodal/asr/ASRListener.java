package com.alipay.multimodal.asr;

/* Stand-in for the ASR SDK (speech recognition engine, not served; ASRService recognizes through the ISMIS stand-in). */
public interface ASRListener {
    void onInitResult(int resultCode);

    void onStartResult(int resultCode, String message);

    void onRecordingStart();

    void onRecordingStop();

    void onIntensityOfSound(int intensity);

    void onSpectrumData(float[] spectrum);

    void onASRResult(String speechId, String result, int errorCode, int isFinalResult);
}
