/*
 * Turns a click on a view into a call to CapsuleGroupView.onDismissClick with the stored
 * Function0. A click enters onClick, which hands the listener and view to DexAOPEntry. The
 * stub-interface method __onClick_stub leads to __onClick_stub_private, which makes the actual
 * call. In the constructor and at each of these steps, a non-null static quickRedirect lets
 * PatchProxy take over and end the method early.
 */
package com.pelrilia.leopard.async;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.CapsuleGroupView;

import kotlin.jvm.functions.Function0;

public final class CapsuleGroupClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Shared by every instance; while it is null, the checks below are false and the default
     * bodies run.
     */
    public static ChangeQuickRedirect quickRedirect;
    public Function0 action;

    public CapsuleGroupClickListener(Function0 action) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{action});
            if (code != null) {
                // When the patch supplies constructor code, the constructor returns here without
                // storing action, so the field stays null unless that code sets it.
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        CapsuleGroupView.onDismissClick(action, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CapsuleGroupClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // rethrow$ lets checked exceptions leave onClick, which declares none, without being
            // wrapped.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
