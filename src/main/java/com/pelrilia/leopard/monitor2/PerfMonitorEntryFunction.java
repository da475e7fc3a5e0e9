/*
 * A one-argument Kotlin function that takes a Map.Entry and returns
 * FlashAppPerfMonitor.isEntryForMonitorKey, applied to the category string captured at
 * construction and to that entry. A patch redirect set on the static field is checked first.
 */
package com.pelrilia.leopard.monitor2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.service.monitor.FlashAppPerfMonitor;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PerfMonitorEntryFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String category;

    public PerfMonitorEntryFunction(String category2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{category2});
            if (proxy != null) {
                // If the patch returns a ConstructorCode, category is never assigned and stays
                // null.
                proxy.afterSuper(this);
                return;
            }
        }
        this.category = category2;
    }

    @Override
    public final Object invoke(Object entry) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(entry, this, changeQuickRedirect2, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The cast throws ClassCastException for any argument that is not a Map.Entry.
        return FlashAppPerfMonitor.isEntryForMonitorKey(this.category, (Map.Entry) entry);
    }
}
