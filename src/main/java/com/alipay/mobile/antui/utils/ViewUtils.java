package com.alipay.mobile.antui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** View helpers of the antui library. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The activity a context stands for, unwrapping ContextWrappers; null when there is none. */
    public static Activity getActivityByContext(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }
}
