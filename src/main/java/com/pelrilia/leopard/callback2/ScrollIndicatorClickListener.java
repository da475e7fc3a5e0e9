/*
 * Click listener that sends the tapped View, with the ScrollIndicatorComponent captured at
 * construction, to ScrollIndicatorComponent.onActionViewClick. onClick always hands itself to
 * DexAOPEntry, and __onClick_stub leads on to the private body. The constructor and each method
 * can be cut short through PatchProxy. Any Throwable raised along the way leaves onClick
 * unwrapped.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.ScrollIndicatorComponent;

public final class ScrollIndicatorClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, calls may be handled by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ScrollIndicatorComponent scrollIndicator;

    public ScrollIndicatorClickListener(ScrollIndicatorComponent scrollIndicator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If PatchProxy returns a ConstructorCode, afterSuper(this) runs and scrollIndicator
            // is not assigned on this path.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{scrollIndicator});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.scrollIndicator = scrollIndicator;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Id "2" selects the private body, apart from "1" for __onClick_stub and "3" for onClick.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        ScrollIndicatorComponent.onActionViewClick(this.scrollIndicator, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Stub entry point that reaches the same body as the click path.
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // A redirect that reports isSupported ends the click here, before any DexAOP step.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Dispatches the click through the DexAOP entry point.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ScrollIndicatorClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // Checked throwables pass through as well, although onClick declares no exceptions.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked and the
        // Throwable is thrown as is.
        throw (T) thrown;
    }
}
