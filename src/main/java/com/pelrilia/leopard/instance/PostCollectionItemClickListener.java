/*
 * Click listener for one item of a post collection list. It keeps the view delegate, an item
 * position and a view holder, and on a click passes them with the clicked view to
 * PostCollectionItemViewDelegate.ViewHolder.handleItemClick. onClick routes the event through
 * DexAOPEntry, while the listener's own work runs from __onClick_stub into onClickStubPrivate.
 * Each of these, like the constructor, first checks the static $redirectTarget under its own key
 * and returns early when a patch reports support.
 */
package com.pelrilia.leopard.instance;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.PostCollectionItemViewDelegate;

public final class PostCollectionItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect $redirectTarget;
    public PostCollectionItemViewDelegate delegate;
    public PostCollectionItemViewDelegate.ViewHolder holder;
    /**
     * Copied from the constructor argument and never updated by this class. The handler therefore
     * receives the value given at construction, unless outside code writes this public field.
     */
    public int position;

    public PostCollectionItemClickListener(PostCollectionItemViewDelegate postCollectionItemViewDelegate, int position, PostCollectionItemViewDelegate.ViewHolder viewHolder) {
        // An installed hot patch may take over construction.
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The int position is boxed so it can travel in the Object array given to the patch.
            // If the patch takes over, all three fields stay unset: null, null and 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{postCollectionItemViewDelegate, Integer.valueOf(position), viewHolder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = postCollectionItemViewDelegate;
        this.position = position;
        this.holder = viewHolder;
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        onClickStubPrivate(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PostCollectionItemClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private final void onClickStubPrivate(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        PostCollectionItemViewDelegate.ViewHolder.handleItemClick(this.delegate, this.position, this.holder, view);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
