package com.pelrilia.leopard.callbacks7;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.TitleBarComponent;

import kotlin.jvm.functions.Function1;

/**
 * One-argument function that forwards an Intent to TitleBarComponent.onAccountLoginOut. An
 * argument that is not an Intent or null fails the cast.
 */
public final class TitleBarIntentFunction implements Function1 {
    // Set by the hot-patch framework; when present, calls may be served by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public TitleBarComponent titleBar;

    public TitleBarIntentFunction(TitleBarComponent titleBarComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch returns constructor code, it replaces this body and titleBar stays
            // null.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{titleBarComponent});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.titleBar = titleBarComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return TitleBarComponent.onAccountLoginOut(this.titleBar, (Intent) obj);
    }
}
