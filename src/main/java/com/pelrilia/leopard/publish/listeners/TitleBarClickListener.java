/*
 * Click listener that calls PublishTitleBarComponent.onCloseClick with the stored component and
 * the clicked view. onClick returns early only when a patch handles key "3"; otherwise it always
 * passes the click to the AOP entry. That entry calls back into __onClick_stub, which checks key
 * "1" before running the private body under key "2". All three layers pass the view through
 * unchanged.
 */
package com.pelrilia.leopard.publish.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.publish.component.PublishTitleBarComponent;

public final class TitleBarClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set when a hot patch takes over methods of this class.
    public static ChangeQuickRedirect redirectTarget;
    public PublishTitleBarComponent component;

    public TitleBarClickListener(PublishTitleBarComponent publishTitleBarComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{publishTitleBarComponent});
            if (code != null) {
                // When the patch returns constructor code, construction stops there and component
                // stays null unless the patch sets it.
                code.afterSuper(this);
                return;
            }
        }
        this.component = publishTitleBarComponent;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        // The patch receives the view, View.class as its type and void.class as the return type,
        // under key "2".
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        PublishTitleBarComponent.onCloseClick(this.component, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        // Key "1" gives this public layer its own patch point ahead of the private body.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            // Unlike the Runnable classes, no sFlag bit is tested, so every unpatched click is
            // routed through the AOP entry.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The AOP entry calls back into __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBarClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // The caught throwable is thrown again as is, even if it is a checked exception.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure leaves the cast to T unchecked, so the argument is thrown without conversion.
        throw (T) thrown;
    }
}
