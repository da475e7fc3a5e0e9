/*
 * Forwards a tap to InputUploadImageItemView.onItemFirstClick, together with the item view
 * captured at construction. onClick checks PatchProxy index "3" and otherwise always hands itself
 * and the clicked view to DexAOPEntry; it never calls the handler directly. __onClick_stub, from
 * the stub interface, checks index "1" and then calls the private body, which checks index "2"
 * before forwarding.
 */
package com.pelrilia.leopard.imageupload;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.widget.InputUploadImageItemView;

public final class ItemFirstClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect checked at each entry point.
    public static ChangeQuickRedirect $redirect;
    /**
     * Not assigned by the constructor when a patch's ConstructorCode takes over.
     */
    public InputUploadImageItemView itemView;

    public ItemFirstClickListener(InputUploadImageItemView itemView) {
        if ($redirect != null) {
            ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[]{itemView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.itemView = itemView;
    }

    private final void __onClick_stub_private(View v) {
        if ($redirect != null && PatchProxy.proxy(v, this, $redirect, "2", View.class, Void.TYPE).isSupported) {
            return;
        }

        InputUploadImageItemView.onItemFirstClick(itemView, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        if ($redirect != null && PatchProxy.proxy(v, this, $redirect, "1", View.class, Void.TYPE).isSupported) {
            return;
        }

        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            if ($redirect != null && PatchProxy.proxy(v, this, $redirect, "3", View.class, Void.TYPE).isSupported) {
                return;
            }

            // No local call to __onClick_stub_private follows, so when no patch applies, the
            // click's effect rests entirely on this proxy call.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ItemFirstClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast rethrows the caught throwable unchanged. The RuntimeException return
        // type only lets the catch block use throw.
        throw (T) thrown;
    }
}
