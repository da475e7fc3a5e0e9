package com.alipay.mobileappconfig.biz.shared.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** The app config service's answer to a dynamic-icon query: dynamic icons, corner marks, scene cards, removals and fatigue settings. */
public class DynamicInfoRes implements Serializable {
    public List<DynamicInfo> dynamicInfoList;
    public int showStrategy;
    public String userFatigue;
    public String appFatigue;
    public List<AppMemoInfo> appMemoInfos;
    public long reportRecallTime;
    public int reportMaxNums;
    public AppCornerMarkInfo appCornerMarkInfo;
    public List<SceneCardInfo> sceneCards;
    public Map<String, String> globalFatigue;
    public boolean capsuleSwitch;
    public RemoveInfo removeInfo;
    public Map<String, String> funcDisableScopeAppMap;
    public List<String> funcDisableScope;
    /** 100 = success (the RPC result processor checks it). */
    public int resultCode;
    public boolean openSuperDynamic;
    /** Server switches: clearCacheSwitch 1 = clear the local dynamic cache; fatigueSwitch 1 = report fatigue as additions (0 = all). */
    public long clearCacheSwitch;
    public long fatigueSwitch;
    public String extInfo;
}
