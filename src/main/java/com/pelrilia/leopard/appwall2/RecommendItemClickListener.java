/*
 * Routes a click to AppWallListEmptyRecommendItemView.handleCreativeClick, passing the item view
 * captured at construction together with the clicked view. onClick always hands the click to
 * DexAOPEntry with this class and instance, while __onClick_stub reaches the handler through
 * __onClick_stub_private. The constructor and every click method first offer the call to
 * PatchProxy when the static changeQuickRedirect is set, and skip their own body when the proxy
 * reports it supported.
 */
package com.pelrilia.leopard.appwall2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.list.recommend.AppWallListEmptyRecommendItemView;

public final class RecommendItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only by __onClick_stub_private; stays null if the constructor returns early through a
     * ConstructorCode.
     */
    public AppWallListEmptyRecommendItemView view;

    public RecommendItemClickListener(AppWallListEmptyRecommendItemView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means afterSuper runs on this object and the constructor
            // returns before view is assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Both views go to a static method, so the listener itself keeps no state beyond the
        // stored item view.
        AppWallListEmptyRecommendItemView.handleCreativeClick(view, v);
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
            // onClick never calls __onClick_stub_private itself; any path to the handler from here
            // runs through DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(RecommendItemClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            // Checked and unchecked throwables alike leave onClick as the same object, without
            // wrapping.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the caught object is thrown
        // unchanged; the RuntimeException return type only lets callers write throw rethrow$(...),
        // which never completes normally.
        throw (T) thrown;
    }
}
