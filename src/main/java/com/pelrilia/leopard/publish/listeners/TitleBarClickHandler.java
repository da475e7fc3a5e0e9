/*
 * Click listener that calls PublishTitleBarComponent.onPublishClick with the stored component and
 * the clicked view. onClick returns early only when a patch handles key "3"; otherwise it always
 * hands the click to the AOP entry. That entry calls back into __onClick_stub, which checks key
 * "1" before running the private body under key "2". The view is passed through unchanged at every
 * layer.
 */
package com.pelrilia.leopard.publish.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.publish.component.PublishTitleBarComponent;

public final class TitleBarClickHandler implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set when a hot patch takes over methods of this class.
    public static ChangeQuickRedirect redirectTarget;
    public PublishTitleBarComponent component;

    public TitleBarClickHandler(PublishTitleBarComponent publishTitleBarComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{publishTitleBarComponent});
            if (code != null) {
                // If the patch completes construction, component keeps its default null unless the
                // patch sets it.
                code.afterSuper(this);
                return;
            }
        }
        this.component = publishTitleBarComponent;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        // The view and its type View.class, together with the void.class return type, are what the
        // patch receives under key "2".
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        PublishTitleBarComponent.onPublishClick(this.component, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        // The same arguments go under key "1", so this layer can be patched apart from the private
        // body.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            // There is no sFlag test here, unlike the Runnable classes, so every unpatched click
            // goes through the AOP entry.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The AOP entry calls back into __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBarClickHandler.class, this, view);
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, propagates out of onClick unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased, so this unchecked cast cannot fail and simply throws the argument.
        throw (T) thrown;
    }
}
