/*
 * A stateless no-argument Kotlin function that returns FlashAppPerfMonitor.getMainHandler() on
 * each call, unless a patch redirect set on the static field handles the constructor or invoke
 * first.
 */
package com.pelrilia.leopard.monitor2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.service.monitor.FlashAppPerfMonitor;

import kotlin.jvm.functions.Function0;

public final class PerfMonitorSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PerfMonitorSupplier() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // No argument array is passed because this constructor takes no parameters.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect2, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect2, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The handler is fetched again on every invoke and is not cached here.
        return FlashAppPerfMonitor.getMainHandler();
    }
}
