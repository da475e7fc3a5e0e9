/*
 * Defers HeadDataProcessor.registerSyncCallback into a Runnable, so registration happens on
 * whichever thread executes the task. It keeps the processor reference from construction. When bit
 * 2 of DexAOPCenter.sFlag is set and the instance is exactly this class, run hands the task to
 * DexAOPEntry's run proxy; otherwise it calls the private body directly.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RegisterSyncCallbackTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public final HeadDataProcessor processor;

    /**
     * The final field is filled one of two ways: from field value 0 of the ConstructorCode
     * returned by the redirect hook, followed by afterSuper(this), or else from the argument.
     */
    public RegisterSyncCallbackTask(HeadDataProcessor processor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{processor});
            if (code != null) {
                this.processor = (HeadDataProcessor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.processor = processor;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private void runStubPrivate() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("HeadDataProcessor", "start registerSyncCallback in subthread");
        // Each run calls registerSyncCallback once more, because the task keeps no flag of its own
        // between runs.
        this.processor.registerSyncCallback();
    }

    @Override
    public void __run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        runStubPrivate();
    }



    @Override
    public void run() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != RegisterSyncCallbackTask.class) {
                runStubPrivate();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(RegisterSyncCallbackTask.class, this);
            }
        } catch (Throwable throwable) {
            // The throwable is rethrown unchanged, so a checked exception from the body or the
            // proxy leaves run even though Runnable.run declares none.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
