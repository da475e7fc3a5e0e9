package com.alipay.mobile.lui.api;

/* Stand-in for the LUI stream-hub SDK (client of the xUI agent server, not in this build; no server here). */
public interface LUIStreamInfoCallback {
    void onSessionStatusChange(LUISessionStatus status);
}
