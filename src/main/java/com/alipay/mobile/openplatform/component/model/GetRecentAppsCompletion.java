package com.alipay.mobile.openplatform.component.model;

import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import java.util.List;

/** Receives the recently used apps. */
public interface GetRecentAppsCompletion {
    void onCompletion(List<App> apps);
}
