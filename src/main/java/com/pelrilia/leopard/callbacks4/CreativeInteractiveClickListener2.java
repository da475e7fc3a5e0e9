/*
 * Forwards a click to ChatListCreativeInteractiveViewDelegate.onInteractiveClick, with the
 * delegate and item stored by the constructor and the clicked view. onClick does not run that body
 * itself; it hands the class, the listener and the view to DexAOPEntry. __onClick_stub, the method
 * of the implemented stub interface, reaches the private body through a second patch check. The
 * constructor and each click method first ask the static patch hook, each with its own key string,
 * whether to replace them.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.CreativeInteractiveItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeInteractiveViewDelegate;

public final class CreativeInteractiveClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch redirect hook, set by the instant-run framework.
    public static ChangeQuickRedirect changeQuickRedirect;

    public CreativeInteractiveClickListener2(ChatListCreativeInteractiveViewDelegate chatListCreativeInteractiveViewDelegate, CreativeInteractiveItem creativeInteractiveItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If constructor code comes back, afterSuper runs in place of the assignments below,
            // leaving delegate and item null for any later click.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeInteractiveViewDelegate, creativeInteractiveItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = chatListCreativeInteractiveViewDelegate;
        this.item = creativeInteractiveItem;
    }

    public ChatListCreativeInteractiveViewDelegate delegate;

    public CreativeInteractiveItem item;

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This check guards the private body, so a patch can replace just the forwarding call even
        // when __onClick_stub itself is not replaced.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        ChatListCreativeInteractiveViewDelegate.onInteractiveClick(this.delegate, this.item, view);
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
        // onClick cannot declare checked exceptions, so anything thrown inside is caught and
        // passed on unchanged through rethrow$. The throw in front of that call only satisfies the
        // compiler, since rethrow$ never returns.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CreativeInteractiveClickListener2.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
