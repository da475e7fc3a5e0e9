/*
 * Responds to global layout changes in a view tree by calling the static
 * FeedbackReportActivity.KeyBoardScrollHelper.handleGlobalLayout with the helper given at
 * construction. Android calls onGlobalLayout each time the layout or visibility of views in the
 * tree changes, so this handler may run many times. Each method first checks the shared static
 * changeQuickRedirect hook and returns early when PatchProxy marks the call as supported.
 * onGlobalLayout passes this listener to DexAOPEntry. __onGlobalLayout_stub, from the stub
 * interface, leads to the private body.
 */
package com.pelrilia.leopard.feedback;

import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class FeedbackKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {

    /**
     * Shared across instances. A null value disables all hook checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only on the normal constructor path. It stays null when the hook finishes
     * construction.
     */
    public FeedbackReportActivity.KeyBoardScrollHelper scrollHelper;

    public FeedbackKeyboardLayoutListener(FeedbackReportActivity.KeyBoardScrollHelper keyBoardScrollHelper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{keyBoardScrollHelper});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.scrollHelper = keyBoardScrollHelper;
    }

    private void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The callback has no arguments, so only the instance, the id and the void return type go
        // to the hook.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Runs on every global layout pass, so repeated calls must be acceptable to
        // handleGlobalLayout.
        FeedbackReportActivity.KeyBoardScrollHelper.handleGlobalLayout(this.scrollHelper);
    }

    @Override // com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub
    public void __onGlobalLayout_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __onGlobalLayout_stub_private();
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(FeedbackKeyboardLayoutListener.class, this);
        } catch (Throwable thrown) {
            // Checked exceptions leave onGlobalLayout unwrapped, although the listener interface
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast cannot fail, and this method never returns normally.
        throw (T) thrown;
    }
}
