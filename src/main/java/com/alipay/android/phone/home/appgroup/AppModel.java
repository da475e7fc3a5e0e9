package com.alipay.android.phone.home.appgroup;

import com.alipay.mobile.framework.service.ext.openplatform.app.ACSimpleApp;

/** An entry of a home app group: its type (1 = a recently used app) and the app. */
public class AppModel {
    public int a;
    public ACSimpleApp b;
    public int type;
    public ACSimpleApp app;

    public String getAppId() {
        return app == null ? null : app.getAppId();
    }

    /** For logs: the type and the app id. */
    public String getDescription() {
        return "type " + type + ", app " + getAppId();
    }
}
