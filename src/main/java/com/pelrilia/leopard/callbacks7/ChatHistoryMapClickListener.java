/*
 * On click, calls ChatHistoryComponent.onOtherEnterClick with the component and extras map
 * captured at construction, plus the clicked view. Each entry point first consults PatchProxy
 * through the shared static quickRedirect. onClick passes the event to DexAOPEntry. __onClick_stub
 * delegates to __onClick_stub_private, which makes the component call.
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

import java.util.Map;

public final class ChatHistoryMapClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect quickRedirect;
    public ChatHistoryComponent chatHistory;
    /**
     * The raw Map reference is stored as given, with no copy, so changes the caller makes before
     * the click are seen at click time.
     */
    public Map extras;

    public ChatHistoryMapClickListener(final ChatHistoryComponent chatHistory, final Map extras) {
        ChangeQuickRedirect changeQuickRedirect = ChatHistoryMapClickListener.quickRedirect;
        if (changeQuickRedirect != null) {
            // Both constructor arguments are passed to PatchProxy in declaration order.
            final ConstructorCode poseProxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { chatHistory, extras });
            // If a ConstructorCode comes back, afterSuper completes the object and neither field
            // is assigned.
            if (poseProxy != null) {
                poseProxy.afterSuper((Object)this);
                return;
            }
        }
        this.chatHistory = chatHistory;
        this.extras = extras;
    }
    
    private final void __onClick_stub_private(View v) {
        final ChangeQuickRedirect quickRedirect = ChatHistoryMapClickListener.quickRedirect;
        if (quickRedirect != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(v, (Object)this, quickRedirect, "2", View.class, void.class);
            // A handled redirect ends the click here without reaching onOtherEnterClick.
            if (proxy.isSupported) {
                return;
            }
        }
        ChatHistoryComponent.onOtherEnterClick(this.chatHistory, this.extras, v);
    }
    
    @Override
    public final void __onClick_stub(View v) {
        final ChangeQuickRedirect quickRedirect = ChatHistoryMapClickListener.quickRedirect;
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
            final ChangeQuickRedirect quickRedirect = ChatHistoryMapClickListener.quickRedirect;
            if (quickRedirect != null) {
                final PatchProxyResult proxy = PatchProxy.proxy(view, (Object)this, quickRedirect, "3", View.class, void.class);
                if (proxy.isSupported) {
                    return;
                }
            }
            // The event is routed through DexAOPEntry with this class and instance rather than by
            // calling the stub methods directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ChatHistoryMapClickListener.class, (Object)this, view);
        }
        catch (Throwable t) {
            // Any Throwable, checked or not, leaves onClick unchanged through rethrow$.
            throw rethrow$(t);
        }
    }

    /**
     * The unchecked cast to T lets the compiler allow rethrowing a checked Throwable. The method
     * always throws, and its return type only supports the throw expression at the call site.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
