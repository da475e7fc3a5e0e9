package com.alipay.mobile.lui.api;

import com.alipay.mobile.lui.util.LUIStreamError;

/* Stand-in for the LUI stream-hub SDK (client of the xUI agent server, not in this build; no server here). */
public interface LUIBizClientListener {
    void onMessage(LUIResponseInfo responseInfo);

    void onError(LUIStreamError error);

    void onFinish();
}
