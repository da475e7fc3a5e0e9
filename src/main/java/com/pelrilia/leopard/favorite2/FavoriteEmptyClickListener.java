/*
 * Routes a view click to the square-button handler of the component given at construction. After
 * the hot-patch check, onClick hands the listener class, this instance and the view to DexAOPEntry
 * instead of calling the handler itself. __onClick_stub is the stub-interface entry and goes
 * through onClickStubPrivate. Each hop checks the patch redirect under its own key and stops early
 * if the patch handles it.
 */
package com.pelrilia.leopard.favorite2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteEmptyComponentNew;

/**
 * Click listener that passes its component and the clicked view to
 * FavoriteEmptyComponentNew.onSquareButtonClick.
 */
public final class FavoriteEmptyClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, a patch may take over each call below.
    public static ChangeQuickRedirect changeQuickRedirect;

    private final void onClickStubPrivate(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The component field is read at click time, so reassigning the public field changes who
        // receives later clicks.
        FavoriteEmptyComponentNew.onSquareButtonClick(component, view);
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
        // The try spans the patch check and the DexAOPEntry hand-off, so a throw from either
        // reaches rethrow.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FavoriteEmptyClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public FavoriteEmptyComponentNew component;

    public FavoriteEmptyClickListener(FavoriteEmptyComponentNew component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch returns a ConstructorCode, afterSuper runs and the component
            // assignment below is skipped.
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
        // With T erased, the argument is thrown as is; the return type lets the caller write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
