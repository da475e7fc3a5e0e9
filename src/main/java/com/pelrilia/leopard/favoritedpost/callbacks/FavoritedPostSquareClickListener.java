/*
 * Forwards clicks to FavoritedPostErrorComponent.onSquareClickListener for the component captured
 * at construction. onClick passes the listener class, itself and the view to DexAOPEntry rather
 * than calling the handler. __onClick_stub, from the stub interface, goes through
 * __onClick_stub_private to the component. The constructor and each of these methods check the
 * static patch redirect and stop early when the patch reports the call as supported.
 */
package com.pelrilia.leopard.favoritedpost.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.FavoritedPostErrorComponent;

public final class FavoritedPostSquareClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The error component the click acts on; unassigned when a patch takes over construction.
     */
    public FavoritedPostErrorComponent component;

    public FavoritedPostSquareClickListener(FavoritedPostErrorComponent component) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The proxy runs only when a redirect exists; a supported result skips the handler
        // entirely.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The handler is static and gets the component explicitly, along with the clicked view.
        FavoritedPostErrorComponent.onSquareClickListener(component, view);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patch can intercept here, before the private step's own check.
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Nothing else runs in onClick after this call.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FavoritedPostSquareClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            // Throwable is caught only to be rethrown unchanged, so checked exceptions can leave a
            // method whose signature declares none.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T is erased, so thrown is rethrown as is. Declaring a RuntimeException return
     * lets the caller write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
