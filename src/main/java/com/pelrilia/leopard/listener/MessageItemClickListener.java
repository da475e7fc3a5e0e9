/*
 * A click listener that holds an adapter, a DbMessage and a key string, and whose work ends in
 * MessageCenterListAdapter.handleIconClick with those three values and the clicked view. onClick
 * does not call that handler: after the patch check, it passes the listener class, this instance
 * and the view to DexAOPEntry. The stub interface's __onClick_stub leads to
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

public final class MessageItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Patch hook; when set, calls go through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    public MessageCenterListAdapter adapter;
    public DbMessage message;
    /**
     * Passed to handleIconClick unchanged; this class never reads or checks it.
     */
    public String messageKey;

    public MessageItemClickListener(MessageCenterListAdapter adapter, DbMessage message, String messageKey) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter, message, messageKey});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
        this.message = message;
        this.messageKey = messageKey;
    }

    /**
     * Within this class, only __onClick_stub calls this method. A supported patch result here
     * skips handleIconClick.
     */
    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        MessageCenterListAdapter.handleIconClick(adapter, message, messageKey, v);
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
        // Any Throwable from the patch check or from DexAOPEntry, checked or unchecked, goes
        // through rethrow. It leaves onClick as the same object, without being wrapped.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Hands the click to the DexAOP entry point instead of handling it directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MessageItemClickListener.class, this, v);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts throwing a
     * checked exception with no throws clause. The cast is erased at run time, so the original
     * throwable is what gets thrown. The declared return value is never produced; it only allows
     * callers to write throw rethrow(error).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
