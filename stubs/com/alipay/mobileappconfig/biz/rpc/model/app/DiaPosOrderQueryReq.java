package com.alipay.mobileappconfig.biz.rpc.model.app;

/** Stand-in: the order query carries no field the home page sets. */
public class DiaPosOrderQueryReq {
}
