/*
 * Gathers the tab launcher's feature switches and tuning values, each read from remote config
 * through ConfigHelper with a built-in default. Most getters read on every call. A few cache the
 * first value in volatile static fields: tab lazy load, tab refresh, content under tab bar, switch
 * account, new splash and tab-bar background expansion. The listener that
 * registerConfigChangeListener attaches to ConfigService overwrites the lazy-load and tab-refresh
 * caches. The private caches are never reset after their first load. Per-tab and per-bundle checks
 * match an id against a config string, where "all" matches every id. The gray-mode helpers parse
 * the JSON object returned by getTabGrayInfo.
 */
package com.alipay.mobile.tablauncher.biz;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antyoung.AntYoungManager;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.tablauncher.util.ConfigHelper;
import com.alipay.mobile.tablauncher.util.TLCommonUtils;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-businesscommon-tablauncher", Level = "product", Product = "Native框架")
public class BizConfig {
    public static final String KEY_CONTENT_UNDER_TAB_BAR = "TL_TabContentUnderTabBar_10_3_30";
    public static final String KEY_EXTERNAL_LAYOUT_HEIGHT = "LAUNCHER_EXTERN_LAYOUT_10_3_80";
    public static final String KEY_EXTERNAL_LAYOUT_RB = "LAUNCHER_EXTERN_LAYOUT_ROLLBACK_10_3_80";
    public static final String KEY_IMMERSIVE_NAVIGATION_BAR = "TL_ImmersiveNavigationBar_10_3_80";
    public static final String KEY_OPTIMIZE_SWITCH_ACCOUNT = "TL_OptimizeSwitchAccount_10_2_63";
    /**
     * Also watched by the change listener, which writes new values straight into
     * optimizeTabRefresh and tabLazyLoadConfig.
     */
    public static final String KEY_OPTIMIZE_TAB_REFRESH = "TL_OptimizeTabRefresh";
    public static final String KEY_TAB_BAR_BG_EXPANSION_HEIGHT = "TL_TarBarBgExpansionHeight_10_3_76";
    public static final String KEY_TAB_LAZY_LOAD = "TL_LazyLoadTab_10_2_63";
    public static final String KEY_USE_NEW_SPLASH = "LAUNCHER_NEW_SPLASH_ENABLE_10_3_60";
    private static final String TAG = "TL_BizConfig";
    /**
     * Null means not yet loaded: each getter fills its field on first call and reuses it
     * afterwards, and no code here clears these private fields again.
     */
    private static volatile Boolean optimizeSwitchAccount;
    /**
     * Package-visible so the change listener can overwrite it with the raw new value; a null
     * written there forces a reload on the next read.
     */
    static volatile String optimizeTabRefresh;
    private static volatile String tabContentUnderTabBar;
    static volatile String tabLazyLoadConfig;
    private static volatile Boolean useNewSplasher;
    private static volatile Boolean useTrBarBgExpansionHeight;
    /**
     * Every method below starts by offering its call to PatchProxy under its own id and returns
     * the proxied result when isSupported; only otherwise does the config logic run.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * A single listener object for the class, so registerConfigChangeListener can remove and
     * re-add the same instance.
     */
    private static final ConfigService.ConfigChangeListener configChangeListener = new BizConfig$1();

    /**
     * All members are static; the constructor only runs the redirect hook.
     */
    public BizConfig() {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public static String getTabLazyLoadConfig() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "10", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Loaded once; later changes arrive only through the listener. The default is five ids
        // separated by '|'.
        if (tabLazyLoadConfig == null) {
            tabLazyLoadConfig = ConfigHelper.getString(KEY_TAB_LAZY_LOAD, "20001688|20000870|20002065|20000217|20000004", true);
        }
        return tabLazyLoadConfig;
    }

    public static boolean isTabLazyLoad(String tabId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tabId, null, redirectTarget, "42", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Goes through the getter so the cache is filled on first use.
        String config = getTabLazyLoadConfig();
        // "all" enables every tab; otherwise StringUtils.contains is applied to the whole config
        // string, not to split entries, so with the default list tabId 20000870 gives true.
        if (StringUtils.equals(config, "all") || StringUtils.contains(config, tabId)) {
            return true;
        }
        return false;
    }

    public static boolean isOptimizeTabRefresh() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "31", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (optimizeTabRefresh == null) {
            // Kept as a string; only the exact text "true" enables it, so values such as "TRUE" or
            // "1" read as false.
            optimizeTabRefresh = ConfigHelper.getString(KEY_OPTIMIZE_TAB_REFRESH, "false", true);
        }
        if (TextUtils.equals(optimizeTabRefresh, "true")) {
            return true;
        }
        return false;
    }

    public static boolean isHomeTabRecommendIconRB() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "19", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Unlike the neighbouring flags, this one passes false as the third argument to
        // ConfigHelper.getBoolean.
        return ConfigHelper.getBoolean("TL_TabBar_Home_Recommend_Icon_RB", false, false);
    }

    public static boolean isTabBarBackUpdate() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "39", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_TabBar_Back_Update", false, true);
    }

    public static boolean isTabBarCdpImgEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "40", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_TabBar_CdpImgEnable_10_5_70", false, true);
    }

    public static boolean disableProductImageBadge() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "4", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_TabBar_DisableBadge_10_6_70", false, true);
    }

    public static boolean isTextProductBadgeRB() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "46", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_TabBar_Text_Product_Badge_RB", false, true);
    }

    public static boolean isNotifyIntTabShowRB() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "21", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_Notify_IntTabShowChange_RB_10_6_0", false, true);
    }

    /**
     * Returns a per-tab interval in milliseconds from a JSON object keyed by tab id.
     */
    public static long getTabNoticeInterval(String tabId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tabId, null, redirectTarget, "11", String.class, Long.TYPE);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        JSONObject configObj = ConfigHelper.getJsonObject("TL_TabBar_NoticeInterval_10_5_30", null, true);
        if (configObj != null) {
            // Five minutes, 300000 ms, is used both when the object is missing and when it has no
            // entry for this tab.
            return configObj.optLong(tabId, TimeUnit.MINUTES.toMillis(5));
        }
        return TimeUnit.MINUTES.toMillis(5);
    }

    /**
     * Returns a per-tab priority string from a JSON object keyed by tab id.
     */
    public static String getTabNoticePriority(String tabId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tabId, null, redirectTarget, "12", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        JSONObject configObj = ConfigHelper.getJsonObject("TL_TabBar_NoticePriority_10_5_30", null, true);
        if (configObj != null) {
            // When the object exists but lacks this tab, optString gives an empty string, not the
            // productFirst default below, which applies only when the whole object is missing.
            return configObj.optString(tabId);
        }
        return "productFirst";
    }

    public static boolean isContentUnderTabBarEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "15", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (tabContentUnderTabBar == null) {
            // The default is a non-empty id, so the feature is on unless config sets an empty
            // value.
            tabContentUnderTabBar = ConfigHelper.getString(KEY_CONTENT_UNDER_TAB_BAR, "20002065", true);
        }
        return StringUtils.isNotEmpty(tabContentUnderTabBar);
    }

    /**
     * Combines the global switch with a per-tab match on the same cached string.
     */
    public static boolean isContentUnderTabBar(String tabId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tabId, null, redirectTarget, "14", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        boolean returned = false;
        // isContentUnderTabBarEnable runs first and loads tabContentUnderTabBar, so the two reads
        // of the field after it see the cached value; with the operands swapped, the field could
        // still be null when tested.
        if (isContentUnderTabBarEnable() && (StringUtils.equals(tabContentUnderTabBar, "all") || StringUtils.contains(tabContentUnderTabBar, tabId))) {
            returned = true;
        }
        LogCatLog.d(TAG, "isContentUnderTabBar: tabId=" + tabId + ",returned=" + returned);
        return returned;
    }

    /**
     * grayConfigObj is expected to be the object from getTabGrayInfo; a null object gives false.
     */
    public static boolean isTabUseGrayMode(JSONObject grayConfigObj, String tabId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{grayConfigObj, tabId, JSONObject.class, String.class, Boolean.TYPE}, null, redirectTarget, "44");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (grayConfigObj != null) {
            try {
                long now = TLCommonUtils.getServerTime();
                long startTime = grayConfigObj.optLong("startTime");
                long endTime = grayConfigObj.optLong("endTime");
                // The window is inclusive at both ends and uses server time; a missing startTime
                // or endTime reads as 0. Example: startTime 100, endTime 200 and now 150 passes,
                // but now 201 does not.
                if (now >= startTime && now <= endTime) {
                    // If widgetIds is absent, optJSONArray returns null, and the exception raised
                    // by length is logged by the catch below, giving false.
                    JSONArray array = grayConfigObj.optJSONArray("widgetIds");
                    for (int i = 0; i < array.length(); i++) {
                        // Exact match per entry, unlike the contains checks used by the other
                        // per-tab methods.
                        if (StringUtils.equals(array.optString(i), tabId)) {
                            return true;
                        }
                    }
                }
            } catch (Throwable e) {
                LogCatLog.e(TAG, e);
            }
        }
        return false;
    }

    public static boolean isCloseTabGrayHWLayerType(JSONObject grayConfigObj) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(grayConfigObj, null, redirectTarget, "13", JSONObject.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        try {
            if (grayConfigObj != null) {
                // A missing key gives false.
                return grayConfigObj.optBoolean("closeHWLayerType");
            }
            return false;
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
            return false;
        }
    }

    public static float[] getTabGrayColorConfig(JSONObject grayConfigObj) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(grayConfigObj, null, redirectTarget, "8", JSONObject.class, float[].class);
            if (proxyResult.isSupported) {
                return (float[]) proxyResult.result;
            }
        }
        // Order is saturation, brightness, contrast, with defaults 0, 1, 1 for any field missing
        // from the object. Example: {"saturation":0.3} gives [0.3, 1.0, 1.0]. The result always
        // has three elements.
        float[] result = {0.0f, 1.0f, 1.0f};
        if (grayConfigObj != null) {
            try {
                result[0] = (float) grayConfigObj.optDouble("saturation", 0.0d);
                result[1] = (float) grayConfigObj.optDouble("brightness", 1.0d);
                result[2] = (float) grayConfigObj.optDouble("contrast", 1.0d);
            } catch (Throwable e) {
                LogCatLog.e(TAG, e);
            }
        }
        return result;
    }

    public static JSONObject getTabGrayInfo() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "9", JSONObject.class);
            if (proxyResult.isSupported) {
                return (JSONObject) proxyResult.result;
            }
        }
        // Read fresh on each call with no cache; for this key the change listener only posts an
        // event.
        return ConfigHelper.getJsonObject("Launcher_gray_widgets", (JSONObject) null, true);
    }

    public static Boolean isUseNewSplash() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "47", Boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (useNewSplasher == null) {
            // Loaded once and returned boxed; the listener does not watch this key, so the first
            // value stays.
            useNewSplasher = Boolean.valueOf(ConfigHelper.getBoolean(KEY_USE_NEW_SPLASH, true, true));
        }
        LogCatLog.d(TAG, "isUseNewSplash: returned=" + useNewSplasher);
        return useNewSplasher;
    }

    public static int getSplashSlideDistance() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "6", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        return ConfigHelper.getInt("TL_Splash_SlideDistance_10_5_30", 50, true);
    }

    public static boolean isSplashVideoEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "38", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Read through getAppLifeCycleConfig with a Boolean default, then cast and unboxed, rather
        // than through getBoolean like the other splash flags.
        return ((Boolean) ConfigHelper.getAppLifeCycleConfig("TL_Splash_Video_10_5_30", Boolean.TRUE)).booleanValue();
    }

    public static boolean isSplashAdLogoEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "35", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_Splash_Logo_10_5_20", true, true);
    }

    public static boolean isSplashSlideUpEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "37", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_Splash_SlideUp_10_5_30", true, true);
    }

    public static boolean isSplashActionBtnStyleEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "34", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_Splash_ActionBtn_10_5_20", true, true);
    }

    public static boolean isSplashInternationalization() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "36", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_SplashMultiLanguage_10_5_10", true, true);
    }

    public static boolean isYoungStyleEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "51", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // True only when AntYoungManager.isOpen() is true and the rollback flag is false. The
        // rollback default is true, so without remote config this returns false.
        if (!AntYoungManager.getInstance().isOpen() || ConfigHelper.getBoolean("TL_TabBar_Young_Rollback_10_5_60", true, true)) {
            return false;
        }
        return true;
    }

    public static boolean isYoungStyleEffectRollback() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "50", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_TabBar_YoungEffect_Rollback_10_5_60", true, true);
    }

    public static boolean isYoungRollbackLowEnd() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "49", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_Young_RollbackLowEnd_10_5_66", false, true);
    }

    public static String getTabBarSafeHeightConfig() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "7", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Read through getAppLifeCycleConfig as a string with default "0", and logged on each
        // call.
        String config = (String) ConfigHelper.getAppLifeCycleConfig(KEY_EXTERNAL_LAYOUT_HEIGHT, "0");
        LogCatLog.d(TAG, "getTabBarSafeHeightConfig: returned=" + config);
        return config;
    }

    public static boolean isOptimizeRestoreTabId() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "26", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_Optimize_RestoreTabId_10_5_60", true, true);
    }

    public static boolean isOptimizeCdpStaticCache() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "22", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_Optimize_CdpStaticCache_10_5_70", true, true);
    }

    public static boolean isOptimizeYoungRefresh() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "32", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_Optimize_YoungRefresh_10_5_70", true, true);
    }

    public static boolean isOptimizeMemoryRefresh() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "24", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_Optimize_MemoryRefresh_10_5_70", true, true);
    }

    public static boolean isOptimizeTabClick() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "30", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_Optimize_TabClick_10_5_60", true, true);
    }

    public static boolean isOptimizeOnResumeBundle(String bundleName) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(bundleName, null, redirectTarget, "25", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The default "all" turns it on for every bundle; a configured list narrows it through
        // contains on the whole string.
        String config = ConfigHelper.getString("TL_Optimize_OnResumeBundle_10_5_76", "all", true);
        if (StringUtils.equals(config, "all") || StringUtils.contains(config, bundleName)) {
            return true;
        }
        return false;
    }

    public static boolean isOptimizeSkipHomeBackTabId() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "27", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_Optimize_SkipHomeBackTabId_10_5_76", true, true);
    }

    public static boolean isOptimizeGetBadgeInfo(String tabId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tabId, null, redirectTarget, "23", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Same matching as isOptimizeOnResumeBundle, keyed by tab id, with default "all".
        String config = ConfigHelper.getString("TL_Optimize_GetBadgeInfo_10_5_76", "all", true);
        if (StringUtils.equals(config, "all") || StringUtils.contains(config, tabId)) {
            return true;
        }
        return false;
    }

    public static boolean isOptimizeStartActivity() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "28", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_Optimize_StartActivity_10_6_60", false, true);
    }

    public static boolean isOptimizeSwitchAccount() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "29", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (optimizeSwitchAccount == null) {
            // Loaded once and not among the listener's keys, so it keeps its first value.
            optimizeSwitchAccount = Boolean.valueOf(ConfigHelper.getBoolean(KEY_OPTIMIZE_SWITCH_ACCOUNT, false, true));
        }
        return optimizeSwitchAccount.booleanValue();
    }

    public static boolean isRecordStartActivity() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "33", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_Record_StartActivity_10_6_60", true, true);
    }

    public static boolean isLowMemoryEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "20", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Inverted rollback switch: only the exact string "true" disables it, and the empty
        // default keeps it on.
        return !TextUtils.equals((String) ConfigHelper.getAppLifeCycleConfig("TL_Rebuild_Rollback_10_5_66", ""), "true");
    }

    public static boolean isTabRebuildEnableOnLowMemory(String tabId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tabId, null, redirectTarget, "43", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The low-memory switch must be on before the tab list is consulted; the list default
        // holds two ids and is matched with contains.
        if (!isLowMemoryEnable()) {
            return false;
        }
        return StringUtils.contains((String) ConfigHelper.getAppLifeCycleConfig("TL_RebuildableTab_10_5_36", "20001688|20002065"), tabId);
    }

    public static boolean isCurrentTabRebuildEnable(String tabId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tabId, null, redirectTarget, "16", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        try {
            // An empty or null tabId skips the lookup and gives false.
            if (!TextUtils.isEmpty(tabId)) {
                // The default "0" is non-empty, so the split still runs and yields just ["0"].
                String rebuildTabs = ConfigHelper.getConfig("TL_Rebuild_CurrentTab_10_5_60", "0", true);
                if (!TextUtils.isEmpty(rebuildTabs)) {
                    // The pipe is escaped because split takes a regex. Entries are compared
                    // exactly, so "20001688|20002065" matches tab 20002065 but not 2000.
                    return Arrays.asList(rebuildTabs.split("\\|")).contains(tabId);
                }
            }
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
        return false;
    }

    public static boolean isTabUseOptimizeTouchEvent(String tabId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tabId, null, redirectTarget, "45", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The default is null and there is no "all" shortcut here, so a tab must be named in
        // config to match.
        return StringUtils.contains(ConfigHelper.getString("TL_TabUseGestureDetector", (String) null, true), tabId);
    }

    public static boolean isTabExternalLayoutRb(String tabId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tabId, null, redirectTarget, "41", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        boolean returned = false;
        // The default is empty, so a tab rolls back only when config names it or says "all".
        String config = (String) ConfigHelper.getAppLifeCycleConfig(KEY_EXTERNAL_LAYOUT_RB, "");
        if (StringUtils.equals(config, "all") || StringUtils.contains(config, tabId)) {
            returned = true;
        }
        LogCatLog.d(TAG, "isTabExternalLayoutRb: returned=" + returned);
        return returned;
    }

    public static boolean isFixTabFocusEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "18", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_TabFixFocus_10_5_20", false, true);
    }

    public static boolean isFixLottieHideRB() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "17", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return ConfigHelper.getBoolean("TL_FixLottieHide_RB_10_6_0", false, true);
    }

    public static boolean useImmersiveNavigationBar() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "54", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The Boolean default is FALSE, and the value is logged on each call.
        boolean returned = ((Boolean) ConfigHelper.getAppLifeCycleConfig(KEY_IMMERSIVE_NAVIGATION_BAR, Boolean.FALSE)).booleanValue();
        LogCatLog.d(TAG, "useImmersiveNavigationBar: returned=" + returned);
        return returned;
    }

    public static Boolean isUseTrBarBgExpansionHeight() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "48", Boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached like useNewSplasher with default true, and never refreshed by the listener.
        if (useTrBarBgExpansionHeight == null) {
            useTrBarBgExpansionHeight = Boolean.valueOf(ConfigHelper.getBoolean(KEY_TAB_BAR_BG_EXPANSION_HEIGHT, true, true));
        }
        LogCatLog.d(TAG, "isUseTrBarBgExpansionHeight: returned=" + useTrBarBgExpansionHeight);
        return useTrBarBgExpansionHeight;
    }

    public static boolean needPostHandleWhenTabChange(String tabId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tabId, null, redirectTarget, "52", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        boolean returned = false;
        String config = (String) ConfigHelper.getAppLifeCycleConfig("TL_PostHandleWhenTabChange_10_5_0", "");
        // "all" matches every tab; otherwise contains is applied to the whole config string. The
        // empty default leaves this off.
        if (StringUtils.equals(config, "all") || StringUtils.contains(config, tabId)) {
            returned = true;
        }
        // Logs the tab, the raw config and the result on every call.
        LogCatLog.d(TAG, "needPostHandleWhenTabChange: tabId=" + tabId + ",config=" + config + ",returned=" + returned);
        return returned;
    }

    public static void registerConfigChangeListener() {
        // The body runs unless a patch handles id 53.
        if (redirectTarget == null || !PatchProxy.proxy(null, redirectTarget, "53", Void.TYPE).isSupported) {
            try {
                ConfigService configService = TLCommonUtils.getService(ConfigService.class);
                // A null service leaves the listener unregistered, so the lazy-load and
                // tab-refresh caches keep their first values.
                if (configService != null) {
                    // Removing before adding keeps repeated calls from leaving the shared listener
                    // registered twice.
                    configService.removeConfigChangeListener(configChangeListener);
                    configService.addConfigChangeListener(configChangeListener);
                }
            } catch (Exception e) {
                // Failures are only logged; the getters still work by reading config directly,
                // just without change updates.
                LogCatLog.e(TAG, e);
            }
        }
    }
}
