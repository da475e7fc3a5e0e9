/*
 * Runnable that hands the manager's current top-four list to a CallBack; getDefaultListAndUpdate
 * posts it to the main-thread handler when the default list was built off the main looper. run
 * first lets PatchProxy take over, then may route through DexAOPEntry, and otherwise calls
 * __run_stub_private. That method reads manager.topFourModels only when it runs, so a
 * setTopFourModels call between posting and running changes what the callback receives.
 */
package com.alipay.android.phone.home.homeTopFour;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CallbackNotifyTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeTopFourManager.CallBack callBack;
    public final HomeTopFourManager manager;

    public CallbackNotifyTask(HomeTopFourManager manager, HomeTopFourManager.CallBack callBack) {
        if (changeQuickRedirect != null) {
            // When the redirect returns constructor code, both final fields are read from its
            // field values by index (0 is callBack, 1 is manager) instead of from the arguments.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{manager, callBack});
            if (constructorCode != null) {
                this.callBack = (HomeTopFourManager.CallBack) constructorCode.getFieldValue(0);
                this.manager = (HomeTopFourManager) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
        this.callBack = callBack;
    }


    private void __run_stub_private() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Passes the manager's list itself, not a copy, so the callback sees the same list the
        // manager holds.
        callBack.onDataLoaded(manager.topFourModels);
    }

    @Override
    public void __run_stub() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", void.class);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // With bit 2 of DexAOPCenter.sFlag set and an instance of exactly this class, not a
            // subclass, the run goes to DexAOPEntry.java_lang_Runnable_run_proxy and the body
            // below is skipped.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                if (getClass() == CallbackNotifyTask.class) {
                    com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(CallbackNotifyTask.class, this);
                    return;
                }
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw statement never completes; it only lets a
            // checked Throwable leave run() without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
