package com.alipay.mobileappconfig.biz.rpc.model.app;

import java.io.Serializable;

/** Reports an add-to-home event (type and id) of an app. */
public class AppAddHomeEventReq implements Serializable {
    public String eventType;
    public String appId;
    public String eventId;
}
