/*
 * Hides part of the HTML iframe toast overlay when a view is clicked, by calling
 * HtmlIframeToastOverlay.hideLayout with the captured FrameLayout and the clicked view. onClick
 * checks the static changeQuickRedirect hook, then always hands the click to DexAOPEntry's onClick
 * proxy; it never calls onClickStubPrivate itself. __onClick_stub, from the stub interface, checks
 * the hook and then calls onClickStubPrivate, which holds the real work.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlIframeToastOverlay;

public final class FrameLayoutClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed as the first argument of hideLayout, alongside the clicked view.
     */
    public android.widget.FrameLayout container;

    public FrameLayoutClickListener(android.widget.FrameLayout container) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A ConstructorCode from the hook returns before container is set, so it stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
            this.container = container;
    }

    private void onClickStubPrivate(android.view.View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each member uses its own id ("1" stub, "2" private body, "3" onClick) and passes the
        // clicked view along with View.class as its type.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        HtmlIframeToastOverlay.hideLayout(container, view);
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
            // Unlike run in the Runnable classes here, no DexAOPCenter.sFlag bit is tested: the
            // proxy is the only path onClick takes after the hook.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FrameLayoutClickListener.class,this, view);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves onClick unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased, so the caught object is rethrown as is while the compiler treats
     * the method as throwing nothing checked.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
