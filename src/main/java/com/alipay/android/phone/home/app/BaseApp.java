package com.alipay.android.phone.home.app;

import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.domain.AppEntity;

/** A built-in home entry that is no installed app: it launches itself and has a local icon. */
public abstract class BaseApp extends App {
    protected AppEntity appInfo;

    @Override
    public AppEntity getAppInfo() {
        return appInfo;
    }

    @Override
    public String getAppId() {
        return appInfo == null ? null : appInfo.getAppId();
    }

    protected Context getContext() {
        return AlipayApplication.getInstance().getApplicationContext();
    }

    public abstract void authAndLaunch(Bundle extras);

    public abstract int getLocalIconId();
}
