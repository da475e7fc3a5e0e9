package com.alipay.mobile.openplatform.component.model;

/** The add-to-home component content of an app event. */
public class ComponentEventInfo {
    public String appId;
    public String componentContent;
    public String eventId;
    public String eventName;
}
