package com.alipay.mobile.beehive.rpc;

/** Decides whether an RPC answer counts as success (subscriber's onSuccess) or failure (onFail). */
public class BaseRpcResultProcessor {
    public boolean isSuccess(Object result) {
        return result != null;
    }
}
