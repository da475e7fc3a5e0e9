/*
 * Runnable that sets history-open to false on the object HeadDataProcessor.access$1200 returns for
 * the processor it holds. run() first checks the changeQuickRedirect hook. It then hands off to
 * DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set and the instance is exactly
 * CloseHistoryTask, and otherwise calls __run_stub_private directly. __run_stub consults only the
 * hook before the same private body.
 */
package com.alipay.android.phone.home.data;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CloseHistoryTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Processor whose history state is closed; set once in the constructor, from the argument or
     * from PatchProxy.
     */
    public final HeadDataProcessor headDataProcessor;

    public CloseHistoryTask(HeadDataProcessor processor) {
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
            // The accessor is called at run time, so the object current when the task runs is
            // closed, not one captured at construction.
            HeadDataProcessor.access$1200(this.headDataProcessor).setHistoryOpen(false);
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == CloseHistoryTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CloseHistoryTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow never returns, so callers receive the original throwable unwrapped, checked
            // exceptions included.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
