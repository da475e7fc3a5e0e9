/*
 * Click listener bound to one PublishErrorComponent that ends in the static
 * PublishErrorComponent.onErrorViewClick, given the component and the clicked view. onClick routes
 * the click to DexAOPEntry with this class and instance. The handler itself is reached through
 * __onClick_stub and then __onClick_stub_private. changeQuickRedirect is consulted at each step
 * under keys "3", "1" and "2", and a supported result at any step ends the click there.
 */
package com.pelrilia.leopard.publish2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.publish.PublishErrorComponent;

public final class PublishErrorClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and read only when the click reaches __onClick_stub_private.
     */
    public PublishErrorComponent component;

    public PublishErrorClickListener(PublishErrorComponent publishErrorComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a ConstructorCode comes back, afterSuper runs and component stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{publishErrorComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = publishErrorComponent;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The component is passed explicitly because onErrorViewClick is static.
        PublishErrorComponent.onErrorViewClick(this.component, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // onClick has no direct path to __onClick_stub_private. Every click that passes the changeQuickRedirect
            // check is routed through DexAOPEntry, with no flag test.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PublishErrorClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Any throwable is thrown on as the same object, with no wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
