/*
 * Click handler for one image cell in the multi-image adapter. It stores whether delete mode is
 * shown, the adapter and the cell position, and forwards each click with the clicked view to the
 * static MultiImageAdapter.handleImageClick. onClick passes every click that the redirect does not
 * stop to DexAOPEntry's onClick proxy rather than running the body itself. __onClick_stub leads to
 * the private body that makes the handler call. Each method first asks PatchProxy, through the
 * static changeQuickRedirect and its own key, whether to stop early.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class MultiImageClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean showDelete;
    public ChatListCreativeMultiImageViewDelegate.MultiImageAdapter adapter;
    public int position;
    public MultiImageClickListener(final boolean showDelete, final ChatListCreativeMultiImageViewDelegate.MultiImageAdapter adapter, final int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean and int arguments are boxed into the array; a non-null ConstructorCode
            // leaves showDelete false, adapter null and position 0.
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

    private final void __onClick_stub_private(final View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The fields are read at click time, so the values set at construction apply to every
        // click on this listener.
        ChatListCreativeMultiImageViewDelegate.MultiImageAdapter.handleImageClick(this.showDelete, this.adapter, this.position, view);
    }

    @Override
    public final void __onClick_stub(View arg1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(arg1, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        this.__onClick_stub_private(arg1);
    }

    @Override
    public final void onClick(View arg1) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(arg1, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No DexAOPCenter flag is tested here, unlike the run() methods of the runnables in
            // this package; the proxy handles every click that reaches this line.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MultiImageClickListener.class, this, arg1);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
