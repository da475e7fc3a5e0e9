/*
 * Static helper that casts an Object to WindowInsetsAnimation.Callback, throwing
 * ClassCastException for any other type.
 */
package com.pelrilia.leopard.callback2;

import android.view.WindowInsetsAnimation;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class WindowInsetsCallbackCaster {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static WindowInsetsAnimation.Callback asInsetsAnimationCallback(Object a) {
        return (WindowInsetsAnimation.Callback) a;
    }
}
