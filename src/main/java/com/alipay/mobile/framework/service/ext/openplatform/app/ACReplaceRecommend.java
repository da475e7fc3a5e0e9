package com.alipay.mobile.framework.service.ext.openplatform.app;

/** A recommended app that takes a home grid place: appended or replacing one, with its tip and tracking id. */
public class ACReplaceRecommend {
    public boolean append;
    public String recAppType;
    public String tips;
    public String sUniqueId;
    public boolean isPushUserAdd;
}
