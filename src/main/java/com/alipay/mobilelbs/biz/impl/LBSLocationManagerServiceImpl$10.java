/*
 * Starts an optimize location only when the cache holds no location recent enough. The body reads
 * an ahead-time from the switch config, derives an age limit from it, and asks CacheManager for a
 * cached location within that limit. A hit ends the run; a miss creates a new LBSOptimizeModule
 * and starts it with the type given at construction. run sends the work through DexAOPEntry when
 * flag bit 2 is set, and otherwise calls the body directly.
 */
package com.alipay.mobilelbs.biz.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.lbs.LBSLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobilelbs.biz.cache.CacheManager;
import com.alipay.mobilelbs.biz.core.location.LBSOptimizeModule;
import com.alipay.mobilelbs.biz.util.LBSSwitchConfig;

/**
 * 缓存中没有近期定位时启动优化定位
 *
 */
@MpaasClassInfo(BundleName = "android-phone-mobilecommon-lbs", ExportJarName = "unknown", Level = "product", Product = ":android-phone-mobilecommon-lbs")
public class LBSLocationManagerServiceImpl$10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LBSLocationManagerServiceImpl outer;
    /**
     * Passed unchanged to LBSOptimizeModule.startLocation.
     */
    final String type;

    public LBSLocationManagerServiceImpl$10(LBSLocationManagerServiceImpl service, String type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{service, type});
            if (constructorCode != null) {
                this.outer = (LBSLocationManagerServiceImpl) constructorCode.getFieldValue(0);
                this.type = (String) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = service;
        this.type = type;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The limit shrinks as the configured ahead-time grows. With an ahead-time of 120000, the
        // cache is asked for a location within 480000.
        long lbsAheadLocCacheTime = 600000L - LBSSwitchConfig.getAheadLocCacheTime();
        if (CacheManager.getInstance().getLBSLocationFromCache(lbsAheadLocCacheTime) != null) {
            LBSLogger.info(LBSLocationManagerServiceImpl.access$000(), "startLocationForOptimize,loc is not null in 8 minute");
            return;
        }

        LBSLogger.info(LBSLocationManagerServiceImpl.access$000(), "lbs_optimize_loc, LBSOptimizeModule.startLocation");
        // A fresh module is created on each miss, and nothing here keeps a reference to it.
        new LBSOptimizeModule().startLocation(this.type);
    }

    /**
     * Runs the same body behind its own redirect check, as the Runnable_run__stub entry.
     */
    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The exact-class check keeps subclasses off the DexAOP path; they run the body
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == LBSLocationManagerServiceImpl$10.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LBSLocationManagerServiceImpl$10.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable from the body, checked or not, reaches the thread running this
            // unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
