/*
 * Click listener that forwards a tap to FlashAppTitleBarLayout.dispatchTabClick with the title
 * bar, tab position and tab item fixed at construction. The constructor and each click method give
 * the static patch hook the first chance at the call and return early on a handled result. onClick
 * hands the view to the AOP entry rather than running the body. __onClick_stub from the stub
 * interface is the caller of __onClick_stub_private.
 */
package com.pelrilia.leopard.titlebar;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.titlebar.FlashAppTabItem;
import com.pelrilia.leopard.flashApp.titlebar.FlashAppTitleBarLayout;

public final class TitleBarTabClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hotfix hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppTabItem tab;
    public int tabIndex;
    public FlashAppTitleBarLayout titleBar;

    public TitleBarTabClickListener(FlashAppTitleBarLayout titleBar, int tabIndex, FlashAppTabItem tab) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int is boxed with Integer.valueOf so it can sit in the Object array passed to
            // the patch.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar, Integer.valueOf(tabIndex), tab});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when a patch handles construction, leaving titleBar and tab null and tabIndex 0.
        this.titleBar = titleBar;
        this.tabIndex = tabIndex;
        this.tab = tab;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // All three captured values are passed exactly as stored; this listener does no range
        // check on the index.
        FlashAppTitleBarLayout.dispatchTabClick(titleBar, tabIndex, tab, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The click body is not run here; the AOP entry gets the listener class, this instance
            // and the view.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBarTabClickListener.class, this, v);
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original throwable, checked or not, and the throw keyword
            // only tells the compiler the block ends.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
