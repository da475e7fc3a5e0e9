/*
 * Click listener that forwards a tap to EditorOverlayComponent.handleOverlayClick together with
 * the overlay captured at construction. onClick does not call the handler itself: it passes this
 * object to the DexAOP click entry. The object also implements the DexAOP stub interface, whose
 * __onClick_stub leads to __onClick_stub_private, and that method does the forwarding. Each of the
 * three steps first offers the call to the hot-patch redirect under its own index ("3", "1", "2")
 * and stops there if the patch handles it.
 */
package com.pelrilia.leopard.editor.click;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent;

public final class EditorOverlayClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EditorOverlayComponent overlay;

    public EditorOverlayClickListener(com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent overlay) {
        if (changeQuickRedirect != null) {
            // Index "0" is the constructor. Returned code runs afterSuper instead of the
            // assignment below.
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{overlay});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.overlay = overlay;
    }

    private final void __onClick_stub_private(View it) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(it, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            // The overlay and the clicked view are both passed on, so the handler knows which view
            // was tapped.
            com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent.handleOverlayClick(overlay, it);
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
                // The class and the instance go to the entry point rather than the handler, which
                // keeps the handler reachable only through the stub method.
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(EditorOverlayClickListener.class, this, it);
            }
        } catch (Throwable th) {
            // The throw keyword here never completes; it only tells the compiler the method ends.
            // The throwable leaves with its original type, checked or not.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
