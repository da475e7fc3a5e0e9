package com.alipay.mobileappconfig.biz.rpc.model.app;

/** Stand-in for the app-config server's key/value entry of a request's ext info (client jar not in the tree). */
public class PBMap {
    public String key;
    public String value;
}
