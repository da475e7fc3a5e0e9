/*
 * A click listener whose handling ends in PublishBottomComponent.onPublishClick, called with the
 * component given at construction and the clicked view. onClick runs a patch check and then
 * delegates to DexAOPEntry's onClick proxy, passing this class, this instance and the view.
 * __onClick_stub checks for a patch and then calls __onClick_stub_private, the one place shown
 * that reaches the component. When the shared static changeQuickRedirect is null, every check is a
 * single null test.
 */
package com.pelrilia.leopard.publish.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.publish.component.PublishBottomComponent;

public final class BottomClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public PublishBottomComponent component;
    /**
     * Static, so a value set here affects every instance of this listener at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BottomClickListener(PublishBottomComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            // Supplied constructor code takes over after afterSuper, and this path leaves
            // component unassigned.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // component may be null if the patched constructor path skipped the assignment.
        PublishBottomComponent.onPublishClick(this.component, view);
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
    public final void onClick(View view) {
        // The try spans the patch check as well as the proxy call, so a throwable from either is
        // rethrown the same way.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(BottomClickListener.class, this, view);
        } catch (Throwable throwable) {
            // rethrow never returns normally, and the throw keyword only satisfies the compiler's
            // flow checks.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
