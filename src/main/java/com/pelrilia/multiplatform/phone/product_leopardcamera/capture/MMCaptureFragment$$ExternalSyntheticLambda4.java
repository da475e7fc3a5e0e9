/*
 * OnClickListener that passes the clicked View to a second lambda method on MMCaptureFragment tied
 * to initClickListeners. The static changeQuickRedirect hook is consulted first at every entry,
 * under key "3" for onClick, "1" for __onClick_stub and "2" for __onClick_stub_private. onClick
 * hands the listener and view to DexAOPEntry unless the hook claims the click. The stub chain ends
 * in the fragment call.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class MMCaptureFragment$$ExternalSyntheticLambda4 implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {
    /**
     * A single static hook for the class; while null, each entry point goes straight to its normal
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MMCaptureFragment fragment;

    public MMCaptureFragment$$ExternalSyntheticLambda4(MMCaptureFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On this early return fragment is not assigned here and stays null unless afterSuper sets
            // it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch result here replaces the fragment call entirely, and the click is not
        // forwarded.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        fragment._lambda$initClickListeners$4$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(view);
    }

    /**
     * Stub-interface entry: its own hook check under key "1", then the shared private body.
     */
    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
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
            // Every unclaimed click reaches DexAOPEntry here; no flag chooses a direct call as in
            // the Runnable holders.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MMCaptureFragment$$ExternalSyntheticLambda4.class,
                    this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
