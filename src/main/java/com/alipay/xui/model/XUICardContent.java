package com.alipay.xui.model;

/** The content of a card: its template and the data rendered into it. */
public class XUICardContent {
    public String templateId;
    public XUICardTemplate templateInfo;
    public String templateData;
    public String extParams;
}
