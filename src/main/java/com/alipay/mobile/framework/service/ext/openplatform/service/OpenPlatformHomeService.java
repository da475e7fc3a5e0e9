package com.alipay.mobile.framework.service.ext.openplatform.service;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import java.util.List;

/** The open platform's home data: the home's app list and the "new" tags of home apps. */
public abstract class OpenPlatformHomeService extends ExternalService {
    /** Reloads the home's data with the given apps (type: what changed). */
    public abstract void refreshHomeData(List<App> homeApps, int type);

    /** Re-checks the "new" tags once the home apps were saved. */
    public abstract void verifyHomeAppTagAfterSave(List<App> homeApps);

    public abstract boolean needHomeAppTag(String appId);

    public abstract void clearHomeAppTag(String appId);
}
