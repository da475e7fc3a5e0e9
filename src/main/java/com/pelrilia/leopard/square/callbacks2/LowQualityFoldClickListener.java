/*
 * Click listener that stores a LowQualityFoldDelegate and a LowQualityFoldItem. When a click
 * reaches __onClick_stub_private, it passes both, with the clicked view, to
 * LowQualityFoldDelegate.onFoldClick. onClick does not reach that method directly; it gives the
 * class, this and the view to DexAOPEntry's proxy, and __onClick_stub calls
 * __onClick_stub_private. Every entry other than rethrow first checks the static
 * changeQuickRedirect and returns early when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.square.callbacks2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.LowQualityFoldDelegate;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.LowQualityFoldItem;

public final class LowQualityFoldClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LowQualityFoldDelegate delegate;
    public LowQualityFoldItem item;

    public LowQualityFoldClickListener(LowQualityFoldDelegate lowQualityFoldDelegate, LowQualityFoldItem lowQualityFoldItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lowQualityFoldDelegate, lowQualityFoldItem});
            // When PatchProxy returns a ConstructorCode, afterSuper(this) runs instead of the two
            // assignments, so delegate and item stay null unless that call sets them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = lowQualityFoldDelegate;
        this.item = lowQualityFoldItem;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported result ends the click here, and onFoldClick is not called.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Both public fields are read at click time, not at construction, so a later reassignment
        // changes the target of the click.
        LowQualityFoldDelegate.onFoldClick(this.delegate, this.item, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(LowQualityFoldClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Checked throwables pass through undeclared and unwrapped, so callers see the
            // original exception type.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, but the erased cast leaves the
        // thrown object unchanged.
        throw (T) thrown;
    }
}
