/*
 * Click listener that calls FollowItemViewDelegate.ViewHolder.onFollowItemOtherClick with the view
 * holder and FollowListItem it was built with, plus the clicked view. The click goes from onClick
 * to DexAOPEntry, while __onClick_stub, the stub interface method, leads through
 * __onClick_stub_private to the handler. All methods share the static patchRedirect and, when it
 * is set, let PatchProxy handle the call first under keys "0" to "3".
 */
package com.pelrilia.leopard.followitem;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.user.relation.delegate.FollowItemViewDelegate;
import com.pelrilia.leopard.flashApp.user.relation.model.FollowListItem;

public final class FollowViewHolderOtherClick implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public FollowItemViewDelegate.ViewHolder viewHolder;
    public FollowListItem followItem;

    public FollowViewHolderOtherClick(FollowItemViewDelegate.ViewHolder viewHolder, FollowListItem followItem) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, followItem});
            if (code != null) {
                code.afterSuper(this);
                // The early return after afterSuper leaves both fields unassigned by this class.
                return;
            }
        }
        this.viewHolder = viewHolder;
        this.followItem = followItem;
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                // Key "3" guards the whole click; a handled result skips the AOP entry too.
                return;
            }
            // The handler is not called here; only the class, the instance and the view go to the
            // AOP entry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FollowViewHolderOtherClick.class, this, view);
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
        this.__onClick_stub_private(view);
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The handler is static and gets the view holder explicitly.
        FollowItemViewDelegate.ViewHolder.onFollowItemOtherClick(this.viewHolder, this.followItem, view);
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so checked throwables escape undeclared.
        throw (T) thrown;
    }
}
