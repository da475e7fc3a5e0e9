/*
 * One-argument Kotlin function that forwards to TraceInfoDialog.onTitleClick. It passes the stored
 * dialog, the view captured at construction and its argument cast to View, and returns that call's
 * result. A set patch redirect may replace either construction or the call.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.TraceInfoDialog;

import kotlin.jvm.functions.Function1;

public final class TraceInfoResultBinder implements Function1<Object, Object> {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public TraceInfoDialog dialog;
    /**
     * Fixed at construction and passed to onTitleClick ahead of the View given to invoke, so the
     * two are separate arguments.
     */
    public View view;

    public TraceInfoResultBinder(TraceInfoDialog dialog, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-null argument that is not a View fails the cast with ClassCastException.
        return TraceInfoDialog.onTitleClick(this.dialog, this.view, (View) it);
    }
}
