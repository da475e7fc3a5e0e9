/*
 * Answers each degrade question from the device's low-RAM flag, calling the listener on the
 * caller's thread before it returns the same strategy object.
 */
package com.alipay.mobile.framework.degrade;

import android.app.ActivityManager;
import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/** Decides whether a task runs degraded: "low" on a low-RAM device, "high" otherwise. */
public class TaskGradeController {
    private static final TaskGradeController INSTANCE = new TaskGradeController();

    public static TaskGradeController getInstance() {
        return INSTANCE;
    }

    public TaskStrategyInfo runInCurrentThread(GradeReqInfo reqInfo, TaskGradeListener listener) {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        // With no application context or no ActivityManager, the device counts as not low-RAM, so
        // the answer is "high".
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean low = am != null && am.isLowRamDevice();
        TaskStrategyInfo info = new TaskStrategyInfo(low ? "low" : "high");
        // With a null listener, the answer is only returned.
        if (listener != null) {
            if (low) {
                listener.doGradeOnLowLevel(info);
            } else {
                listener.doGradeOnHighLevel(info);
            }
        }
        return info;
    }
}
