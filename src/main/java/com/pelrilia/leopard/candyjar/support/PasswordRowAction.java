/*
 * Kotlin one-argument function that casts its argument to String and passes it, with the captured
 * WebFragment, to WebFragment.onTitleReceived, returning that call's result. A hot-patch redirect
 * that reports isSupported returns its own result before the cast.
 */
package com.pelrilia.leopard.candyjar.support;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebFragment;

import kotlin.jvm.functions.Function1;

public final class PasswordRowAction implements Function1 {
    // Set by the hot-patch framework; when present, calls may be served by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment passed to onTitleReceived. It stays null when a patch handles construction.
     */
    public WebFragment fragment;

    public PasswordRowAction(WebFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode completes construction through afterSuper and skips the
            // assignment.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            // A supporting patch receives the raw argument, so its type is not checked on that
            // path.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // A non-String argument throws ClassCastException. A null argument passes through as null.
        return WebFragment.onTitleReceived(this.fragment, (String) obj);
    }
}
