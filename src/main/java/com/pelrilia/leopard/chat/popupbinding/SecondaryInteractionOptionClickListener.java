/*
 * Click listener bound to one option entry. It passes its SecondaryInteractionOptionAdapter, the
 * SecondaryInteractionOptionItem it was built for, and the clicked view to the adapter's static
 * handleOptionClick. onClick checks the hot patch under id "3" and then defers to the dexaop
 * dispatcher. __onClick_stub ("1") calls __onClick_stub_private ("2"), which makes the adapter
 * call. A supported patch at any step ends the call there.
 */
package com.pelrilia.leopard.chat.popupbinding;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionOptionAdapter;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionOptionItem;

public final class SecondaryInteractionOptionClickListener implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {
    // Non-null while a hot patch redirects the methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    public SecondaryInteractionOptionAdapter adapter;
    /**
     * Each listener reports only the item given at construction, whatever view it is later
     * attached to.
     */
    public SecondaryInteractionOptionItem item;

    public SecondaryInteractionOptionClickListener(final SecondaryInteractionOptionAdapter adapter, final SecondaryInteractionOptionItem item) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched construction returns early, so adapter and item stay null unless the patch
            // sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter, item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
        this.item = item;
    }

    private void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The adapter is the first argument of a static method rather than the receiver, so its
        // null state is not checked here.
        SecondaryInteractionOptionAdapter.handleOptionClick(adapter, item, v);
    }

    @Override
    public void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Hands the click to the dexaop dispatcher with this class and instance instead of
            // calling the stub chain directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(
                    SecondaryInteractionOptionClickListener.class, this, v);
        } catch (Throwable undeclared) {
            // Any throwable from the patch or the dispatcher propagates as the same object,
            // checked ones included.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring its checked type
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
