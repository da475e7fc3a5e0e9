/*
 * Click listener that passes a tap to ThinkItemViewDelegate.handleFollowClick, together with the
 * captured delegate, list item and view holder and the clicked view. onClick checks
 * changeQuickRedirect with index "3" and then hands the listener and view to the DexAOPEntry
 * onClick proxy unconditionally. __onClick_stub, the method the stub interface requires, checks
 * index "1" and calls the private body, which checks index "2" before calling the delegate.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ThinkItemViewDelegate;

public final class ThinkItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ThinkItemViewDelegate viewDelegate;
    public ThinkTextListItem item;
    public ThinkItemViewDelegate.ViewHolder viewHolder;

    public ThinkItemClickListener(ThinkItemViewDelegate viewDelegate, ThinkTextListItem item, ThinkItemViewDelegate.ViewHolder viewHolder) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments are boxed in constructor order: delegate, item, holder. A returned
            // ConstructorCode gets afterSuper(this), and the early return leaves all three fields
            // null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewDelegate, item, viewHolder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewDelegate = viewDelegate;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The delegate instance is passed as the first argument of this static call, and the
        // clicked view goes last. The fields are read at click time, not at construction.
        ThinkItemViewDelegate.handleFollowClick(this.viewDelegate, this.item, this.viewHolder, view);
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
            // onClick has no direct call to the stub methods, so handleFollowClick is reached from
            // here only through this proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ThinkItemClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased T never fails, so the exact throwable caught in onClick is
        // rethrown.
        throw (T) thrown;
    }
}
