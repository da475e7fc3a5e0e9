/*
 * Click listener that hands a click on a history button to SearchHistoryComponent.onDataClick with
 * the component captured at construction. A click enters at onClick, which offers it to the patch
 * hook and otherwise passes it to the DexAOPEntry proxy. From there, __onClick_stub and the
 * private body each check the hook again with their own id before the static handler runs. Any
 * Throwable raised along the way leaves onClick unchanged through rethrow.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchHistoryComponent;

public final class HistoryButtonClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook: when set, a loaded patch may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Component passed to the static handler; it stays null if a patched constructor returns
     * early.
     */
    public SearchHistoryComponent component;

    public HistoryButtonClickListener(SearchHistoryComponent searchHistoryComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{searchHistoryComponent});
            // A non-null result means the patch built the object, so afterSuper runs on this
            // instance and the field assignment below is skipped.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = searchHistoryComponent;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // All click handling lives in the static method; this class only carries the component and
        // the view to it.
        SearchHistoryComponent.onDataClick(this.component, view);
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
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Dispatched through the AOP layer, which ends up in __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HistoryButtonClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Rethrows the caught Throwable as it is, so callers see the original exception rather
            // than a wrapper.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to the type variable is erased at runtime, so any Throwable, checked or not, is
     * thrown without wrapping. The RuntimeException return type exists only so that callers can
     * write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
