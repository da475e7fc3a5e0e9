package com.alipay.xui.model;

/** Base of the XUI content models; the content type names the concrete model. */
public abstract class XUIBaseInfo {
    public abstract String getContentType();
}
