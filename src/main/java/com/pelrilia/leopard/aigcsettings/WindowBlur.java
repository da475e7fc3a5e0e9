/*
 * Sets the window's blur-behind radius on the given layout parameters; that LayoutParams method
 * exists only from Android API 31.
 */
package com.pelrilia.leopard.aigcsettings;

import android.view.WindowManager;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class WindowBlur {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void applyBlurRadius(WindowManager.LayoutParams layoutParams, int radius) {
        layoutParams.setBlurBehindRadius(radius);
    }
}
