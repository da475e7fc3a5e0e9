package com.alipay.mobileaix.provider;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.app.MicroApplication;

/** Ids of where the user is: the app running on top. */
public final class IDInfoProvider {
    private static final IDInfoProvider INSTANCE = new IDInfoProvider();

    private IDInfoProvider() {
    }

    public static IDInfoProvider getInstance() {
        return INSTANCE;
    }

    /** The id of the app on top, or null when none runs. */
    public String getCurrentAppId() {
        MicroApplication app = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findTopRunningApp();
        return app != null ? app.getAppId() : null;
    }
}
