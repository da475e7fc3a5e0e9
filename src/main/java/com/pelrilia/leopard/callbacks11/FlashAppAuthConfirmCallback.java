/*
 * Captures a BridgeCallback, a FlashAppAuthPlugin instance and a string. When invoked with a
 * Boolean, it passes all four values to FlashAppAuthPlugin.onAuthorizeResult and returns its
 * result. The static redirect is checked before either the constructor or invoke does its own
 * work.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppAuthPlugin;

import kotlin.jvm.functions.Function1;

public final class FlashAppAuthConfirmCallback implements Function1 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public BridgeCallback callback;
    public FlashAppAuthPlugin plugin;
    /**
     * The string given to the constructor, forwarded unchanged as the third argument of
     * onAuthorizeResult.
     */
    public String text;

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FlashAppAuthPlugin.onAuthorizeResult(this.callback, this.plugin, this.text, (Boolean) obj);
    }

    public FlashAppAuthConfirmCallback(BridgeCallback bridgeCallback, FlashAppAuthPlugin flashAppAuthPlugin, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The three constructor arguments go to the patch in declaration order; if the patch
            // takes over, none of the three fields is assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bridgeCallback, flashAppAuthPlugin, str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = bridgeCallback;
        this.plugin = flashAppAuthPlugin;
        this.text = str;
    }
}
