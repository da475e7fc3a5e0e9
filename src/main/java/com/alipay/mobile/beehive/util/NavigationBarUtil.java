package com.alipay.mobile.beehive.util;

import android.app.Activity;
import android.content.res.Resources;

/** Height of the system navigation bar of an activity's window (0 when the system has none). */
public class NavigationBarUtil {
    private final Activity activity;

    public NavigationBarUtil(Activity activity) {
        this.activity = activity;
    }

    public int getNavigationBarHeight() {
        Resources res = activity.getResources();
        int show = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (show != 0 && !res.getBoolean(show)) {
            return 0;
        }
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
