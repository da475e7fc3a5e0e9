package com.alipay.mobile.framework.service.common.impl;

/** An RPC service made on the spot for one context (the scheme launcher's prefetch), same gateway client. */
public class MpaasRpcServiceImpl extends RpcServiceImpl {
    protected final android.content.Context mContext;

    public MpaasRpcServiceImpl(android.content.Context context) {
        mContext = context;
    }
}
