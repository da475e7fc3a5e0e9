/*
 * Keeps one lazily built DeviceInfo holding the application context. Screen width and height are
 * read from the display metrics on every call, so later changes to the metrics show up. The
 * accessibility check returns its answer as the string "true" or "false".
 */
package com.alipay.mobile.common.logging.api;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityManager;

/** Device facts the logs carry: screen size and whether accessibility (screen reader) is on. */
public class DeviceInfo {
    private static volatile DeviceInfo sInstance;
    private final Context context;

    private DeviceInfo(Context context) {
        // Holds the application context so the singleton does not pin an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The first caller's context wins; later contexts are ignored.
     */
    public static DeviceInfo getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DeviceInfo.class) {
                if (sInstance == null) {
                    sInstance = new DeviceInfo(context);
                }
            }
        }
        return sInstance;
    }

    /** "width*height" in pixels. */
    public static String getResolutionAfterStartup(Context context) {
        DeviceInfo info = getInstance(context);
        // For example, a width of 1080 and a height of 2340 give "1080*2340".
        return info.getScreenWidth() + "*" + info.getScreenHeight();
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public String getIsAccessibilityEnabled() {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Gives "true" only when the service exists and both accessibility and touch exploration
        // are on; otherwise it gives "false".
        return String.valueOf(manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled());
    }
}
