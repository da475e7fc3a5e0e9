package com.alipay.mobile.openplatform.biz;

import com.alipay.mobile.framework.service.ext.ExternalService;

/** Asks the home bundle whether an app shows on the home grid's first screen. */
public abstract class HomeAppQueryService extends ExternalService {
    public abstract boolean isAppInHomeStage(String appId);
}
