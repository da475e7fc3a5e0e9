/*
 * Click listener for EditNicknameActivity that calls EditNicknameActivity.onBackClick with the
 * captured activity and the clicked view. The click travels onClick, the DexAOPEntry proxy,
 * __onClick_stub and __onClick_stub_private in that order, and each step offers itself to
 * PatchProxy under a distinct index ("3", "1", "2") before going on. One static
 * changeQuickRedirect serves all instances.
 */
package com.pelrilia.leopard.callbacks13;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.EditNicknameActivity;

public final class EditNicknameClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch runtime to redirect calls to patched code
    public static ChangeQuickRedirect changeQuickRedirect;
    public EditNicknameActivity activity;

    /**
     * A non-null ConstructorCode from the patch means afterSuper runs and the method returns
     * early, so activity is not assigned here on that path.
     */
    public EditNicknameClickListener(EditNicknameActivity activity) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Uses the activity field as it stands at click time, not a copy taken when the click
        // began.
        EditNicknameActivity.onBackClick(activity, v);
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
            // Dispatches through the AOP entry, which calls back into __onClick_stub
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(EditNicknameClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Generic sneaky rethrow: because T is erased, the cast never fails and the original Throwable
     * propagates as is, even a checked one that onClick cannot declare.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
