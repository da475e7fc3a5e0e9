/*
 * Runnable that tells the owning snapshot adapter's content listener that content is ready, then
 * logs that the snapshot is hidden because there is no decoration. run() first offers the call to
 * the redirect. It then either hands the class and instance to the AOP entry or calls the private
 * body directly. __run_stub is the entry the AOP stub interface calls, and it reaches the same
 * body.
 */
package home.kingkong;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class HideSnapshotTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be non-null with a non-null contentListener before run() executes, or the body throws.
     */
    public KingKongSnapShotAdapter owner;

    public HideSnapshotTask(KingKongSnapShotAdapter kingKongSnapShotAdapter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{kingKongSnapShotAdapter});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.owner = kingKongSnapShotAdapter;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The listener is notified before logging, so a listener failure skips the log and
        // propagates out of run().
        this.owner.contentListener.onContentReady();
        HomeLoggerUtils.debug("KingKongContainerViewTag", "hide snapshot when no decoration");
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the declared
        // return type only lets callers write throw sneakyThrow(th).
        throw (T) th;
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit value 2 selects the AOP route: sFlag 3 gives 3 & 2 = 2 and goes through the
            // proxy, while sFlag 1 gives 0 and runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HideSnapshotTask.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable th) {
            // Checked and unchecked throwables alike leave run() without wrapping.
            throw sneakyThrow(th);
        }
    }
}
