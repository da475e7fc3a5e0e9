/*
 * Click listener for a chat text item that forwards each click, with the captured item and
 * delegate, to ChatListTextItemViewDelegate.onTextItemClick. onClick first offers the click to the
 * hot-patch hook and otherwise hands it to the DexAOP click proxy. __onClick_stub, declared by the
 * stub interface, and its private helper run the handler, each checking the patch hook first with
 * its own id string.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListTextItemViewDelegate;

public final class TextItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; when set, patched code may take over these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatTextListItem item;
    public ChatListTextItemViewDelegate delegate;

    /**
     * A patched construction returns before item and delegate are assigned, leaving them null
     * unless the patch sets them.
     */
    public TextItemClickListener(ChatTextListItem item, ChatListTextItemViewDelegate delegate) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item, delegate});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = item;
        this.delegate = delegate;
    }

    /**
     * Holds the real click behaviour, and __onClick_stub reaches it. The item and delegate are
     * read at click time.
     */
    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        ChatListTextItemViewDelegate.onTextItemClick(
            this.item,
            this.delegate,
            view
        );
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    /**
     * No flag is checked, so any click the patch does not claim goes through the DexAOP proxy
     * rather than directly to the private handler.
     */
    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TextItemClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Casting to the type parameter T lets a checked exception escape onClick without a throws
     * clause. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
