/*
 * Decides whether home guide tips of each TipTargetModel.TYPE may show, and records a
 * config-issued tag per tip type. Data lives in a preferences store named HOME_MARKET_ADD_TO_HOME,
 * opened once by the lazily created singleton. The decision chain runs shouldShowPoptip →
 * isTipClickedOrHasShowMaxTime → shouldSkipTip. Without a redirect these return false, true and
 * false for any type, so no pop tip is approved. Per-type preference keys are built from the enum
 * name, and getMaxShowTimes2 gives per-type show limits.
 */
package com.alipay.android.phone.home.tip;

import android.text.TextUtils;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TipFatigueManager {

    /**
     * When set, each constructor and method defers to PatchProxy whenever the proxy reports
     * support.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static TipFatigueManager instance = null;
    public APSharedPreferences prefs;
    public String tipTagCache;

    public TipFatigueManager() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        prefs = null;
        tipTagCache = "";
        // The store is opened eagerly, so the first getInstance call needs the log context to
        // supply an application context.
        prefs = SharedPreferencesManager.getInstance(LoggerFactory.getLogContext().getApplicationContext(), "HOME_MARKET_ADD_TO_HOME", 0);
    }

    public static TipFatigueManager getInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "3", TipFatigueManager.class);
            if (proxy.isSupported) {
                return (TipFatigueManager) proxy.result;
            }
        }
        // The class lock makes the null check and the creation atomic, so concurrent first calls
        // still share one instance; every call takes the lock.
        synchronized (TipFatigueManager.class) {
            if (instance == null) {
                instance = new TipFatigueManager();
            }
            return instance;
        }
    }

    /**
     * Keys differ per type only through the enum name, e.g. MINIAPP_COLLECT uses
     * "SERVER_TAG_MINIAPP_COLLECT". Renaming a constant therefore loses its stored value.
     */
    public final String getServerTagKey(TipTargetModel.TYPE tipType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(tipType, this, changeQuickRedirect, "1", TipTargetModel.TYPE.class, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return ToolUtils.getSpKey("SERVER_TAG_" + tipType.name());
    }

    /**
     * Built like getServerTagKey but with the tipShowTimes_ prefix; nothing else in this class
     * calls it.
     */
    public final String getShowTimesKey(TipTargetModel.TYPE tipType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(tipType, this, changeQuickRedirect, "2", TipTargetModel.TYPE.class, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return ToolUtils.getSpKey("tipShowTimes_" + tipType.name());
    }

    /**
     * Without a redirect answer, every type, null included, gets false.
     */
    public final boolean shouldSkipTip(TipTargetModel.TYPE tipType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(tipType, this, changeQuickRedirect, "4", TipTargetModel.TYPE.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (tipType != TipTargetModel.TYPE.MINIAPP_RECENTUSEV2 && tipType != TipTargetModel.TYPE.MINIAPP_COLLECT) {
            TipTargetModel.TYPE brandTipType = TipTargetModel.TYPE.GRID_NEW_BRAND_TIP;
        }
        // no tip type is skipped
        return false;
    }

    public final boolean isTipClickedOrHasShowMaxTime(TipTargetModel.TYPE tipType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(tipType, this, changeQuickRedirect, "5", TipTargetModel.TYPE.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // The result of shouldSkipTip does not affect the return; every type is reported as
        // clicked or exhausted.
        shouldSkipTip(tipType);
        HomeLoggerUtils.debug("TipFatigueManager", "isTipClickedOrHasShowMaxTime, result: true, tipType: " + tipType);
        return true;
    }

    public boolean shouldShowPoptip(TipTargetModel.TYPE tipType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(tipType, this, changeQuickRedirect, "6", TipTargetModel.TYPE.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // The result of isTipClickedOrHasShowMaxTime is not used; the method logs and returns
        // false for every type.
        isTipClickedOrHasShowMaxTime(tipType);
        HomeLoggerUtils.debug("TipFatigueManager", "shouldShowPoptip, result: false, tipType: " + tipType);
        return false;
    }

    public final int getMaxShowTimes2(TipTargetModel.TYPE tipType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(tipType, this, changeQuickRedirect, "7", TipTargetModel.TYPE.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // The two mini-app types read their limits from HomeConfig, both brand-tip types get a
        // fixed 5, and any other type, or null, gets 0.
        if (tipType == TipTargetModel.TYPE.MINIAPP_RECENTUSEV2) {
            return HomeConfig.miniAppTipShowTimes();
        }
        if (tipType == TipTargetModel.TYPE.MINIAPP_COLLECT) {
            return HomeConfig.homeMiniAppCollectTipFatigue().getMaxShowTimes();
        }
        if (tipType == TipTargetModel.TYPE.GRID_NEW_BRAND_TIP || tipType == TipTargetModel.TYPE.KINGKONG_NEW_BRAND_TIP) {
            return 5;
        }
        return 0;
    }

    public boolean updateServerTipTag(TipTargetModel.TYPE tipType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(tipType, this, changeQuickRedirect, "8", TipTargetModel.TYPE.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Only the two mini-app types have a config key. For any other type defaultKey stays
        // empty: nothing is read, written or logged, and the method returns false.
        String defaultKey = "";
        if (tipType == TipTargetModel.TYPE.MINIAPP_RECENTUSEV2) {
            defaultKey = "miniAppRecentUseTip";
        } else if (tipType == TipTargetModel.TYPE.MINIAPP_COLLECT) {
            defaultKey = "miniAppCollectTip";
        }
        boolean result = false;
        if (!TextUtils.isEmpty(defaultKey)) {
            // "NULL" means absent on both sides: it is the config fallback and also the stored-tag
            // default.
            String newTag = ToolUtils.getHomeBaseConfigValue(defaultKey, "NULL");
            String serverTagKey = getServerTagKey(tipType);
            String oldTag = prefs.getString(serverTagKey, "NULL");
            // A tag is written only when none is stored. The first call stores the current config
            // value and returns true; later calls return false and keep the old tag even if the
            // config changed. If "NULL" itself was stored, the next call writes again.
            if (TextUtils.equals(oldTag, "NULL")) {
                result = true;
                prefs.putString(serverTagKey, newTag);
                prefs.apply();
            }
            HomeLoggerUtils.debug("TipsRecorder", "updateServerTipTag, key: " + serverTagKey + ", value: " + newTag + ", result: " + result);
        }
        return result;
    }
}
