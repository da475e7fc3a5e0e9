/*
 * Static helper that installs a WindowInsetsAnimation.Callback on a View through
 * View.setWindowInsetsAnimationCallback, a method present only from Android API 30.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;
import android.view.WindowInsetsAnimation;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class WindowInsetsCallbackBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setInsetsAnimationCallback(View targetView, WindowInsetsAnimation.Callback callback) {
        targetView.setWindowInsetsAnimationCallback(callback);
    }
}
