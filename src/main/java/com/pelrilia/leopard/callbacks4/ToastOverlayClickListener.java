/*
 * Hides the clicked view through HtmlIframeToastOverlay.hideView, as a click listener with no
 * captured state. onClick checks the static changeQuickRedirect hook and then always passes the
 * click to DexAOPEntry's onClick proxy; it never calls onClickStubPrivate itself. __onClick_stub,
 * from the stub interface, checks the hook and then calls onClickStubPrivate, which does the
 * hiding. The view hidden is whichever view the listener was clicked on.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlIframeToastOverlay;

public final class ToastOverlayClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There is nothing to initialise, so the constructor only gives the hook a chance to run.
     */
    public ToastOverlayClickListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // No argument array is passed since the constructor takes no parameters; afterSuper
            // still receives this.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private void onClickStubPrivate(android.view.View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Ids "1", "2" and "3" tell the stub, the private body and onClick apart; each also passes
        // the view and View.class.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        HtmlIframeToastOverlay.hideView(view);
    }

    @Override
    public final void __onClick_stub(android.view.View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        onClickStubPrivate(view);
    }

    @Override
    public final void onClick(android.view.View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No DexAOPCenter.sFlag bit is tested: after the hook, the proxy is the only route
            // onClick takes.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ToastOverlayClickListener.class,this, view);
        } catch (Throwable throwable) {
            // Caught Throwables, checked ones included, leave onClick as the same object.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Erasure turns the cast to T into no check at runtime, so the compiler sees no checked
     * exception while the original is thrown.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
