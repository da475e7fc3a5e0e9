/*
 * Click listener that opens a preview for a creative video item. On a tap it passes the captured
 * view holder and item, plus the clicked view, to
 * ChatListCreativeVideoViewDelegate.openVideoPreview. onClick checks changeQuickRedirect and then
 * always delegates to the DexAOPEntry onClick proxy. The delegate call lives in
 * __onClick_stub_private, reached through __onClick_stub, the method the stub interface requires.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeVideoItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeVideoViewDelegate;

public final class CreativeVideoClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeVideoViewDelegate.ViewHolder viewHolder;
    public ChatListCreativeVideoItem item;

    public CreativeVideoClickListener(ChatListCreativeVideoViewDelegate.ViewHolder viewHolder, ChatListCreativeVideoItem item) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode runs afterSuper on this instance and skips both
            // assignments, leaving viewHolder and item null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = viewHolder;
        this.item = item;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The fields are read when the click happens, not when the listener is built, so assigning
        // a new item to this public field redirects later previews.
        ChatListCreativeVideoViewDelegate.openVideoPreview(viewHolder, item, view);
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
    public final void onClick(final View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No DexAOPCenter flag is checked here, unlike the Runnable classes. This method never
            // calls the body directly, so openVideoPreview is reached only by way of the proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CreativeVideoClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the caught throwable is thrown as is. The declared
        // RuntimeException result is never actually returned.
        throw (T) thrown;
    }
}
