/*
 * Click listener for MyCreativeTypeTitleBarLayout that forwards a click, with the layout and an
 * int captured at construction, to MyCreativeTypeTitleBarLayout.onTabClick. onClick passes the
 * class, this and the view to DexAOPEntry's OnClickListener proxy instead of calling the body,
 * which is entered only from __onClick_stub, the stub interface method. The constructor and each
 * click method return early whenever PatchProxy reports that the static redirectTarget handled the
 * call.
 */
package com.pelrilia.leopard.creative.titlebar;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.view.MyCreativeTypeTitleBarLayout;

public final class TitleBarTypeClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static and shared by all instances; null skips every PatchProxy check.
     */
    public static ChangeQuickRedirect redirectTarget;
    public MyCreativeTypeTitleBarLayout titleBar;
    /**
     * Fixed per instance, so each distinct int value needs its own listener.
     */
    public int type;

    public TitleBarTypeClickListener(MyCreativeTypeTitleBarLayout titleBar, int typeValue) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar, Integer.valueOf(typeValue)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBar = titleBar;
        // On the patched path this stays 0 and titleBar stays null.
        this.type = typeValue;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Argument order is layout, int, then the clicked view; nothing is checked before the
        // call.
        MyCreativeTypeTitleBarLayout.onTabClick(titleBar, type, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Runs only when no redirect is set or PatchProxy leaves the call unsupported.
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBarTypeClickListener.class, this, view);
        } catch (Throwable thrown) {
            // Caught throwables, checked ones included, propagate unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast cannot fail, so the original object is what gets thrown.
        throw (T) thrown;
    }
}
