package com.alipay.mobileappconfig.biz.rpc.model.app;

/** Where an app comes from; only ALIBABA is compared by the client. */
public enum AppSourceEnum {
    ALIBABA
}
