/*
 * Click listener that forwards the clicked view, a FollowItemViewDelegate.ViewHolder and a
 * FollowListItem to ViewHolder.onFollowItemClick. onClick sends the click to DexAOPEntry with this
 * class and instance, and the stub method __onClick_stub reaches the handler through
 * __onClick_stub_private. While the shared static patchRedirect is non-null, every method first
 * offers its call to PatchProxy under its own key and returns if the patch handles it.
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

public final class FollowViewHolderClick implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public FollowItemViewDelegate.ViewHolder viewHolder;
    public FollowListItem followItem;

    public FollowViewHolderClick(FollowItemViewDelegate.ViewHolder viewHolder, FollowListItem followItem) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, followItem});
            if (code != null) {
                code.afterSuper(this);
                // A patched constructor returns before viewHolder and followItem are assigned.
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
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FollowViewHolderClick.class, this, view);
        } catch (Throwable throwable) {
            // Anything thrown by the patch or the AOP entry leaves unwrapped, checked exceptions
            // included.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Key "1" guards the stub and key "2" the private handler, so a patch can replace either
        // one.
        this.__onClick_stub_private(view);
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The fields are passed unchecked, so nulls reach onFollowItemClick as they are.
        FollowItemViewDelegate.ViewHolder.onFollowItemClick(this.viewHolder, this.followItem, view);
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast leaves the thrown object unchanged.
        throw (T) thrown;
    }
}
