/*
 * Calls SearchHistoryComponent.onAppendCollapseIcon with a component and a flow layout captured at
 * construction. run either passes the class and this instance to DexAOPEntry or calls
 * __run_stub_private directly, depending on bit 2 of DexAOPCenter.sFlag. __run_stub is the stub
 * entry into the same private body. Before running its own code, each method and the constructor
 * consults the shared static redirectTarget and returns when PatchProxy reports the call as
 * supported.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchHistoryComponent;
import com.pelrilia.leopard.flashApp.search.widget.SearchFlowLayout;

public final class SearchHistoryRunnable
implements Runnable,
com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    /**
     * Static and shared by every instance; while it is null, nothing is diverted.
     */
    public static ChangeQuickRedirect redirectTarget;
    public SearchFlowLayout flowLayout;
    public SearchHistoryComponent component;

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through DexAOP only when the runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(SearchHistoryRunnable.class, this);
            return;
        }
        __run_stub_private();
    }

    public SearchHistoryRunnable(SearchHistoryComponent component, SearchFlowLayout flowLayout) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, flowLayout});
            if (code != null) {
                // Returning here skips both assignments, so both fields stay null.
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.flowLayout = flowLayout;
    }

    final private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The component comes first and the layout second, matching the constructor order rather
        // than the field order.
        SearchHistoryComponent.onAppendCollapseIcon(this.component, this.flowLayout);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }
}
