/*
 * Forwards a click to ChatHistoryComponent.openSettingPage, together with the component it was
 * built for. Each entry point first checks the shared static quickRedirect and lets PatchProxy
 * take the call over. onClick hands the event to DexAOPEntry rather than calling the stub methods
 * itself. __onClick_stub and __onClick_stub_private form the plain path that ends in the component
 * call.
 */
package com.pelrilia.leopard.callbacks7;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

public final class ChatHistoryClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Shared by every instance of this class; while it is null, each method runs its own body
     * without consulting PatchProxy.
     */
    public static ChangeQuickRedirect quickRedirect;
    public ChatHistoryComponent chatHistory;

    public ChatHistoryClickListener(final ChatHistoryComponent chatHistory) {
        ChangeQuickRedirect changeQuickRedirect = ChatHistoryClickListener.quickRedirect;
        if (changeQuickRedirect != null) {
            final ConstructorCode poseProxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { chatHistory });
            // When PatchProxy returns a ConstructorCode, afterSuper finishes construction and the
            // early return leaves chatHistory null.
            if (poseProxy != null) {
                poseProxy.afterSuper((Object)this);
                return;
            }
        }
        this.chatHistory = chatHistory;
    }
    
    private final void __onClick_stub_private(View v) {
        final ChangeQuickRedirect quickRedirect = ChatHistoryClickListener.quickRedirect;
        if (quickRedirect != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(v, (Object)this, quickRedirect, "2", View.class, void.class);
            // isSupported means the redirect handled the call, so openSettingPage is skipped.
            if (proxy.isSupported) {
                return;
            }
        }
        ChatHistoryComponent.openSettingPage(this.chatHistory, v);
    }
    
    @Override
    public final void __onClick_stub(View v) {
        final ChangeQuickRedirect quickRedirect = ChatHistoryClickListener.quickRedirect;
        if (quickRedirect != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(v, (Object)this, quickRedirect, "1", View.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        this.__onClick_stub_private(v);
    }
    
    @Override
    public final void onClick(final View view) {
        try {
            final ChangeQuickRedirect quickRedirect = ChatHistoryClickListener.quickRedirect;
            if (quickRedirect != null) {
                final PatchProxyResult proxy = PatchProxy.proxy(view, (Object)this, quickRedirect, "3", View.class, void.class);
                if (proxy.isSupported) {
                    return;
                }
            }
            // The click goes through DexAOPEntry with this class and instance, not straight to
            // __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ChatHistoryClickListener.class, (Object)this, view);
        }
        catch (Throwable t) {
            // rethrow$ rethrows the caught Throwable unchanged, so checked exceptions escape
            // onClick despite its signature.
            throw rethrow$(t);
        }
    }

    /**
     * The cast to the erased type variable T is unchecked, so the compiler accepts throwing any
     * Throwable here. The RuntimeException return type only lets callers write throw rethrow$(t);
     * the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
