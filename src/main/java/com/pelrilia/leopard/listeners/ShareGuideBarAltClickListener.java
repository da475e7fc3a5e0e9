/*
 * Forwards a click on a share guide bar control to ShareGuideBarView.handleAltClick, with the bar
 * captured at construction and the clicked view. onClick hands the event to DexAOPEntry. The stub
 * interface's __onClick_stub reaches __onClick_stub_private, which calls handleAltClick. Every
 * step first checks the static redirectTarget under its own key ("0" constructor, "1" stub, "2"
 * private body, "3" onClick) and skips its body when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.view.ShareGuideBarView;

public final class ShareGuideBarAltClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirectTarget;
    public ShareGuideBarView guideBar;

    public ShareGuideBarAltClickListener(ShareGuideBarView shareGuideBarView) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode runs afterSuper and returns early, so guideBar is not
            // assigned by this constructor.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{shareGuideBarView});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.guideBar = shareGuideBarView;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
            // The bar is read from the field when the click arrives, so a later reassignment of
            // guideBar changes where clicks go.
            ShareGuideBarView.handleAltClick(this.guideBar, view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect changeQuickRedirect = redirectTarget;
            // Short-circuit order means the proxy is consulted only when a redirect target exists.
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ShareGuideBarAltClickListener.class, this, view);
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unwrapped; sneakyThrow never returns
            // normally.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
