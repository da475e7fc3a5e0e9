/*
 * Click listener for a creative image chat item that forwards each click, with the captured view
 * holder, item and delegate, to ChatListCreativeImageViewDelegate.handleImageClick. A click enters
 * at onClick, which offers it to the hot-patch hook and otherwise hands it to the DexAOP click
 * proxy. __onClick_stub, declared by the stub interface, and its private helper run the actual
 * handler, and each gives the patch hook a chance first. Each of the three methods passes its own
 * id string to PatchProxy.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeImageViewDelegate;

public final class ImageItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; when set, patched code may take over these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeImageViewDelegate.ViewHolder viewHolder;
    public ChatListCreativeImageItem item;
    public ChatListCreativeImageViewDelegate delegate;

    /**
     * If patch code takes over construction, the three fields are not assigned here and stay null
     * unless that code sets them.
     */
    public ImageItemClickListener(ChatListCreativeImageViewDelegate.ViewHolder viewHolder, ChatListCreativeImageItem item, ChatListCreativeImageViewDelegate delegate) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, item, delegate});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = viewHolder;
        this.item = item;
        this.delegate = delegate;
    }

    /**
     * Holds the real click behaviour, and __onClick_stub reaches it. The fields are read at click
     * time, so later changes to them take effect.
     */
    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        ChatListCreativeImageViewDelegate.handleImageClick(
            this.viewHolder,
            this.item,
            this.delegate,
            v
        );
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    /**
     * Unlike the Runnable tasks in this package, no flag is checked here. Every click the patch
     * does not claim goes to the DexAOP proxy rather than straight to __onClick_stub_private.
     */
    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ImageItemClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception pass out of onClick, which cannot declare
     * it. The method never returns normally; its RuntimeException return type only lets callers
     * write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
