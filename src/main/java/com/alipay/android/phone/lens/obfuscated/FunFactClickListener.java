/*
 * Forwards clicks to the onClickRevertListener of a FunFactEditorBottomLayout, but only when the
 * enabled flag given at construction is true. onClick hands every click to DexAOPEntry's click
 * proxy along with this class, this instance and the view. The forwarding itself lives in
 * __onClick_stub_private, which is reached through __onClick_stub.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.filter2.FunFactEditorBottomLayout;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class FunFactClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirectTarget;
    public FunFactEditorBottomLayout bottomLayout;
    public boolean enabled;

    public FunFactClickListener(FunFactEditorBottomLayout bottomLayout, boolean enabled) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bottomLayout, Boolean.valueOf(enabled)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bottomLayout = bottomLayout;
        this.enabled = enabled;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The listener is read from the layout at click time, so a listener set or cleared after
        // this object was built is respected. A null listener or enabled == false makes the click
        // do nothing.
        View.OnClickListener onClickRevertListener = this.bottomLayout.onClickRevertListener;
        if (onClickRevertListener != null && this.enabled) {
            onClickRevertListener.onClick(v);
        }
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // There is no sFlag check here, so every click goes through the DexAOPEntry proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FunFactClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchanged, so checked exceptions escape onClick without being
     * wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
