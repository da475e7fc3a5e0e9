/*
 * Runnable that, when run, asks the stored HomeV2View to hide its less-useful-app tips for the
 * stored LessUsefulAppRes. The constructor keeps both references. run() first lets a set
 * patchRedirect take the call. When the 2 bit of DexAOPCenter.sFlag is set and the object is
 * exactly this class, it goes through DexAOPEntry instead. Otherwise it calls __run_stub_private
 * directly, which __run_stub also reaches. Any throwable from these steps leaves run() unchanged.
 */
package com.alipay.android.phone.home.homecontainer;

import com.alipay.android.phone.home.data.model.LessUsefulAppRes;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HideLessUsefulAppTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static hook shared by every instance; while it is null, the constructor and each method run
     * their plain bodies.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final LessUsefulAppRes res;
    public final HomeV2View homeView;

    public HideLessUsefulAppTask(HomeV2View homeView, LessUsefulAppRes lessUsefulAppRes) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A returned ConstructorCode supplies the fields instead of the arguments: index 0
            // fills res and index 1 fills homeView, the reverse of the parameter order. A null
            // result falls through to the plain assignments below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView, lessUsefulAppRes});
            if (code != null) {
                this.res = (LessUsefulAppRes) code.getFieldValue(0);
                this.homeView = (HomeV2View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
        this.res = lessUsefulAppRes;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        // The hide call runs when no redirect is set or when the proxy reports the call as not
        // supported.
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            this.homeView.hideLessUsefulAppTips(this.res);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        // __run_stub is the stub interface's entry point and also gives the patch proxy first
        // claim before the body runs.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With runnable AOP enabled, the call goes through the DexAOP proxy.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HideLessUsefulAppTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HideLessUsefulAppTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Because rethrow declares a generic throws type, checked exceptions pass out of run()
            // without being wrapped; its return value is never reached.
            throw rethrow(throwable);
        }
    }

    // Rethrows the throwable as it is, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
