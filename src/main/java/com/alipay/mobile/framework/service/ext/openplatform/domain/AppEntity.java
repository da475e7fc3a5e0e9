/*
 * Holds an app's base record as a plain bean, set and read only through its accessors. display and
 * movable start true, so a new entity counts as shown and movable until told otherwise; the other
 * fields start null or false. The device-side app center sets only the id, installer type and
 * alipayApp for each framework app, and leaves name, desc and appSource unset.
 */
package com.alipay.mobile.framework.service.ext.openplatform.domain;

/** An app's base record in the app center: id, name, description, source, how it is installed and shown. */
public class AppEntity {
    private String appId;
    private String name;
    private String desc;
    private String appSource;
    /**
     * Holds the name of an App.InstallerType constant as a string, for example nativeApp.
     */
    private String installerType;
    private boolean alipayApp;
    private boolean display = true;
    private boolean movable = true;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAppSource() {
        return appSource;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public String getInstallerType() {
        return installerType;
    }

    public void setInstallerType(String installerType) {
        this.installerType = installerType;
    }

    public boolean isAlipayApp() {
        return alipayApp;
    }

    public void setAlipayApp(boolean alipayApp) {
        this.alipayApp = alipayApp;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public boolean isMovable() {
        return movable;
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }
}
