package com.alipay.mobile.framework.stack;

import android.app.Activity;
import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/** Finds a running activity of the program by its class name. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The top activity when it has the given class (or the context itself when it is one), else null; never throws. */
    public static Activity getActivitySafe(Context context, String className) {
        try {
            Activity top = LauncherApplicationAgent.getTopActivity();
            if (top != null && top.getClass().getName().equals(className)) {
                return top;
            }
            if (context instanceof Activity && context.getClass().getName().equals(className)) {
                return (Activity) context;
            }
        } catch (Throwable ignored) {
            // a missing framework answers no activity
        }
        return null;
    }
}
