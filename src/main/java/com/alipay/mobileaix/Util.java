/*
 * Static helpers that reach framework services through the launcher's micro-application context,
 * answering null or false when a service is missing; the remaining helpers handle preferences,
 * JSON text checks and map or array conversion.
 */
package com.alipay.mobileaix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ext.security.AccountService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Shared helpers of the on-device AI engine: switches, preferences, device and user ids. */
public class Util {
    private static final String SP_NAME = "mobileaix";

    private static Context context() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }

    /**
     * Looks a service up by its interface's name; each public getter that uses it null-checks the
     * result.
     */
    private static <T> T service(Class<T> type) {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(type.getName());
    }

    /** The switch value of key, or null when there is none. */
    public static String getConfig(String key) {
        ConfigService configService = service(ConfigService.class);
        return configService == null ? null : configService.getConfig(key);
    }

    /** The switch value of key with the user's experiment applied. */
    public static String getConfigForAb(String key) {
        ConfigService configService = service(ConfigService.class);
        return configService == null ? null : configService.getConfigForAB(key, null);
    }

    public static SharedPreferences getSp(boolean multiProcess) {
        return getSp(SP_NAME, multiProcess);
    }

    public static SharedPreferences getSp(String name, boolean multiProcess) {
        // MODE_MULTI_PROCESS makes Android reload the file when another process has changed it;
        // the flag is deprecated in newer Android releases.
        return context().getSharedPreferences(name, multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    public static String getApdid(Context ctx) {
        return APSecuritySdk.getInstance(ctx).getTokenResult().apdid;
    }

    public static String getLoginUserId() {
        AccountService accountService = service(AccountService.class);
        return accountService == null ? null : accountService.getCurrentLoginUserId();
    }

    public static boolean isUserLogin() {
        AccountService accountService = service(AccountService.class);
        // False both when logged out and when the account service is missing.
        return accountService != null && accountService.getCurrentLoginState();
    }

    public static boolean isDebuggable() {
        // True when the app was built debuggable, as read from the application's manifest flags.
        return (context().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Quick test before parsing: a non-empty text in braces that holds more than "{}". */
    public static boolean jsonObjectSimplyCheck(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String s = text.trim();
        // Only spaces are removed for the empty-object test, so "{ }" is rejected while "{"a":1}"
        // passes; other whitespace still counts, and the text is not checked to be valid JSON.
        return s.startsWith("{") && s.endsWith("}") && !"{}".equals(s.replace(" ", ""));
    }

    public static HashMap<String, Object> toHashMapObject(Map map) {
        HashMap<String, Object> result = new HashMap<>();
        if (map != null) {
            for (Object entry : map.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // Keys become strings through String.valueOf, so a null key is stored as "null",
                // and keys with the same text overwrite each other.
                result.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        return result;
    }

    public static String arrayToString(Object[] array) {
        // Elements are joined with commas and no spaces; a null element appears as "null".
        return array == null ? "" : TextUtils.join(",", Arrays.asList(array));
    }

    public static String arrayToString(int[] array) {
        // Strips the brackets and spaces that Arrays.toString adds, e.g. {1, 2, 3} becomes
        // "1,2,3", and an empty array gives "".
        return array == null ? "" : Arrays.toString(array).replaceAll("[\\[\\] ]", "");
    }
}
