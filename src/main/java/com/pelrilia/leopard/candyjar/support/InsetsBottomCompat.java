/*
 * Reads the bottom edge, in pixels, from an android.graphics.Insets, a class available from
 * Android API 29.
 */
package com.pelrilia.leopard.candyjar.support;

import android.graphics.Insets;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class InsetsBottomCompat {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getBottom(Insets insets) {
        return insets.bottom;
    }
}
