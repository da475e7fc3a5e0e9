/*
 * Sends a click to SearchAreaComponent.dispatchSearchClick with the component set at construction.
 * onClick hands the class, this instance and the view to DexAOPEntry. __onClick_stub is the stub
 * entry and calls __onClick_stub_private, which does the dispatch. Every method and the
 * constructor first read the static redirectTarget and skip their own body when PatchProxy reports
 * the call as supported.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchAreaComponent;

public final class SearchAreaSubmitClickListener
implements android.view.View.OnClickListener,
com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub {
    /**
     * A single static value for all instances; while it is null, nothing is redirected.
     */
    public static ChangeQuickRedirect redirectTarget;
    public SearchAreaComponent component;

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
            return;
        }
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SearchAreaSubmitClickListener.class, this, view);
    }

    public SearchAreaSubmitClickListener(SearchAreaComponent component) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                // This early return skips the field assignment, so component stays null.
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    final private void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Reads the public field on each click, so a replaced component takes effect immediately.
        SearchAreaComponent.dispatchSearchClick(this.component, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }
}
