package com.alipay.mobile.lui.api;

import com.alipay.mobile.lui.util.LUIStreamError;

/* Stand-in for the LUI stream-hub SDK (client of the xUI agent server, not in this build; no server here). */
/* One stream RPC: there is no server to reach, so each input ends at once with an error through the listener. */
public class LUIStreamHubClient {
    public static final int ERROR_NOT_AVAILABLE = -1;
    private final String opType;
    private final LUIStreamHubClientAsyncListener asyncListener;
    private final LUIBizClientListener bizListener;
    private boolean closed;

    LUIStreamHubClient(String opType, LUIStreamHubClientAsyncListener asyncListener, LUIBizClientListener bizListener) {
        this.opType = opType;
        this.asyncListener = asyncListener;
        this.bizListener = bizListener;
    }

    public void input(LUIRequestInfo requestInfo) {
        LUIStreamError error = new LUIStreamError(ERROR_NOT_AVAILABLE,
                closed ? "stream closed" : "stream hub " + opType + " not available");
        if (asyncListener != null) {
            asyncListener.onError(error);
        }
        if (bizListener != null) {
            bizListener.onError(error);
        }
    }

    public void close() {
        closed = true;
    }
}
