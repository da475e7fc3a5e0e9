/*
 * A click listener for one history session row that hands the click, with the adapter, session
 * item, row layout and label it captured, to the static
 * LiveCallHistorySectionAdapter.performItemClick. onClick passes itself to DexAOPEntry's onClick
 * proxy, and __onClick_stub leads to the private handler. Each click method first offers the call
 * to the static changeRedirect through PatchProxy under its own id.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.widget.TextView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.HistorySessionItem;
import com.pelrilia.leopard.livecall.LiveCallHistorySectionAdapter;
import com.pelrilia.leopard.view.ShapeLinearLayout;

public final class HistorySectionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeRedirect;
    public LiveCallHistorySectionAdapter adapter;
    public ShapeLinearLayout layout;
    public TextView label;
    public HistorySessionItem sessionItem;

    /**
     * When the redirect returns a ConstructorCode, only afterSuper runs and this constructor
     * assigns none of the four fields.
     */
    public HistorySectionClickListener(LiveCallHistorySectionAdapter adapter, HistorySessionItem sessionItem, ShapeLinearLayout layout, TextView label) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter, sessionItem, layout, label});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
        this.sessionItem = sessionItem;
        this.layout = layout;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The click is routed through DexAOPEntry instead of being handled directly here.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HistorySectionClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Checked or unchecked, any Throwable leaves unchanged through the rethrow helper
            // below.
            throw rethrow(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The four fields are read at click time, not copied, so any change to these public fields
        // after construction affects the next click.
        LiveCallHistorySectionAdapter.performItemClick(this.adapter, this.sessionItem, this.layout, this.label, view);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the throwable escape without a throws clause on the callers.
        throw (T) thrown;
    }
}
