/*
 * Click listener that forwards a tap to
 * MyCreativeFlashAppFragment.onCreateButtonClickBridge(fragment, view). The constructor, onClick,
 * __onClick_stub and the private body each check the static changeQuickRedirect first. Each stops
 * when PatchProxy reports the call as supported. onClick passes the view to DexAOPEntry's onClick
 * proxy, and __onClick_stub forwards to the private body, which holds the single fragment call.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.MyCreativeFlashAppFragment;

public final class FragmentOptionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment is captured at construction and is not re-read from the view at click time.
     */
    public MyCreativeFlashAppFragment fragment;

    public FragmentOptionClickListener(MyCreativeFlashAppFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                code.afterSuper(this);
                // An early return here means the assignment below does not run.
                return;
            }
        }
        this.fragment = fragment;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The fragment and view go through unchanged; neither is checked for null in this class.
        MyCreativeFlashAppFragment.onCreateButtonClickBridge(this.fragment, v);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FragmentOptionClickListener.class, this, view);
        }
    }
}
