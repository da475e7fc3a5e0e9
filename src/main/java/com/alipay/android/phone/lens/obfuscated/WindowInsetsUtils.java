/*
 * Static one-line wrappers over platform calls. They read the top and bottom values of Insets and
 * the PowerManager thermal status. They also turn off enforced contrast for the status and
 * navigation bars and build a predefined vibration effect. Callers must pass non-null arguments
 * and run on an API level that has each method called.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Insets;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.view.Window;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class WindowInsetsUtils {
    public static ChangeQuickRedirect quickRedirect;

    public static int getTopInset(Insets insets) {
        return insets.top;
    }

    public static int getBottomInset(Insets insets) {
        return insets.bottom;
    }

    public static int getThermalStatus(PowerManager powerManager) {
        return powerManager.getCurrentThermalStatus();
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static VibrationEffect createClickVibration() {
        return VibrationEffect.createPredefined(2);
    }
}
