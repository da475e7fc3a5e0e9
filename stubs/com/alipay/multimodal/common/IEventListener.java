package com.alipay.multimodal.common;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
public interface IEventListener {
    void onEvent(Event event);
}
