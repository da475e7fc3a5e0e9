/*
 * Click listener that forwards a view click to the fragment's handler numbered 2 from
 * initClickListeners. onClick does not call that handler itself. Unless a redirect with id 3
 * claims the call, it passes this class, the listener and the view to DexAOPEntry. Within this
 * class, the route to the fragment is __onClick_stub, guarded by redirect id 1, then
 * __onClick_stub_private, guarded by id 2.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class MMCaptureFragment$$ExternalSyntheticLambda2 implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public MMCaptureFragment fragment;

    /**
     * If a redirect returns constructor code, only its afterSuper runs, and fragment is not
     * assigned by this constructor.
     */
    public MMCaptureFragment$$ExternalSyntheticLambda2(MMCaptureFragment fragment) {
        if (patchRedirect != null) {
            ConstructorCode redirect = PatchProxy.proxy(patchRedirect, "0", new Object[]{fragment});
            if (redirect != null) {
                redirect.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    private final void __onClick_stub_private(View view) {
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "2", View.class, Void.TYPE).isSupported) {
            this.fragment._lambda$initClickListeners$2$com_alipay_multiplatform_phone_mmcamera_capture_MMCaptureFragment(view);
        }
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View view) {
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            if (patchRedirect != null && PatchProxy.proxy(view, this, patchRedirect, "3", View.class, Void.TYPE).isSupported) {
                return;
            }
            // Unlike the Runnable wrappers, no DexAOPCenter flag is checked here, so this hand-off
            // happens on every click that is not redirected.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MMCaptureFragment$$ExternalSyntheticLambda2.class,
                    this, view);
        } catch (Throwable throwable) {
            // Any throwable from the hand-off leaves exactly as thrown, without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
