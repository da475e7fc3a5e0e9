/*
 * Runnable that calls refresh on a HugeAdManager it holds directly, the same call AdRefreshTask
 * reaches through an AdLoadTask. run and __run_stub reach one private body. Each lets an installed
 * PatchProxy redirect take over first, and run may instead hand itself to DexAOPEntry.
 */
package home.hugead.tasks;

import com.alipay.android.phone.home.homeheader.hugead.HugeAdManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ManagerUpdateTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HugeAdManager manager;

    private final void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // The body is skipped when the redirect reports it handled id "2"; a null manager
            // throws here.
            this.manager.refresh();
        }
    }

    public ManagerUpdateTask(HugeAdManager hugeAdManager) {
        if (changeQuickRedirect != null) {
            // When the redirect returns constructor code, afterSuper applies it and manager is
            // left unassigned.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{hugeAdManager});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.manager = hugeAdManager;
    }

    @Override
    public final void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                // With bit 2 of sFlag set, DexAOPEntry receives the task and the body is not
                // called here.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(ManagerUpdateTask.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // Checked throwables leave run unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
