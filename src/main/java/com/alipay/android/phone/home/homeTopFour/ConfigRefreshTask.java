/*
 * Runnable that, as a scheduled task, prefers the top-four list from server configuration and
 * falls back to the built-in defaults. It reads the config map through
 * manager.getKingKongModelFromCache and parses its entries with parseKingKongModels. If that gives
 * a non-empty topFourConfig, it stores the list with setTopFourModels(..., true) and calls back
 * directly. Otherwise it hands off to getDefaultListAndUpdate, which can switch to the main thread
 * for the callback. updateTopFourInternal creates and schedules it whenever dynamic king kongs are
 * enabled.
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

import java.util.Map;

/**
 * 异步更新task，优先使用后台配置的金刚位
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ConfigRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeTopFourManager.CallBack callBack;
    public final Context context;
    public final HomeTopFourManager manager;

    public ConfigRefreshTask(HomeTopFourManager manager, HomeTopFourManager.CallBack callBack, Context context) {
        if (changeQuickRedirect != null) {
            // Field values come back in the order callBack, context, manager, which is not the
            // argument order; each index must match the cast or construction throws
            // ClassCastException.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{manager, callBack, context});
            if (constructorCode != null) {
                this.callBack = (HomeTopFourManager.CallBack) constructorCode.getFieldValue(0);
                this.context = (Context) constructorCode.getFieldValue(1);
                this.manager = (HomeTopFourManager) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
        this.callBack = callBack;
        this.context = context;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Stays null when the config is empty, missing or cannot be parsed, which forces the
        // default path below.
        KingKongConfigModel kingKongConfigModel = null;
        try {
            Map<String, String> map = manager.getKingKongModelFromCache();
            if (map != null) {
                kingKongConfigModel = new KingKongConfigModel();
                // Each key is optional; a missing key leaves that field unset, and a blank or
                // unparsable value becomes an empty list.
                if (map.containsKey("topFourConfig")) {
                    kingKongConfigModel.topFourConfig = manager.parseKingKongModels(map.get("topFourConfig"));
                }
                if (map.containsKey("smallTopFourConfig")) {
                    kingKongConfigModel.smallTopFourConfig = manager.parseKingKongModels(map.get("smallTopFourConfig"));
                }
            }
        } catch (Exception e) {
            HomeLoggerUtils.error("HomeTopFourManager", e);
        }
        HomeLoggerUtils.debug("HomeTopFourManager", "updateHomeTopFour, kingKongConfigModel: " + kingKongConfigModel);
        // Only topFourConfig decides the branch. Example: {"topFourConfig":"[]"} parses to an
        // empty list and falls through to the defaults.
        if (kingKongConfigModel != null && kingKongConfigModel.topFourConfig != null && !kingKongConfigModel.topFourConfig.isEmpty()) {
            //使用配置好的数据
            this.manager.setTopFourModels(kingKongConfigModel.topFourConfig, true);
            // Called on the thread that runs this task; unlike the default path, nothing is posted
            // to the main handler.
            callBack.onDataLoaded(this.manager.topFourModels);
        } else {
            this.manager.getDefaultListAndUpdate(context, callBack);
        }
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                if (getClass() == ConfigRefreshTask.class) {
                    com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(ConfigRefreshTask.class, this);
                    return;
                }
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
