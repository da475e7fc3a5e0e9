package com.alipay.mobile.quinox.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ApplicationStartInfo;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.lang.reflect.Field;

import java.util.List;

/** Process facts for the launcher and the start-up monitors. */
public final class SystemUtil {
    private SystemUtil() {
    }

    /** Whether this process was started to show a screen (launcher tap or an activity start): a cold UI start. */
    public static boolean isUIEntryLaunch(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= 35 && manager != null) {
            List<ApplicationStartInfo> starts = manager.getHistoricalProcessStartReasons(1);
            if (!starts.isEmpty()) {
                int reason = starts.get(0).getReason();
                return reason == ApplicationStartInfo.START_REASON_LAUNCHER
                        || reason == ApplicationStartInfo.START_REASON_START_ACTIVITY;
            }
        }
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** Package of the app that started the activity, as the activity's referrer names it (android-app://pkg). */
    public static String reflectGetReferrer(Activity activity) {
        Uri referrer = activity.getReferrer();
        return referrer != null && "android-app".equals(referrer.getScheme()) ? referrer.getHost() : null;
    }

    /** Package recorded by the system as the starter (Activity.mReferrer); not settable by the calling intent. */
    public static String reflectGetSecurityReferrer(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mReferrer");
            field.setAccessible(true);
            Object value = field.get(activity);
            if (value != null) {
                return value.toString();
            }
        } catch (Throwable ignored) {
        }
        return activity.getCallingPackage();
    }
}
