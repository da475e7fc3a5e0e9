package com.alipay.mobile.framework.service.ext.openplatform.app;

/** A short record of an app (recent apps list ...): id, icon, jump, last use time and whether it may go to home. */
public class ACSimpleApp {
    private String appId;
    private String iconUrl;
    private int defaultIcon;
    private String scheme;
    private long timeStamp;
    private boolean addToHome = true;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /** The built-in icon's drawable id, 0 when there is none. */
    public int getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /** When the app was last used (ms). */
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isAddToHome() {
        return addToHome;
    }

    public void setAddToHome(boolean addToHome) {
        this.addToHome = addToHome;
    }
}
