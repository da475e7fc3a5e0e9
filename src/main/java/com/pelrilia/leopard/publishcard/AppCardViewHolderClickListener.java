/*
 * Connects a click on a view to
 * PublishAppCardItemViewDelegate.ViewHolder.onAppCardViewHolderClick, passing the item, delegate,
 * view holder and list position captured at construction, then the clicked view. onClick hands the
 * call to DexAOPEntry, and __onClick_stub leads through __onClick_stub_private to the handler.
 * Every step first asks PatchProxy through the static changeQuickRedirect and skips its own body
 * when the patch reports the call as supported.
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

public final class AppCardViewHolderClickListener implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch hook: when set, a loaded patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public PublishAppCardItem item;

    public PublishAppCardItemViewDelegate delegate;

    public PublishAppCardItemViewDelegate.ViewHolder viewHolder;

    /**
     * The position is stored once in the constructor. This class never updates it, so the handler
     * receives whatever value was passed in.
     */
    public int position;

    public AppCardViewHolderClickListener(PublishAppCardItem publishAppCardItem,
                                          PublishAppCardItemViewDelegate publishAppCardItemViewDelegate,
                                          PublishAppCardItemViewDelegate.ViewHolder viewHolder2, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Integer.valueOf boxes the int so that all four arguments fit the Object[] handed to
            // the patch; position 3, for example, becomes Integer 3.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{publishAppCardItem, publishAppCardItemViewDelegate, viewHolder2,
                            Integer.valueOf(i)});
            if (code != null) {
                // On this early return, none of the four fields is assigned here, and position
                // stays 0 unless the patch sets it.
                code.afterSuper(this);
                return;
            }
        }
        this.item = publishAppCardItem;
        this.delegate = publishAppCardItemViewDelegate;
        this.viewHolder = viewHolder2;
        this.position = i;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The argument order differs from the constructor's parameter order only in the added view
        // at the end: item, delegate, holder, position, then view.
        PublishAppCardItemViewDelegate.ViewHolder.onAppCardViewHolderClick(this.item, this.delegate, this.viewHolder,
                this.position, view);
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
            // The direct handler path is not called from here; the class object, this instance and
            // the view are forwarded to DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(AppCardViewHolderClickListener.class, this,
                                                                        view);
        } catch (Throwable undeclared$) {
            // The rethrow lets a checked Throwable escape onClick, which declares no exceptions,
            // without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
