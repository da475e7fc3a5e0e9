/*
 * Click listener that forwards a view click to the fragment's handler numbered 3 from
 * initClickListeners. onClick never calls that handler itself. If redirect id 3 does not claim the
 * call, onClick gives this class, the listener and the view to DexAOPEntry. The in-class path to
 * the fragment is __onClick_stub, guarded by redirect id 1, then __onClick_stub_private, guarded
 * by id 2.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class MMCaptureFragment$$ExternalSyntheticLambda3 implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public MMCaptureFragment fragment;

    /**
     * When a redirect supplies constructor code, only afterSuper runs, and fragment is left
     * unassigned by this constructor.
     */
    public MMCaptureFragment$$ExternalSyntheticLambda3(MMCaptureFragment fragment) {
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
            this.fragment._lambda$initClickListeners$3$com_alipay_multiplatform_phone_mmcamera_capture_MMCaptureFragment(view);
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
            // No DexAOPCenter flag is consulted, so every click that is not redirected takes this
            // hand-off rather than the private body.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MMCaptureFragment$$ExternalSyntheticLambda3.class,
                    this, view);
        } catch (Throwable throwable) {
            // Throwables from the hand-off propagate unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
