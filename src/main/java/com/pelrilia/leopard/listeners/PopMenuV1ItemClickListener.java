/*
 * Turns a click on a V1 pop-menu row into a call to FlashAppDetailMorePopMenuV1.handleItemClick,
 * with the menu, the FlashAppMoreMenuItem bound at construction and the clicked view. onClick does
 * not call the handler itself: it hands the event to DexAOPEntry. The stub interface's
 * __onClick_stub leads to __onClick_stub_private, which makes the call. Each step first checks the
 * static redirectTarget under its own key ("0" constructor, "1" stub, "2" private body, "3"
 * onClick) and skips its body when PatchProxy reports that key as supported.
 */
package com.pelrilia.leopard.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.detail.FlashAppMoreMenuItem;
import com.pelrilia.leopard.appwall.view.FlashAppDetailMorePopMenuV1;

public final class PopMenuV1ItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirectTarget;
    public FlashAppMoreMenuItem menuItem;
    public FlashAppDetailMorePopMenuV1 popMenu;

    public PopMenuV1ItemClickListener(FlashAppDetailMorePopMenuV1 flashAppDetailMorePopMenuV1, FlashAppMoreMenuItem flashAppMoreMenuItem) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode takes over through afterSuper, and the early return
            // leaves popMenu and menuItem unassigned by this constructor.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{flashAppDetailMorePopMenuV1, flashAppMoreMenuItem});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.popMenu = flashAppDetailMorePopMenuV1;
        this.menuItem = flashAppMoreMenuItem;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        // The menu and item are read from the fields at click time, so reassigning either field
        // after construction changes what handleItemClick receives.
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
            FlashAppDetailMorePopMenuV1.handleItemClick(this.popMenu, this.menuItem, view);
        }
    }

    @Override
    public final void onClick(View view) {
        // Any throwable from the proxy check or the DexAOPEntry call is rethrown as-is through
        // sneakyThrow, so checked exceptions leave onClick neither wrapped nor declared.
        try {
            ChangeQuickRedirect changeQuickRedirect = redirectTarget;
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PopMenuV1ItemClickListener.class, this, view);
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw keyword only lets the compiler see
            // that control ends here.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        // Key "1" guards this entry point separately from key "2" on the private body, so either
        // level can be taken over on its own.
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
