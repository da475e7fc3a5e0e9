/*
 * Holds one app-center stage as a mutable bean, filled through its setters and read back through
 * its getters with no checks or copying. In the device-side app center a Stage is rebuilt on every
 * request, so changing one that was returned leaves the stored order as it was.
 */
package com.alipay.mobile.framework.service.ext.openplatform.app;

import java.util.List;

/** A stage of the app center (home grid, "my apps", market groups ...): its code, parent, name and apps in order. */
public class Stage {
    private String stageCode;
    private String parentStageCode;
    private String stageName;
    /**
     * When true, getStagesCheckDisplay with checkDisplay set drops the stage; it starts false, so
     * a stage is kept unless this is set.
     */
    private boolean needHide;
    private String cdpSpaceInfoJson;
    /**
     * Whether the user has saved an order for this stage; the device-side app center fills it from
     * the edited_<code> preference that saveStage sets.
     */
    private boolean edited;
    private String sortPolicy;
    /**
     * Copied from getTimeLimitApp; null when none is stored.
     */
    private String timeLimitApp;
    /**
     * Null until setApps is called; the list is kept as given.
     */
    private List<App> apps;

    public String getStageCode() {
        return stageCode;
    }

    public void setStageCode(String stageCode) {
        this.stageCode = stageCode;
    }

    public String getParentStageCode() {
        return parentStageCode;
    }

    public void setParentStageCode(String parentStageCode) {
        this.parentStageCode = parentStageCode;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public boolean isNeedHide() {
        return needHide;
    }

    public void setNeedHide(boolean needHide) {
        this.needHide = needHide;
    }

    public String getCdpSpaceInfoJson() {
        return cdpSpaceInfoJson;
    }

    public void setCdpSpaceInfoJson(String cdpSpaceInfoJson) {
        this.cdpSpaceInfoJson = cdpSpaceInfoJson;
    }

    public boolean getEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public String getSortPolicy() {
        return sortPolicy;
    }

    public void setSortPolicy(String sortPolicy) {
        this.sortPolicy = sortPolicy;
    }

    public String getTimeLimitApp() {
        return timeLimitApp;
    }

    public void setTimeLimitApp(String timeLimitApp) {
        this.timeLimitApp = timeLimitApp;
    }

    public List<App> getApps() {
        return apps;
    }

    public void setApps(List<App> apps) {
        this.apps = apps;
    }
}
