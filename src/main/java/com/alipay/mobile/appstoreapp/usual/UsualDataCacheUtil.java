/*
 * Reads and writes the usual apps row's flags as booleans in one private preferences file of the
 * launcher's application context; each call gets the file again through sp(), and a flag that was
 * never written reads as false.
 */
package com.alipay.mobile.appstoreapp.usual;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/** Flags of the usual apps row kept in the app's preferences. */
public class UsualDataCacheUtil {
    private static final String SP = "openplatform_usual";

    /**
     * Gets the file on every call, so no Context is held by this class between calls.
     */
    private static SharedPreferences sp() {
        return LauncherApplicationAgent.getInstance().getApplicationContext().getSharedPreferences(SP, Context.MODE_PRIVATE);
    }

    public static boolean isHideTinyAppAnimDone() {
        return sp().getBoolean("hideTinyAppAnimDone", false);
    }

    public static boolean isHideMyTinyApp() {
        return sp().getBoolean("hideMyTinyApp", false);
    }

    /**
     * apply() saves in the background, but a later isShowGridVersion2Guide in the same process
     * already reads the new value from the preferences held in memory.
     */
    public static void setShowGridVersion2Guide(boolean shown) {
        sp().edit().putBoolean("showGridVersion2Guide", shown).apply();
    }

    static boolean isShowGridVersion2Guide() {
        return sp().getBoolean("showGridVersion2Guide", false);
    }
}
