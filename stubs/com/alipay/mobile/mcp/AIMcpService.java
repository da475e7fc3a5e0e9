package com.alipay.mobile.mcp;

import com.alipay.mobile.lui.api.LUIResponseInfo;
import com.alipay.mobile.lui.api.LUISessionInfo;
import com.alipay.mobile.lui.util.LUIStreamInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/* Stand-in for the MCP (agent tool call) RPC SDK: server-pushed tool requests; no server here, so none arrive. */
public final class AIMcpService {
    private static final Map<String, AIMcpRRpcCallback> CALLBACKS = new ConcurrentHashMap<>();

    private AIMcpService() {
    }

    public static void registerOpCallback(String opType, AIMcpRRpcCallback callback) {
        if (opType != null && callback != null) {
            CALLBACKS.put(opType, callback);
        }
    }

    /** The answer to a tool request; there is no server link to carry it, so it is dropped. */
    public static void sendResponse(LUISessionInfo sessionInfo, LUIStreamInfo streamInfo, LUIResponseInfo responseInfo) {
    }
}
