package com.alipay.mobile.framework.service.common.impl;

/** The RPC service used before the framework is up (lite start). */
public class LiteMpaasRpcServiceImpl extends MpaasRpcServiceImpl {
    public LiteMpaasRpcServiceImpl(android.content.Context context) {
        super(context);
    }
}
