/*
 * Click listener that binds a MyCollectionActivity and forwards a view, together with that
 * activity, to MyCollectionActivity.onViewClicked, but only from its private stub body. onClick
 * never calls that body itself; it hands the listener and the view to the DexAOPEntry click proxy.
 * __onClick_stub, from the stub interface, reaches the body after its own redirect check, and each
 * entry point checks the static redirect under its own id.
 */
package com.pelrilia.leopard.collection2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.favorite.MyCollectionActivity;

public final class MyCollectionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Left null when the redirect takes over construction, in which case it is passed to
    * onViewClicked as null.
    */
   public MyCollectionActivity activity;

    public MyCollectionClickListener(MyCollectionActivity myCollectionActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{myCollectionActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
         this.activity = myCollectionActivity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When reached through __onClick_stub, this is the second redirect check, under "2" after
        // "1".
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        MyCollectionActivity.onViewClicked(this.activity, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The click is always dispatched through the AOP proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MyCollectionClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Rethrows whatever escapes the redirect or the proxy without wrapping, checked
            // exceptions included. The throw keyword marks the path as ending for the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
