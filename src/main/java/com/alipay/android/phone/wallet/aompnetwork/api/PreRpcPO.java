package com.alipay.android.phone.wallet.aompnetwork.api;

import com.alibaba.fastjson.JSONObject;

/** A prefetched RPC response kept for the page that will ask for it (keyed by request id). */
public class PreRpcPO {
    private JSONObject response;
    private long createTime;
    private String operationType;
    private String requestId;
    private int cachePolicy;
    private String bizType;
    private int cacheTime;
    private String originParam;

    public static PreRpcPO create() {
        return new PreRpcPO();
    }

    public PreRpcPO setResponse(JSONObject response) { this.response = response; return this; }
    public PreRpcPO setCreateTime(long createTime) { this.createTime = createTime; return this; }
    public PreRpcPO setOperationType(String operationType) { this.operationType = operationType; return this; }
    public PreRpcPO setRequestId(String requestId) { this.requestId = requestId; return this; }
    public PreRpcPO setCachePolicy(int cachePolicy) { this.cachePolicy = cachePolicy; return this; }
    public PreRpcPO setBizType(String bizType) { this.bizType = bizType; return this; }
    /** Seconds the response stays valid. */
    public PreRpcPO setCacheTime(int cacheTime) { this.cacheTime = cacheTime; return this; }
    public PreRpcPO setOriginParam(String originParam) { this.originParam = originParam; return this; }

    public String getRequestId() {
        return requestId;
    }

    public JSONObject getResponse() {
        return response;
    }
}
