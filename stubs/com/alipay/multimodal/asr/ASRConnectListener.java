package com.alipay.multimodal.asr;

/* Stand-in for the ASR SDK (speech recognition engine, not served; ASRService recognizes through the ISMIS stand-in). */
public interface ASRConnectListener {
    void onConnected();

    void onDisConnected();
}
