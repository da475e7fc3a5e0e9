/*
 * Connects a click on a view to PublishAppCardItemViewDelegate.ViewHolder.onAppCardItemClick,
 * passing the delegate and item given at construction along with the clicked view. A click enters
 * at onClick, which hands this listener and the view to DexAOPEntry. __onClick_stub and
 * __onClick_stub_private form the direct path that ends in the handler call. Each step first
 * checks the shared static changeQuickRedirect, and when PatchProxy reports the call as supported
 * the method returns before running its own body.
 */
package com.pelrilia.leopard.publishcard;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.publish.delegete.PublishAppCardItemViewDelegate;
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.PublishAppCardItem;

public final class AppCardItemClickListener implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch hook: when set, a loaded patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public PublishAppCardItemViewDelegate delegate;

    public PublishAppCardItem item;

    public AppCardItemClickListener(PublishAppCardItemViewDelegate publishAppCardItemViewDelegate,
                                    PublishAppCardItem publishAppCardItem) {
        // When a patch returns ConstructorCode, afterSuper runs in place of the body and the
        // constructor returns early, so delegate and item keep their default null unless the patch
        // sets them.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{publishAppCardItemViewDelegate, publishAppCardItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = publishAppCardItemViewDelegate;
        this.item = publishAppCardItem;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The fields are passed exactly as captured; nothing here checks them, so a null delegate
        // or item reaches the handler unchanged.
        PublishAppCardItemViewDelegate.ViewHolder.onAppCardItemClick(this.delegate, this.item, view);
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
            // onClick does not call __onClick_stub itself; the listener class, this instance and
            // the view all go to DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(AppCardItemClickListener.class, this,
                                                                        view);
        } catch (Throwable undeclared$) {
            // rethrow$ never returns normally. Its RuntimeException return type lets the call be
            // written as a throw, and T is inferred as unchecked, so a checked Throwable leaves
            // onClick without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
