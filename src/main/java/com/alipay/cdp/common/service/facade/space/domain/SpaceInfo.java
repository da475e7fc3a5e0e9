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
}
