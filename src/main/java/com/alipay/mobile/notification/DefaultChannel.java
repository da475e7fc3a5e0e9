/*
 * Returns the id of the default notification channel and, on Android 8.0 or later, first creates
 * that channel in the system notification manager if it does not exist yet.
 */
package com.alipay.mobile.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/** The app's default notification channel, for notices of no typed channel; created on first use. */
public final class DefaultChannel {
    public static final String CHANNEL_ID = "alipay_default";

    private DefaultChannel() {
    }

    public static String getChannelId() {
        // Channels exist only from API 26, so older releases skip creation and just get the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) LauncherApplicationAgent.getInstance()
                    .getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // The lookup keeps repeat calls from creating the channel again; a null manager skips
            // creation but the id is still returned.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        return CHANNEL_ID;
    }
}
