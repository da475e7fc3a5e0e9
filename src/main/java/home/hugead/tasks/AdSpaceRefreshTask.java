/*
 * Runnable that passes a SpaceInfo and a force flag, together with the AdLoadTask and its
 * HugeAdManager, to HugeAdManager.handleSpaceInfo. The arguments are captured at construction and
 * read only when the task runs. run and __run_stub reach one private body, and each lets an
 * installed PatchProxy redirect take over first. run may instead hand itself to DexAOPEntry.
 */
package home.hugead.tasks;

import com.alipay.android.phone.home.homeheader.hugead.HugeAdManager;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class AdSpaceRefreshTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean force;
    public SpaceInfo space;
    public HugeAdManager.AdLoadTask task;

    private final void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // task supplies both the manager and the task argument, so a null task throws before
            // handleSpaceInfo is reached; space and force go through as given.
            HugeAdManager.handleSpaceInfo(this.task.manager, this.space, this.force, this.task);
        }
    }

    public AdSpaceRefreshTask(HugeAdManager.AdLoadTask adLoadTask, SpaceInfo space, boolean force) {
        if (changeQuickRedirect != null) {
            // force is boxed because the redirect takes its arguments as an Object array.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{adLoadTask, space, Boolean.valueOf(force)});
            if (proxy != null) {
                proxy.afterSuper(this);
                // On this early return none of task, space or force is assigned by this
                // constructor.
                return;
            }
        }
        this.task = adLoadTask;
        this.space = space;
        this.force = force;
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
                    DexAOPEntry.java_lang_Runnable_run_proxy(AdSpaceRefreshTask.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
