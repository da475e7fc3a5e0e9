/*
 * Forwards global-layout callbacks to CreativeActivity.onGlobalLayoutChanged, passing the activity
 * and view captured when the listener was built. Unlike the Runnable tasks, onGlobalLayout does
 * not test DexAOPCenter.sFlag: after the patch check it always hands itself to DexAOPEntry.
 * __onGlobalLayout_stub_private is called only from __onGlobalLayout_stub.
 */
package com.pelrilia.leopard.creativebridge;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.CreativeActivity;

public final class CreativeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CreativeActivity activity;
    public View view;

    /**
     * If a patch returns constructor code, activity and view stay null, and the layout handler
     * later receives nulls.
     */
    public CreativeLayoutListener(CreativeActivity activity, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.view = view;
    }

    private final void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        CreativeActivity.onGlobalLayoutChanged(this.activity, this.view);
    }

    /**
     * Entry point of the stub interface. It adds one more redirect check before the private body
     * that makes the layout call.
     */
    @Override
    public final void __onGlobalLayout_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __onGlobalLayout_stub_private();
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Always dispatched through the AOP proxy, which calls back into the stub
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(CreativeLayoutListener.class, this);
        } catch (Throwable undeclared$) {
            // Whatever the proxy or the layout handler throws leaves onGlobalLayout unchanged
            // through rethrow$, with no wrapping.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
