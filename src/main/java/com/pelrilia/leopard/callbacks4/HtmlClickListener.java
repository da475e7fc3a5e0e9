/*
 * Click listener that sends a view click to HtmlItemViewDelegate.onRetryClick together with the
 * delegate given at construction. When no patch handles it, onClick passes this class, this
 * instance and the view to DexAOPEntry's onClick proxy and never calls the body itself.
 * __onClick_stub, the method the stub interface declares, runs the private body after its own
 * patch check.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate;

public final class HtmlClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HtmlItemViewDelegate delegate;

    public HtmlClickListener(HtmlItemViewDelegate htmlItemViewDelegate) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{htmlItemViewDelegate});
            // Non-null constructor code runs afterSuper and skips the assignment, leaving delegate
            // null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = htmlItemViewDelegate;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The clicked view, View.class and void.class go along with this method's key; a supported
        // result skips onRetryClick.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        HtmlItemViewDelegate.onRetryClick(this.delegate, view);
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
            // Unlike the Runnable classes in this package, this has no sFlag check: every click
            // not taken by a patch goes to DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HtmlClickListener.class, this, view);
        } catch (Throwable thrown) {
            // The generic rethrow lets any throwable leave onClick unwrapped, although the
            // interface method declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
