/*
 * Click listener that forwards a click to CreativeAdapter.onQualityClick with the adapter and
 * CreativeConfig it was built with, plus the clicked view. onClick hands every click to
 * DexAOPEntry's click proxy unless a patch intercepts it, and __onClick_stub calls the private
 * method that does the forwarding. The constructor and each click method consult
 * changeQuickRedirect, when non-null, under index strings "0" through "3" before their own work.
 */
package com.pelrilia.leopard.creative.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.config.CreativeConfig;
import com.pelrilia.leopard.creative.quality.CreativeAdapter;

public final class CreativeAdapterClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    public CreativeAdapter adapter;
    /**
     * Stored by reference, not copied, so later changes made to that object by the code that built
     * the listener are seen at click time.
     */
    public CreativeConfig config;

    public CreativeAdapterClickListener(CreativeAdapter adapter, CreativeConfig creativeConfig) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter, creativeConfig});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
        config = creativeConfig;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Index "2" is the private method's own patch point, checked even when __onClick_stub has
        // already passed its check under "1".
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        CreativeAdapter.onQualityClick(adapter, config, v);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CreativeAdapterClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            // Checked exceptions escape without being declared or wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
