package com.alipay.multimodal.asr;

/* Stand-in for the ASR SDK (speech recognition engine, not in this build; no recognizer runs on this machine). */
public interface ASRConnectListener {
    void onConnected();

    void onDisConnected();
}
