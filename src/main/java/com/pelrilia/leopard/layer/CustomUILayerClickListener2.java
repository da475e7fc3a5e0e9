/*
 * Click listener tied to one CustomUILayer whose handling ends in
 * CustomUILayer.handleMuteClick(layer, view). Every method first reads the shared static
 * changeQuickRedirect, and returns early when PatchProxy reports the call as supported. onClick
 * hands the click to DexAOPEntry, while __onClick_stub reaches the handler through
 * __onClick_stub_private.
 */
package com.pelrilia.leopard.layer;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.CustomUILayer;

public final class CustomUILayerClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static, so one value governs every instance; while it is null, each method runs its own body
     * without consulting PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public CustomUILayer layer;

    public CustomUILayerClickListener2(CustomUILayer layer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layer});
            if (code != null) {
                // When PatchProxy returns a ConstructorCode, the constructor stops after
                // afterSuper, so it leaves layer unassigned.
                code.afterSuper(this);
                return;
            }
        }
        this.layer = layer;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        CustomUILayer.handleMuteClick(layer, view);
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
            // No DexAOPCenter.sFlag check guards this call, so every unpatched click goes through
            // DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CustomUILayerClickListener2.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it raises no ClassCastException and the caught
        // throwable leaves unwrapped, checked or not; the RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
