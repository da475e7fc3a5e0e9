package com.alipay.multimodal.sts;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
public enum EventOutput {
    INIT_COMPLETED, PLAY_START, PLAY_PROGRESS, PLAY_PAUSED, PLAY_END, RECORD_START, RECORD_END, NO_SPEECH, SPEECH_BEGIN,
    SPEECH_END, UNSAFE, TTS_PREPARED, THINK_START, THINK_END, LISTEN_START, LISTEN_END, DISCONNECT, DEBUG_INFO, EVENT_RTC
}
