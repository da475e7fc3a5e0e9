/*
 * Stand-in for the monitor SDK's context (it uploads diagnosis logs to the log server and tracks
 * device states; the SDK and its server can't be had). Notification state comes from the system;
 * a log upload has no server to go to and fails.
 */
package com.alipay.mobile.monitor.api;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.monitor.analysis.diagnose.UploadTaskStatus;

public class MonitorContext {
    /** 1 when the app may post notifications, 2 when not. */
    public int notificationWhitelistStatus() {
        NotificationManager nm = (NotificationManager) LauncherApplicationAgent.getInstance().getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return nm != null && nm.areNotificationsEnabled() ? 1 : 2;
    }

    public void uploadLogByManualTrigger(Bundle params, UploadTaskStatus status) {
        if (status != null) {
            status.onFail(UploadTaskStatus.Code.FAIL, "no log server");
        }
    }
}
