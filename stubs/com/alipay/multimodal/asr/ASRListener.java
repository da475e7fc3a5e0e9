package com.alipay.multimodal.asr;

/* Stand-in for the ASR SDK (speech recognition engine, not in this build; no recognizer runs on this machine). */
public interface ASRListener {
    void onInitResult(int resultCode);

    void onStartResult(int resultCode, String message);

    void onRecordingStart();

    void onRecordingStop();

    void onIntensityOfSound(int intensity);

    void onSpectrumData(float[] spectrum);

    void onASRResult(String speechId, String result, int errorCode, int isFinalResult);
}
