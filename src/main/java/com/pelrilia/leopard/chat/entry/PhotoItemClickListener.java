/*
 * Lets a click carry one HomeCreatePhotoItem and its HomeCreatePhotoAdapter to
 * HomeCreatePhotoAdapter.VH.handleItemClick, together with the clicked view. onClick forwards to
 * DexAOPEntry. __onClick_stub and then __onClick_stub_private lead to the handler, each first
 * checking PatchProxy, with ids "3", "1" and "2" across the three methods.
 */
package com.pelrilia.leopard.chat.entry;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreatePhotoAdapter;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreatePhotoItem;

public final class PhotoItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch redirect; when a patch supports a call, the original body is skipped.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter and item are fixed for each listener instance, so each item needs its own
     * listener for the click to name the right item.
     */
    public HomeCreatePhotoAdapter adapter;
    public HomeCreatePhotoItem item;

    public PhotoItemClickListener(HomeCreatePhotoAdapter adapter, HomeCreatePhotoItem item) {
        if (changeQuickRedirect != null) {
            // The patch receives adapter and item in constructor order.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{adapter, item});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
        this.item = item;
    }

    private final void __onClick_stub_private(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
            // The argument order is adapter, then item, then the clicked view.
            HomeCreatePhotoAdapter.VH.handleItemClick(this.adapter, this.item, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PhotoItemClickListener.class, this, view);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * T is erased, so the unchecked cast performs no check and the throw carries the original
     * object.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
