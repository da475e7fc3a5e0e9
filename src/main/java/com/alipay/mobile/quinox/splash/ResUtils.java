package com.alipay.mobile.quinox.splash;

import android.content.Context;

/** Resource ids looked up by name in the app's package. */
public class ResUtils {
    public static int getResId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
