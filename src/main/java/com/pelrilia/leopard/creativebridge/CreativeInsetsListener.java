/*
 * Forwards window-inset callbacks for a view to CreativeActivity.applyWindowInsets, together with
 * the activity captured at construction. It returns whatever WindowInsetsCompat that call
 * produces, or the patch's result when a redirect handles it.
 */
package com.pelrilia.leopard.creativebridge;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.CreativeActivity;

public final class CreativeInsetsListener implements OnApplyWindowInsetsListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CreativeActivity activity;

    public CreativeInsetsListener(CreativeActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsetsCompat) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the view and the insets, slots 2 and 3 hold their classes, and
            // slot 4 holds the return class. The slots are filled out of order, which is harmless
            // because only the finished array reaches PatchProxy.
            Object[] os = new Object[5];
            os[0] = v;
            os[2] = View.class;
            os[1] = windowInsetsCompat;
            os[3] = WindowInsetsCompat.class;
            os[4] = WindowInsetsCompat.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return (WindowInsetsCompat) result.result;
            }
        }
        return CreativeActivity.applyWindowInsets(this.activity, v, windowInsetsCompat);
    }
}
