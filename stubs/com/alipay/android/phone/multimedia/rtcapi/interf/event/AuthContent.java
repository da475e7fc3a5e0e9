package com.alipay.android.phone.multimedia.rtcapi.interf.event;

/** Stand-in for the RTC SDK's authorization event content (the SDK is not available): whether the media link is ready. */
public class AuthContent {
    public boolean linkReady;

    public boolean isLinkReady() {
        return linkReady;
    }

    public void setLinkReady(boolean linkReady) {
        this.linkReady = linkReady;
    }
}
