/*
 * Sends a view click to FavoriteErrorComponent.onRetryClick together with the component stored at
 * construction. onClick checks the hot-patch redirect and then passes the class, this listener and
 * the view to DexAOPEntry. __onClick_stub, the stub-interface entry, reaches onRetryClick through
 * onClickStubPrivate. Each of the three methods stops early when the patch reports the call as
 * handled.
 */
package com.pelrilia.leopard.favorite2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteErrorComponent;

public final class FavoriteErrorClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, a patch may take over each call below.
    public static ChangeQuickRedirect changeQuickRedirect;

    private final void onClickStubPrivate(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The public component field is read per click, so the current value is passed, not
        // necessarily the one given to the constructor.
        FavoriteErrorComponent.onRetryClick(component, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        onClickStubPrivate(view);
    }

    @Override
    public final void onClick(View view) {
        // Both the patch check and the DexAOPEntry call sit inside the try, so their throwables go
        // to rethrow.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FavoriteErrorClickListener.class, this, view);
        } catch (Throwable throwable) {
            // The caught throwable leaves unchanged, whether checked or not.
            throw rethrow(throwable);
        }
    }

    public FavoriteErrorComponent component;

    public FavoriteErrorClickListener(FavoriteErrorComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode means the patch owns construction: afterSuper runs and
            // the assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the argument is thrown as is; the return type exists
        // only for throw rethrow(...).
        throw (T) thrown;
    }
}
