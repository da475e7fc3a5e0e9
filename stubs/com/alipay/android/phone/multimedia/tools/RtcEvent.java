package com.alipay.android.phone.multimedia.tools;

/** Stand-in for the RTC SDK's notify-event kinds (the SDK is not available). */
public enum RtcEvent {
    EVENT_Authorization
}
