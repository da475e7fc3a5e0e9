/*
 * Click listener that forwards a tap to ChatHistoryComponent.onThemeSwitchClick, passing a View,
 * the component and an ImageView captured at construction, plus the clicked view. onClick never
 * runs the handler body itself: after the patchRedirect check under key "3", it always delegates
 * to DexAOPEntry's OnClickListener proxy, and unlike the Runnable classes it tests no flag. The
 * private body is reached only from __onClick_stub. Each level passes the clicked view to the
 * redirect together with View.class, so the redirect sees the argument.
 */
package com.pelrilia.leopard.callbacks7;

import android.view.View;
import android.widget.ImageView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

public final class ChatHistoryClickListener3 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public View view;
    public ChatHistoryComponent historyComponent;
    public ImageView imageView;

    public ChatHistoryClickListener3(View view, ChatHistoryComponent historyComponent, ImageView imageView) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // If the redirect returns a ConstructorCode, none of the three fields is assigned here
            // and afterSuper is left to handle this object.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, historyComponent, imageView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.view = view;
        this.historyComponent = historyComponent;
        this.imageView = imageView;
    }

    private final void __onClick_stub_private(View clicked) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(clicked, this, redirect, "2", View.class, void.class)
                .isSupported) {
            return;
        }
        // Argument order matters: the captured view, component and image view come first and the
        // clicked view comes last, so the captured view and the clicked view are separate
        // parameters even when they are the same object.
        ChatHistoryComponent.onThemeSwitchClick(this.view, this.historyComponent, this.imageView, clicked);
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
            // The clicked view is passed along with its type so the redirect can use it; a
            // supported result skips the proxy entirely.
            if (redirect != null && PatchProxy.proxy(clicked, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // This call is unconditional, so whether the private body runs at all depends on what
            // the proxy does with this listener.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ChatHistoryClickListener3.class, this, clicked);
        } catch (Throwable throwable) {
            // Exceptions from the proxy or the handler propagate unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This always throws; the declared return type only lets the caller write throw so the
        // catch block terminates for the compiler.
        throw (T) thrown;
    }
}
