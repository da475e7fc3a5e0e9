/*
 * Stateless click listener that forwards each click to the static
 * EditorOverlayComponent.onBackgroundViewHook, passing only the clicked view. onClick hands this
 * object to the DexAOP click entry. __onClick_stub, which the stub interface exposes, leads to
 * __onClick_stub_private, which makes the call. Each step offers the call to the hot-patch
 * redirect first, under indices "3", "1" and "2".
 */
package com.pelrilia.leopard.editor.click;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class EditorStaticClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EditorStaticClickListener() {
        if (changeQuickRedirect != null) {
            // With no arguments, only index "0" goes to the patch. There are no fields, so nothing
            // is skipped when afterSuper runs instead.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    private final void __onClick_stub_private(View it) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(it, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            // No overlay is involved; the hook learns everything from the view passed in.
            com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent.onBackgroundViewHook(it);
        }
    }

    @Override
    public final void __onClick_stub(View it) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(it, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(it);
        }
    }

    @Override
    public final void onClick(View it) {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(it, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                // Passes the class and this instance, not the hook, so the handler is reached
                // through the stub method.
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(EditorStaticClickListener.class, this, it);
            }
        } catch (Throwable th) {
            // Lets a checked throwable escape onClick with its original type.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
