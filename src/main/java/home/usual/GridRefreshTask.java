/*
 * Defers a refresh of one GridUsualView: the view is captured at construction and run calls its
 * refreshData. run skips its body when a redirect handles the call, and routes through DexAOPEntry
 * when bit 2 of DexAOPCenter.sFlag is set. Otherwise it runs the private body, which __run_stub
 * also reaches. Throwables pass out unchanged.
 */
package home.usual;

import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 *
 * 收藏夹数据刷新任务
 * @ClassName GridRefreshTask
 */
public final class GridRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only when the task runs, so it must be non-null by then. A null view throws at the
     * refreshData call, and the error leaves run unchanged.
     */
    public GridUsualView gridView;

    public GridRefreshTask(GridUsualView gridUsualView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{gridUsualView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when a redirect took over the constructor, in which case the field keeps
        // whatever the redirect set, or null.
        this.gridView = gridUsualView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        gridView.refreshData();
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 is set, DexAOPEntry is handed the class and this task instead of the body
            // running here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(GridRefreshTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不声明地重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows any Throwable, checked ones included, without declaring it.
        throw (T) thrown;
    }
}
