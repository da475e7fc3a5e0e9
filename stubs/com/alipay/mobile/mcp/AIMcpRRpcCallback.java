package com.alipay.mobile.mcp;

import com.alipay.mobile.lui.api.LUIRequestInfo;
import com.alipay.mobile.lui.api.LUISessionInfo;
import com.alipay.mobile.lui.util.LUIStreamInfo;

/* Stand-in for the MCP (agent tool call) RPC SDK: server-pushed tool requests; no server here, so none arrive. */
public interface AIMcpRRpcCallback {
    void onRequest(LUISessionInfo sessionInfo, LUIStreamInfo streamInfo, LUIRequestInfo requestInfo);
}
