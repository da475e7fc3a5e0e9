/*
 * Reports WindowInsets.isVisible for the given type mask, a call that exists only from Android API
 * 30.
 */
package com.pelrilia.leopard.candyjar.support;

import android.view.WindowInsets;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class InsetsVisibilityCompat {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isVisible(WindowInsets windowInsets, int type) {
        return windowInsets.isVisible(type);
    }
}
