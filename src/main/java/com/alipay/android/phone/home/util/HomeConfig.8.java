package com.alipay.android.phone.home.util;

import android.text.TextUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import java.util.List;

// Home-page feature switches and their defaults. Each switch can be overridden by an
// instant-run patch through patchRedirect before the config value is read.
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeConfig {
    /**
     * Assigned once in the static initializer. It is not final, so any reassignment changes the
     * key homeRestrictEditCountEnable reads.
     */
    private static String HOME_RESTRICT_EDIT_COUNT_ENABLE;
    /**
     * Set to true only in homeStudentRB, when the student AB value differs from the one saved on
     * the previous uncached read. Nothing in this class sets it back to false.
     */
    private static boolean sIsStudentRbChanged;
    /**
     * When set, every getter first offers its call to PatchProxy under its own id string. If the
     * patch reports isSupported, its result is returned as is, and neither config nor cache is
     * read.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Filled lazily by homeUnmovableLastappList and never cleared in this class.
     */
    private static List<String> unmovableAppList;

    static {
        HOME_RESTRICT_EDIT_COUNT_ENABLE = "HOME_RESTRICT_EDIT_COUNT_ENABLE";
    }

    public static boolean homeRecommendTipRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "279", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // TextUtils.equals is null-safe and case-sensitive, so a null, "TRUE" or " true" value
        // reads as false here and in the other boolean switches.
        return TextUtils.equals(getConfig("HOME_RECOMEND_TIP_ROLLBACK", "false", true), "true");
    }

    public static boolean homeRefreshReportRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "280", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Unlike most rollback switches, this one defaults to "true" and reads without cache, so a
        // changed value takes effect on the next call.
        return TextUtils.equals(getConfigWithNoCache("HOME_REFRESH_REPORT_ROLLBACK", "true", true), "true");
    }

    public static boolean homeReplaceCustompageUiChangeRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "281", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_REPLACE_CUSTOMPAGE_UI_CHANGE_RB", "false", false), "true");
    }

    public static int homeResetKingKongTipMaxCount() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "282", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        // Defaults to a maximum of 10 when the config is absent.
        return getIntConfig("HOME_RESET_KINGKONG_TIP_MAXCOUNT", 10, true);
    }

    public static List<String> homeResetKingKongTipWhiteList() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "283", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        // This whitelist and the one in homeResetTipsWhiteList share the same single-entry
        // default, but they are read from separate keys.
        return getConfigList("HOME_RESET_KINGKONG_TIP_WHITELIST", "68687728", true);
    }

    public static List<String> homeResetTipsWhiteList() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "284", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        return getConfigList("HOME_RESET_TIPS_WHITELIST", "68687728", true);
    }

    public static boolean homeRestrictEditCountEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "285", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // The key comes from the static field rather than a literal. The AB value is read without
        // cache and defaults to enabled.
        return TextUtils.equals(getConfigForABWithoutCache(HOME_RESTRICT_EDIT_COUNT_ENABLE, "true"), "true");
    }

    public static boolean homeSchemeAppendSceneRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "286", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Read without cache, so flipping this rollback applies to the next call rather than after
        // a cache refresh.
        return TextUtils.equals(getConfigWithNoCache("HOME_SCHEME_APPEND_SCENE_ROLLBACK", "false", true), "true");
    }

    public static boolean homeScreenShotFixRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "287", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_SCREEN_SHOT_FIX_ROLLBACK", "false", true), "true");
    }

    public static boolean homeSearchAddArtWordsIsRepeatRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "288", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_ADD_ART_WORDS_IS_REPEAT_RB", "false"), "true");
    }

    public static boolean homeSearchAddCameraEntry() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "289", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_ADD_CAMERA_ENTRY_SWITCH", "false"), "true");
    }

    public static boolean homeSearchAddDarkModeSwitch() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "290", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // The key name differs from the method name. The switch defaults to on, so only an
        // explicit non-"true" value disables it.
        return TextUtils.equals(getConfig("HOME_NAVI_DARK_MODE_SEARCH_BUTTON_COLOR", "true", true), "true");
    }

    public static boolean homeSearchAddLargeLottieSwitch() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "291", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_ADD_LARGE_LOTTIE_SWITCH", "false"), "true");
    }

    public static boolean homeSearchAddLottieWithDecorationRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "292", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_ADD_LOTTIE_WITH_DECORATION", "false"), "true");
    }

    public static boolean homeSearchAddMatrixRegion() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "293", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_ADD_MATRIX_REGION_SWITCH", "false"), "true");
    }

    public static boolean homeSearchAddTeenagerFix() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "294", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Reads the teenager placeholder key and defaults to on.
        return TextUtils.equals(getConfig("HOME_NAVI_TEENAGER_CLOSE_ANIMATION_PLACEHOLDER", "true", true), "true");
    }

    public static boolean homeSearchAddTeenagerSwitch() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "295", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Defaults to on, so search stays open in teenager mode unless the config says otherwise.
        return TextUtils.equals(getConfig("HOME_NAVI_TEENAGER_OPEN_SEARCH", "true", true), "true");
    }

    public static boolean homeSearchButtonTextAddColor() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "296", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_BUTTON_TEXT_ADD_COLOR_SWITCH", "false"), "true");
    }

    public static boolean homeSearchFixColdStartClickUepRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "297", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_SEARCH_FIX_COLD_START_CLICK_UEP_RB", "false", true), "true");
    }

    public static boolean homeSearchHintWordIndexRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "298", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return getDefaultSpConfig("HOME_SEARCH_HINT_WORD_INDEX_ROLLBACK", false);
    }

    public static boolean homeSearchMoreHomePageRB() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "299", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_SEARCH_MOREHOMEPAGE_ROLLBACK", "false", true), "true");
    }

    public static boolean homeSearchRecallSourceUCDPRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "300", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_SEARCH_RECALLSOURCE_UCDP_RB", "false", true), "true");
    }

    public static boolean homeSearchSkinRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "301", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_SKIN_ROLLBACK", "false"), "true");
    }

    public static boolean homeSearchTitleBanAdReportRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "302", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_SEARCH_TITLE_BAN_AD_REPORT_RB", "false", false), "true");
    }

    public static boolean homeSearchWordClientFallbackMonitorEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "303", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Defaults to monitoring on. Only a value other than "true" turns it off.
        return TextUtils.equals(getConfig("HOME_SEARCH_WORD_CLIENT_FALLBACK_MONITOR", "true", false), "true");
    }

    public static boolean homeSearchWordExtFieldsMonitorEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "304", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Defaults to monitoring on, like the client fallback monitor switch.
        return TextUtils.equals(getConfig("HOME_SEARCH_WORD_EXT_FIELDS_MONITOR", "true", false), "true");
    }

    public static boolean homeSearchWordMonitorEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "305", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // This switch uses "Y"/"N" rather than "true"/"false". Any value other than exactly "Y",
        // including "true", leaves monitoring off.
        return TextUtils.equals(getConfig("HOME_SEARCH_WORD_MONITOR", "N", false), "Y");
    }

    public static boolean homeSecondFloorBackRB() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "306", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_SECOND_FLOOR_BACK_RB", "false", true), "true");
    }

    public static boolean homeSellingPointIntervalFatigueEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "307", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_SELLING_POINT_INTERVAL_FATIGUE_ENABLE", "false"), "true");
    }

    public static long homeSellingPointIntervalTime() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "308", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        // The value is in milliseconds. The default 86400000 is 24 × 60 × 60 × 1000, one day.
        String configForAB = getConfigForAB("HOME_SELLING_POINT_INTERVAL_TIME", "86400000");
        try {
            return Long.parseLong(configForAB);
        } catch (Throwable e) {
            HomeLoggerUtils.error("HomeConfig", e);
            return 86400000;
        }
    }

    public static boolean homeSellingPointShowByFilterEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "309", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_SELLING_POINT_SHOW_BY_FILTER_ENABLE", "false"), "true");
    }

    public static boolean homeSkinContentCornerBgRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "310", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Every read is logged at debug level together with its value.
        boolean defaultSpConfig = getDefaultSpConfig("HOME_SKIN_CONTENT_CORNER_BG_ROLLBACK", false);
        HomeLoggerUtils.debug("HomeConfig", "homeSkinContentCornerBgRollback::" + defaultSpConfig);
        return defaultSpConfig;
    }

    public static boolean homeSnapShotMonitorEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "311", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Defaults to on, while the upgrade switch below defaults to off.
        return TextUtils.equals(getConfig("HOME_SNAPSHOT_MONITOR", "true", true), "true");
    }

    public static boolean homeSnapShotUpgradeEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "312", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_DO_SNAPSHOT_UPGRADE", "false", true), "true");
    }

    public static boolean homeStudentRB() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "313", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // A cached value wins outright, so a config or AB change is not seen until that cache
        // entry is gone, and a cache hit never touches sIsStudentRbChanged or the stored last
        // value.
        Boolean bool = HomeOnLayoutCacheUtil.getInstance().getCached("key_cache_home_student_rb", Boolean.class);
        if (bool != null) {
            HomeLoggerUtils.debug("HomeConfig", "homeStudentRB cacheRB:" + bool);
            return bool;
        }
        boolean equals = TextUtils.equals(getConfigForAB("HOME_GRID_OPENSTUDENT_RB", "false"), "true");
        // The change flag is raised only when the fresh AB value differs from the value persisted
        // by the previous read. The first read ever compares against false, so a first value of
        // true counts as a change.
        if (Boolean.compare(equals, HomeLogReplayHelper.getHomeBoolean("LAST_GRID_STUDENT_RB_CONFIG", false)) != 0) {
            sIsStudentRbChanged = true;
            // The new value is persisted before it is cached, so the next uncached read compares
            // against this value and not against an older one.
            HomeLogReplayHelper.saveHomeBoolean("LAST_GRID_STUDENT_RB_CONFIG", equals);
        }
        HomeLoggerUtils.debug("HomeConfig", "homeStudentRB:" + equals);
        HomeOnLayoutCacheUtil.getInstance().putCached("key_cache_home_student_rb", equals);
        return equals;
    }

    public static long homeTabClickInterval() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "314", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        // The config value is in seconds, possibly fractional. The default "0.5" becomes 500 ms,
        // and "1.25" becomes 1250.
        String config = getConfig("HOME_TABBAR_REPEAT_CLICK_INTERVAL", "0.5", true);
        // TextUtils.isEmpty is also true for null, so a missing value falls back to 500 ms here
        // and never reaches parseDouble.
        if (TextUtils.isEmpty(config)) {
            return 500;
        }
        try {
            // The cast truncates toward zero, so "0.0015" gives 1 ms. "NaN" gives 0, and a
            // negative value passes through as a negative interval.
            return (long) (Double.parseDouble(config) * 1000.0d);
        } catch (Exception e) {
            HomeLoggerUtils.error("HomeConfig", e);
            return 500;
        }
    }

    public static boolean homeTextChangeRollBack() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "315", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_APP_TEXT_UPDATE_RB", "false", true), "true");
    }

    public static boolean homeThreadPoolChangeRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "316", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_THREAD_POOL_CHANGE_ROLLBACK", "false", true), "true");
    }

    public static boolean homeTitleBarSwitchEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "317", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // The operands are reversed compared with the other getters, but TextUtils.equals is
        // symmetric, so the result is the same. Defaults to on.
        return TextUtils.equals("true", getConfig("ALIPAY_HOME_SEARCH_PLACEHOLDER_ANIMATION_SWITCH", "true", true));
    }

    public static boolean homeTitleSnapShotHideWeather() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "318", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Unlike most keys here, this key is lower case, and lookups by key are case-sensitive.
        return TextUtils.equals(getConfig("home_title_snapshot_hide_weather_enable", "false", true), "true");
    }

    public static boolean homeUEPClickAddParamsEntityIdRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "319", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // The result is negated. This returns true by default and becomes false only when the
        // config is exactly "true", unlike the other rollback switches here.
        return !TextUtils.equals(getConfig("HOME_UEP_CLICK_ADD_PARAMS_ENTITYID_RB", "false", true), "true");
    }

    public static boolean homeUEPCornerLottieErrorRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "320", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_FIX_UEP_CORNER_LOTTIE_ERROR_RB", "false", true), "true");
    }

    public static boolean homeUEPSearchErrorRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "321", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_FIX_UEP_SEARCH_ERROR_RB", "false", true), "true");
    }

    public static boolean homeUidCacheEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "322", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Lower-case key, default off.
        return TextUtils.equals(getConfig("home_uid_cache_enable", "false", true), "true");
    }

    public static List<String> homeUnmovableLastappList() {
        if (patchRedirect != null) {
            // A supported patch result is returned without filling or consulting the cached list.
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "323", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        // The list is read once and then kept for the life of the process, so later config changes
        // are not picked up. If getConfigList returns null, the next call reads the config again.
        if (unmovableAppList == null) {
            unmovableAppList = getConfigList("HOME_UNMOVABLE_LASTAPP_LIST", "2018072560844004", true);
        }
        return unmovableAppList;
    }

    public static boolean homeUseNewEmptyCheckRB() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "324", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_USE_NEW_EMPTY_CHECK_RB", "false", true), "true");
    }

    public static boolean homeUsualChinfoRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "325", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_USUAL_CHINFO_RB", "false", false), "true");
    }

    public static boolean homeUsualDiffInThreadRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "326", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // The key is the method name in camel case rather than the upper-case style used
        // elsewhere.
        return TextUtils.equals(getConfig("homeUsualDiffInThreadRb", "false", false), "true");
    }
}
