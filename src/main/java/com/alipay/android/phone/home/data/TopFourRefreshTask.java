/*
 * Pushes the processor's current top-four data into the instance from
 * HomeTopFourManager.getInstance() when executed. topFourData and topFourHasUpdate are read from
 * the processor at run time, so refreshTopFour receives whatever values they hold when the task
 * runs, not when it was created. run chooses between the private body and the DexAOPEntry run
 * proxy.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.homeTopFour.HomeTopFourManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TopFourRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public final HeadDataProcessor processor;

    public TopFourRefreshTask(HeadDataProcessor headDataProcessor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headDataProcessor});
            if (code != null) {
                this.processor = (HeadDataProcessor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.processor = headDataProcessor;
    }

    /**
     * Null by default, leaving every method on its own body; when set, each method asks PatchProxy
     * first under its key: "0" for the constructor, "1" for __run_stub, "2" for runStubPrivate and
     * "3" for run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private void runStubPrivate() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        HomeTopFourManager.getInstance().refreshTopFour(this.processor.topFourData, this.processor.topFourHasUpdate);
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
            // For example, sFlag 0 or any subclass leads to a direct call, while sFlag 2 with an
            // exact TopFourRefreshTask goes through the DexAOPEntry proxy.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != TopFourRefreshTask.class) {
                runStubPrivate();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(TopFourRefreshTask.class, this);
            }
        } catch (Throwable throwable) {
            // The throwable is passed on unchanged, checked ones included, rather than wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
