package com.alipay.mobileappconfig.biz.shared.model;

import java.io.Serializable;
import java.util.Map;

/** Corner marks (ad badges) of home apps: the space list as JSON, flags per position, super dynamic icons by id. */
public class AppCornerMarkInfo implements Serializable {
    public String spaceInfoList;
    public String extInfo;
    public String scmExtInfo;
    public Map<String, String> positionFlags;
    public Map<String, DynamicInfo> superDynamic;
}
