/*
 * Runnable that builds the default top-four list inside a scheduled task. updateTopFourInternal
 * schedules it as URGENT when dynamic king kongs are off and sub-thread updating is enabled. Its
 * whole job is one call to manager.getDefaultListAndUpdate, which stores the defaults. When that
 * runs off the main looper, it posts the callback to the main thread through CallbackNotifyTask.
 */
package com.alipay.android.phone.home.homeTopFour;

import android.content.Context;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 异步更新task，在子线程中加载默认金刚位
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class DefaultRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final HomeTopFourManager.CallBack callBack;
    public final HomeTopFourManager manager;

    public DefaultRefreshTask(HomeTopFourManager manager, Context context, HomeTopFourManager.CallBack callBack) {
        if (changeQuickRedirect != null) {
            // Field values are read by index in the order context, callBack, manager; each index
            // must match the type cast here or construction throws ClassCastException.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{manager, context, callBack});
            if (constructorCode != null) {
                this.context = (Context) constructorCode.getFieldValue(0);
                this.callBack = (HomeTopFourManager.CallBack) constructorCode.getFieldValue(1);
                this.manager = (HomeTopFourManager) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
        this.context = context;
        this.callBack = callBack;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        HomeLoggerUtils.debug("HomeTopFourManager", "start getDefaultListAndUpdate in subthread");
        // Nothing is delivered if getDefaultList returns null, for example after buildDefaultList
        // throws; the callback is then never called.
        manager.getDefaultListAndUpdate(context, callBack);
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
            // Same DexAOP routing as the other tasks: only an instance of exactly
            // DefaultRefreshTask is handed to the proxy when bit 2 of sFlag is set.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                if (getClass() == DefaultRefreshTask.class) {
                    com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(DefaultRefreshTask.class, this);
                    return;
                }
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Throwables from the default build reach the executing thread unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
