/*
 * Click listener that forwards a footer click to
 * FlashAppFooterViewDelegate.handleFooterClick$lambda$8, passing text, delegate and item in
 * constructor order followed by the clicked View. onClick checks the static patch hook and then
 * always routes the click through the DexAOP click proxy. __onClick_stub and its private body hold
 * the direct call to the delegate.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.FlashAppFooterItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.FlashAppFooterViewDelegate;

public final class FlashAppFooterClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static patch hook shared by every instance. While it is null, no method is intercepted.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppFooterViewDelegate delegate;
    public FlashAppFooterItem item;
    public String text;

    /**
     * If the hook returns a ConstructorCode, afterSuper(this) runs and the constructor returns
     * early, leaving text, delegate and item null.
     */
    public FlashAppFooterClickListener(String text, FlashAppFooterViewDelegate flashAppFooterViewDelegate, FlashAppFooterItem flashAppFooterItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{text, flashAppFooterViewDelegate, flashAppFooterItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.text = text;
        this.delegate = flashAppFooterViewDelegate;
        this.item = flashAppFooterItem;
    }

    /**
     * Direct body: after its own hook check it passes the current field values and the view to the
     * delegate's static handler.
     */
    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
            return;
        }
        FlashAppFooterViewDelegate.handleFooterClick$lambda$8(this.text, this.delegate, this.item, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, Void.TYPE).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // A supported hook result ends the click here, so neither the proxy nor the handler
            // runs.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, Void.TYPE).isSupported) {
                return;
            }
            // Unlike the Runnable tasks, this path has no DexAOPCenter.sFlag test, so the proxy
            // receives every click the hook does not take.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FlashAppFooterClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the Throwable unchanged. The erased cast lets checked exceptions escape onClick
     * without wrapping, and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
