/*
 * Turns a click on a view into a call to OverlayPopupHelper.dismissOnClick, passing the helper
 * captured at construction. Each entry point first checks the hot-patch redirect under its own id:
 * "0" for the constructor, "3" for onClick, "1" for __onClick_stub and "2" for
 * __onClick_stub_private. It returns early when the patch reports support. onClick hands the view
 * to the dexaop dispatcher, and the two stub methods, which implement the dexaop stub interface,
 * form the chain that ends in the helper call.
 */
package com.pelrilia.leopard.chat.popupbinding;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.popwindow.OverlayPopupHelper;

public final class OverlayClickListener implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {
    // Non-null while a hot patch redirects the methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    public OverlayPopupHelper overlayHelper;

    public OverlayClickListener(OverlayPopupHelper helper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch returns constructor code, afterSuper runs and the constructor returns
            // before the assignment below. overlayHelper then stays null unless the patch sets it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helper});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.overlayHelper = helper;
    }

    private void __onClick_stub_private(View targetView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(targetView, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The helper is passed as an argument to a static method rather than used as a receiver,
        // so a null overlayHelper reaches dismissOnClick without a check here.
        OverlayPopupHelper.dismissOnClick(overlayHelper, targetView);
    }

    @Override
    public void __onClick_stub(View targetView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(targetView, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(targetView);
    }

    @Override
    public void onClick(View targetView) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(targetView, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Delegates to the dexaop dispatcher with this class and instance instead of calling
            // __onClick_stub itself.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(OverlayClickListener.class, this, targetView);
        } catch (Throwable undeclared) {
            // Any throwable from the patch or the dispatcher leaves unchanged, checked ones
            // included, without widening the throws clause of onClick.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring its checked type
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so this cast is unchecked and the
        // original throwable object propagates. The declared return type only lets callers write
        // throw in front of the call.
        throw (T) thrown;
    }
}
