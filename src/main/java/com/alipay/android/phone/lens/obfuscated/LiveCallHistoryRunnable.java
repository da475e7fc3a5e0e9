/*
 * Wraps one of three static actions on a LiveCallHistoryComponent as a Runnable, picked by the
 * action code stored at construction. run hands the call to DexAOPEntry when the mask 2 bit of
 * DexAOPCenter.sFlag is set, and otherwise calls the private body directly. __run_stub calls the
 * private body directly. Each entry point first offers the call to PatchProxy and does nothing
 * more when the patch supports it.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.LiveCallHistoryComponent;

public final class LiveCallHistoryRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public final LiveCallHistoryComponent component;

    /**
     * 0 and 1 select the first two component calls; every other value, not only 2, selects the
     * scroll call.
     */
    public final int action;

    public LiveCallHistoryRunnable(LiveCallHistoryComponent liveCallHistoryComponent, int i) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{liveCallHistoryComponent, Integer.valueOf(i)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.component = (LiveCallHistoryComponent) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.action = i;
        this.component = liveCallHistoryComponent;
    }

    /**
     * Single body behind both entry points, so the action switch lives in one place and both
     * entries behave the same.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        switch (this.action) {
            case 0:
                LiveCallHistoryComponent.startNewCallFromDrawer(this.component);
                return;
            case 1:
                LiveCallHistoryComponent.enqueueNewCallAfterDelete(this.component);
                return;
            default:
                LiveCallHistoryComponent.scrollRecyclerToTop(this.component);
                return;
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            // With the flag bit set, this class and instance go to DexAOPEntry and the body is not
            // called here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LiveCallHistoryRunnable.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
