package com.alipay.xui.runtime.component.chat;

/** The TTS player state and why it last changed. */
public class XUITTSPlayStatusInfo {
    public enum XUITTSPlayStatus {
        XUITTSPlayStatusIdle, XUITTSPlayStatusLoading, XUITTSPlayStatusPlay, XUITTSPlayStatusPause
    }

    public XUITTSPlayStatus status;
    public String reason;
}
