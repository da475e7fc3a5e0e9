package com.alipay.mobile.openplatform.biz.kingkong;

/** One entry of the home's king kong row as other bundles see it. */
public class KingKongItem {
    private String appId;
    private String title;
    private boolean newStyle;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isNewStyle() {
        return newStyle;
    }

    public void setNewStyle(boolean newStyle) {
        this.newStyle = newStyle;
    }
}
