/*
 * A Runnable that warms SnapShotLayout caches for the home page. When bit 2 of DexAOPCenter.sFlag
 * is set for this exact class, run hands off to the DexAOP proxy; otherwise it calls
 * runPreloadTasks directly. __run_stub, required by the stub interface, also ends in
 * runPreloadTasks. That method checks and sets the manager's isPreload flag, then preloads the
 * grid, title bar and king kong caches, plus the usual-apps cache when HomeConfig enables it.
 */
package com.alipay.android.phone.home.cache;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.widget.SnapShotLayout;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class PreloadSnapShotTask
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owner of the isPreload flag. It is set once at construction, from the redirect's field value
     * when a redirect builds the object.
     */
    public final HomeCacheManager homeCacheManager;

    public PreloadSnapShotTask(HomeCacheManager homeCacheManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeCacheManager});
            if (code != null) {
                this.homeCacheManager = (HomeCacheManager)code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeCacheManager = homeCacheManager;
    }

    private void runPreloadTasks() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Once any run has set isPreload, later runs for the same manager return here without
        // preloading.
        if (this.homeCacheManager.isPreload.get()) return;
        this.homeCacheManager.isPreload.set(true);
        SnapShotLayout.preloadCache("pic_home_grid_", "10.2.0");
        // The title bar's second argument depends on HomeRevisionUtils.isSeniorsVersion(); the
        // other calls pass fixed values.
        SnapShotLayout.preloadCache("HOME_TITLE_BAR_", HomeRevisionUtils.isSeniorsVersion() ? "10.3.30" : "10.1.98");
        SnapShotLayout.preloadCache("HOME_KING_KONG_", "10.2.12");
        // The usual-apps cache is the only one gated by a config switch. The other three load
        // whenever the flag was clear.
        if (!HomeConfig.homeUsualSnapShotEnable()) return;
        SnapShotLayout.preloadCache("HOME_USUAL_", "10.8.6");
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.runPreloadTasks();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Hand the run over to the DexAOP proxy when run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PreloadSnapShotTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreloadSnapShotTask.class, this);
                return;
            }
            // Reached when interception is off, or when a subclass runs, because the class check
            // matches only PreloadSnapShotTask itself.
            this.runPreloadTasks();
        } catch (Throwable throwable) {
            // Anything thrown by the redirect, the proxy or the preload is rethrown unchanged.
            throw sneakyRethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
