/*
 * Turns a click on a card view into a call to the static FlashAppSearchFragment.handleClick,
 * passing the fragment given at construction and the clicked view. A click enters at onClick,
 * which hands off to DexAOPEntry; that layer is expected to come back through __onClick_stub,
 * which then calls __onClick_stub_private to do the work. At each step a set static
 * instantRunRedirect gets the first chance to take over through PatchProxy, and the method returns
 * early if the proxy reports the call as handled.
 */
package com.pelrilia.leopard.flashApp.search.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.fragment.FlashAppSearchFragment;

public final class CardClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Set only by the constructor's normal path, so it stays null if a redirect takes over
     * construction.
     */
    public FlashAppSearchFragment fragment;
    // Hot-patch hook; when set, calls are routed through PatchProxy first
    public static ChangeQuickRedirect instantRunRedirect;

    public CardClickListener(FlashAppSearchFragment flashAppSearchFragment) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // Id "0" marks the constructor; a non-null ConstructorCode means the redirect builds
            // the object, so afterSuper runs and the field assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppSearchFragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = flashAppSearchFragment;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        FlashAppSearchFragment.handleClick(this.fragment, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Dispatch through the AOP layer, which calls back into __onClick_stub
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CardClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the given Throwable unchanged: the unchecked cast to T lets checked exceptions leave
     * onClick without being wrapped, and the RuntimeException return type lets callers write throw
     * in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
