/*
 * Click listener that, unless a hot patch takes the call, hands the clicked view to
 * TouristsHelper.onGoSeeClick. onClick does not run the handler itself: it always passes this
 * class, this instance and the view to DexAOPEntry's click proxy. __onClick_stub is the stub
 * interface's entry and reaches the handler through __onClick_stub_private. Each step first asks
 * PatchProxy, under its own key, whether a patch handles the call, and returns early if one does.
 * The listener keeps no instance state.
 */
package com.pelrilia.leopard.capture;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.util.TouristsHelper;

public final class TouristsClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public TouristsClickListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the proxy returns a ConstructorCode, its afterSuper runs on this instance and
            // the constructor ends there.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The view is passed on as received, with no null check here.
        TouristsHelper.onGoSeeClick(view);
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
            // Unlike the Runnable classes in this package, there is no DexAOPCenter flag check, so
            // every click that no patch handles goes through this proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TouristsClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // Throwables leave unwrapped, so callers see the original exception even though
            // onClick declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Through erasure this cast is a plain throw at runtime; the RuntimeException return type
        // only lets callers write "throw rethrow$(...)".
        throw (T) thrown;
    }
}
