/*
 * Click listener for the switch-camera button that forwards each tap to
 * MMCameraActivity.onSwitchCameraClick. onClick gives the click to DexAOPEntry. __onClick_stub,
 * the method of the stub interface, reaches the body through __onClick_stub_private, which makes
 * the forwarding call. Each of these steps, and the constructor, first checks changeQuickRedirect:
 * when it is set and PatchProxy reports isSupported, the method returns without running its own
 * code.
 */
package com.alipay.multiplatform.phone.mmcamera;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class MMCameraActivity$$ExternalSyntheticLambda0 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose handler runs on each click; the constructor assigns it.
     */
    public MMCameraActivity activity;

    public MMCameraActivity$$ExternalSyntheticLambda0(MMCameraActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        this.activity.onSwitchCameraClick(view);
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
            // The class is final, so unlike MMCameraActivity$2 there is no subclass check: every
            // click that the redirect does not take over goes to DexAOPEntry with this class, this
            // and the view.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MMCameraActivity$$ExternalSyntheticLambda0.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast rethrows the original throwable unchanged, checked or not, and T is
     * inferred as an unchecked type at the call site, so onClick needs no throws clause. The
     * RuntimeException return type only lets the caller write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
