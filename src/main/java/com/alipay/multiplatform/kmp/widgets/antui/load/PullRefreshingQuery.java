/*
 * Zero-argument query that answers whether the PullToRefreshState captured at construction is
 * refreshing. It calls isRefreshing on each invoke, so callers get the current value rather than a
 * snapshot, unless the static patch hook answers instead.
 */
package com.alipay.multiplatform.kmp.widgets.antui.load;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.load.internal.PullToRefreshState;

import kotlin.jvm.functions.Function0;

public final class PullRefreshingQuery implements Function0 {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PullToRefreshState refreshState;

    public PullRefreshingQuery(PullToRefreshState refreshState2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the proxy returns a ConstructorCode, afterSuper gets this and the field
            // assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{refreshState2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        refreshState = refreshState2;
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
        // The answer goes back as an Object to fit the raw Function0 signature.
        return refreshState.isRefreshing();
    }
}
