/*
 * Adapts a Function1 handler into an Android click listener that passes the position captured at
 * construction, the handler and the clicked view to ClickUtilsKt.handleSingleClick. A click enters
 * at onClick, which hands the listener to the DexAOPEntry click proxy; __onClick_stub is the stub
 * entry point, and __onClick_stub_private does the actual forwarding. The constructor, onClick and
 * both stub methods check the static changeRedirect first and stop early when it reports the call
 * as supported.
 */
package com.pelrilia.leopard.callbacks10;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ClickUtilsKt;

import kotlin.jvm.functions.Function1;

public final class ClickListenerWrapper implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeRedirect;
    public Function1 handler;
    public int position;

    /**
     * If the redirect returns constructor code, afterSuper runs on this object and the fields are
     * never assigned, so position stays 0 and handler stays null.
     */
    public ClickListenerWrapper(int position, Function1 handler) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(position), handler});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.position = position;
        this.handler = handler;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        ClickUtilsKt.handleSingleClick(this.position, this.handler, view);
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the Runnable tasks, no DexAOPCenter flag is tested here; every click the
            // redirect does not claim goes to the proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ClickListenerWrapper.class, this, view);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
