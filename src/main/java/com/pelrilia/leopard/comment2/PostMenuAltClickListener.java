/*
 * Click listener that forwards a click, with the PostMenuComponent captured at construction, to
 * PostMenuComponent.menuAltClickEntry. onClick does not call that entry: after the redirectTarget
 * check it passes the class, this and the view to DexAOPEntry's OnClickListener proxy. The private
 * body is entered only from __onClick_stub, the stub interface method. The constructor and each
 * click method stop early when PatchProxy reports that the static redirect handled the call.
 */
package com.pelrilia.leopard.comment2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostMenuComponent;

public final class PostMenuAltClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static and shared; null skips every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect redirectTarget;
    public PostMenuComponent menu;

    public PostMenuAltClickListener(PostMenuComponent menu) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{menu});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The view is never stored, so the menu is the listener's only state.
        this.menu = menu;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Menu and view go through unchecked; a null menu reaches menuAltClickEntry as null.
        PostMenuComponent.menuAltClickEntry(menu, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PostMenuAltClickListener.class, this, view);
        } catch (Throwable thrown) {
            // Throwables, checked ones included, leave onClick as they were caught.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast cannot fail, so the original throwable propagates.
        throw (T) thrown;
    }
}
