/*
 * Runnable that merges lists into a MultiTypeAdapter by calling
 * SquareDataManager.mergeData(dataList, adapter, extraList). run decides at run time whether to go
 * through DexAOPEntry or call __run_stub_private directly; __run_stub is the entry point the stub
 * interface requires. Each step first offers the call to PatchProxy when changeQuickRedirect is
 * set. The three fields are set once in the constructor and hold references, so the merge sees the
 * lists as they are when the task runs.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter;
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager;

import java.util.List;

public final class ListAdapterUpdateTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List dataList;
    public MultiTypeAdapter adapter;
    /**
     * Second list given to mergeData as its third argument, after dataList and adapter.
     */
    public List extraList;

    public ListAdapterUpdateTask(List list, MultiTypeAdapter multiTypeAdapter, List list2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // When constructor code comes back, afterSuper runs and the early return skips all
            // three assignments, leaving the fields null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{list, multiTypeAdapter, list2});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.dataList = list;
        this.adapter = multiTypeAdapter;
        this.extraList = list2;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
            // Arguments keep the constructor's order (list, adapter, list2), so swapping the two
            // List parameters would swap them in the merge without any compile error.
            SquareDataManager.mergeData(this.dataList, this.adapter, this.extraList);
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "3", void.class).isSupported) {
                // Only bit value 2 of sFlag matters. With sFlag 6, 6 & 2 = 2 and the merge goes
                // through DexAOPEntry; with sFlag 4, 4 & 2 = 0 and it runs here directly.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(ListAdapterUpdateTask.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // Rethrows the caught throwable itself, so a checked exception escapes run even though
            // Runnable declares none.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
