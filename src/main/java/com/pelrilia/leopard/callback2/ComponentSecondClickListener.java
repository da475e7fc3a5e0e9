/*
 * Click listener whose private body calls InputPanelComponent.initCameraIcon3 with the held panel
 * and the clicked view. Each entry point first asks the hot-patch redirect whether a patch takes
 * the call. onClick does not read DexAOPCenter.sFlag: it always forwards the class, this instance
 * and the view to the DexAOP click proxy, so reaching the body depends on that proxy.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class ComponentSecondClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch runtime; when present, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Panel passed to initCameraIcon3; assigned only on the unpatched constructor path.
     */
    public InputPanelComponent panel;

    /**
     * When the patch returns constructor code, afterSuper runs and the early return leaves the
     * panel unassigned here.
     */
    public ComponentSecondClickListener(InputPanelComponent panel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }

    /**
     * The view goes to the patch as its argument; a supported result skips the initCameraIcon3
     * call.
     */
    private final void __onClick_stub_private(View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(it, this, redirect, "2", View.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        InputPanelComponent.initCameraIcon3(this.panel, it);
    }

    /**
     * Stub-interface entry; after its own patch check it passes the view on to the private body.
     */
    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(it, this, redirect, "1", View.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        __onClick_stub_private(it);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(view, this, redirect, "3", View.class, void.class);
                if (proxy.isSupported) {
                    return;
                }
            }
            // This call is unconditional, unlike the flag-gated run() methods in the runnables
            // here.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ComponentSecondClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it, as the AOP proxy may throw checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // An erased unchecked cast, so nothing is converted at runtime and the caller sees the
        // original exception.
        throw (T) thrown;
    }
}
