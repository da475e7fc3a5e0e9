package com.alipay.xui.model;

/** The template of a card: where to fetch it and which version. */
public class XUICardTemplate {
    public String bizCode;
    public String templateId;
    public String version;
    public String fileId;
    public String md5;
    public String tplType;
    public String ext;
}
