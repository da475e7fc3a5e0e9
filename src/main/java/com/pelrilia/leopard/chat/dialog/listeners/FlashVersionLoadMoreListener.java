/*
 * Load-more callback for a BaseQuickAdapter. When the adapter requests more items, it calls
 * FlashVersionDialog.onLoadMoreRequested with the stored dialog. Construction and the callback
 * each let a set patch redirect run in their place.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.FlashVersionDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FlashVersionLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null if a patch ConstructorCode handles construction, since the assignment below is
     * then skipped.
     */
    public FlashVersionDialog dialog;

    public FlashVersionLoadMoreListener(FlashVersionDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
    public final void onLoadMoreRequested() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch result ends the call without the dialog being told.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        FlashVersionDialog.onLoadMoreRequested(this.dialog);
    }
}
