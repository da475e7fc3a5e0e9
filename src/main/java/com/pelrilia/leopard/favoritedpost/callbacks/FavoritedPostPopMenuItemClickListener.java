/*
 * Click listener for a favorited-post pop menu entry. A click ends in
 * FavoritedPostPopMenu.onAvatarClick, which receives the card item, pop menu, tag string and
 * enabled flag fixed at construction, plus the clicked view. onClick hands the click to
 * DexAOPEntry, and __onClick_stub forwards to __onClick_stub_private, which makes the
 * onAvatarClick call. The patch redirect is checked first at every step, and a supported result
 * ends that step.
 */
package com.pelrilia.leopard.favoritedpost.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.FavoritedPostPopMenu;
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model.FavoritedPostAppCardItem;

public final class FavoritedPostPopMenuItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Set once in the constructor and passed unchanged to onAvatarClick; this class makes no
     * decision of its own from it.
     */
    public boolean enabled;
    public FavoritedPostAppCardItem item;
    public FavoritedPostPopMenu popMenu;
    public String tag;
    // Hot-patch redirect; when set, a patch may take over the members below.
    public static ChangeQuickRedirect patchRedirect;

    public FavoritedPostPopMenuItemClickListener(FavoritedPostAppCardItem favoritedPostAppCardItem, FavoritedPostPopMenu favoritedPostPopMenu, String tag, boolean enabled) {
        if (patchRedirect != null) {
            // The boolean is boxed with Boolean.valueOf because constructor arguments reach the
            // patch proxy as an Object array.
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{favoritedPostAppCardItem, favoritedPostPopMenu, tag, Boolean.valueOf(enabled)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.item = favoritedPostAppCardItem;
        this.popMenu = favoritedPostPopMenu;
        this.tag = tag;
        this.enabled = enabled;
    }

    private void __onClick_stub_private(View view) {
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "2", View.class, Void.TYPE).isSupported) {
            // Arguments keep the constructor's order, with the clicked view appended last.
            FavoritedPostPopMenu.onAvatarClick(this.item, this.popMenu, this.tag, this.enabled, view);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FavoritedPostPopMenuItemClickListener.class, this, view);
            }
        } catch (Throwable throwable) {
            // Caught throwables go through rethrow, so the original exception type, checked or
            // not, reaches the caller without wrapping.
            throw rethrow(throwable);
        }
    }

    @Override
    public void __onClick_stub(View view) {
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
