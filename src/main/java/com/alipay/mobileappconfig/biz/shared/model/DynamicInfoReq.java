package com.alipay.mobileappconfig.biz.shared.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** Query of the home's dynamic icons, memos, corner marks and scene cards for a scene, with the client's feedback. */
public class DynamicInfoReq implements Serializable {
    public List<String> appIds;
    public List<String> kingKongAppIds;
    public List<String> commonlyAppIds;
    public List<String> todayClickedAppIds;
    public List<String> unActiveBizList;
    public String scene;
    public String appMode;
    public String lang;
    public String adCode;
    public boolean overseasCity;
    public boolean dynamicClosed;
    public boolean needAppMemo;
    public boolean needABSwitch;
    public boolean cornerMarkClosed;
    public boolean appCornerMarkClosed;
    public List<DynamicFeedBack> dynamicFeedBacks;
    public List<AppMemoFeedBack> appMemoFeedBacks;
    public List<SceneCardFeedBack> sceneCardFeedBack;
    public AppCornerMarkParam appCornerMarkParam;
    public Map<String, String> ext;
}
