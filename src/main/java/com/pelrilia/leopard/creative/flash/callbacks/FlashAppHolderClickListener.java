/*
 * Click listener that sends a tap to MyCreativeFlashAppAdapter.VH.handleMoreClick(action, appInfo,
 * holder, view), using the callback, item and holder captured at construction. The constructor,
 * onClick, __onClick_stub and the private body each check the static changeQuickRedirect first.
 * Each skips its work when PatchProxy reports the call as supported. onClick hands the view to
 * DexAOPEntry's onClick proxy, and __onClick_stub forwards to the private body.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import android.view.View;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.MyCreativeFlashAppAdapter;

import kotlin.jvm.functions.Function2;

public final class FlashAppHolderClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Two-argument callback that goes to handleMoreClick unchanged; this class never calls it.
     */
    public Function2 action;
    public FlashAppInfoVOPB appInfo;
    /**
     * Holder captured at construction; the call uses this reference, not one looked up from the
     * tapped view.
     */
    public MyCreativeFlashAppAdapter.VH holder;

    public FlashAppHolderClickListener(Function2 action, FlashAppInfoVOPB appInfo, MyCreativeFlashAppAdapter.VH holder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{action, appInfo, holder});
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips all three assignments below.
                return;
            }
        }
        this.action = action;
        this.appInfo = appInfo;
        this.holder = holder;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The argument order is callback, item, holder and then view, matching the fields rather
        // than the constructor's parameter names.
        MyCreativeFlashAppAdapter.VH.handleMoreClick(this.action, this.appInfo, this.holder, v);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FlashAppHolderClickListener.class, this, view);
        }
    }
}
