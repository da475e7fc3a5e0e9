/*
 * Runnable that hands a list of recommendation items to
 * SearchRecommendComponent.applyRecommendItems, together with the component bound at construction.
 * run() checks bit 2 of DexAOPCenter.sFlag to choose between routing through DexAOPEntry and
 * calling __run_stub_private directly. __run_stub is a second way into the same private body. Each
 * step can be replaced through PatchProxy while changeQuickRedirect is set.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchRecommendComponent;

import java.util.List;

public final class RecommendRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchRecommendComponent component;
    /**
     * A raw List stored by reference and handed to applyRecommendItems as-is. This class neither
     * copies nor reads it.
     */
    public List items;

    public RecommendRunnable(SearchRecommendComponent searchRecommendComponent, List list) {
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode runs afterSuper and returns before component and items
            // are assigned.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{searchRecommendComponent, list});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.component = searchRecommendComponent;
        this.items = list;
    }

    private final void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            SearchRecommendComponent.applyRecommendItems(this.component, this.items);
        }
    }

    @Override
    public final void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                // With sFlag 2 or 3, for example, the bit is set and the call goes to DexAOPEntry.
                // With sFlag 0 or 1 the private body runs here, skipping the PatchProxy check
                // keyed "1".
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(RecommendRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable undeclared) {
            // The unchecked cast lets any throwable leave run() unchanged, even though run()
            // declares no checked exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
