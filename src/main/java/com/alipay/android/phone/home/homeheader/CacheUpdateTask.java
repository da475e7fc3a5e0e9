/*
 * Marks the home grid cache as updated whenever the task runs. run() first checks the patch hook,
 * then either hands the task to DexAOPEntry or calls __run_stub_private directly.
 * __run_stub_private writes a debug log and calls setCacheUpdated(true) on the HomeGridCacheUtil
 * singleton. The HomeHeadV2View argument is only passed to the constructor patch, so the task
 * holds no instance state and repeated runs have the same effect.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.cache.HomeGridCacheUtil;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CacheUpdateTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Patch hook shared by every instance. While it is null, each method runs its own body; once
     * it is set, each entry point asks PatchProxy, using its own id from "0" to "3", whether a
     * replacement handles the call.
     */
    public static ChangeQuickRedirect $redirectTarget;

    public CacheUpdateTask(HomeHeadV2View homeHeadV2View) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        // When the proxy reports the call as supported, the replacement has already run and the
        // cache flag is not touched.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "启动后延迟10秒将HomeGridCacheUtil cacheupdate设置为true，下次onRefresh调用会刷新首页。");
        // Setting this flag is the task's only change to shared state, and repeated runs leave it
        // true.
        HomeGridCacheUtil.getInstance().setCacheUpdated(true);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 1 of sFlag selects the AOP route. With sFlag 3, 3 & 2 is 2, so the call goes to
            // DexAOPEntry; with sFlag 1 the result is 0 and the body runs here. The exact-class
            // test keeps subclasses on the direct path.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == CacheUpdateTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CacheUpdateTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Catching Throwable and throwing it back through rethrow lets checked exceptions from
            // any step leave run() unchanged, even though run() declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
