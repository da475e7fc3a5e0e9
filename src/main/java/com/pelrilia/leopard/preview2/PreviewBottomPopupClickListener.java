/*
 * Hands a view click to PreviewBottomComponent.handlePopViewVideoClick together with the component
 * and PopupWindow stored at construction. The entry point onClick guards with the static hot-patch
 * redirect and then passes its class, this and the view to the AOP entry, with no direct path to
 * the handler. That path goes through __onClick_stub, declared by the stub interface, and then the
 * private method. Each of these returns early when a loaded patch reports the call as supported.
 */
package com.pelrilia.leopard.preview2;

import android.view.View;
import android.widget.PopupWindow;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewBottomComponent;

public final class PreviewBottomPopupClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Null unless a patch is loaded; every method checks it first, the constructor included.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewBottomComponent component;
    public PopupWindow popup;

    public PreviewBottomPopupClickListener(PreviewBottomComponent component, PopupWindow popup) {
        // A loaded hot patch may take over construction.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, popup});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Both fields are assigned only on the unpatched path, so a patched construction leaves
        // them untouched by this constructor.
        this.component = component;
        this.popup = popup;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        PreviewBottomComponent.handlePopViewVideoClick(this.component, this.popup, view);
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
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PreviewBottomPopupClickListener.class, this, v);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the cast to T is erased, no check occurs and the throwable propagates exactly as
        // caught.
        throw (T) thrown;
    }
}
