package com.alipay.cdp.common.service.facade.space.domain;

import java.io.Serializable;
import java.util.Map;

/**
 * One creative of an ad space: its ids, content, link, expiry time and business and log values.
 */
public class SpaceObjectInfo implements Serializable {
    public String objectId;
    public String widgetId;
    public String content;
    public String contentType;
    public String hrefUrl;
    public String actionUrl;
    public long gmtEnd;
    public Map<String, String> bizExtInfo;
    public Map<String, String> logExtInfo;
}
