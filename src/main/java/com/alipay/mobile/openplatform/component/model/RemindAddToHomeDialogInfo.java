package com.alipay.mobile.openplatform.component.model;

import java.util.Map;

/** The texts and style of a "remind to add to home" dialog for an app event. */
public class RemindAddToHomeDialogInfo {
    public String appId;
    public String confirmButtonText;
    public String eventId;
    public String eventName;
    public Map<String, String> ext;
    public String style;
    public String subTitle;
    public String title;
}
