/*
 * Refreshes a history flow layout by calling SearchHistoryComponent.updateFlowLayout with the
 * component and layout given at construction. run either gives the class and this instance to
 * DexAOPEntry or calls __run_stub_private directly, depending on whether bit 2 of
 * DexAOPCenter.sFlag is set. __run_stub is the stub entry into that body. The constructor and each
 * method first check the static redirectTarget and skip their own work whenever PatchProxy marks
 * the call as supported.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchHistoryComponent;
import com.pelrilia.leopard.flashApp.search.widget.SearchFlowLayout;

public final class SearchHistoryUpdateRunnable
implements Runnable,
com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    /**
     * One static value shared across instances; null means no call is redirected.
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
            DexAOPEntry.java_lang_Runnable_run_proxy(SearchHistoryUpdateRunnable.class, this);
            return;
        }
        __run_stub_private();
    }

    public SearchHistoryUpdateRunnable(SearchHistoryComponent component, SearchFlowLayout flowLayout) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, flowLayout});
            if (code != null) {
                // Returning at this point leaves component and flowLayout null.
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
        // Both fields are read when the runnable executes, so their values at that moment are the
        // ones used.
        SearchHistoryComponent.updateFlowLayout(this.component, this.flowLayout);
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
