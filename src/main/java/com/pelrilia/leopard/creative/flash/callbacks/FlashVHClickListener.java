/*
 * Click listener for a flash-app view holder that keeps a two-argument callback, the
 * FlashAppInfoVOPB item and the CreativeFlashAppCardAdapter.FlashVH holder. When its body runs, it
 * passes all three and the clicked view to FlashVH.onFlashAppClick. Each method except rethrow
 * checks the static patch redirect first and returns if a patch handles the call. onClick sends
 * clicks to the AOP entry. The body is private and is reached only through the public
 * __onClick_stub.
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

import kotlin.jvm.functions.Function2;

public final class FlashVHClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, calls are routed to the installed patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function2 callback;
    public FlashAppInfoVOPB flashApp;
    public CreativeFlashAppCardAdapter.FlashVH holder;

    public FlashVHClickListener(Function2 callback, FlashAppInfoVOPB flashApp, CreativeFlashAppCardAdapter.FlashVH holder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The three constructor arguments are handed to the patch in order as one Object
            // array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, flashApp, holder});
            if (code != null) {
                // When patch code is returned, the assignments below are skipped, leaving
                // callback, flashApp and holder null unless the patch sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
        this.flashApp = flashApp;
        this.holder = holder;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // All three fields are read at click time; since they are public, the values used are the
        // latest ones assigned, not necessarily the constructor's.
        CreativeFlashAppCardAdapter.FlashVH.onFlashAppClick(this.callback, this.flashApp, this.holder, view);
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
            // onClick has no sFlag check and never runs the body directly; only a call into
            // __onClick_stub reaches it.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FlashVHClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so a checked exception caught in onClick is rethrown as is, without
        // a throws clause.
        throw (T) thrown;
    }
}
