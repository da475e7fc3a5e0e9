/*
 * Response bean for the recommended-apps query, filled and read only through its getter/setter
 * pairs. Nothing here checks or derives a value, so a field the answer leaves out keeps its Java
 * default: false, 0 or null.
 */
package com.alipay.android.phone.home.data.model;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * The answer of the recommended-apps (add to home) query: the recommended apps, their template,
 * style and version, whether the algorithm's order is used, until when it holds.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HRecommendAppV2Res {
    /**
     * Defaults to false, so an answer without a success value reads as failed through isSuccess.
     */
    private boolean success;
    /**
     * Stays null when absent; no empty list is put in its place.
     */
    private List<HRecommendAppV2Info> recAppInfos;
    private String templateCode;
    private String version;
    private String sid;
    /**
     * An int rather than a flag; its values are not interpreted here, and it is 0 when absent.
     */
    private int newStyle;
    /**
     * Its getter is named getAlgOpt, unlike the is-prefixed getters of the other booleans here.
     */
    private boolean algOpt;
    private boolean needGuide;
    /**
     * Stored as a long with no unit fixed by this class; 0 when absent.
     */
    private long endTime;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public List<HRecommendAppV2Info> getRecAppInfos() { return recAppInfos; }
    public void setRecAppInfos(List<HRecommendAppV2Info> recAppInfos) { this.recAppInfos = recAppInfos; }
    public String getTemplateCode() { return templateCode; }
    public void setTemplateCode(String templateCode) { this.templateCode = templateCode; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public int getNewStyle() { return newStyle; }
    public void setNewStyle(int newStyle) { this.newStyle = newStyle; }
    public boolean getAlgOpt() { return algOpt; }
    public void setAlgOpt(boolean algOpt) { this.algOpt = algOpt; }
    public boolean isNeedGuide() { return needGuide; }
    public void setNeedGuide(boolean needGuide) { this.needGuide = needGuide; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
}
