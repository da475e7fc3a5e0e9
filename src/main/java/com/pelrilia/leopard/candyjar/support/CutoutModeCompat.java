/*
 * Sets the layoutInDisplayCutoutMode field of the given LayoutParams to mode; that field exists
 * only from Android API 28.
 */
package com.pelrilia.leopard.candyjar.support;

import android.view.WindowManager;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class CutoutModeCompat {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
