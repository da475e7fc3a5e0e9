/*
 * Click listener for one entry of a BaseBottomMorePopMenu, holding the menu and the
 * FlashAppMoreMenuItem it stands for. Its click work is BaseBottomMorePopMenu.onMenuItemClicked
 * with menu, item and the clicked view. onClick, __onClick_stub and the private worker each check
 * the static $redirectTarget and stop early when PatchProxy reports support. onClick dispatches
 * through DexAOPEntry and never calls the worker itself. __onClick_stub forwards to the worker
 * directly.
 */
package com.pelrilia.leopard.menuhandlers;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.detail.FlashAppMoreMenuItem;
import com.pelrilia.leopard.flashApp.menu.BaseBottomMorePopMenu;

public final class PopMenuItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // When non-null, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    public BaseBottomMorePopMenu menu;
    public FlashAppMoreMenuItem item;

    public PopMenuItemClickListener(BaseBottomMorePopMenu menu, FlashAppMoreMenuItem item) {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{menu, item});
            if (code != null) {
                code.afterSuper(this);
                // afterSuper finishes construction here, and menu and item are not assigned by
                // this constructor.
                return;
            }
        }
        this.menu = menu;
        this.item = item;
    }

    private final void __onClick_stub_private(View it) {
        if ($redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(it, this, $redirectTarget, "2", View.class, Void.TYPE);
            if (patchResult.isSupported) {
                return;
            }
        }

        // Both stored fields plus the clicked view go to the static handler, so one listener
        // instance is tied to exactly one menu item.
        BaseBottomMorePopMenu.onMenuItemClicked(this.menu, this.item, it);
    }

    @Override
    public final void __onClick_stub(View it) {
        if ($redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(it, this, $redirectTarget, "1", View.class, Void.TYPE);
            if (patchResult.isSupported) {
                return;
            }
        }

        // Runs only if the stub's own patch check declines; the worker then checks again with a
        // different string.
        __onClick_stub_private(it);
    }

    @Override
    public final void onClick(View it) {
        try {
            if ($redirectTarget != null) {
                PatchProxyResult patchResult = PatchProxy.proxy(it, this, $redirectTarget, "3", View.class, Void.TYPE);
                if (patchResult.isSupported) {
                    return;
                }
            }

            // Dispatches through DexAOP interception.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PopMenuItemClickListener.class, this, it);
        } catch (Throwable thrown) {
            // Throwables leave onClick unchanged and unwrapped.
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast cannot fail, so the throwable always escapes from here and the method
        // never returns.
        throw (T) thrown;
    }
}
