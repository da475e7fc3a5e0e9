/*
 * Adapts a Function0 to View.OnClickListener: a click passes the action and the view to
 * RewardPasswordPanelView.runActionNow. Unlike the Runnable tasks, onClick() does not test
 * DexAOPCenter.sFlag. After the patch check under id "3" it calls DexAOPEntry. The stub path
 * (__onClick_stub under id "1", then the private body under id "2") leads to the panel call.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordPanelView;

import kotlin.jvm.functions.Function0;

public final class PanelViewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Function0 action;

    public PanelViewClickListener(Function0 action) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{action});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when a patch constructor returns ConstructorCode, so action can be null in that
        // case.
        this.action = action;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The action is not invoked here; it is handed on together with the view.
        RewardPasswordPanelView.runActionNow(this.action, view);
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
            // The AOP entry dispatches back to __onClick_stub
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PanelViewClickListener.class, this, view);
        } catch (Throwable throwable) {
            // rethrow throws the original object, so the caller sees the type and stack trace of
            // the first failure.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
