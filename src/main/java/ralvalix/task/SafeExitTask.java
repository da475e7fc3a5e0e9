/*
 * A posted unit of work whose branch is fixed at construction. target holds either the activity to
 * close or the runnable to run, and its type is taken by cast. Both branches catch exceptions and
 * log them at error level. That is why ExitHandler nests its finishing task inside a mode-0
 * wrapper. run and __run_stub both reach the private body, with the DexAOP proxy used instead when
 * the 2 bit of DexAOPCenter.sFlag is set.
 */
package ralvalix.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.certify.app.CertifyCaprApp;
import com.alipay.mobile.certify.page.CertifyTransparentActivity;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;

/**
 * Mode other than 0 finishes the target activity and exits the app; mode 0 runs the wrapped runnable.
 */
public final class SafeExitTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int mode;

    /**
     * Its type must match the mode: an activity for nonzero modes and a Runnable for mode 0. A
     * mismatch raises ClassCastException, which is caught and logged.
     */
    public final Object target;

    public SafeExitTask(int i, Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(i), obj});
            if (code != null) {
                // Because both fields are final, the redirect path must assign them from the
                // constructor code's values before handing off.
                this.mode = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = i;
        this.target = obj;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (this.mode != 0) {
            try {
                CertifyTransparentActivity activity = (CertifyTransparentActivity) this.target;
                activity.finish();
                // The activity is finished before the app exit call, and an exception from either
                // is logged, so a failure in finish skips safeExit.
                CertifyCaprApp.safeExit(AlipayApplication.getInstance().getMicroApplicationContext());
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("CertifyTransparentActivity", "safeFinish error", e);
            }
        } else {
            try {
                Runnable runnable = (Runnable) this.target;
                // A null target in mode 0 does nothing.
                if (runnable != null) {
                    runnable.run();
                }
            } catch (Exception exp) {
                // Only Exception is caught, so Errors from the wrapped runnable still propagate.
                LoggerFactory.getTraceLogger().error("ThreadUtils", exp);
            }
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SafeExitTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
