package com.alipay.mobile.things.jsapi.util;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.h5container.api.H5BridgeContext;

/** Answers a JS API call with an error code and message (the cause, if any, goes to the trace log). */
public class BridgeErrorSender {
    public static void sendError(H5BridgeContext bridgeContext, int code, String message, Throwable cause) {
        if (cause != null) {
            LoggerFactory.getTraceLogger().error("BridgeErrorSender", message, cause);
        }
        if (bridgeContext != null) {
            bridgeContext.sendError(code, message);
        }
    }
}
