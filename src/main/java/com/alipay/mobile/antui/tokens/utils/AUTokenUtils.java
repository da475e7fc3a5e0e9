package com.alipay.mobile.antui.tokens.utils;

import android.content.Context;

/**
 * Token switches of the app.
 */
public class AUTokenUtils {

    /** Whether the app lets the user switch between light and dark mode; the app supports both. */
    public static boolean enableDarkMode(Context context) {
        return true;
    }
}
