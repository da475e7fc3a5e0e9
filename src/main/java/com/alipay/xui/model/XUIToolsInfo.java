package com.alipay.xui.model;

/** A tools item of an XUI chat. */
public class XUIToolsInfo extends XUIBaseInfo {
    public String itemId;
    public XUIToolsContent content;
    public boolean hasNext;
    public String extParams;

    @Override
    public String getContentType() {
        return "XUIToolsInfo";
    }
}
