/*
 * A click listener for the image preview that forwards clicks to
 * PublishImagerPreviewComponent.dispatchEditClick with the component captured at construction.
 * onClick checks the static changeQuickRedirect and then defers to DexAOPEntry's onClick proxy
 * instead of calling the component directly. __onClick_stub repeats the patch check and calls
 * __onClick_stub_private, which makes the component call after its own check. The constructor is
 * guarded the same way, and a supplied ConstructorCode replaces the field assignment.
 */
package com.pelrilia.leopard.publish.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.publish.component.PublishImagerPreviewComponent;

public final class ImagePreviewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public PublishImagerPreviewComponent component;
    /**
     * One shared value for every instance. The null check in each method makes the patch path cost
     * nothing when it is unset.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImagePreviewClickListener(PublishImagerPreviewComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                // afterSuper completes construction on the patched path, and return leaves
                // component unset by this code.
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
        // The view argument is the one Android reported as clicked, passed on without inspection.
        PublishImagerPreviewComponent.dispatchEditClick(this.component, view);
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
            // Unlike the Runnable classes, this path has no DexAOPCenter.sFlag test, and every
            // unpatched click reaches the proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ImagePreviewClickListener.class, this, view);
        } catch (Throwable throwable) {
            // A throwable from the patch check or the proxy leaves unchanged via rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
