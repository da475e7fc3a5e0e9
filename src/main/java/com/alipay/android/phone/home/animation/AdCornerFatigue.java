/*
 * Mutable holder for one app icon's ad-corner counters: click and show counts plus the latest
 * click and show timestamps, keyed by appId. Unset fields keep Java defaults (null, 0, 0L), so a
 * fresh instance reads as never shown and never clicked.
 */
package com.alipay.android.phone.home.animation;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 小程序图标广告角标疲劳度信息
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
public class AdCornerFatigue {

    /**
     * 小程序 appId
     */
    private String appId;

    /**
     * 小程序覆盖物点击次数
     */
    private int clickTimes;

    /**
     * 小程序覆盖物展现次数
     */
    private int showTimes;

    /**
     * 小程序覆盖物最近点击时间
     */
    private long clickTimestamp;

    /**
     * 小程序覆盖物最近展现时间
     */
    private long showTimestamp;

    public String getAppId() {
        return appId;
    }

    public int getClickTimes() {
        return clickTimes;
    }

    public long getClickTimestamp() {
        return clickTimestamp;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public long getShowTimestamp() {
        return showTimestamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClickTimes(int clickTimes) {
        this.clickTimes = clickTimes;
    }

    public void setClickTimestamp(long clickTimestamp) {
        this.clickTimestamp = clickTimestamp;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public void setShowTimestamp(long showTimestamp) {
        this.showTimestamp = showTimestamp;
    }

    @Override
    public String toString() {
        // The output is labelled "AdCornerInfo" rather than the class name, so log searches must
        // use that label. An example is "AdCornerInfo{appId=x, clickTimes=0, showTimes=2,
        // clickTimestamp=0, showTimestamp=…}".
        return "AdCornerInfo{" + "appId=" + appId + ", clickTimes=" + clickTimes
                + ", showTimes=" + showTimes + ", clickTimestamp=" + clickTimestamp
                + ", showTimestamp=" + showTimestamp + '}';
    }
}
