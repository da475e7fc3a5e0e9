package com.alipay.cdp.common.service.facade.space.domain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * An ad space as the content-delivery service returns it: its code, its objects (creatives) and
 * extra values. Read and written by fastjson.
 */
public class SpaceInfo implements Serializable {
    public String spaceCode;
    public List<SpaceObjectInfo> spaceObjectList;
    public Map<String, String> extInfo;

    public SpaceInfo() {
    }

    /** A copy with its own object list and extra values (the objects themselves are shared). */
    public SpaceInfo(SpaceInfo other) {
        if (other != null) {
            spaceCode = other.spaceCode;
            spaceObjectList = other.spaceObjectList == null ? null : new java.util.ArrayList<>(other.spaceObjectList);
            extInfo = other.extInfo == null ? null : new java.util.HashMap<>(other.extInfo);
        }
    }
}
