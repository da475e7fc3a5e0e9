/*
 * Click listener for a flash-app card that keeps the adapter and the FlashAppInfoVOPB item it was
 * created for, and forwards both with the clicked view to
 * CreativeFlashAppCardAdapter.onFlashAppCardClick. Each method except rethrow first lets an
 * installed patch take over through the static redirect, returning early if it does. A click
 * enters at onClick, which goes only to the AOP entry. The private body is reached through the
 * public __onClick_stub. The item acted on is whatever flashApp holds at click time, so the
 * listener must be rebuilt or its public fields replaced to act on a different item.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import android.view.View;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.CreativeFlashAppCardAdapter;

public final class FlashAppCardClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, calls are routed to the installed patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public CreativeFlashAppCardAdapter adapter;
    public FlashAppInfoVOPB flashApp;

    public FlashAppCardClickListener(CreativeFlashAppCardAdapter adapter, FlashAppInfoVOPB flashApp) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both constructor arguments go to the patch in one Object array, in declaration
            // order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter, flashApp});
            if (code != null) {
                // A supplied constructor patch runs in place of the assignments below, so adapter
                // and flashApp keep their null defaults unless the patch sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
        this.flashApp = flashApp;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Both fields are passed as they stand; null handling, if any, is up to
        // onFlashAppCardClick.
        CreativeFlashAppCardAdapter.onFlashAppCardClick(this.adapter, this.flashApp, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the Runnable classes, this method has no fallback path that calls the body
            // directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FlashAppCardClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable escape without a throws clause; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
