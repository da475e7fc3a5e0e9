package com.alipay.pushsdk.util;

import android.support.v4.app.NotificationManagerCompat;

/** Notification state of the app as the system reports it. */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    /** Whether the user lets the app post notifications (false without a context). */
    public static boolean areNotificationsEnabled() {
        try {
            return NotificationManagerCompat.from(PushUtil.getContext()).areNotificationsEnabled();
        } catch (Throwable t) {
            PushLogUtils.e("NotificationUtils", "areNotificationsEnabled error", t);
            return false;
        }
    }
}
