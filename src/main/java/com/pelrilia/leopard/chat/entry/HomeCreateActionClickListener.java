/*
 * Click listener for a single action item in HomeCreateActionAdapter that leads to
 * HomeCreateActionAdapter.VH.handleActionClick with the adapter, the item and the clicked view.
 * onClick does not call the handler itself: after a patch check it passes this listener, typed as
 * the dexaop stub interface, to DexAOPEntry. __onClick_stub and __onClick_stub_private form the
 * chain that ends in handleActionClick. Each of the three methods passes its own id string to
 * PatchProxy, so a patch can replace them one at a time.
 */
package com.pelrilia.leopard.chat.entry;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateActionAdapter;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateActionItem;

public final class HomeCreateActionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Non-null when a hot patch redirects methods of this class.
    public static ChangeQuickRedirect $redirectTarget;
    public HomeCreateActionAdapter actionAdapter;
    public HomeCreateActionItem actionItem;

    public HomeCreateActionClickListener(HomeCreateActionAdapter actionAdapter, HomeCreateActionItem actionItem) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{actionAdapter, actionItem});
            if (code != null) {
                // A non-null ConstructorCode means the patch does construction, and the return
                // skips both assignments below.
                code.afterSuper(this);
                return;
            }
        }
        this.actionAdapter = actionAdapter;
        this.actionItem = actionItem;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The adapter and item come from construction, so each listener instance stays tied to the
        // one item it was built with.
        HomeCreateActionAdapter.VH.handleActionClick(actionAdapter, actionItem, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Delegates to the private method, which has its own patch check, so either layer can be
        // patched separately.
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        // Anything thrown by the patch check or by DexAOPEntry is caught and rethrown unchanged by
        // rethrow$.
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HomeCreateActionClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown without
        // wrapping; the caller's throw is never reached and only satisfies the compiler.
        throw (T) thrown;
    }
}
