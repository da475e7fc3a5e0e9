/*
 * Forwards a click on the V2 pop menu's action view to
 * FlashAppDetailMorePopMenuV2.handleActionClick, with the menu captured at construction and the
 * clicked view. onClick routes the event through DexAOPEntry. The stub interface's __onClick_stub
 * reaches __onClick_stub_private, which calls the handler. Every step first asks PatchProxy, via
 * the static redirectTarget, whether its key ("0" to "3") is taken over, and skips its body if so.
 */
package com.pelrilia.leopard.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.view.FlashAppDetailMorePopMenuV2;

public final class PopMenuV2ActionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirectTarget;
    public FlashAppDetailMorePopMenuV2 popMenu;

    public PopMenuV2ActionClickListener(FlashAppDetailMorePopMenuV2 flashAppDetailMorePopMenuV2) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // When PatchProxy returns a ConstructorCode, afterSuper runs and the early return
            // skips assigning popMenu.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{flashAppDetailMorePopMenuV2});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.popMenu = flashAppDetailMorePopMenuV2;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        // popMenu is read from the field at click time, so reassigning it after construction
        // redirects later clicks to the new menu.
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
            FlashAppDetailMorePopMenuV2.handleActionClick(this.popMenu, view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect changeQuickRedirect = redirectTarget;
            // The body runs only when redirectTarget is null or the proxy reports key "3" as not
            // supported.
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PopMenuV2ActionClickListener.class, this, view);
            }
        } catch (Throwable throwable) {
            // The original throwable, checked or not, propagates unwrapped; sneakyThrow never
            // returns.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        // Key "1" lets this stub entry be intercepted separately from the private body guarded by
        // key "2".
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
