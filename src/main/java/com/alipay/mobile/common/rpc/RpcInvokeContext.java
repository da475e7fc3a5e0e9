package com.alipay.mobile.common.rpc;

import java.util.Map;

/** The settings of the calls made through one RPC proxy, and the headers of its last response. */
public interface RpcInvokeContext {
    void setTimeout(long timeoutMillis);

    void setRequestHeaders(Map<String, String> headers);

    Map<String, String> getResponseHeaders();

    void setAllowBgLogin(boolean allow);

    void setNetworkSensitive(boolean sensitive);
}
