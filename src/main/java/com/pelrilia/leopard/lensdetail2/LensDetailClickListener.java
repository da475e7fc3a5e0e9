/*
 * Click listener that holds an InputPanelLensDetailControl and, on a click, calls the static
 * InputPanelLensDetailControl.onAttachMicLoadingViewClick with that control and the clicked view.
 * onClick goes through DexAOPEntry's click proxy, and __onClick_stub reaches the call via
 * __onClick_stub_private. The constructor and each click method first check the static
 * quickRedirect hook and let a supported PatchProxy result replace their own body.
 */
package com.pelrilia.leopard.lensdetail2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.lensdetail.InputPanelLensDetailControl;

public final class LensDetailClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public InputPanelLensDetailControl control;
    public static ChangeQuickRedirect quickRedirect;

    public LensDetailClickListener(InputPanelLensDetailControl inputPanelLensDetailControl) {
        if (quickRedirect == null) {
            this.control = inputPanelLensDetailControl;
            return;
        }
        // When a hook is set, control is assigned only if PatchProxy yields no ConstructorCode;
        // otherwise afterSuper(this) runs in its place.
        ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{inputPanelLensDetailControl});
        if (constructorCode == null) {
            this.control = inputPanelLensDetailControl;
        } else {
            constructorCode.afterSuper(this);
        }
    }

    private final void __onClick_stub_private(View view) {
        if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "2", View.class, Void.TYPE).isSupported) {
            InputPanelLensDetailControl.onAttachMicLoadingViewClick(this.control, view);
        }
    }

    public final void __onClick_stub(View view) {
        if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    public final void onClick(View view) {
        try {
            if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(LensDetailClickListener.class, this, view);
            }
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Rethrows the original Throwable; the generic T lets checked exceptions pass without wrapping
     * or declaration.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
