/*
 * Wraps a RoleListViewMonitor call for one key in a Kotlin Function0, so the call runs only when
 * invoke() is called. kind 0 calls reportStepStart and any other kind calls reportStepEnd, both
 * static methods that get the captured monitor and key.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.monitor.RoleListViewMonitor;

import kotlin.jvm.functions.Function0;

public final class RoleListViewSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Selects which monitor step invoke() reports
    public final int kind;
    public final RoleListViewMonitor monitor;
    /**
     * Passed to the monitor unchanged; nothing here checks it for null.
     */
    public final String key;

    public RoleListViewSupplier(RoleListViewMonitor monitor, String key, int kind) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On the PatchProxy path the final fields come from ConstructorCode slots in the order
            // kind (0), monitor (1), key (2).
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{monitor, key, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.monitor = (RoleListViewMonitor) code.getFieldValue(1);
                this.key = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.monitor = monitor;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported PatchProxy result is returned and neither monitor call runs.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Example: kind 1, or any other non-zero value, calls reportStepEnd with the same key.
        if (this.kind != 0) {
            return RoleListViewMonitor.reportStepEnd(this.monitor, this.key);
        }
        return RoleListViewMonitor.reportStepStart(this.monitor, this.key);
    }
}
