/*
 * Click listener that forwards a tapped View, with the InputPanelComponent captured at
 * construction, to InputPanelComponent.onTanViewClick. onClick passes itself to DexAOPEntry
 * instead of calling the body, __onClick_stub forwards to the private body, and the constructor
 * and each method first ask PatchProxy, through the static changeQuickRedirect, whether to return
 * early.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelClickListener3 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent inputPanel;

    public InputPanelClickListener3(InputPanelComponent inputPanel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means afterSuper(this) runs and inputPanel is not
            // assigned on this path.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.inputPanel = inputPanel;
    }

    private final void __onClick_stub_private(View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each method uses its own id, "2" here, "1" for __onClick_stub and "3" for onClick, so a
        // redirect can target one of them.
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        InputPanelComponent.onTanViewClick(this.inputPanel, it);
    }

    @Override
    public final void __onClick_stub(View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Stub entry point that reaches the same private body as the direct path.
        __onClick_stub_private(it);
    }

    @Override
    public final void onClick(View it) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(it, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No flag is checked here, so every click not taken by the redirect goes through the
            // DexAOP entry point.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InputPanelClickListener3.class, this, it);
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, leaves onClick unwrapped even though onClick declares
            // no exceptions.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
     * Throwable escape as is; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
