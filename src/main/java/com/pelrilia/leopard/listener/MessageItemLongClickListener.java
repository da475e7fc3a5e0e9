/*
 * A long-click listener whose work ends in MessageCenterListAdapter.handleItemLongClick, called
 * with the adapter, DbMessage and BaseViewHolder captured at construction plus the pressed view.
 * The boolean that handler returns is passed back up. onLongClick does not call the handler: it
 * hands the listener class, this instance and the view to DexAOPEntry and returns DexAOPEntry's
 * boolean. The stub interface's __onLongClick_stub leads to the private method that makes the
 * adapter call. Each of the three methods first asks the static patch hook, using its own id
 * string, and returns the patch's result when it is supported.
 */
package com.pelrilia.leopard.listener;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.message.MessageCenterListAdapter;
import com.pelrilia.leopard.message.db.bean.DbMessage;
import com.chad.library.adapter.base.BaseViewHolder;

public final class MessageItemLongClickListener implements View.OnLongClickListener, View$OnLongClickListener_onLongClick_androidviewView_stub {
    // Patch hook; when set, calls go through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    public MessageCenterListAdapter adapter;
    public DbMessage message;
    /**
     * The row's view holder, handed to handleItemLongClick as it was given.
     */
    public BaseViewHolder holder;

    public MessageItemLongClickListener(MessageCenterListAdapter adapter, DbMessage message, BaseViewHolder holder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter, message, holder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    private final boolean __onLongClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(v, this, redirect, "2", View.class, boolean.class);
            if (patchProxyResult.isSupported) {
                // The patch result is cast to Boolean and then unboxed to boolean, so a null
                // result would throw NullPointerException at this point.
                return (Boolean) patchProxyResult.result;
            }
        }
        // Whatever handleItemLongClick returns goes straight back to __onLongClick_stub, with no
        // change or default applied.
        return MessageCenterListAdapter.handleItemLongClick(adapter, message, holder, v);
    }

    @Override
    public final boolean __onLongClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(v, this, redirect, "1", View.class, boolean.class);
            if (patchProxyResult.isSupported) {
                return (Boolean) patchProxyResult.result;
            }
        }
        // Unless a patch answers first, this is the only path from the stub method to the adapter.
        return __onLongClick_stub_private(v);
    }

    @Override
    public final boolean onLongClick(View v) {
        // Throwables from the patch check or from DexAOPEntry leave through rethrow unchanged, so
        // checked exceptions escape even though onLongClick declares none.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(v, this, redirect, "3", View.class, boolean.class);
                if (patchProxyResult.isSupported) {
                    return (Boolean) patchProxyResult.result;
                }
            }
            // Hands the long click to the DexAOP entry point instead of handling it directly.
            return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(MessageItemLongClickListener.class, this, v);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * T is inferred as RuntimeException, which lets a checked throwable be thrown without a throws
     * clause. At run time the erased cast does nothing, and the original object propagates.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
