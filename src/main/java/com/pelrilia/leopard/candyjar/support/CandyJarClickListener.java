/*
 * A click listener whose body hands the clicked view and the stored activity to
 * CandyJarActivity.onBackClick. onClick checks the static changeQuickRedirect with id "3" and then
 * always passes the call to DexAOPEntry, along with this and the view; unlike the Runnables, it
 * makes no sFlag test. __onClick_stub, the stub-interface method, reaches the private body
 * __onClick_stub_private. Each of the three steps returns early when PatchProxy reports its id as
 * supported.
 */
package com.pelrilia.leopard.candyjar.support;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity;

public final class CandyJarClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CandyJarActivity activity;

    public CandyJarClickListener(CandyJarActivity activity) {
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

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        CandyJarActivity.onBackClick(activity, view);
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
            // The call is routed unconditionally, so whether and how the body runs from here
            // depends on DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CandyJarClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // Any Throwable from the proxy, checked ones included, leaves onClick unchanged
            // through rethrow$, which never returns.
            throw rethrow$(undeclared$);
        }
    }

    // 原样抛出异常, 无需声明受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
