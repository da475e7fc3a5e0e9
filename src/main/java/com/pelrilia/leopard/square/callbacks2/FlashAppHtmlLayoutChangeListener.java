/*
 * Listens for layout changes on an Android View. It forwards the view, its new bounds and its old
 * bounds, together with a stored one-argument function, to
 * FlashAppHtmlItemViewDelegate.ViewHolder.dispatchHeightChange. The function is supplied once at
 * construction, and any Function1 fits, such as a FlashAppHtmlItemFunction from this package. When
 * changeQuickRedirect is non-null, PatchProxy can take over construction or the layout callback.
 */
package com.pelrilia.leopard.square.callbacks2;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.FlashAppHtmlItemViewDelegate;

import kotlin.jvm.functions.Function1;

public final class FlashAppHtmlLayoutChangeListener implements View.OnLayoutChangeListener {
    // When set, PatchProxy may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed along unchanged on every layout change; this class never invokes it itself.
     */
    public Function1 action;

    public FlashAppHtmlLayoutChangeListener(Function1 function1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{function1});
            // A returned ConstructorCode means afterSuper ran instead, so action is not assigned
            // by this constructor.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.action = function1;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments first, then their types, then the return type.
            Object[] args = new Object[19];
            args[0] = view;
            args[9] = View.class;
            args[1] = left;
            args[10] = int.class;
            args[2] = top;
            args[11] = int.class;
            args[3] = right;
            args[12] = int.class;
            args[4] = bottom;
            args[13] = int.class;
            args[5] = oldLeft;
            args[14] = int.class;
            args[6] = oldTop;
            args[15] = int.class;
            args[7] = oldRight;
            args[16] = int.class;
            args[8] = oldBottom;
            args[17] = int.class;
            args[18] = void.class;
            // If PatchProxy handles the call, dispatchHeightChange is skipped for this layout
            // pass.
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // The argument order must stay new left, top, right, bottom, then the old four, exactly as
        // onLayoutChange receives them.
        FlashAppHtmlItemViewDelegate.ViewHolder.dispatchHeightChange(this.action, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
