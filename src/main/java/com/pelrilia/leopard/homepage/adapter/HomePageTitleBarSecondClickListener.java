/*
 * Forwards a click to HomePageTitleBarLayoutV2.onTitleBarSecondClick with the bound title bar and
 * the clicked view. The click runs through onClick, the AOP entry, __onClick_stub and
 * __onClick_stub_private in turn. At each of the three own steps, the static changeQuickRedirect
 * may stop it through PatchProxy before the handler runs. Within the class, only the constructor
 * writes titleBar.
 */
package com.pelrilia.leopard.homepage.adapter;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.homepage.HomePageTitleBarLayoutV2;

public final class HomePageTitleBarSecondClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    /**
     * One value for every instance; while it is null, no method calls PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomePageTitleBarLayoutV2 titleBar;

    public HomePageTitleBarSecondClickListener(HomePageTitleBarLayoutV2 titleBar) {
        // When PatchProxy returns a ConstructorCode, afterSuper completes the object and titleBar
        // is not set by this constructor.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A hot patch may take over construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBar = titleBar;
    }

    private final void __onClick_stub_private(View view) {
        // A local copy keeps the null test and the proxy call on the same redirect value.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Runs only if keys "3", "1" and "2" were each declined or no redirect exists.
        HomePageTitleBarLayoutV2.onTitleBarSecondClick(titleBar, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        // A supported result under key "1" stops the click before the private step.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            // The surrounding try catches failures from this check and from the AOP chain, and
            // rethrows each one unchanged.
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Routes the click through the AOP entry, which ends in __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HomePageTitleBarSecondClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Erasure turns the cast to T into a no-op, so checked exceptions leave onClick undeclared.
     * The RuntimeException return value is never produced; it only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
