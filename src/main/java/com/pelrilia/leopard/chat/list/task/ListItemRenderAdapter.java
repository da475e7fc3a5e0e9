/*
 * Adapts a ListComponent to ItemRenderListener: each onLastItemRenderComplete call forwards its
 * string, together with the component stored at construction, to ListComponent.onItemRenderNotify.
 * A patch in redirectTarget can take over construction or the callback.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ItemRenderListener;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListItemRenderAdapter implements ItemRenderListener {
    /**
     * Shared by all adapters; null means the callback always reaches the delegate.
     */
    public static ChangeQuickRedirect redirectTarget;
    public ListComponent listComponent;

    public ListItemRenderAdapter(ListComponent listComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // An installed hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (code != null) {
                // A patch-supplied construction path leaves listComponent unassigned by this
                // constructor.
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
    }

    @Override
    public final void onLastItemRenderComplete(String str) {
        ChangeQuickRedirect redirect = redirectTarget;
        // The string is passed to the patch with String.class as its declared parameter type.
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        // The string is forwarded unchanged, null included; this method adds no checks of its own.
        ListComponent.onItemRenderNotify(this.listComponent, str);
    }
}
