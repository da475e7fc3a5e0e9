/*
 * A click listener that sends each click to PublishBottomComponent.dispatchSettingsClick with the
 * stored component and the clicked view. The only state is that component, set once in the
 * constructor unless a patch supplies constructor code instead. onClick, after a patch check,
 * hands the click to DexAOPEntry's onClick proxy along with this class and instance.
 * __onClick_stub and __onClick_stub_private form the other path, each with its own patch check,
 * ending in the component call. A supported patch result from PatchProxy makes any of these
 * methods return at once.
 */
package com.pelrilia.leopard.publish.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.publish.component.PublishBottomComponent;

public final class BottomViewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public PublishBottomComponent component;
    /**
     * Static and null unless set elsewhere. While it is null, all three methods and the
     * constructor run unpatched.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BottomViewClickListener(PublishBottomComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            // Returning after afterSuper means the assignment below is skipped whenever PatchProxy
            // supplies constructor code.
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
        // Both the component and the view are passed on unchanged; nothing is checked for null
        // here.
        PublishBottomComponent.dispatchSettingsClick(this.component, view);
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
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(BottomViewClickListener.class, this, view);
        } catch (Throwable throwable) {
            // The throwable is cast to an unchecked type variable and rethrown, so its original
            // class and stack trace are kept.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
