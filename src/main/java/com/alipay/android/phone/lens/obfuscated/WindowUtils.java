/*
 * Static pass-through helpers over platform window APIs: each method makes one call on its
 * argument or on WindowInsets.Type and returns the result unchanged, with no null checks or
 * version guards.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Insets;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class WindowUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Insets getInsetsForType(WindowInsets windowInsets, int type) {
        // type is a WindowInsets.Type bit mask, so values from getSystemBarsType and
        // getDisplayCutoutType can be OR-ed to get their combined insets.
        return windowInsets.getInsets(type);
    }

    public static WindowMetrics getCurrentWindowMetrics(WindowManager windowManager) {
        return windowManager.getCurrentWindowMetrics();
    }

    public static void setOutlinePath(Outline outline, Path path) {
        outline.setPath(path);
    }

    public static Rect getWindowBounds(WindowMetrics metrics) {
        return metrics.getBounds();
    }

    public static int getSystemBarsType() {
        return WindowInsets.Type.systemBars();
    }

    public static int getDisplayCutoutType() {
        return WindowInsets.Type.displayCutout();
    }

}
