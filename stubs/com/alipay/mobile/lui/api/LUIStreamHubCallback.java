package com.alipay.mobile.lui.api;

import com.alipay.mobile.lui.util.LUIStreamError;

/* Stand-in for the LUI stream-hub SDK (client of the xUI agent server, not in this build; no server here):
 * a stream's callback - each output, then completion or an error. */
public interface LUIStreamHubCallback {
    void output(LUIResponseInfo responseInfo);

    void onComplete();

    void onError(LUIStreamError error);
}
