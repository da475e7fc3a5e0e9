/*
 * Adapts a Kotlin one-argument function to FlashAppScriptCache.deliverScriptInternal. The
 * constructor captures a script name and a downstream callback, and each invoke passes both along
 * with the received value, returning whatever the helper returns.
 */
package com.pelrilia.leopard.appwall.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.util.FlashAppScriptCache;

import kotlin.jvm.functions.Function1;

public final class ScriptCacheInvoker implements Function1 {
    // Hot-patch redirect; when set, PatchProxy may take over calls.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 callback;
    public String scriptName;

    /**
     * When a patch supplies ConstructorCode, the assignments below are skipped, leaving both
     * fields null for later invoke calls.
     */
    public ScriptCacheInvoker(String scriptName, Function1 callback) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{scriptName, callback});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.scriptName = scriptName;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(value, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument must be a String or null; any other type fails here with ClassCastException
        // before the helper is reached.
        return FlashAppScriptCache.deliverScriptInternal(this.scriptName, this.callback, (String) value);
    }
}
