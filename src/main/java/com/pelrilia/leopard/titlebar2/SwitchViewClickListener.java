/*
 * Forwards clicks on a view to SwitchView.dispatchInitClick for the SwitchView given at
 * construction. onClick checks the static changeQuickRedirect hook and then always hands the
 * listener and the clicked view to DexAOPEntry's onClick proxy, with no flag test. __onClick_stub,
 * from the stub interface, and __onClick_stub_private each add their own hook check, and the
 * private method holds the actual dispatch.
 */
package com.pelrilia.leopard.titlebar2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.view.SwitchView;

public final class SwitchViewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    /**
     * Class-wide hook; if it is null, the hook checks are skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SwitchView switchView;

    public SwitchViewClickListener(SwitchView switchView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{switchView});
            // When the hook returns construction code, afterSuper runs and switchView is left
            // null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.switchView = switchView;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A separate check from those in onClick and __onClick_stub, so the hook can intercept at
        // this level alone.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The clicked view is passed on as received, including null if the caller supplied it.
        SwitchView.dispatchInitClick(switchView, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        // Any Throwable raised inside, including checked ones, is rethrown unchanged through
        // rethrow$.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Every click that the hook does not intercept goes through this proxy call; the body
            // is never called directly from onClick.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SwitchViewClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // rethrow$ always throws, so this throw only ends the path for Java's flow rules.
            throw rethrow$(undeclared$);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast means the original throwable is thrown as is, hiding its checked type
        // from the compiler.
        throw (T) thrown;
    }
}
