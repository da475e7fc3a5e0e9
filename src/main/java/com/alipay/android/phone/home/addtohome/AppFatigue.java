/*
 * Holds one app's fatigue settings as a mutable bean: timestamps, intervals, counters, whitelist
 * and blacklist flags, an app id, text maps, an event list and a HomeSetFatigueConfig object.
 * Every member, the constructor included, first checks the static quickRedirect hook. When the
 * hook is set, PatchProxy.proxy is asked with that member's own index string, from "0" for the
 * constructor to "29" for toString, and a result marked isSupported replaces the normal body.
 * Otherwise getters return the field and setters overwrite it, with no validation or conversion.
 * No member calls another, so fields can be set and read in any order.
 */
package com.alipay.android.phone.home.addtohome;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappconfig.core.model.hybirdPB.EventInfo;
import com.alipay.mobileappconfig.core.model.hybirdPB.HomeSetFatigueConfig;

import java.util.List;
import java.util.Map;

/**
 * Metadata naming the bundle and product; no code in this class reads it.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppFatigue {
    /**
     * Static and public, so one assignment affects every instance at once; while it stays null,
     * every member runs its ordinary body and PatchProxy is never called.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * A plain long with no unit conversion anywhere in this class; it is 0 until setLastQueryTime
     * is called.
     */
    private long lastQueryTime;
    private boolean isInStageQueryBlacklist;
    private boolean isInAddToStageWhitelist;
    /**
     * Stored exactly as given; zero and negative values are accepted because the setter checks
     * nothing.
     */
    private long addToStageTimeInterval;
    private int addToStageTimes;
    private String appId;
    private long dialogClickInterval;
    /**
     * Public like eventInfoList and componentContentMap, so callers can read or replace these
     * three directly, bypassing both the accessors and the quickRedirect check.
     */
    public Map<String, String> confirmButtonTextMap;
    public List<EventInfo> eventInfoList;
    public Map<String, String> componentContentMap;
    /**
     * Held as an int, and nothing here enforces a range on it.
     */
    private int countPerYear;
    /**
     * This flag and skipFatigueCheck are set to false in the constructor body; all other fields
     * keep Java defaults of 0, false or null.
     */
    private boolean stageAppFatigueSwitch;
    private boolean skipFatigueCheck;
    /**
     * The same reference passed to the setter is kept here and handed back by the getter.
     */
    private HomeSetFatigueConfig homeSetFatigueConfig;

    /**
     * Index "0" is the constructor's slot; when the hook yields a ConstructorCode,
     * afterSuper(this) runs and the constructor returns before the two assignments below.
     */
    public AppFatigue() {
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // These assignments repeat Java's default of false, so taking the early return above still
        // leaves both booleans false unless afterSuper sets them.
        this.stageAppFatigueSwitch = false;
        this.skipFatigueCheck = false;
    }

    /**
     * Every getter follows this pattern. With a hook present, PatchProxy.proxy gets this instance,
     * the hook, the index and the expected return class. If the result is supported, the boxed
     * value is cast and unboxed, so a Long becomes the returned long; otherwise the field is read.
     */
    public long getAddToStageTimeInterval() {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this,quickRedirect,"1",long.class);
            // When isSupported is false, the proxy result is ignored and the field below is
            // returned, so a hook can handle some indices and not others.
            if(localPatchProxyResult.isSupported){
                return (Long)localPatchProxyResult.result;
            }
        }
        return addToStageTimeInterval;
    }

    /**
     * Index "2"; returns the stored int directly, which is 0 on a fresh instance.
     */
    public int getAddToStageTimes() {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this,quickRedirect,"2",int.class);
            if(localPatchProxyResult.isSupported){
                return (Integer) localPatchProxyResult.result;
            }
        }
        return addToStageTimes;
    }

    /**
     * Returns null until setAppId has run, since the constructor never assigns appId.
     */
    public String getAppId() {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this,quickRedirect,"3",String.class);
            if(localPatchProxyResult.isSupported){
                return (String) localPatchProxyResult.result;
            }
        }
        return appId;
    }

    /**
     * Returns the live map reference rather than a copy, so edits a caller makes to it change this
     * object's state.
     */
    public Map<String, String> getComponentContentMap() {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this,quickRedirect,"4",Map.class);
            if(localPatchProxyResult.isSupported){
                return (Map) localPatchProxyResult.result;
            }
        }
        return componentContentMap;
    }

    public Map<String, String> getConfirmButtonTextMap() {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this,quickRedirect,"5",Map.class);
            if(localPatchProxyResult.isSupported){
                return (Map) localPatchProxyResult.result;
            }
        }
        return confirmButtonTextMap;
    }

    /**
     * Returns 0 on a fresh instance; the value is only stored and returned, never derived or
     * compared here.
     */
    public int getCountPerYear() {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this,quickRedirect,"6",int.class);
            if(localPatchProxyResult.isSupported){
                return (Integer) localPatchProxyResult.result;
            }
        }
        return countPerYear;
    }

    /**
     * Returns the stored long as is; no default interval is substituted when it is 0.
     */
    public long getDialogClickInterval() {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this,quickRedirect,"7",long.class);
            if(localPatchProxyResult.isSupported){
                return (Long) localPatchProxyResult.result;
            }
        }
        return dialogClickInterval;
    }

    /**
     * Returns the same list object as the public eventInfoList field; it is null until assigned.
     */
    public List<EventInfo> getEventInfoList() {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this,quickRedirect,"8",List.class);
            if(localPatchProxyResult.isSupported){
                return (List) localPatchProxyResult.result;
            }
        }
        return eventInfoList;
    }

    public HomeSetFatigueConfig getHomeSetFatigueConfig() {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this,quickRedirect,"9",HomeSetFatigueConfig.class);
            if(localPatchProxyResult.isSupported){
                return (HomeSetFatigueConfig) localPatchProxyResult.result;
            }
        }
        return homeSetFatigueConfig;
    }

    /**
     * For two getters that return the same type, the index string is the only argument that
     * differs in the proxy call, for example "10" here and "1" for getAddToStageTimeInterval, both
     * long.
     */
    public long getLastQueryTime() {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this,quickRedirect,"10",long.class);
            if(localPatchProxyResult.isSupported){
                return (Long) localPatchProxyResult.result;
            }
        }
        return lastQueryTime;
    }

    /**
     * The boolean getters, indices "11" to "14", unbox a Boolean result; without a hook they
     * return the field, which is false by default.
     */
    public boolean isInAddToStageWhitelist() {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this,quickRedirect,"11",boolean.class);
            if(localPatchProxyResult.isSupported){
                return (Boolean) localPatchProxyResult.result;
            }
        }
        return isInAddToStageWhitelist;
    }

    public boolean isInStageQueryBlacklist() {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this,quickRedirect,"12",boolean.class);
            if(localPatchProxyResult.isSupported){
                return (Boolean) localPatchProxyResult.result;
            }
        }
        return isInStageQueryBlacklist;
    }

    public boolean isSkipFatigueCheck() {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this,quickRedirect,"13",boolean.class);
            if(localPatchProxyResult.isSupported){
                return (Boolean) localPatchProxyResult.result;
            }
        }
        return skipFatigueCheck;
    }

    public boolean isStageAppFatigueSwitch() {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this,quickRedirect,"14",boolean.class);
            if(localPatchProxyResult.isSupported){
                return (Boolean) localPatchProxyResult.result;
            }
        }
        return stageAppFatigueSwitch;
    }

    /**
     * Every setter follows this pattern. The argument is boxed, here with Long.valueOf, and passed
     * along with its parameter class and void.class. A supported result means the hook handled the
     * call, and the field is left unchanged.
     */
    public void setAddToStageTimeInterval(long addToStageTimeInterval) {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(Long.valueOf(addToStageTimeInterval),this,quickRedirect,"15",long.class,void.class);
            if(localPatchProxyResult.isSupported){
                // Returning here skips the assignment below, so the stored value stays whatever it
                // was before the call.
                return;
            }
        }
        this.addToStageTimeInterval = addToStageTimeInterval;
    }

    public void setAddToStageTimes(int addToStageTimes) {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(Integer.valueOf(addToStageTimes),this,quickRedirect,"16",int.class,void.class);
            if(localPatchProxyResult.isSupported){
                return;
            }
        }
        this.addToStageTimes = addToStageTimes;
    }

    /**
     * Null is accepted and stored; nothing here trims or checks the id.
     */
    public void setAppId(String appId) {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(appId,this,quickRedirect,"17",String.class,void.class);
            if(localPatchProxyResult.isSupported){
                return;
            }
        }
        this.appId = appId;
    }

    /**
     * Stores the caller's map reference itself, so later edits to that map are seen through
     * getComponentContentMap.
     */
    public void setComponentContentMap(Map<String, String> componentContentMap) {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(componentContentMap,this,quickRedirect,"18",Map.class,void.class);
            if(localPatchProxyResult.isSupported){
                return;
            }
        }
        this.componentContentMap = componentContentMap;
    }

    /**
     * Keeps the passed map by reference; passing null clears the public field as well.
     */
    public void setConfirmButtonTextMap(Map<String, String> confirmButtonTextMap) {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(confirmButtonTextMap,this,quickRedirect,"19",Map.class,void.class);
            if(localPatchProxyResult.isSupported){
                return;
            }
        }
        this.confirmButtonTextMap = confirmButtonTextMap;
    }

    /**
     * Any int, including a negative one, is stored as is.
     */
    public void setCountPerYear(int countPerYear) {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(Integer.valueOf(countPerYear),this,quickRedirect,"20",int.class,void.class);
            if(localPatchProxyResult.isSupported){
                return;
            }
        }
        this.countPerYear = countPerYear;
    }

    public void setDialogClickInterval(long dialogClickInterval) {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(Long.valueOf(dialogClickInterval),this,quickRedirect,"21",long.class,void.class);
            if(localPatchProxyResult.isSupported){
                return;
            }
        }
        this.dialogClickInterval = dialogClickInterval;
    }

    public void setEventInfoList(List<EventInfo> eventInfoList) {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(eventInfoList,this,quickRedirect,"22",List.class,void.class);
            if(localPatchProxyResult.isSupported){
                return;
            }
        }
        this.eventInfoList = eventInfoList;
    }

    /**
     * Index "23"; the configuration object is kept by reference and is read only by its getter and
     * toString.
     */
    public void setHomeSetFatigueConfig(HomeSetFatigueConfig homeSetFatigueConfig) {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(homeSetFatigueConfig,this,quickRedirect,"23",HomeSetFatigueConfig.class,void.class);
            if(localPatchProxyResult.isSupported){
                return;
            }
        }
        this.homeSetFatigueConfig = homeSetFatigueConfig;
    }

    public void setInAddToStageWhitelist(boolean isInAddToStageWhitelist) {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(Boolean.valueOf(isInAddToStageWhitelist),this,quickRedirect,"24",boolean.class,void.class);
            if(localPatchProxyResult.isSupported){
                return;
            }
        }
        this.isInAddToStageWhitelist = isInAddToStageWhitelist;
    }

    public void setInStageQueryBlacklist(boolean isInStageQueryBlacklist) {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(Boolean.valueOf(isInStageQueryBlacklist),this,quickRedirect,"25",boolean.class,void.class);
            if(localPatchProxyResult.isSupported){
                return;
            }
        }
        this.isInStageQueryBlacklist = isInStageQueryBlacklist;
    }

    /**
     * Only records the long; nothing in this class compares it with the clock or with the
     * intervals.
     */
    public void setLastQueryTime(long lastQueryTime) {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(Long.valueOf(lastQueryTime),this,quickRedirect,"26",long.class,void.class);
            if(localPatchProxyResult.isSupported){
                return;
            }
        }
        this.lastQueryTime = lastQueryTime;
    }

    public void setSkipFatigueCheck(boolean skipFatigueCheck) {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(Boolean.valueOf(skipFatigueCheck),this,quickRedirect,"27",boolean.class,void.class);
            if(localPatchProxyResult.isSupported){
                return;
            }
        }
        this.skipFatigueCheck = skipFatigueCheck;
    }

    /**
     * Overwrites the false set in the constructor; "28" is the last setter index before toString's
     * "29".
     */
    public void setStageAppFatigueSwitch(boolean stageAppFatigueSwitch) {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(Boolean.valueOf(stageAppFatigueSwitch),this,quickRedirect,"28",boolean.class,void.class);
            if(localPatchProxyResult.isSupported){
                return;
            }
        }
        this.stageAppFatigueSwitch = stageAppFatigueSwitch;
    }

    /**
     * Index "29"; a supported hook result replaces the generated text entirely.
     */
    @Override
    public String toString() {
        if (quickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this,quickRedirect,"29",String.class);
            if(localPatchProxyResult.isSupported){
                return (String) localPatchProxyResult.result;
            }
        }
        // Lists thirteen fields in declaration order and leaves out componentContentMap. appId is
        // wrapped in single quotes, and null references print as null, so a fresh instance shows
        // lastQueryTime=0 and appId='null'. The maps, the list and the config object print through
        // their own toString.
        return "AppFatigue{" + "lastQueryTime=" + this.lastQueryTime + ", isInStageQueryBlacklist=" + this.isInStageQueryBlacklist + ", isInAddToStageWhitelist=" + this.isInAddToStageWhitelist + ", addToStageTimeInterval=" + this.addToStageTimeInterval + ", addToStageTimes=" + this.addToStageTimes + ", appId='" + this.appId + '\'' + ", dialogClickInterval=" + this.dialogClickInterval + ", confirmButtonTextMap=" + this.confirmButtonTextMap + ", eventInfoList=" + this.eventInfoList + ", countPerYear=" + this.countPerYear + ", stageAppFatigueSwitch=" + this.stageAppFatigueSwitch + ", skipFatigueCheck=" + this.skipFatigueCheck + ", homeSetFatigueConfig=" + this.homeSetFatigueConfig + '}';
    }
}
