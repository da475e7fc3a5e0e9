/*
 * Click listener that hands a tap to SelectMyCreativeFlashAppAdapter.CreateVH.handleCreateClick,
 * together with the Function0 it was built with. The constructor, onClick, __onClick_stub and the
 * private body each read the static changeQuickRedirect first. When it is set and PatchProxy
 * reports isSupported, that step is skipped. onClick passes the view to DexAOPEntry's onClick
 * proxy, __onClick_stub forwards to the private body, and only the private body makes the adapter
 * call.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppAdapter;

import kotlin.jvm.functions.Function0;

public final class CreateHolderClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zero-argument callback that goes to handleCreateClick unchanged; this class never invokes it
     * itself and stores it as given, even if null.
     */
    public Function0 action;

    public CreateHolderClickListener(Function0 action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{action});
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips the assignment below, so this constructor does not set
                // action on this path.
                return;
            }
        }
        this.action = action;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        SelectMyCreativeFlashAppAdapter.CreateVH.handleCreateClick(this.action, v);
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
            // Unlike run() in the runnables of this package, onClick never calls the private body
            // directly; every unredirected tap goes through the DexAOP proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CreateHolderClickListener.class, this, view);
        }
    }
}
