/*
 * A click listener that holds a DbMessage, an adapter, a view holder and a raw Map, and whose work
 * ends in MessageCenterListAdapter.handleItemClick with those four values and the clicked view.
 * onClick does not call that handler: after the patch check, it passes the listener class, this
 * instance and the view to DexAOPEntry. The stub interface's __onClick_stub leads to
 * __onClick_stub_private, which makes the adapter call. Each of the three click methods first asks
 * the static patch hook, using its own id string.
 */
package com.pelrilia.leopard.listener;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.message.MessageCenterListAdapter;
import com.pelrilia.leopard.message.db.bean.DbMessage;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Map;

public final class MessageViewHolderClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Patch hook; when set, calls go through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    public DbMessage message;
    public MessageCenterListAdapter adapter;
    public BaseViewHolder holder;
    /**
     * A raw Map stored as the reference given; this class never reads or changes it and only
     * forwards it to handleItemClick.
     */
    public Map extras;

    public MessageViewHolderClickListener(DbMessage message, MessageCenterListAdapter adapter, BaseViewHolder holder, Map extras) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If construction code comes back, afterSuper runs and all four fields stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{message, adapter, holder, extras});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.message = message;
        this.adapter = adapter;
        this.holder = holder;
        this.extras = extras;
    }

    /**
     * Within this class, only __onClick_stub calls this method. A supported patch result skips
     * handleItemClick entirely.
     */
    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The argument order differs from the constructor's only by the clicked view, which is
        // added at the end.
        MessageCenterListAdapter.handleItemClick(message, adapter, holder, extras, v);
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
        // Any Throwable raised here goes through rethrow, so it leaves onClick as the same object,
        // without being wrapped.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Hands the click to the DexAOP entry point instead of handling it directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MessageViewHolderClickListener.class, this, v);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked throwable passes the
     * compiler's checks. The erased cast leaves the original throwable to be thrown, and the
     * return value is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
