package com.alipay.mobileappconfig.core.model.hybirdPB;

/** Stand-in for the app-config server's replace-query request (client jar not in the tree): only what the home page sets. */
public class ClientAppReplaceReq {
    public String platform;
}
