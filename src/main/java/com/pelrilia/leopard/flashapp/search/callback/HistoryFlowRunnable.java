/*
 * Runnable that calls SearchHistoryComponent.startCollapseAnimation with the component, flow
 * layout and position fixed at construction. Depending on bit 2 of DexAOPCenter.sFlag, run()
 * either goes through DexAOPEntry or calls __run_stub_private itself. __run_stub is a second way
 * into the same private body. Every step can be replaced through PatchProxy while
 * changeQuickRedirect is set.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchHistoryComponent;
import com.pelrilia.leopard.flashApp.search.widget.SearchFlowLayout;

public final class HistoryFlowRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchHistoryComponent component;
    public SearchFlowLayout flowLayout;
    /**
     * The position captured at construction and passed unchanged as the third argument of
     * startCollapseAnimation.
     */
    public int position;

    public HistoryFlowRunnable(SearchHistoryComponent searchHistoryComponent, SearchFlowLayout searchFlowLayout, int position) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{searchHistoryComponent, searchFlowLayout, Integer.valueOf(position)});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.component = searchHistoryComponent;
        this.flowLayout = searchFlowLayout;
        this.position = position;
    }

    private final void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            SearchHistoryComponent.startCollapseAnimation(this.component, this.flowLayout, this.position);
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
                // The bit of value 2 in the shared flag chooses the route. For example, sFlag 3
                // (binary 11) has that bit set and sends the call to DexAOPEntry, while sFlag 1
                // does not and runs the private body directly.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(HistoryFlowRunnable.class, this);
                } else {
                    // This calls the private body rather than __run_stub, so on this path the
                    // PatchProxy check keyed "1" is never made.
                    __run_stub_private();
                }
            }
        } catch (Throwable undeclared) {
            // The unchecked cast rethrows the original throwable unchanged. Since run() declares
            // no checked exceptions, this is how a checked one can still leave it.
            throw sneakyThrow(undeclared);
        }
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
