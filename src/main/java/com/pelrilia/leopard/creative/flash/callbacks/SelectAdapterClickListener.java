/*
 * Click listener that binds one FlashAppInfoVOPB item to a SelectMyCreativeFlashAppAdapter, so
 * that a tap ends in SelectMyCreativeFlashAppAdapter.onItemClick(adapter, appInfo, view). The
 * constructor, onClick, __onClick_stub and the private body each consult the static
 * changeQuickRedirect. Each stops when PatchProxy reports the call as supported. onClick routes
 * the view through DexAOPEntry's onClick proxy, and __onClick_stub forwards to the private body.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import android.view.View;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppAdapter;

public final class SelectAdapterClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public SelectMyCreativeFlashAppAdapter adapter;
    /**
     * The click reports this item, fixed at construction, so a listener must be built again when
     * the bound item changes.
     */
    public FlashAppInfoVOPB appInfo;

    public SelectAdapterClickListener(SelectMyCreativeFlashAppAdapter adapter, FlashAppInfoVOPB appInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter, appInfo});
            if (code != null) {
                code.afterSuper(this);
                // An early return here means adapter and appInfo are not assigned by this
                // constructor.
                return;
            }
        }
        this.adapter = adapter;
        this.appInfo = appInfo;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The check is repeated here under its own id because the private body is reached through
        // __onClick_stub.
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Adapter, item and view are passed as stored; nulls are not caught in this class.
        SelectMyCreativeFlashAppAdapter.onItemClick(this.adapter, this.appInfo, v);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SelectAdapterClickListener.class, this, view);
        }
    }
}
