package com.alipay.mobile.framework.locale;

import android.app.Activity;
import android.os.Bundle;

/** Helpers for applying a changed language or UI mode to the screens already open. */
public class LocaleUtils {
    /**
     * Rebuilds the given (top) activity so it picks up the new configuration; appId / params name the app to reopen
     * and are not needed when the activity is recreated in place.
     */
    public static void refreshHomeActivity(Activity activity, String appId, Bundle params) {
        if (activity != null && !activity.isFinishing()) {
            activity.recreate();
        }
    }
}
