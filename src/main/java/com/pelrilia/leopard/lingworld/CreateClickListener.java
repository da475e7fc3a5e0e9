/*
 * Click listener whose click ends in LingWorldEditorListActivity.invokeCreateClick, called with
 * the activity stored at construction and the clicked view. After the patch check, onClick does
 * not call the stubs itself. It always passes its class, itself and the view to the AOP onClick
 * proxy. __onClick_stub delegates to the private stub, which holds the forwarding call. Each of
 * the three methods returns early if the patch redirect reports the call as handled.
 */
package com.pelrilia.leopard.lingworld;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.lingworld.LingWorldEditorListActivity;

public final class CreateClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LingWorldEditorListActivity activity;

    /**
     * The activity is stored only on the unpatched path; a patched constructor returns with it
     * still null.
     */
    public CreateClickListener(LingWorldEditorListActivity lingWorldEditorListActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lingWorldEditorListActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = lingWorldEditorListActivity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        LingWorldEditorListActivity.invokeCreateClick(this.activity, view);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CreateClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // The unchecked generic cast in rethrow$ rethrows the caught Throwable as-is, whether
            // checked or not, so it is never wrapped in another exception.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
