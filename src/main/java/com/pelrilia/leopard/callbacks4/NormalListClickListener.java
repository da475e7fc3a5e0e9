/*
 * Turns a click into a call to NormalListItemDelegate.onRetryClick, passing the delegate captured
 * at construction and the clicked view. onClick offers the click to a hot patch and then hands it
 * to DexAOPEntry rather than running the body itself. Within this class, the body in
 * __onClick_stub_private is reached only through __onClick_stub.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.NormalListItemDelegate;

public final class NormalListClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static, so one redirect applies to all instances; null means no patch checks.
     */
    public static ChangeQuickRedirect patchRedirect;
    public NormalListItemDelegate delegate;

    public NormalListClickListener(NormalListItemDelegate normalListItemDelegate) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{normalListItemDelegate});
            if (code != null) {
                code.afterSuper(this);
                // When the patch provides construction, delegate stays null unless the patch
                // assigns it.
                return;
            }
        }
        this.delegate = normalListItemDelegate;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The delegate is read at click time, and this class does no null check before passing it
        // on.
        NormalListItemDelegate.onRetryClick(this.delegate, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(it, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No DexAOPCenter.sFlag test happens here: every click the patch leaves alone goes to
            // the AOP entry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(NormalListClickListener.class, this, it);
        } catch (Throwable throwable) {
            // The throwable leaves onClick as the same object, so checked exceptions are not
            // wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
