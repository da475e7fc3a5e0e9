package com.alipay.mobile.framework.service.ext.openplatform.app;

import com.alipay.mobile.framework.service.ext.openplatform.modle.RecommendModel;

import java.util.Map;

/** How an app shows on one stage (home grid, market ...): name, icon, jump, flags. */
public class AppStageInfo {
    public String appId;
    public String stageCode;
    public String name;
    public String desc;
    public String iconUrl;
    public int localIconId = -1;
    public String schemaUri;
    public String bundleExtra;
    public boolean display = true;
    public boolean moveable = true;
    public RecommendModel recommendModel;
    public Map<String, String> extra;
}
