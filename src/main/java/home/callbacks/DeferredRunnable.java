/*
 * Wraps a Runnable so that it runs at once or is parked while the home view's deferral state is
 * active. On run it reads the object returned by HomeV2View.access$3200(host.homeView). If that
 * object exists and its running flag is true, afterTask goes into its pendingRunnable slot.
 * Otherwise afterTask runs on the calling thread. As in the sibling tasks, the constructor and
 * each entry point consult changeQuickRedirect first.
 */
package home.callbacks;

import com.alipay.android.phone.home.homecontainer.HomeUsualCallback;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *  首页延迟任务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class DeferredRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     *  热修复补丁重定向入口
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     *  原始任务
     */
    public final Runnable afterTask;

    /**
     * 宿主回调
     */
    public final HomeUsualCallback host;

    /**
     * A redirect that returns a ConstructorCode supplies afterTask at index 0 and host at index 1,
     * and then afterSuper completes construction.
     */
    public DeferredRunnable(HomeUsualCallback host, Runnable afterTask) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{host, afterTask});
            if (code != null) {
                this.afterTask = (Runnable) code.getFieldValue(0);
                this.host = (HomeUsualCallback) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.host = host;
        this.afterTask = afterTask;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // 处于延迟状态时暂存任务，否则立即执行
        if (HomeV2View.access$3200(host.homeView) != null && HomeV2View.access$3200(host.homeView).running) {
            // Only one task is held: this assignment replaces any earlier pendingRunnable, so two
            // deferred calls while running keep just the second.
            HomeV2View.access$3200(host.homeView).pendingRunnable = afterTask;
        } else {
            // Runs synchronously inside this call, so anything afterTask throws comes back out
            // through run and its rethrow.
            afterTask.run();
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only an instance whose class is exactly DeferredRunnable is routed to DexAOPEntry
            // when bit 2 of sFlag is set; otherwise the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == DeferredRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DeferredRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows without wrapping and never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
