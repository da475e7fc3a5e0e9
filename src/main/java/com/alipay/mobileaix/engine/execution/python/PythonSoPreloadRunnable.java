/*
 * Background task that loads the Python native library through the owner calculator's engine.
 * PythonCalculator.preLoadPythonSO creates it and queues it on the urgent pool or the aix-loadso
 * thread.
 */
package com.alipay.mobileaix.engine.execution.python;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.control.degradation.DegradationControlInner;
import com.alipay.mobileaix.engine.dynamic.PythonBundleChecker;

@MpaasClassInfo(ExportJarName = "unknown", Level = "container", BundleName = "android-phone-wallet-mobileaix", Product = "MaiDecision")
public class PythonSoPreloadRunnable implements Runnable_run__stub, Runnable {
    /**
     * Same per-method redirect hook as in PythonCalculator.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Calculator whose getEngine returns the shared engine, creating it if needed.
     */
    public final PythonCalculator owner;

    /**
     * If a redirect supplies constructor code, owner is read from it and the argument is ignored.
     */
    public PythonSoPreloadRunnable(PythonCalculator pythonCalculator) {
        ChangeQuickRedirect changeQuickRedirect = PythonSoPreloadRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{pythonCalculator});
            if (constructorCode != null) {
                this.owner = (PythonCalculator) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.owner = pythonCalculator;
    }

    /**
     * The load itself, reached from both run and __run_stub.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = PythonSoPreloadRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // Loads only when degradation is off and the bundle is ready; getEngine creates the
            // engine here if no one has yet. Any throwable is logged and not rethrown.
            if (!DegradationControlInner.getInstance().isDegrade() && PythonBundleChecker.getInstance().isBundleReady() && this.owner.getEngine() != null) {
                this.owner.getEngine().loadPythonSO();
            }
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error("PythonCalculator.preLoadPythonSO", th);
        }
    }

    /**
     * Stub entry point that runs the load directly, without the DexAOP flag check.
     */
    @Override
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = PythonSoPreloadRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    /**
     * Goes to the DexAOP proxy when bit 1 of sFlag is set and this is exactly this class,
     * otherwise runs the load; throwables are rethrown unchanged.
     */
    @Override
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = PythonSoPreloadRunnable.changeQuickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == PythonSoPreloadRunnable.class) {
                DexAOPEntry.bg_java_lang_Runnable_run_proxy(PythonSoPreloadRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
