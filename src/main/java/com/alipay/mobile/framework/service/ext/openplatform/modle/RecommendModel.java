package com.alipay.mobile.framework.service.ext.openplatform.modle;

/** A recommendation of an app on a stage: which app, how it joins the stage (append / replace), its text. */
public class RecommendModel {
    public String appId;
    public String type;
    public String handleType;
    public String message;
}
