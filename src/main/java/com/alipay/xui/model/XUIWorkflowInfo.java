package com.alipay.xui.model;

/** A workflow item of an XUI chat. */
public class XUIWorkflowInfo extends XUIBaseInfo {
    public String itemId;
    public XUIWorkflowContent content;
    public boolean hasNext;
    public String extParams;

    @Override
    public String getContentType() {
        return "XUIWorkflowInfo";
    }
}
