/*
 * Listens for focus moving between views anywhere in a view tree and reports each change, old and
 * new view, to MainActivity.logGlobalFocusChange for the captured activity. The constructor stores
 * the activity. Like the constructor, the callback first offers itself to PatchProxy through
 * redirectTarget.
 */
package com.pelrilia.leopard.callbacks;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.MainActivity;

public final class MainActivityFocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    // Hot-patch hook: when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect redirectTarget;
    public MainActivity activity;

    /**
     * A ConstructorCode from PatchProxy makes afterSuper run and the constructor return before
     * activity is set.
     */
    public MainActivityFocusChangeListener(MainActivity mainActivity) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mainActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = mainActivity;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // Arguments, then their types, then the return type.
            Object[] args = new Object[5];
            // Slots are written out of order but end up as oldFocus, newFocus, View.class,
            // View.class, void.class; either view may be null when focus enters or leaves the
            // tree.
            args[0] = oldFocus;
            args[2] = View.class;
            args[1] = newFocus;
            args[3] = View.class;
            args[4] = void.class;
            // This overload takes the whole packed array; an isSupported result ends the callback
            // before the activity is told.
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        MainActivity.logGlobalFocusChange(this.activity, oldFocus, newFocus);
    }
}
