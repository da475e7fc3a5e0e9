/*
 * Kotlin one-argument function that casts its argument to String and passes it, with the captured
 * HtmlItemViewDelegate, to HtmlItemViewDelegate.handleRenderCompleted, returning that call's
 * result. A set static patchRedirect whose proxy marks the call as supported returns the proxy's
 * result instead.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate;

import kotlin.jvm.functions.Function1;

public final class HtmlStringFunction implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    public HtmlItemViewDelegate delegate;

    public HtmlStringFunction(HtmlItemViewDelegate htmlItemViewDelegate) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{htmlItemViewDelegate});
            if (code != null) {
                code.afterSuper(this);
                // The proxy's constructor code takes the place of the assignment of delegate
                // below.
                return;
            }
        }
        this.delegate = htmlItemViewDelegate;
    }

    @Override
    public Object invoke(Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The cast passes null through and throws ClassCastException for any argument that is not
        // a String.
        return HtmlItemViewDelegate.handleRenderCompleted(this.delegate, (String) obj);
    }
}
