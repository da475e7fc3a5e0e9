/*
 * Clears the micro memo cache through MicroMemoHelper.clearMicroCache when executed. It holds no
 * fields, so repeated runs repeat the same clear. run selects between the private body and the
 * DexAOPEntry run proxy, and __run_stub leads to the same body.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.animation.MicroMemoHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MicroCacheClearTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * When the redirect hook returns a ConstructorCode, afterSuper(this) is the only step taken;
     * otherwise the constructor does nothing.
     */
    public MicroCacheClearTask(HeadDataProcessor processor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{processor});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private void runStubPrivate() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("HeadDataProcessor", "start clearMicroCache in subthread");
        MicroMemoHelper.clearMicroCache();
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
            // Bit 2 of sFlag decides the path. sFlag 6 gives 6 & 2 = 2, sending an exact
            // MicroCacheClearTask through the proxy; sFlag 4 gives 0, so the clear runs directly,
            // as it does for any subclass.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != MicroCacheClearTask.class) {
                runStubPrivate();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(MicroCacheClearTask.class, this);
            }
        } catch (Throwable throwable) {
            // Checked or unchecked, the throwable leaves run as is; rethrow's RuntimeException
            // return type exists only so the throw statement compiles.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
