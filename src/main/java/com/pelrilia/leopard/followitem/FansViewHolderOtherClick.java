/*
 * Click listener carrying a FansItemViewDelegate.ViewHolder and a FansListItem to
 * ViewHolder.onFansItemOtherClick together with the clicked view. The click arrives at onClick and
 * goes to DexAOPEntry; the stub method __onClick_stub then calls __onClick_stub_private, the only
 * caller of the handler here. The static patchRedirect, shared by all instances, lets a patch take
 * over any of these methods, each under its own key.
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

public final class FansViewHolderOtherClick implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public FansItemViewDelegate.ViewHolder viewHolder;
    public FansListItem fansItem;

    public FansViewHolderOtherClick(FansItemViewDelegate.ViewHolder viewHolder, FansListItem fansItem) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, fansItem});
            if (code != null) {
                code.afterSuper(this);
                // Returning after afterSuper skips both assignments below.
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
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // This method never calls the handler itself; the AOP entry receives the class, the
            // instance and the view.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FansViewHolderOtherClick.class, this, view);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Keys "1" and "2" are checked one after the other, so a patch can stop the call at either
        // level.
        this.__onClick_stub_private(view);
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Null fields from a patched constructor are passed on unchecked.
        FansItemViewDelegate.ViewHolder.onFansItemOtherClick(this.viewHolder, this.fansItem, view);
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so checked throwables escape undeclared.
        throw (T) thrown;
    }
}
