/*
 * Plain holder of the upgrade answer. It mirrors ClientUpgradeResPbPB field for field, except that
 * it has no h5DownloadURL.
 */
package com.alipay.mobileappcommon.biz.rpc.upgrade.model;

/** Upgrade check answer as the client keeps it (UpdateUtils.convert). */
public class ClientUpgradeRes {
    public Integer resultStatus;
    public String memo;
    public String newestVersion;
    public String upgradeVersion;
    public String pkgType;
    public Integer silentType;
    public Integer isWifi;
    public Integer upgradeValidTime;
    public Integer clientCacheValidTime;
    public String productId;
    public String downloadURL;
    public String fullMd5;
    public String diffMd5;
    public String diffUrl;
    /**
     * A primitive int, unlike the Integer in the wire message, so it reads 0 until set.
     */
    public int supportedDiff;
    public String wrongPackagePrompt;
    public String jumpToAppStore;
}
