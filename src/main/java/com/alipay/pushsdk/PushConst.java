package com.alipay.pushsdk;

/** Constants of the push SDK. */
public class PushConst {
    /** Whether the app was in the foreground when a push event happened. */
    public enum AppState {
        foreground, background, unknown
    }
}
