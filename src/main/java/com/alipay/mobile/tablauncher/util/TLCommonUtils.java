package com.alipay.mobile.tablauncher.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

import com.alipay.android.launcher.core.IBaseWidgetGroup;
import com.alipay.android.launcher.factory.WidgetGroupDao;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.TimeService;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobile.framework.settings.SettingsManager;

/** Shared helpers of the tab launcher: services, tabs shown, server time, user, app mode, number parsing. */
public final class TLCommonUtils {
    private static final String TAG = "TL_CommonUtils";

    private TLCommonUtils() {
    }

    public static <T> T getService(Class<T> clazz) {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(clazz.getName());
    }

    /** Whether the tab bar shows the tab: asks the tab host once it is up, else the tab definitions. */
    public static boolean isTabShowing(String tabId) {
        IBaseWidgetGroup.TabLauncherViewGetter viewGetter = IBaseWidgetGroup.getTabLauncherViewGetter();
        if (viewGetter != null) {
            return viewGetter.getTabView(tabId) != null;
        }
        return WidgetGroupDao.isDefined(tabId);
    }

    /** Server time in ms from the time service when it is registered, else the device clock. */
    public static long getServerTime() {
        try {
            TimeService service = getService(TimeService.class);
            if (service != null && service.getServerTime() > 0) {
                return service.getServerTime();
            }
        } catch (Throwable t) {
            LogCatLog.w(TAG, "getServerTime: " + t);
        }
        return System.currentTimeMillis();
    }

    public static String getUserId() {
        AccountService accountService = getService(AccountService.class);
        return accountService == null ? null : accountService.getCurrentLoginUserId();
    }

    /** The app mode in force (normal, teenager, student ...). */
    public static String getAppMode() {
        return SettingsManager.getInstance().getSettings().getAppMode();
    }

    /** Paints the navigation bar behind the tab bar white with the given alpha (0-255). */
    public static void refreshBackground(Activity activity, int alpha) {
        if (activity != null && Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setNavigationBarColor(Color.argb(Math.max(0, Math.min(255, alpha)), 255, 255, 255));
        }
    }

    public static int convertString2Int(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long convertString2Long(String value, long defaultValue) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
