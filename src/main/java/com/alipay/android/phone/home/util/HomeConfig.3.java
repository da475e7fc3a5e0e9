package com.alipay.android.phone.home.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.model.OperationStrategyV2Fatigue;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.SwitchConfigUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static readers for home-page config keys. Numeric readers fall back to a fixed default on empty
 * or unparsable values instead of throwing. JSON readers differ in whether that fallback is null
 * or an empty object, as noted on each.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeConfig {
    /**
     * While this is null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cache for getMoreAnimationReaptTimes; null means it has not been read yet.
     */
    private static Integer moreAnimationReaptTimes;

    /**
     * 拉升交互配置:
     * "HOME_FLOOR_PULL_UP_PARAMS":{"enable":true,"diff":1.0}（此参数只为模拟）
     */
    public static float getFloorPullUpDiff() {
        // When a redirect is set and reports the call as supported, its result is returned instead
        // of running the body. Every method here starts with the same check.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "68", float.class);
            if (proxyResult.isSupported) {
                return (Float) proxyResult.result;
            }
        }
        try {
            JSONObject configParams = getFloorPullUpParam();
            // A missing "diff" gives 0.0f, and so does any failure while reading it.
            return configParams.containsKey("diff") ? configParams.getFloatValue("diff") : 0.0f;
        } catch (Throwable e2) {
            HomeLoggerUtils.error("HomeConfig", "HOME_FLOOR_PULL_UP_PARAMS parse error", e2);
            return 0.0f;
        }
    }

    /**
     * 拉升交互配置:
     * "HOME_FLOOR_PULL_UP_PARAMS":{"enable":true,"diff":1.0}
     */
    public static boolean getFloorPullUpEnable() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "69", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            JSONObject configParams = getFloorPullUpParam();
            // Only an explicit true enables pull-up. A missing key or any error gives false.
            return configParams.containsKey("enable") ? configParams.getBooleanValue("enable") : false;
        } catch (Throwable e2) {
            HomeLoggerUtils.error("HomeConfig", "HOME_FLOOR_PULL_UP_PARAMS parse error", e2);
            return false;
        }
    }

    /**
     * This body never returns null. Empty, blank or unparsable config all give an empty object, so
     * the two getters above read keys without a null check.
     */
    public static JSONObject getFloorPullUpParam() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "70", JSONObject.class);
            if (proxyResult.isSupported) {
                return (JSONObject) proxyResult.result;
            }
        }
        String tempJsonStr = getConfigForAB("HOME_FLOOR_PULL_UP_PARAMS", "");
        HomeLoggerUtils.debug("HomeConfig", "HOME_FLOOR_PULL_UP_PARAMS config:" + tempJsonStr);
        try {
            if (TextUtils.isEmpty(tempJsonStr)) {
                return new JSONObject();
            }
            JSONObject jSONObject = JSON.parseObject(tempJsonStr);
            // If parsing yields null, isEmpty throws, and the catch below still returns an empty
            // object.
            if (jSONObject.isEmpty()) {
                return new JSONObject();
            }
            return jSONObject;
        } catch (Throwable e2) {
            HomeLoggerUtils.error("HomeConfig", "HOME_FLOOR_PULL_UP_PARAMS parse error", e2);
            return new JSONObject();
        }
    }

    public static String getFontPageAppSugButtonText() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "71", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return getConfigForAB("HOME_RECOMMEND_APP_V2_ADD_BTN_TEXT", "");
    }

    public static long getForceUpdateTimeInterval() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "72", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        // The default of 5000 stays when parsing fails, because the exception skips the assignment
        // below. An empty value also keeps 5000.
        long lValue = 5000;
        try {
            String value = getConfig("FORCE_UPDATE_INTERVAL_MILLS", "5000", true);
            HomeLoggerUtils.debug("HomeConfig", "FORCE_UPDATE_INTERVAL_MILLS, config value: " + value);
            if (!TextUtils.isEmpty(value)) {
                lValue = Long.parseLong(value);
            }
            HomeLoggerUtils.debug("HomeConfig", "FORCE_UPDATE_INTERVAL_MILLS, config value: " + value + " result:" + lValue);
        } catch (Exception e2) {
            HomeLoggerUtils.error("HomeConfig", e2);
        }
        return lValue;
    }

    public static int getGridAppMax() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "73", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        // 13 is used both for an empty value and for one that is not an integer.
        int nValue = 13;
        String invalidText = getConfig("HOME_GRID_APP_ADD_MAX", "13", true);
        if (!TextUtils.isEmpty(invalidText)) {
            try {
                nValue = Integer.parseInt(invalidText);
            } catch (Exception e2) {
                HomeLoggerUtils.error("HomeConfig", e2);
                nValue = 13;
            }
        }
        HomeLoggerUtils.debug("HomeConfig", "getGridAppMax:" + nValue);
        return nValue;
    }

    public static List<String> getHomeAppsAnimationBlackList() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "74", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        return getConfigList("HOME_APPS_ANIMATION_BLACK_LIST", "", true);
    }

    public static int getHomeBlueDotAnimInterval() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "75", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        // Empty or non-integer config gives 0.
        int nValue = 0;
        String invalidText = getConfigForAB("HOME_GRID_BLUE_TIP_ANIM_CONFIG", "");
        if (!TextUtils.isEmpty(invalidText)) {
            try {
                nValue = Integer.parseInt(invalidText);
            } catch (Exception e2) {
                HomeLoggerUtils.error("HomeConfig", e2);
                nValue = 0;
            }
        }
        HomeLoggerUtils.debug("HomeBlueDotHelper", "getHomeBlueDotAnimInterval:" + nValue);
        return nValue;
    }

    public static String getHomeButtonUnEditedIconConfig() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "76", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String value = getConfigForAB("HOME_MORE_BUTTON_UNEDITED_ICON_CONFIG", "");
        HomeLoggerUtils.debug("HomeConfig", "getHomeButtonUnEditedIconConfig , url = " + value);
        return value;
    }

    /**
     * Returns null, not an empty object, when the config is empty or cannot be parsed, so callers
     * must check for null.
     */
    public static JSONObject getHomeFuncDisableConfigInLanguage() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "77", JSONObject.class);
            if (proxyResult.isSupported) {
                return (JSONObject) proxyResult.result;
            }
        }
        String jsonStr = getStringDefaultSpConfig("HOME_FUNC_DISABLE_CONFIG_IN_LANGUAGE", "");
        HomeLoggerUtils.debug("HomeConfig", "getHomeFuncDisableConfigInLanguage::" + jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject jSONObject = JSON.parseObject(jsonStr);
            if (jSONObject != null) {
                return jSONObject;
            }
            HomeLoggerUtils.debug("HomeConfig", "getHomeFuncDisableConfigInLanguage::null");
            return null;
        } catch (Exception e2) {
            HomeLoggerUtils.error("HomeConfig", "getHomeFuncDisableConfigInLanguage::" + e2);
            return null;
        }
    }

    public static long getHomeGridHideDelayTime() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "78", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        // 500 is passed both as the config default and as the parse fallback.
        return parseLong(getConfigWithNoCache("HOME_GRID_CACHE_HIDE_DELAY_TIME", "500", false), 500L);
    }

    public static String getHomeLeftDrawerConfig() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "79", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return getConfigForAB("HOME_DRAWER_GUDIE_ANIMATION_TIMES", "");
    }

    public static boolean getHomeMyTabCloseAppGuideEnable() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "80", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Only the exact lowercase string "true" enables the guide. "TRUE" or " true" read as
        // false.
        return TextUtils.equals(getConfigForAB("HOME_MYTAB_CLOSE_APP_GUIDE_ENABLE", "false"), "true");
    }

    public static OperationStrategyV2Fatigue getHomeOperationAppClickFatigue() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "81", OperationStrategyV2Fatigue.class);
            if (proxyResult.isSupported) {
                return (OperationStrategyV2Fatigue) proxyResult.result;
            }
        }
        // Returns null when the config is empty or does not parse as a map. A new
        // OperationStrategyV2Fatigue is built on every call.
        String jsonStr = null;
        try {
            jsonStr = getConfig("HOME_OPERATION_APP_CLICK_FATIGUE", "", true);
            HomeLoggerUtils.debug("HomeConfig", "getHomeOperationAppClickFatigue::" + jsonStr);
            if (!TextUtils.isEmpty(jsonStr)) {
                Map strategyMap = JSON.parseObject(jsonStr, new AppFatigueMapType());
                OperationStrategyV2Fatigue fatigue = new OperationStrategyV2Fatigue();
                fatigue.setStrategyMap(strategyMap);
                return fatigue;
            }
        } catch (Exception e2) {
            HomeLoggerUtils.error("HomeConfig", e2);
        }
        return null;
    }

    public static boolean getHomeOperationStrategyV2() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "82", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        String jsonStr = getConfigForAB("HOME_OPERATION_STRATEGY_V2", "false");
        HomeLoggerUtils.debug("HomeConfig", "getHomeOperationStrategyV2::" + jsonStr);
        // Only the exact string "true" switches strategy V2 on. The default "false" and any other
        // text keep it off.
        return TextUtils.equals(jsonStr, "true");
    }

    public static String getHomeRemoveAppJsApiWhiteList() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "83", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return getConfig("HOME_REMOVE_APP_WHITE_LIST", "", false);
    }

    public static int getIntConfig(String key, int defaultValue, boolean keyInARB) {
        if (changeQuickRedirect != null) {
            // arguments first, then their types, then the return type
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, defaultValue, keyInARB, String.class, int.class, boolean.class, int.class}, null, changeQuickRedirect, "84");
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        // The default is passed down as a string, so an absent key parses back to defaultValue.
        // Any non-integer value also returns defaultValue.
        String invalidText = getConfig(key, String.valueOf(defaultValue), keyInARB);
        try {
            return Integer.valueOf(invalidText).intValue();
        } catch (Exception e2) {
            HomeLoggerUtils.error("HomeConfig", "getIntConfig error,key" + key + " e:" + e2.getMessage());
            return defaultValue;
        }
    }

    /**
     * Returns null when the config is empty or unparsable.
     */
    public static JSONObject getKingKongNameConfig() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "85", JSONObject.class);
            if (proxyResult.isSupported) {
                return (JSONObject) proxyResult.result;
            }
        }
        try {
            String invalidText = getConfig("HOME_KINGKONG_CONFIGS", "", true);
            if (TextUtils.isEmpty(invalidText)) {
                return null;
            }
            JSONObject parseObject = JSON.parseObject(invalidText);
            HomeLoggerUtils.debug("HomeConfig", "getKingKongNameConfig:" + parseObject);
            return parseObject;
        } catch (Exception e2) {
            HomeLoggerUtils.error("HomeConfig", e2);
            HomeLoggerUtils.debug("HomeConfig", "getKingKongNameConfig:null");
            return null;
        }
    }

    public static long getLbsLocationValidTime() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "86", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        // 600 is kept for a non-numeric value, because the exception skips the assignment.
        long lValue = 600;
        try {
            String value = getConfig("HOME_JUMP_LOCATION_VALID_TIME_SECOND", "600", true);
            if (!TextUtils.isEmpty(value)) {
                lValue = Long.parseLong(value);
            }
            HomeLoggerUtils.debug("HomeConfig", "HOME_JUMP_LOCATION_VALID_TIME_SECOND, value: " + value + ", result:" + lValue);
        } catch (Exception e2) {
            HomeLoggerUtils.error("HomeConfig", e2);
        }
        return lValue;
    }

    public static long getLessUsefulAppInfoAIXInterval() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "87", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        String interval = getConfigForAB("HOME_LESS_USEFUL_APPINFO_TIPS_BUTTON_TEXT", "5");
        long mills = 0L;
        try {
            // The value is read as seconds and turned into milliseconds, so the default "5" gives
            // 5000. A missing or unparsable value returns 0, not 5000. Very large values wrap past
            // Long.MAX_VALUE without an error.
            mills = Long.parseLong(interval) * 1000;
        } catch (Throwable e2) {
            HomeLoggerUtils.error("HomeConfig", "HOME_LESS_USEFUL_APPINFO_TIPS_BUTTON_TEXT config value error!!!");
        }
        return mills;
    }

    public static int getMemoGlobalExposureCount() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "89", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        int count = 0;
        try {
            String fatiques = getConfigForAB("HOME_MEMO_FATIGUES", "");
            if (!TextUtils.isEmpty(fatiques)) {
                JSONObject jSONObject = JSON.parseObject(fatiques);
                // A missing HOME_MEMO_GLOBAL_EXPOSURE_TIMES field makes parseInt throw. The catch
                // below handles that and leaves count at 0.
                count = jSONObject != null ? Integer.parseInt(jSONObject.getString("HOME_MEMO_GLOBAL_EXPOSURE_TIMES")) : 0;
            }
        } catch (Throwable e2) {
            HomeLoggerUtils.error("HomeConfig", "getMemoGlobalExposureCount error", e2);
        }
        HomeLoggerUtils.debug("HomeConfig", "getMemoGlobalExposureCount:" + count);
        return count;
    }

    /**
     * Returns null when the config is empty or unparsable, like getKingKongNameConfig.
     */
    public static JSONObject getMiniAppTipsConfig() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "90", JSONObject.class);
            if (proxyResult.isSupported) {
                return (JSONObject) proxyResult.result;
            }
        }
        try {
            String config = getConfig("HOME_MYAPP_RETRACT_TIPS_TEXT", "", false);
            if (TextUtils.isEmpty(config)) {
                return null;
            }
            JSONObject parseObject = JSON.parseObject(config);
            HomeLoggerUtils.debug("HomeConfig", "getMiniAppTipsConfig:" + parseObject);
            return parseObject;
        } catch (Exception e2) {
            HomeLoggerUtils.error("HomeConfig", e2);
            HomeLoggerUtils.debug("HomeConfig", "getMiniAppTipsConfig:null");
            return null;
        }
    }

    public static int getMoreAnimationReaptTimes() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "91", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        // The value is read once and kept for the life of the process, so later changes to
        // HP_HOME_MORE_APP_PLAY_COUNT are not seen. The check is not synchronized, so concurrent
        // first calls may each read the config, and the last write wins.
        if (moreAnimationReaptTimes == null) {
            String count = SwitchConfigUtils.getConfigValue("HP_HOME_MORE_APP_PLAY_COUNT");
            if (!TextUtils.isEmpty(count)) {
                try {
                    moreAnimationReaptTimes = Integer.valueOf(Integer.parseInt(count));
                } catch (NumberFormatException e2) {
                    // A non-numeric value falls back to 20, the same as an empty one.
                    moreAnimationReaptTimes = 20;
                }
            } else {
                moreAnimationReaptTimes = 20;
            }
        }
        return moreAnimationReaptTimes.intValue();
    }

    public static String getMoreFavoriteConfig() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "92", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return getConfigForAB("MORE_WITH_APPMARKET_MYFAVORITES_CONFIG", "");
    }

    public static int getMoreIconStyle() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "93", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        // An empty or non-integer style falls back to 0.
        String configStr = homeGridMiniAppAndMoreIconStyle("style");
        if (TextUtils.isEmpty(configStr)) {
            return 0;
        }
        try {
            return Integer.parseInt(configStr);
        } catch (Throwable e2) {
            HomeLoggerUtils.debug("HomeConfig", "parse int fail :" + e2);
            return 0;
        }
    }

    public static String getMoreItemRecentConfig() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "94", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return getConfigForAB("HOME_MORE_ITEM_SHOW_RECENT", "");
    }

    public static long getMoreRecentTimeConfig() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "95", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        String numstr = getConfig("HOME_MORE_ITEM_RECENT_TIME", "10800000", false);
        try {
            long report2Server = Long.parseLong(numstr);
            // Zero and negative values are treated like an invalid one and replaced by 10800000.
            // For example, "0" returns 10800000.
            if (report2Server <= 0) {
                return 10800000;
            }
            return report2Server;
        } catch (Throwable e2) {
            HomeLoggerUtils.error("HomeConfig", "getMoreRecentTimeConfig error", e2);
            return 10800000;
        }
    }

    public static String getNoNetWorkTipText() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "96", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return getConfig("HOME_NETWORK_TIP", "", true);
    }

    public static long getOverSeaGuideViewInterval() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "97", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        // 7776000 is passed both as the config default and as the parse fallback.
        return parseLong(getConfigWithNoCache("HOME_OVER_SEA_GUIDE_INTERVAL", "7776000", false), 7776000L);
    }

    /**
     * This body never returns null. Empty config, a parse failure and an empty JSON array all give
     * a fresh empty list. A non-empty parsed list is returned as is.
     */
    @NonNull
    public static List<String> getOverseaTravelCityBlackList() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "98", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        List<String> backLists = new ArrayList<>();
        try {
            String stringConfig = getConfig("HOME_KINGKONG_OVERSEACITY_BLACKLIST", "", true);
            if (TextUtils.isEmpty(stringConfig)) {
                return backLists;
            }
            List<String> parseArray = JSON.parseArray(stringConfig, String.class);
            if (parseArray != null && !parseArray.isEmpty()) {
                backLists = parseArray;
            }
        } catch (Exception e2) {
            HomeLoggerUtils.error("HomeConfig", e2);
        }
        HomeLoggerUtils.debug("HomeConfig", "getOverseaTravelCityBlackList:" + backLists.size());
        return backLists;
    }

    public static Map<String, String> getPerformanceOptimizeConfigMap(String checkVersion) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(checkVersion, null, changeQuickRedirect, "99", String.class, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        // Only this exact version tag reads the config map. Any other value, including null, gets
        // a new empty map.
        if (TextUtils.equals(checkVersion, "APP_VERSION_10_7_90")) {
            return getConfigMap("PERFORMANCE_OPTM_10_7_90_CONFIG_MAP", "", true);
        }
        return new HashMap<>();
    }

    public static double getPullHeightConfigParams(String tabName) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tabName, null, changeQuickRedirect, "100", String.class, double.class);
            if (proxyResult.isSupported) {
                return (Double) proxyResult.result;
            }
        }
        String tempJsonStr = getConfigForAB("HOME_PULL_HEIGHT_PARAMS", "");
        HomeLoggerUtils.debug("HomeConfig", "HOME_PULL_HEIGHT_PARAMS config:" + tempJsonStr);
        try {
            if (TextUtils.isEmpty(tempJsonStr)) {
                return 0.0;
            }
            JSONObject jSONObject = JSON.parseObject(tempJsonStr);
            if (jSONObject.isEmpty()) {
                return 0.0;
            }
            if (jSONObject.containsKey(tabName)) {
                // Config values are divided by 100, so 35 under tabName returns 0.35. A missing
                // tab, empty config or parse error returns 0.0.
                return jSONObject.getDoubleValue(tabName) / 100.0d;
            }
            return 0.0;
        } catch (Throwable e2) {
            HomeLoggerUtils.error("HomeConfig", "HOME_PULL_HEIGHT_PARAMS parse error", e2);
            return 0.0;
        }
    }
}
