/*
 * Global-layout listener that, on each callback, runs
 * ChatHistoryComponent.updateDrawerLockOnScroll with a View and the component captured at
 * construction. onGlobalLayout checks patchRedirect under key "3" and then always hands this
 * listener to DexAOPEntry's OnGlobalLayoutListener proxy, with no flag test and no direct call to
 * the body. __onGlobalLayout_stub checks key "1" and calls the private body, which checks key "2"
 * before the component call. The class does not unregister itself.
 */
package com.pelrilia.leopard.callbacks7;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

public final class ChatHistoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    public static ChangeQuickRedirect patchRedirect;
    public View view;
    public ChatHistoryComponent historyComponent;

    public ChatHistoryLayoutListener(View view, ChatHistoryComponent historyComponent) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A returned ConstructorCode ends construction after afterSuper, leaving view and
            // historyComponent unassigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, historyComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.historyComponent = historyComponent;
    }

    private final void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The view comes first and the component second, which is the reverse of the order the
        // constructor takes them in.
        ChatHistoryComponent.updateDrawerLockOnScroll(this.view, this.historyComponent);
    }

    @Override
    public final void __onGlobalLayout_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.__onGlobalLayout_stub_private();
    }

    @Override
    public final void onGlobalLayout() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The listener's own body is reached only if the proxy routes back into it;
            // onGlobalLayout has no direct fallback.
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(ChatHistoryLayoutListener.class, this);
        } catch (Throwable throwable) {
            // Errors from the redirect, the proxy or the body surface unchanged to the
            // ViewTreeObserver dispatch.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally; the generic T lets checked throwables pass without a throws
        // clause.
        throw (T) thrown;
    }
}
