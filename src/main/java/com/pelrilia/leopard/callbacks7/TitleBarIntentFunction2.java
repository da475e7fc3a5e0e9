/*
 * A Function1 that casts its argument to an Android Intent and returns
 * TitleBarComponent.onAccountLoginIn for the captured title bar and that intent. When the static
 * changeQuickRedirect is set and PatchProxy reports isSupported, proxy.result is returned instead.
 */
package com.pelrilia.leopard.callbacks7;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.TitleBarComponent;

import kotlin.jvm.functions.Function1;

public final class TitleBarIntentFunction2 implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TitleBarComponent titleBar;

    /**
     * A ConstructorCode from the redirect ends construction through afterSuper(this), leaving
     * titleBar null.
     */
    public TitleBarIntentFunction2(TitleBarComponent titleBar) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBar = titleBar;
    }

    @Override
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // An argument that is not an Intent throws ClassCastException at this cast, while null
        // passes through unchanged.
        return TitleBarComponent.onAccountLoginIn(titleBar, (Intent) it);
    }
}
