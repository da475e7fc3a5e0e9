/*
 * Runnable that appends a captured list to a MultiTypeAdapter through
 * SquareDataManager.appendAdapterData(adapter, dataList). Each time run is called, it picks one of
 * two routes: through DexAOPEntry, or straight to __run_stub_private. __run_stub is the entry
 * point the stub interface requires. Every step first lets PatchProxy take the call over when
 * changeQuickRedirect is set. The constructor stores references to both arguments, so the append
 * sees the list as it stands when the task runs.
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

public final class AdapterUpdateTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MultiTypeAdapter adapter;
    public List dataList;

    public AdapterUpdateTask(MultiTypeAdapter multiTypeAdapter, List list) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // When PatchProxy hands back constructor code, afterSuper runs on this and both
            // assignments below are skipped, leaving adapter and dataList null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{multiTypeAdapter, list});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.adapter = multiTypeAdapter;
        this.dataList = list;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported PatchProxy result replaces the append, so the adapter is left untouched.
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
            SquareDataManager.appendAdapterData(this.adapter, this.dataList);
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
                // Bit value 2 of DexAOPCenter.sFlag picks the route. With sFlag 3, 3 & 2 = 2 and
                // the task goes through DexAOPEntry; with sFlag 1, 1 & 2 = 0 and the append runs
                // directly.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(AdapterUpdateTask.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // The throwable caught here is rethrown as is, not wrapped, so callers see the
            // original type.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
