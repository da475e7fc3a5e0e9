/*
 * Wraps a call to LiveCallHistoryComponent.fetchHistory as a Kotlin no-argument function. When
 * invoked, it passes the enabled flag and timestamp held in its fields. invoke returns what
 * fetchHistory returns, or result.result when changeQuickRedirect takes the call.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.LiveCallHistoryComponent;

import kotlin.jvm.functions.Function0;

public final class LiveCallHistoryFetcher implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and not final. Both fields are read only at invoke time, so values written after
     * construction are the ones fetchHistory receives.
     */
    public boolean enabled;
    public long timestamp;

    public LiveCallHistoryFetcher(boolean enabled, long timestamp) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(enabled), Long.valueOf(timestamp)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.enabled = enabled;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Every invoke calls fetchHistory again, and nothing is cached between calls.
        return LiveCallHistoryComponent.fetchHistory(this.enabled, this.timestamp);
    }
}
