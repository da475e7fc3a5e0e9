package com.alipay.android.phone.lens.emerald.utils;

import android.content.SharedPreferences;

/**
 * Fatigue of the "add to desktop" guide: the guide stops after it was used to add the shortcut 3 times or closed
 * 3 times (counts kept in the lens prefs by its click listeners); isFromShortcut marks a page opened from the
 * desktop shortcut.
 */
public final class FatigueUtils {
    public static final FatigueUtils INSTANCE = new FatigueUtils();
    static final int MAX_TIMES = 3;
    public boolean isFromShortcut;

    private FatigueUtils() {
    }

    public static boolean isShortcutGuideAllowed() {
        SharedPreferences prefs = SP.INSTANCE.prefs;
        if (prefs == null) {
            return false;
        }
        return prefs.getInt("has_add_shortcut_times", 0) < MAX_TIMES && prefs.getInt("times", 0) < MAX_TIMES;
    }
}
