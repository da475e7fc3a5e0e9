/*
 * Click listener that forwards a click to LingWorldEditorListActivity.invokeCloseClick, together
 * with the activity captured at construction. After the patch check, onClick always routes through
 * the AOP onClick proxy, passing its class, itself and the view. The __onClick_stub entry leads to
 * the private stub, which makes the forwarding call. A patch can short-circuit each of these three
 * methods by reporting the call as handled.
 */
package com.pelrilia.leopard.lingworld;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.lingworld.LingWorldEditorListActivity;

public final class CloseClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LingWorldEditorListActivity activity;

    /**
     * When a patch takes over construction, activity is left null.
     */
    public CloseClickListener(LingWorldEditorListActivity lingWorldEditorListActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lingWorldEditorListActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = lingWorldEditorListActivity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        LingWorldEditorListActivity.invokeCloseClick(this.activity, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CloseClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
