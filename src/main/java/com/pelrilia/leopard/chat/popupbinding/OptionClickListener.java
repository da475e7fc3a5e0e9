/*
 * Click listener bound to one OptionAdapter and one OptionItem; a click ends in
 * OptionAdapter.onOptionClick(adapter, item, view). Whenever no patch handles it, onClick forwards
 * through DexAOPEntry's onClick proxy. __onClick_stub, from the stub interface, leads to
 * __onClick_stub_private, which makes the actual call. Unlike the Runnable classes here, no sFlag
 * check chooses the route.
 */
package com.pelrilia.leopard.chat.popupbinding;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.popwindow.OptionAdapter;
import com.pelrilia.leopard.chat.popwindow.OptionItem;

public final class OptionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirectTarget;
    public OptionAdapter adapter;
    public OptionItem item;

    public OptionClickListener(OptionAdapter adapter, OptionItem item) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A patch may take over construction entirely
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter, item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Both values are kept for the life of the listener, so each click reports the same item.
        this.adapter = adapter;
        this.item = item;
    }

    private final void __onClick_stub_private(View view) {
        if (redirectTarget == null || !PatchProxy.proxy(view, this, redirectTarget, "2", View.class, Void.TYPE).isSupported) {
            // The clicked view is passed along with the stored pair. The proxy check above also
            // uses the view as its argument.
            OptionAdapter.onOptionClick(this.adapter, this.item, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        if (redirectTarget == null || !PatchProxy.proxy(view, this, redirectTarget, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            if (redirectTarget == null || !PatchProxy.proxy(view, this, redirectTarget, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(OptionClickListener.class, this, view);
            }
        } catch (Throwable throwable) {
            // The original throwable reaches the click dispatcher unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
