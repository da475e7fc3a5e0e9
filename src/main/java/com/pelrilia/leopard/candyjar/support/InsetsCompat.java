/*
 * Returns the insets for the given WindowInsets.Type mask from WindowInsets.getInsets, which needs
 * Android API 30.
 */
package com.pelrilia.leopard.candyjar.support;

import android.graphics.Insets;
import android.view.WindowInsets;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class InsetsCompat {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Insets getInsets(WindowInsets windowInsets, int type) {
        return windowInsets.getInsets(type);
    }
}
