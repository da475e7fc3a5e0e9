/*
 * Click listener that forwards a tap to ChatListCreateWorldViewDelegate.handleCreateWorldClick,
 * together with the captured item, delegate, data content and view holder. onClick checks the
 * static redirect and otherwise gives the listener and view to the DexAOPEntry onClick proxy.
 * Unlike the runnables in this package, it does this with no flag test. The delegate call sits in
 * __onClick_stub_private, which is reached from __onClick_stub, the method the stub interface
 * requires. Each layer checks changeQuickRedirect with its own index string.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeWorldDataContent;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreateWorldItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreateWorldViewDelegate;

public final class CreateWorldItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreateWorldItem item;
    public ChatListCreateWorldViewDelegate viewDelegate;
    public CreativeWorldDataContent dataContent;
    public ChatListCreateWorldViewDelegate.ViewHolder viewHolder;

    public CreateWorldItemClickListener(ChatListCreateWorldItem item, ChatListCreateWorldViewDelegate viewDelegate, CreativeWorldDataContent dataContent, ChatListCreateWorldViewDelegate.ViewHolder viewHolder) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The four arguments are boxed in the same order as the constructor parameters. If a
            // ConstructorCode comes back, afterSuper runs and all four fields are left unset.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item, viewDelegate, dataContent, viewHolder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = item;
        this.viewDelegate = viewDelegate;
        this.dataContent = dataContent;
        this.viewHolder = viewHolder;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The clicked view is passed last, after the four captured values. The fields are read at
        // click time, so reassigning one of these public fields changes what the next click sends.
        ChatListCreateWorldViewDelegate.handleCreateWorldClick(this.item, this.viewDelegate, this.dataContent, this.viewHolder, view);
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
            // onClick does not call __onClick_stub or the private body itself, so
            // handleCreateWorldClick is reached here only by way of this proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CreateWorldItemClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the original throwable propagates unchanged, whether checked or
        // not.
        throw (T) thrown;
    }
}
