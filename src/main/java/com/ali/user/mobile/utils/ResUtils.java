package com.ali.user.mobile.utils;

import android.content.Context;

/** Looks a resource id up by type and name in the app's own package (0 when absent). */
public class ResUtils {
    public static int getResId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
