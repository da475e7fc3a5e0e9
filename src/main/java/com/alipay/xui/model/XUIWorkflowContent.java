package com.alipay.xui.model;

/** A workflow configuration sent by the server. */
public class XUIWorkflowContent {
    public String config;
    public String extParams;
}
