package com.alipay.mobile.badgesdk.api.model;

import java.io.Serializable;
import java.util.Map;

/** The badges of one space, by widget id. */
public class BadgeSpaceInfo implements Serializable {
    public String spaceCode;
    public Map<String, BadgeInfo> badgeInfos;
}
