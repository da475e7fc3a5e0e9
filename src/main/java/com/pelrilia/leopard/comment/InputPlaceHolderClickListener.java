/*
 * Forwards a tap on a view to InputPlaceHolderComponent.Companion.onInputClicked, along with the
 * component given at construction. The constructor and every click method first offer the call to
 * the static patch hook, and stop there when the patch reports it handled it. onClick does not run
 * the click body itself but hands the view to the AOP entry. The body lives in
 * __onClick_stub_private, which __onClick_stub from the stub interface calls.
 */
package com.pelrilia.leopard.comment;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.input.InputPlaceHolderComponent;

public final class InputPlaceHolderClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hotfix hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Left null when a patch takes over the constructor, because that path returns before the
     * assignment below.
     */
    public InputPlaceHolderComponent component;

    public InputPlaceHolderClickListener(InputPlaceHolderComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        InputPlaceHolderComponent.Companion.onInputClicked(component, v);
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
            // The click body is not called on this line; the AOP entry receives this listener's
            // class and instance along with the view.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InputPlaceHolderClickListener.class, this, v);
        } catch (Throwable throwable) {
            // Written with throw so the compiler treats the catch block as ending; sneakyThrow
            // never returns, so the caught throwable leaves onClick unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and erased at runtime, so this cast
        // checks nothing and a checked exception escapes without a throws clause.
        throw (T) thrown;
    }
}
