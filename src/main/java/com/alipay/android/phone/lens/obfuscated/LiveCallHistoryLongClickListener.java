/*
 * Long-click listener for one row of LiveCallHistorySectionAdapter. It holds the adapter, the
 * row's HistorySessionItem and its BaseViewHolder, and passes all three plus the clicked view to
 * performLongClick. onLongClick goes through the DexAOPEntry proxy, and the real work sits behind
 * __onLongClick_stub. The boolean returned at every level is the value Android uses to decide
 * whether the long click was consumed.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.history.HistorySessionItem;
import com.pelrilia.leopard.livecall.LiveCallHistorySectionAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class LiveCallHistoryLongClickListener implements View.OnLongClickListener, View$OnLongClickListener_onLongClick_androidviewView_stub {

    public static ChangeQuickRedirect changeQuickRedirect;

    public HistorySessionItem sessionItem;

    public BaseViewHolder viewHolder;

    public LiveCallHistorySectionAdapter adapter;

    /**
     * Unlike the final-field listeners, a patched constructor here only calls afterSuper and
     * returns, so all three fields stay null unless the patch sets them.
     */
    public LiveCallHistoryLongClickListener(
        LiveCallHistorySectionAdapter adapter,
        HistorySessionItem sessionItem,
        BaseViewHolder viewHolder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter, sessionItem, viewHolder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
        this.sessionItem = sessionItem;
        this.viewHolder = viewHolder;
    }

    private final boolean __onLongClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A patch that handles the call must give a non-null Boolean result, because unboxing
            // null here would throw a NullPointerException.
            PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "2", View.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The return value comes straight from performLongClick, so whether the long press is
        // consumed is decided by the adapter, not by this listener.
        return LiveCallHistorySectionAdapter.performLongClick(adapter, sessionItem, viewHolder, view);
    }

    @Override
    public final boolean __onLongClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "1", View.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onLongClick_stub_private(view);
    }

    @Override
    public final boolean onLongClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "3", View.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // Any throwable from the proxy or the adapter is rethrown unchanged through
            // sneakyThrow rather than turned into a false return.
            return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(LiveCallHistoryLongClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
