/*
 * A click listener that pairs the clicked View with the ChatBackgroundComponent it captured and
 * passes both to ChatBackgroundComponent.initChatBgViewAction. onClick never calls that body
 * itself. After the static changeQuickRedirect check, it always hands this and the view to
 * DexAOPEntry.android_view_View_OnClickListener_onClick_proxy. __onClick_stub and
 * __onClick_stub_private form the direct path to initChatBgViewAction, and each of them skips its
 * work when PatchProxy.proxy reports isSupported.
 */
package com.pelrilia.leopard.callbacks7;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatBackgroundComponent;

public final class ChatBackgroundOnClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatBackgroundComponent background;

    /**
     * A ConstructorCode from the redirect makes the constructor run afterSuper(this) and return,
     * so the assignment below is skipped and background stays null.
     */
    public ChatBackgroundOnClickListener(ChatBackgroundComponent background) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{background});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.background = background;
    }

    private final void __onClick_stub_private(View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        ChatBackgroundComponent.initChatBgViewAction(background, it);
    }

    @Override
    public final void __onClick_stub(View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(it);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the Runnable classes here, no DexAOPCenter flag is checked. Every click that
            // passes the redirect check goes through this proxy call.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ChatBackgroundOnClickListener.class, this, v);
        } catch (Throwable error) {
            // Whatever the proxy call throws reaches the caller unchanged through rethrow.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
