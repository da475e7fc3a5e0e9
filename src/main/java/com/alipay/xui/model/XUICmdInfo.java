package com.alipay.xui.model;

/** A command item of an XUI chat. */
public class XUICmdInfo extends XUIBaseInfo {
    public String cmd;
    public String message;
    public String extParams;

    @Override
    public String getContentType() {
        return "XUICmdInfo";
    }
}
