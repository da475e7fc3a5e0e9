/*
 * Forwards clicks to PreviewImageLayout.onBackClick for one captured layout. onClick() first lets
 * an installed patch handle the click, and otherwise always passes the listener and view to the
 * DexAOPEntry click proxy; __onClick_stub, the stub interface method, leads to
 * __onClick_stub_private, which makes the onBackClick call. Unlike the Runnable classes in this
 * package, no DexAOPCenter flag is tested.
 */
package com.pelrilia.leopard.async;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.PreviewImageLayout;

public final class PreviewImageClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // When set, calls may be handled by the patch instead of the code below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once by the constructor; left null when the patch's constructor code returns early.
     */
    public PreviewImageLayout layout;

    public PreviewImageClickListener2(PreviewImageLayout layout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layout = layout;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The clicked view and its type go to the patch alongside this listener.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        PreviewImageLayout.onBackClick(this.layout, view);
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
            // Reached on every unpatched click, so onClick() never calls __onClick_stub_private
            // itself.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PreviewImageClickListener2.class, this, view);
        } catch (Throwable undeclared$) {
            // Exceptions from the proxy or onBackClick propagate with their original type.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
