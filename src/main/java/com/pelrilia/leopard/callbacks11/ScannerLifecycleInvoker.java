/*
 * Binds a String key so ScannerPlugin.fillScanResult can be used as a Kotlin one-argument function
 * over a JSONObject. invoke passes the key first and the cast argument second, and returns
 * whatever fillScanResult returns unless a patch answers first.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ScannerPlugin;

import kotlin.jvm.functions.Function1;

public final class ScannerLifecycleInvoker implements Function1 {
    // Set by the hot-patch framework when a patch replaces these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key fixed at construction and reused for every invoke on this instance.
     */
    public String pluginKey;

    public ScannerLifecycleInvoker(String pluginKey) {
        ChangeQuickRedirect changeQuickRedirect = ScannerLifecycleInvoker.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // A patched constructor returns through afterSuper before pluginKey is assigned.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{pluginKey});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.pluginKey = pluginKey;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = ScannerLifecycleInvoker.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // A non-JSONObject argument throws ClassCastException at the cast; null passes through to
        // fillScanResult.
        return ScannerPlugin.fillScanResult(this.pluginKey, (JSONObject) obj);
    }
}
