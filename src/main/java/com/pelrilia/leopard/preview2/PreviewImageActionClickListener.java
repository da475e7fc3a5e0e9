/*
 * Forwards a view click to PreviewImageComponent.onCloseClicked together with the image component
 * captured at construction. onClick checks the static hot-patch redirect and then passes its
 * class, this and the view to the AOP entry instead of calling the handler. The handler is reached
 * through __onClick_stub, defined by the stub interface, and the private method after it, each
 * repeating the redirect check. The redirect is static, so one patch affects every instance.
 */
package com.pelrilia.leopard.preview2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewImageComponent;

public final class PreviewImageActionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the unpatched constructor path and never changed afterward in this class.
     */
    public PreviewImageComponent imageComponent;

    public PreviewImageActionClickListener(PreviewImageComponent imageComponent) {
        // A loaded hot patch may take over construction.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.imageComponent = imageComponent;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Called with the stored component and the clicked view, neither checked for null here.
        PreviewImageComponent.onCloseClicked(this.imageComponent, view);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PreviewImageActionClickListener.class, this, v);
        } catch (Throwable throwable) {
            // Keeps the original throwable type, so a checked exception from the AOP entry escapes
            // onClick even though onClick declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
