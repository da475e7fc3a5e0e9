package com.alipay.android.phone.mobilesdk.permission.guide;

import android.content.res.Resources;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * Resources of the running application, for callers that have no context at hand (e.g. sizing a panel against
 * the screen height).
 */
public class ResUtil {
    public static Resources getResources() {
        return LauncherApplicationAgent.getInstance().getApplicationContext().getResources();
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }
}
