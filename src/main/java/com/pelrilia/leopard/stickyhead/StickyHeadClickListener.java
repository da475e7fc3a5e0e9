/*
 * Stateless click listener that passes the clicked view to StickyHeadContainer.onStickyHeadClick.
 * onClick first checks the static redirect under id "3", then hands off to DexAOPEntry's onClick
 * proxy with this class and instance. __onClick_stub, from the stub interface, goes through
 * __onClick_stub_private, which makes the actual call. With no fields, one instance can serve any
 * number of views.
 */
package com.pelrilia.leopard.stickyhead;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.recyclerview.StickyHeadContainer;

public final class StickyHeadClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StickyHeadClickListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The view is passed on unchanged; this class keeps no state, so what a click does depends
        // entirely on that static handler.
        StickyHeadContainer.onStickyHeadClick(v);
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
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
            return;
        }
        // No flag is checked here, so every click the redirect does not take goes through the AOP
        // entry.
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(StickyHeadClickListener.class, this, v);
    }
}
