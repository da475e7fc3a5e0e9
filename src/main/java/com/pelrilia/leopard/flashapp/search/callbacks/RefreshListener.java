/*
 * Links a SwipeRefreshLayout pull-to-refresh gesture to FlashAppSearchFragment.handleRefresh for
 * the fragment given at construction. onRefresh calls it directly, without the AOP hand-off the
 * click listeners and tasks use, after first letting a set static instantRunRedirect take over
 * through PatchProxy.
 */
package com.pelrilia.leopard.flashApp.search.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.fragment.FlashAppSearchFragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

public final class RefreshListener implements OnRefreshListener {
    public FlashAppSearchFragment fragment;
    // Hot-patch hook; when set, calls are routed through PatchProxy first
    public static ChangeQuickRedirect instantRunRedirect;

    public RefreshListener(FlashAppSearchFragment flashAppSearchFragment) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppSearchFragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = flashAppSearchFragment;
    }

    @Override // OnRefreshListener
    public final void onRefresh() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        // void.class marks that there is no return value, so only isSupported matters here; when
        // it is true, handleRefresh is not called.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        FlashAppSearchFragment.handleRefresh(this.fragment);
    }

}
