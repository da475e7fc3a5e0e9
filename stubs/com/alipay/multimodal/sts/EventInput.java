package com.alipay.multimodal.sts;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
public enum EventInput {
    EVENT_TEXT_INPUT_START, EVENT_TEXT_INPUT_BEGIN, EVENT_TEXT_INPUT_END, EVENT_RTC
}
