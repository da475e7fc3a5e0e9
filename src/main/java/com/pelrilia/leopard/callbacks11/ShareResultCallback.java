/*
 * Binds a SharePlugin and a BridgeCallback into a three-argument Kotlin function. Invoking it with
 * a LeopardShareResult and two strings calls SharePlugin.handlePanelShareResult with the plugin,
 * the callback and those three values, and returns that result. A patch on the static redirect can
 * answer first.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.SharePlugin;
import com.pelrilia.leopard.share.bridge.LeopardShareResult;

import kotlin.jvm.functions.Function3;

public final class ShareResultCallback implements Function3 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public BridgeCallback callback;
    public SharePlugin plugin;

    @Override
    public final Object invoke(Object shareResult, Object first, Object second) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Unlike the one-argument callbacks, the three arguments and four Object.class entries
            // are packed into one array and handed to the proxy as a single value.
            Object[] args = new Object[]{shareResult, first, second, Object.class, Object.class, Object.class, Object.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // The first argument must be a LeopardShareResult and the other two must be Strings, or
        // the casts throw ClassCastException; nulls pass the casts.
        return SharePlugin.handlePanelShareResult(this.plugin, this.callback, (LeopardShareResult) shareResult, (String) first, (String) second);
    }

    public ShareResultCallback(SharePlugin sharePlugin, BridgeCallback bridgeCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{sharePlugin, bridgeCallback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.plugin = sharePlugin;
        this.callback = bridgeCallback;
    }
}
