/*
 * Hands out one APSharedPreferences per file name from a static map. Each is created with the
 * application context when there is one, so the cached instance does not hold on to an activity.
 */
package com.alipay.android.phone.mobilesdk.storage.sp;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** One {@link APSharedPreferences} per preferences file name. */
public class SharedPreferencesManager {
    private static final Map<String, APSharedPreferences> sInstances = new HashMap<>();

    public static APSharedPreferences getInstance(Context context, String group) {
        return getInstance(context, group, Context.MODE_PRIVATE);
    }

    public static synchronized APSharedPreferences getInstance(Context context, String group, int mode) {
        // The cache is keyed by name only, so a later call with another mode gets the instance
        // made with the first mode.
        APSharedPreferences prefs = sInstances.get(group);
        if (prefs == null) {
            prefs = new APSharedPreferences(context.getApplicationContext() != null ? context.getApplicationContext() : context, group, mode);
            sInstances.put(group, prefs);
        }
        return prefs;
    }
}
