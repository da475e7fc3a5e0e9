/*
 * Click listener that passes the clicked view, a FansItemViewDelegate.ViewHolder and a
 * FansListItem to ViewHolder.onFansItemClick. onClick sends the click to DexAOPEntry under this
 * class; __onClick_stub, from the stub interface, leads to __onClick_stub_private, which calls the
 * handler. Every method checks the shared static patchRedirect first and returns early when
 * PatchProxy reports the call handled.
 */
package com.pelrilia.leopard.followitem;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.user.relation.delegate.FansItemViewDelegate;
import com.pelrilia.leopard.flashApp.user.relation.model.FansListItem;

public final class FansViewHolderClick implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public FansItemViewDelegate.ViewHolder viewHolder;
    public FansListItem fansItem;

    public FansViewHolderClick(FansItemViewDelegate.ViewHolder viewHolder, FansListItem fansItem) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, fansItem});
            if (code != null) {
                code.afterSuper(this);
                // A patched constructor ends here, so this class assigns neither viewHolder nor
                // fansItem.
                return;
            }
        }
        this.viewHolder = viewHolder;
        this.fansItem = fansItem;
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            // Key "3" covers the whole click, so a handled result also skips the AOP entry.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FansViewHolderClick.class, this, view);
        } catch (Throwable throwable) {
            // Any throwable leaves as it was thrown; the throw keyword only gives the compiler an
            // exit.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        this.__onClick_stub_private(view);
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The handler is static and receives the view holder explicitly.
        FansItemViewDelegate.ViewHolder.onFansItemClick(this.viewHolder, this.fansItem, view);
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast never fails.
        throw (T) thrown;
    }
}
