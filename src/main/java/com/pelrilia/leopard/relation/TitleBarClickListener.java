/*
 * A View.OnClickListener that holds a FlashAppUserRelationTitleBarLayout and a Context. When its
 * body runs, it calls FlashAppUserRelationTitleBarLayout.a with both plus the clicked view.
 * onClick checks the changeQuickRedirect patch under id "3" and, unless the patch claims it,
 * always hands the click to DexAOPEntry. It never calls __onClick_stub_private directly. Here
 * __onClick_stub, required by the stub interface, is the only caller of that private body.
 */
package com.pelrilia.leopard.relation;

import android.content.Context;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.user.relation.FlashAppUserRelationTitleBarLayout;

public final class TitleBarClickListener
        implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppUserRelationTitleBarLayout titleBar;
    public Context context;

    public TitleBarClickListener(FlashAppUserRelationTitleBarLayout flashAppUserRelationTitleBarLayout, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A ConstructorCode result leaves titleBar and context null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppUserRelationTitleBarLayout, context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBar = flashAppUserRelationTitleBarLayout;
        this.context = context;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each entry point passes the View and View.class to the hook, so a patch sees the clicked
        // view. Ids "1", "2" and "3" keep the three methods separately patchable.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        FlashAppUserRelationTitleBarLayout.a(this.titleBar, this.context, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        this.__onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBarClickListener.class, this, view);
        } catch (Throwable throwable) {
            // rethrow never returns, so any throwable from the click, checked or not, leaves
            // onClick as it was thrown.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
