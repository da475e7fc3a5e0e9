/*
 * Click listener that routes a tap to ChatHistoryComponent.onMessageCenterClick, passing the
 * component captured at construction and the clicked view. onClick checks patchRedirect under key
 * "3" and then always delegates to DexAOPEntry's OnClickListener proxy, without a flag test or a
 * direct call to the body. __onClick_stub checks key "1" and reaches the private body, which
 * checks key "2" before calling the component. All three levels share one static redirect.
 */
package com.pelrilia.leopard.callbacks7;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

public final class ChatHistoryTapListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public ChatHistoryComponent historyComponent;

    public ChatHistoryTapListener(ChatHistoryComponent historyComponent) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // When a ConstructorCode comes back, afterSuper runs and historyComponent is not
            // assigned in this constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{historyComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.historyComponent = historyComponent;
    }

    private final void __onClick_stub_private(View clicked) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(clicked, this, redirect, "2", View.class, void.class)
                .isSupported) {
            return;
        }
        // Only the clicked view is forwarded; this listener captures no view of its own.
        ChatHistoryComponent.onMessageCenterClick(this.historyComponent, clicked);
    }

    @Override
    public final void __onClick_stub(View clicked) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(clicked, this, redirect, "1", View.class, void.class)
                .isSupported) {
            return;
        }
        this.__onClick_stub_private(clicked);
    }

    @Override
    public final void onClick(View clicked) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            // The clicked view and its type go to the redirect, so it can decide per view whether
            // to take over.
            if (redirect != null && PatchProxy.proxy(clicked, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unconditional hand-off: the listener's body runs only if the proxy leads back to
            // __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ChatHistoryTapListener.class, this, clicked);
        } catch (Throwable throwable) {
            // The original throwable is rethrown, not wrapped in a RuntimeException.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so this line just throws the same object.
        throw (T) thrown;
    }
}
