/*
 * Starts the expand animation of a history flow layout by calling
 * SearchHistoryComponent.startExpandAnimation with a layout, a component and an index captured at
 * construction. run either hands the class and this instance to DexAOPEntry or runs
 * __run_stub_private directly, depending on bit 2 of DexAOPCenter.sFlag. __run_stub is the stub
 * entry into that same body. The constructor and each method first check the static redirectTarget
 * and return early when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchHistoryComponent;
import com.pelrilia.leopard.flashApp.search.widget.SearchFlowLayout;

public final class SearchHistoryIndexRunnable
implements Runnable,
com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    /**
     * Static, so one value applies to all instances; null turns redirection off.
     */
    public static ChangeQuickRedirect redirectTarget;
    public SearchHistoryComponent component;
    public SearchFlowLayout flowLayout;
    /**
     * Passed through unchanged; no range check is made here.
     */
    public int index;

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through DexAOP only when the runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(SearchHistoryIndexRunnable.class, this);
            return;
        }
        __run_stub_private();
    }

    public SearchHistoryIndexRunnable(SearchFlowLayout flowLayout, SearchHistoryComponent component, int index) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // The int index is boxed with Integer.valueOf so it fits the Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flowLayout, component, Integer.valueOf(index)});
            if (code != null) {
                // Returning here skips all three assignments, so both references stay null and
                // index stays 0.
                code.afterSuper(this);
                return;
            }
        }
        this.flowLayout = flowLayout;
        this.component = component;
        this.index = index;
    }

    final private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The argument order is flowLayout, component, index, which differs from the order in
        // which the fields are declared.
        SearchHistoryComponent.startExpandAnimation(this.flowLayout, this.component, this.index);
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
