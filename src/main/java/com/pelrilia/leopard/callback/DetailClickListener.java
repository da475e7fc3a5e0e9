/*
 * Forwards a view click, with the activity captured at construction, to the static
 * AppFlashDetailActivity.onDetailClick. The click passes three hot-patch checks in turn, in
 * onClick, __onClick_stub and __onClick_stub_private. The first patch that reports isSupported
 * ends the click without reaching the activity. The static redirect is shared by all instances.
 */
package com.pelrilia.leopard.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.AppFlashDetailActivity;

public final class DetailClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub  {
    // Hot-patch redirect; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppFlashDetailActivity activity;

    public DetailClickListener(AppFlashDetailActivity activity){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            // When the patch returns a ConstructorCode, afterSuper runs and the assignment is
            // skipped, leaving activity null for onDetailClick.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __onClick_stub_private(final View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This is the last patch check before the activity; a patch that answers only here still
        // has the checks in onClick and __onClick_stub run first.
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        AppFlashDetailActivity.onDetailClick(activity,it);
    }

    @Override
    public final void __onClick_stub(final View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(it);
    }

    @Override
    public final void onClick(final View it) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(it, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Dispatched through DexAOP, which ends in __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(DetailClickListener.class, this, it);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the throwable is rethrown as it is; at the call
     * site T is inferred as an unchecked type, so onClick needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
