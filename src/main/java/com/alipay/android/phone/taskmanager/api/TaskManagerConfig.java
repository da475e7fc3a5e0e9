package com.alipay.android.phone.taskmanager.api;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/** Task manager settings kept on the device. */
public class TaskManagerConfig {
    private static final String SP_NAME = "taskmanager_config";

    /** Whether the user switched the floating task ball on (off by default). */
    public static boolean suspendedBallUserSwitch() {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        return context != null && context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean("suspendedBallUserSwitch", false);
    }
}
