/*
 * Acts as an Android window-insets listener that defers to AigcCreativeActivity.applyInsets. The
 * constructor stores an activity and a view. When the framework delivers insets, applyInsets
 * receives the stored activity and view, then the view and insets given by the callback. Its
 * WindowInsets becomes the listener's return value. A set patch hook is checked first in both the
 * constructor and the callback.
 */
package com.pelrilia.leopard.aigc.actions;

import android.view.View;
import android.view.WindowInsets;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

public final class ActivityInsetsListener implements View.OnApplyWindowInsetsListener {
    // Hot-patch hook; when set, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AigcCreativeActivity activity;
    /**
     * The view captured at construction. The callback's view parameter shadows this name, so the
     * body reads this.view to reach it.
     */
    public View view;

    public ActivityInsetsListener(AigcCreativeActivity aigcCreativeActivity, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{aigcCreativeActivity, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = aigcCreativeActivity;
        this.view = view;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the callback's view and insets, and slots 2 to 4 hold class
            // objects. Every slot is filled before the proxy call, so the order of the assignments
            // has no effect.
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = windowInsets;
            args[3] = WindowInsets.class;
            args[4] = WindowInsets.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                // The patched result is cast to WindowInsets; an object of another type would
                // throw ClassCastException here.
                return (WindowInsets) result.result;
            }
        }
        return AigcCreativeActivity.applyInsets(this.activity, this.view, view, windowInsets);
    }
}
