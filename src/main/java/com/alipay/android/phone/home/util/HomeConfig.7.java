package com.alipay.android.phone.home.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import com.alibaba.fastjson.JSONArray;
import com.alipay.android.phone.home.model.TipFatigue;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static switches and limits for the home page. Each method reads one config key with a default
 * and, for booleans, returns true only when the value exactly equals the expected literal
 * (case-sensitive, no trimming), so "TRUE" or " true" count as false.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeConfig {
    /**
     * When set, every method first offers its call to PatchProxy under its own id string. If the
     * result reports isSupported, that result is returned as is and the method body below is
     * skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built on the first call to homeMiniAppCollectTipFatigue and then reused. Every later caller
     * gets the same instance, so changes made to it by one caller are seen by all.
     */
    private static TipFatigue tipFatigue = null;

    public static boolean homeIsAppOnHomeStageBlackList(String appId) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appId}, null, patchRedirect, "232", new Class[]{String.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // A null or empty appId never matches. This also stops "" from matching: an empty config
        // splits into [""], which would otherwise match an empty id.
        if (!TextUtils.isEmpty(appId)) {
            String configValue = getConfigWithNoCache("HOME_IS_APP_ON_HOMESTAGE_BLACKLIST", "", true);
            List<String> appIdList = new ArrayList<>();
            try {
                // Entries are compared exactly and not trimmed. For example, "a, b" yields ["a", "
                // b"], so "b" is not found.
                String[] appIdArray = configValue.split(",");
                appIdList = Arrays.asList(appIdArray);
            } catch (Exception e) {
                HomeLoggerUtils.error("HomeConfig", e);
            }
            HomeLoggerUtils.debug("HomeConfig", "homeIsAppOnHomeStageBlackList, appId: " + appId + ", appIdList：" + appIdList + ", configValue: " + configValue);
            if (appIdList.contains(appId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean homeIsAppOnHomeStageEnabled() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "233", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The default is "true", so the feature stays on until the config holds some other value.
        String configValue = getConfigWithNoCache("HOME_IS_APP_ON_HOMESTAGE_ENABLED", "true", false);
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeItemAnimReplayEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "234", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // A missing key yields false, because only the exact string "true" matches.
        boolean value = "true".equals(homeGridABTestConfig().getString("HOME_ITEM_ANIM_REPLAYS_ENABLE"));
        return value;
    }

    public static boolean homeKingKongDoubleCornerRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "235", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfig("HOME_KINGKONG_DOUBLERPCCORNER_RB", "false", false);
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeKingKongDynamicRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "236", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfig("HOME_KIONGKONG_CORNERDYNAMIC_ROLLBACK", "false", true);
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeKingKongFunScopeRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "237", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfig("HOME_KINGKONGCORNER_DISSCOPE_RB", "false", false);
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeKingKongReplayLogRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "238", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfig("HOME_KINGKONG_REPLAY_LOG_RB", "false", false);
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeKingKongSortEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "239", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The default is true when the stored switch is absent.
        return getDefaultSpConfig("HOME_KING_KONG_SORT_ENABLE", true);
    }

    public static boolean homeKingKongStaticCornerRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "240", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfigWithNoCache("HOME_KINGKONG_STATIC_CORNER_RB", "false", false);
        return TextUtils.equals(configValue, "true");
    }

    public static int homeKingKongTipShowTimes() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "241", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        // Returns the parsed count as is, including 0 or negatives ("-5" gives -5). An empty value
        // or one that won't parse, such as "abc", gives -1; the parse failure is logged.
        String times = getConfigForAB("HOME_KINGKONG_TIP_SHOW_TIMES", "");
        if (!TextUtils.isEmpty(times)) {
            try {
                return Integer.parseInt(times);
            } catch (Exception e) {
                HomeLoggerUtils.error("HomeConfig", e);
            }
        }
        return -1;
    }

    public static boolean homeKingKongUepCityCodeRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "242", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfig("HOME_KINGKONG_UPECITYCODERB", "false", false);
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeLauncherRefreshEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "243", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfigForAB("HOME_LAUNCHER_REFRESH_ENABLE", "false");
        return TextUtils.equals(configValue, "true");
    }

    public static JSONArray homeLimitAppIdBlackList() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "244", JSONArray.class);
            if (proxyResult.isSupported) {
                return (JSONArray) proxyResult.result;
            }
        }
        // A fresh array is built on every call, so callers may modify it without affecting later
        // calls.
        JSONArray result = new JSONArray();
        try {
            result.addAll(homeGridABTestConfig().getJSONArray("HOME_GRID_LIMIT_BLACK_APPLIST"));
        } catch (Throwable t) {
            HomeLoggerUtils.error("HomeConfig", t);
        }
        // An empty list from config is treated the same as a missing one: the list is never
        // returned empty.
        if (result.isEmpty()) {
            result.add("2018072560844004");
        }
        return result;
    }

    public static boolean homeLimitTextAutoSizeRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "245", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfig("HOME_TEXT_AUTO_SIZE_ROLLBACK", "false", true);
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeLottieUepAddStateRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "246", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfigWithNoCache("HOME_LOTTIE_UEP_ADD_STATE_RB", "false", false);
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeLottieWithSellPointEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "247", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfigForAB("HOME_LOTTIE_WITH_SELL_POINT_ENABLE", "false");
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeLowEndOptimizeRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "248", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The default is false, so the rollback applies only when the stored switch is set.
        return getDefaultSpConfig("HOME_LOW_END_OPTIMIZE_ROLLBACK", false);
    }

    public static boolean homeMarketingSellingPointEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "249", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfigForAB("HOME_MARKETING_SELLING_POINT_ENABLE", "false");
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeMemoCapsuleDisableScopeRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "250", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfig("HOME_MEMO_CAPSULE_DISABLE_SCOPE_RB", "false", false);
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeMemoFirstReceiveTimeRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "251", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfigForAB("HOME_GRID_MEMO_FIRSTRECEIVETIME_ENABLE_RB", "false");
        boolean result = TextUtils.equals(configValue, "true");
        HomeLoggerUtils.debug("HomeConfig", "homeMemoFirstReceiveTimeRb:" + result);
        return result;
    }

    public static long homeMiniAppCollapseAnimDelay() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "252", Long.TYPE);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        try {
            // A value below zero or one that won't parse falls back to 500. "0" is accepted and
            // returned as 0.
            long value = Long.parseLong(getConfig("HOME_REMOVETINYANIMATION_PENDINGTIMER", "500", false));
            if (value >= 0) {
                return value;
            }
        } catch (Exception e) {
            HomeLoggerUtils.error("HomeConfig", e);
        }
        return 500;
    }

    public static boolean homeMiniAppCollapseRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "253", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfig("HOME_REMOVETINYAPP_RB", "false", false);
        return TextUtils.equals(configValue, "true");
    }

    public static TipFatigue homeMiniAppCollectTipFatigue() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "254", TipFatigue.class);
            if (proxyResult.isSupported) {
                return (TipFatigue) proxyResult.result;
            }
        }
        // These limits are fixed here rather than read from config, and are set only when the
        // instance is first created.
        if (tipFatigue == null) {
            tipFatigue = new TipFatigue();
            tipFatigue.setMaxShowTimes(10);
            tipFatigue.setShowIntervalMills(2592000L);
            HomeLoggerUtils.debug("HomeConfig", "homeMiniAppCollectTipFatigue, tipFatigue: " + tipFatigue);
        }
        return tipFatigue;
    }

    public static boolean homeMiniAppShowCollectIconEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "255", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfig("HOME_MINIAPP_SHOW_COLLECT_ICON", "false", true);
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeMiniAppSupportTargetApp() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "256", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // When hrtUpgradeEnable() is true, this returns false without consulting the AB value.
        if (hrtUpgradeEnable()) {
            return false;
        }
        String configValue = getConfigForAB("HOME_MINI_APP_SUPPORT_TARGET_APP", "false");
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeMonitorRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "257", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfig("HOME_MONITOR_ROLLBACK", "false", true);
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeNaviPlusBadgeEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "258", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String value = getConfig("HOME_NAVI_PLUS_BADGE_ENABLED", "false", true);
        return TextUtils.equals("true", value);
    }

    public static int homeNewRecommendAnimCount() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "259", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        try {
            // The count is read only when hasExclusiveAddHomeList() is false. Otherwise the method
            // returns 0.
            if (!hasExclusiveAddHomeList()) {
                return homeEnableNewGuideFatigueConfig().getIntValue("HOME_RECOMMEND_TIP_ANIM_TIMES");
            }
        } catch (Throwable th) {
        }
        return 0;
    }

    public static boolean homeOldUserGuideEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "260", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfigForAB("HOME_OLD_USER_GUIDE_ENABLE", "false");
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeOlderVersion2Rollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "261", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The default is false, so the rollback applies only when the stored switch is set.
        return getDefaultSpConfig("HOME_OLDER_VERSION2_ROLLBACK", false);
    }

    public static boolean homeOpenScreenSearchWordRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "262", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfig("HOME_OPEN_SCREEN_SEARCH_WORD_RB", "false", false);
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeOverseaFoldEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "263", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The default is "true": the feature is on unless the config overrides it.
        String configValue = getConfig("HOME_OVERSEA_FOLD_ENABLE", "true", true);
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeOverseaUsualEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "264", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfig("HOME_OVERSEA_COMMONUSEENABLE", "false", false);
        return TextUtils.equals(configValue, "true");
    }

    @Nullable
    public static List<String> homeOverseasTravelCityList() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "265", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        // Three outcomes are possible. "allOverseas" returns null (hence @Nullable), and callers
        // must treat that differently from a list. An empty value returns a list holding only the
        // default code. Anything else is split on commas.
        String cityConfig = getStringDefaultSpConfig("HOME_OVERSEAS_TRAVEL_CITY_LIST", "70200001000100000000");
        if ("allOverseas".equals(cityConfig)) {
            return null;
        }
        List<String> cityList = new ArrayList<>();
        if (TextUtils.isEmpty(cityConfig)) {
            cityList.add("70200001000100000000");
            return cityList;
        }
        // The list is not trimmed. split drops trailing empty pieces but keeps inner ones: "a,b,"
        // gives [a, b], while "a,,b" gives [a, "", b].
        cityList.addAll(Arrays.asList(cityConfig.split(",")));
        return cityList;
    }

    public static boolean homeOverseasTravelEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "266", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The default is true when the stored switch is absent.
        return getDefaultSpConfig("HOME_OVERSEAS_TRAVEL_ENABLE", true);
    }

    public static boolean homePerformanceOptimizationShadingWordsInitEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "267", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The default is false when the stored switch is absent.
        return getDefaultSpConfig("HOME_PO_SHADING_WORDS_INIT_ENABLE", false);
    }

    public static boolean homePlusPopupWindowBadgeEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "268", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfig("HOME_FLOAT_MENU_RED_POINT_ENABLED", "false", true);
        return TextUtils.equals("true", configValue);
    }

    public static boolean homePullDownVibrate() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "269", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // This key uses "Y" rather than "true". Its default is "Y", so the feature is on unless
        // the config sets another value.
        String configValue = getConfigForAB("hc_pulldown_haptic_second_floor", "Y");
        return TextUtils.equals(configValue, "Y");
    }

    public static boolean homePullRealViewEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "270", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfig("HOME_PULL_REAL_VIEW_ENABLE", "false", true);
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homePullSecondFloorEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "271", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The default is "true": the feature is on unless the config overrides it.
        String configValue = getConfig("HOME_PULL_SECOND_FLOOR_ENABLE", "true", true);
        return TextUtils.equals(configValue, "true");
    }

    public static long homeQueryAppFatigueTimeIntervalSeconds() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "272", Long.TYPE);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        // 86400 serves both as the config default and as parseLong's fallback value.
        return parseLong(getConfigWithNoCache("HOME_QUERY_APP_FATIGUE_INTERVAL_SEC", "86400", false), 86400L);
    }

    public static long homeRecUseShowTimeOut() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "273", Long.TYPE);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        // The default is 0, passed as the string "0" and again as the numeric fallback.
        return parseLong(getConfigForAB("HOME_APPREC_USESHOW_LIMIT_INTERVAL", String.valueOf(0L)), 0L);
    }

    public static long homeRecentAppCollapseAnimDelay() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "274", Long.TYPE);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        try {
            // Same rule as homeMiniAppCollapseAnimDelay: negative or unparsable values give 500,
            // while 0 is accepted.
            long value = Long.parseLong(getConfig("HOME_MORE_RECENT_ANIMATION_PENDINGTIMER", "500", false));
            if (value >= 0) {
                return value;
            }
        } catch (Exception e) {
            HomeLoggerUtils.error("HomeConfig", e);
        }
        return 500;
    }

    public static boolean homeRecommendAlgOptRollBack() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "276", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfig("HOME_RECOMMEND_ALGOPT_ROLLBACK", "false", true);
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeRecommendAppStyleV3() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "277", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String configValue = getConfigForAB("HOME_RECOMMEND_APP_STYLE_V3", "false");
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeRecommendAppV2Rollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "278", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The default is "true", so this rollback is on unless the config sets another value. The
        // key read here is the V3 one.
        String configValue = getConfigForAB("HOME_RECOMMEND_APP_V3_ROLLBACK", "true");
        return TextUtils.equals(configValue, "true");
    }
}
