/*
 * Captures a FlashAppPlugin instance, an app id and a source id. When invoked with a
 * FlashAppMyCreationNavigationTarget, it forwards all four to
 * FlashAppPlugin.handoffFromNavigationTarget. Since that method is static, the plugin instance
 * travels as its explicit first argument.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationNavigationTarget;

import kotlin.jvm.functions.Function1;

public final class FlashAppNavigationFunction implements Function1 {
    // Set by the hot-patch framework when a patch replaces these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppPlugin plugin;
    /**
     * Both ids are stored as given, including null; no validation happens here.
     */
    public String appId;
    public String sourceId;

    public FlashAppNavigationFunction(FlashAppPlugin plugin, String appId, String sourceId) {
        ChangeQuickRedirect changeQuickRedirect = FlashAppNavigationFunction.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // All three constructor arguments go to the patch in declaration order.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{plugin, appId, sourceId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.plugin = plugin;
        this.appId = appId;
        this.sourceId = sourceId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = FlashAppNavigationFunction.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Unlike the JSONObject-based functions in this package, the argument is cast to
        // FlashAppMyCreationNavigationTarget, so any other type throws ClassCastException.
        return FlashAppPlugin.handoffFromNavigationTarget(this.plugin, this.appId, this.sourceId, (FlashAppMyCreationNavigationTarget) obj);
    }
}
