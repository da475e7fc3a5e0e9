/*
 * Runnable that starts a listener registration by calling HeadDataProcessor.access$1100 on the
 * processor it holds, logging first. run() first checks the changeQuickRedirect hook. It then
 * hands off to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set and the instance is exactly
 * this class, and otherwise calls __run_stub_private. __run_stub consults only the hook before the
 * same private body.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RegisterApbgListenerTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Processor that performs the registration; set once in the constructor.
     */
    public final HeadDataProcessor headDataProcessor;

    public RegisterApbgListenerTask(HeadDataProcessor processor) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{processor});
            if (code != null) {
                this.headDataProcessor = (HeadDataProcessor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.headDataProcessor = processor;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            HomeLoggerUtils.debug("HeadDataProcessor", "start registerAPBGServiceListener in subthread");
            // The work happens on whichever thread runs the task, matching the "in subthread" log
            // text above.
            HeadDataProcessor.access$1100(this.headDataProcessor);
        }
    }

    @Override
    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // Lets the AOP layer intercept run() when enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RegisterApbgListenerTask.class) {
                // The exact-class check sends subclasses past the proxy, straight to
                // __run_stub_private.
                DexAOPEntry.java_lang_Runnable_run_proxy(RegisterApbgListenerTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The throwable reaches the caller of run unchanged, so failures inside registration
            // are not swallowed here.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
