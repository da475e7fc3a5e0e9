/*
 * Serializable answer of queryAppFatigue in SimpleAppServiceFacade. It carries counts, intervals,
 * flags, text maps, remind events and the home-set limits in HomeSetFatigueConfig.
 */
package com.alipay.mobileappconfig.core.model.hybirdPB;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** An app's add-to-home fatigue settings from the app config service (resultCode 100 = success; intervals in seconds). */
public class StageAppFatigueRes implements Serializable {
    public int resultCode;
    public String appId;
    /**
     * Boxed Integer and Long fields can be null when the server omits them; the primitive booleans
     * read false instead.
     */
    public Integer count;
    public Integer countPerYear;
    public Long intervalTime;
    public Long dialogClickInterval;
    public boolean addToStage;
    public boolean stageQueryBlack;
    public boolean skipFatigueCheck;
    public boolean stageAppFatigueSwitch;
    public Map<String, String> componentContentMap;
    public Map<String, String> confirmButtonTextMap;
    /**
     * Each EventInfo holds one remind event.
     */
    public List<EventInfo> eventInfoList;
    public HomeSetFatigueConfig homeSetFatigueConfig;
}
