package com.alipay.mobileappconfig.core.model.hybirdPB;

import java.io.Serializable;

/** Query of an app's add-to-home fatigue settings (app and stage). */
public class StageAppFatigueReq implements Serializable {
    public String appId;
    public String stageCode;
}
