package com.alipay.mobileappconfig.core.model.hybirdPB;

import java.io.Serializable;
import java.util.Map;

/** A remind-to-add event: id, name, style ("component" ...), texts by locale, extra. */
public class EventInfo implements Serializable {
    public String eventId;
    public String eventName;
    public String style;
    public Map<String, String> titleMap;
    public Map<String, String> subTitleMap;
    public Map<String, String> componentContentMap;
    public Map<String, String> ext;
}
