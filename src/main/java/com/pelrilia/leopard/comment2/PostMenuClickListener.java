/*
 * Click listener that forwards a click, with the PostMenuComponent captured at construction, to
 * PostMenuComponent.menuClickEntry. onClick hands the class, this and the view to DexAOPEntry's
 * OnClickListener proxy rather than calling the body, and the private body is entered only from
 * __onClick_stub, the stub interface method. The constructor and each click method return early
 * whenever PatchProxy reports that the static redirectTarget handled the call.
 */
package com.pelrilia.leopard.comment2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostMenuComponent;

public final class PostMenuClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * One static value for all instances; while null nothing here consults PatchProxy.
     */
    public static ChangeQuickRedirect redirectTarget;
    public PostMenuComponent menu;

    public PostMenuClickListener(PostMenuComponent menu) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{menu});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Only the menu is kept; each click supplies its own view.
        this.menu = menu;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // No null checks; the arguments reach menuClickEntry as given.
        PostMenuComponent.menuClickEntry(menu, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Runs only if no redirect is set or the redirect leaves the call unsupported.
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PostMenuClickListener.class, this, view);
        } catch (Throwable thrown) {
            // The caught throwable is rethrown as is, checked or not.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast cannot fail, so the stack trace is kept.
        throw (T) thrown;
    }
}
