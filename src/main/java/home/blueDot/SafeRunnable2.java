/*
 * Wraps another Runnable so that any Throwable it throws is logged to the trace logger and does
 * not escape to the thread that runs it; ViewDetectTask wraps each detection or report task in it
 * before scheduling. run() passes through the hot-patch hook and the DexAOP proxy before
 * __run_stub_private does the work.
 */
package home.blueDot;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SafeRunnable2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect; // instant run

    /**
     * The wrapped task. A null task makes task.run() throw NullPointerException, which the catch
     * below logs like any other failure.
     */
    public Runnable task;

    public SafeRunnable2(Runnable task) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{task});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.task = task;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Catching Throwable, not only Exception, also swallows Errors, so a failing task never
        // ends the calling thread. The warn line is written before the stack trace, under the same
        // tag.
        try {
            task.run();
        } catch (Throwable tx) {
            LoggerFactory.getTraceLogger().warn("RenderErrorDetector", "report crash ");
            LoggerFactory.getTraceLogger().error("RenderErrorDetector", tx);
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
            // let DexAOP intercept run() when enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SafeRunnable2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SafeRunnable2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The generic cast is erased at runtime, so any checked Throwable is rethrown unchanged,
     * without being declared or wrapped. The return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
