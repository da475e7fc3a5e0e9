package com.alipay.mobileappconfig.biz.shared.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** Corner-mark (ad badge) part of a dynamic query: the ad space codes of the scene and extra keys. */
public class AppCornerMarkParam implements Serializable {
    public boolean queryAppCornerMark;
    public List<String> cornerMarkSpaceCodeList;
    public Map<String, String> extInfo;
}
