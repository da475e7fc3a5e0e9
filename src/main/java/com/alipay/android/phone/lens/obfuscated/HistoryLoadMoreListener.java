/*
 * Adapter load-more listener that forwards each BaseQuickAdapter request for more rows to the
 * static LiveCallHistoryComponent.loadMoreSessions, passing the component captured at
 * construction.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.LiveCallHistoryComponent;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class HistoryLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The component whose session list is extended; it is passed as the argument of the static
     * call rather than used as a receiver.
     */
    public LiveCallHistoryComponent historyComponent;

    public HistoryLoadMoreListener(LiveCallHistoryComponent historyComponent) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{historyComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.historyComponent = historyComponent;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
    public final void onLoadMoreRequested() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        // Each adapter request makes exactly one loadMoreSessions call, with no filtering of
        // repeated requests at this level.
        LiveCallHistoryComponent.loadMoreSessions(this.historyComponent);
    }
}
