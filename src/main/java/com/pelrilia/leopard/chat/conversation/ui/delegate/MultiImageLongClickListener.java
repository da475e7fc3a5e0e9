/*
 * Long-press handler for one image cell. It stores the delete-mode flag, the adapter and the
 * position, and its body returns whatever MultiImageAdapter.handleImageLongClick reports for the
 * pressed view. onLongClick returns the result of DexAOPEntry's long-click proxy, and
 * __onLongClick_stub reaches the same body through __onLongClick_stub_private. At each level the
 * static changeQuickRedirect can supply the answer instead: when PatchProxy marks the result
 * supported, its stored value is unboxed and returned in place of the normal path.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class MultiImageLongClickListener implements View.OnLongClickListener, View$OnLongClickListener_onLongClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean showDelete;
    public ChatListCreativeMultiImageViewDelegate.MultiImageAdapter adapter;
    public int position;
    public MultiImageLongClickListener(final boolean showDelete, final ChatListCreativeMultiImageViewDelegate.MultiImageAdapter adapter, final int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Boolean.valueOf(showDelete), adapter, Integer.valueOf(position)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.showDelete = showDelete;
        this.adapter = adapter;
        this.position = position;
    }

    private final boolean __onLongClick_stub_private(final View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Unlike the void checks in the sibling classes, this call passes boolean.class and
            // its result value is read back.
            PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "2", View.class, boolean.class);
            if (result.isSupported) {
                // The unboxing cast needs result.result to be a non-null Boolean whenever
                // isSupported is true; a null here throws NullPointerException.
                return (Boolean) result.result;
            }
        }
        // The returned boolean becomes the listener's answer; under the View.OnLongClickListener
        // contract, true means the long click was consumed.
        return ChatListCreativeMultiImageViewDelegate.MultiImageAdapter.handleImageLongClick(this.showDelete, this.adapter, this.position, view);
    }

    @Override
    public final boolean __onLongClick_stub(View arg1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(arg1, this, redirect, "1", View.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.__onLongClick_stub_private(arg1);
    }

    @Override
    public final boolean onLongClick(View arg1) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(arg1, this, redirect, "3", View.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // The proxy's boolean goes straight back to the view system, and anything it throws
            // falls to the catch below.
            return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(MultiImageLongClickListener.class, this, arg1);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
