package com.alipay.android.phone.home.util;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import java.util.Map;

/**
 * Static feature switches and values for the home page. Every method first offers the call to the
 * hot-patch hook, and a supported patch result replaces the whole body. Otherwise it reads a
 * config key or returns a fixed value. Most flags are true only when the stored text is exactly
 * "true".
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeConfig {
    // Hot-patch hook: when set, calls may be answered by a patch through PatchProxy.
    public static ChangeQuickRedirect patchRedirect;

    public static boolean rollbackMiniAppAdjustAppList() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "419", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // The match against "true" is exact and case-sensitive, so "TRUE", " true" or a missing
        // value all give false. The same rule holds for every TextUtils.equals flag below.
        return TextUtils.equals(getConfig("ROLLBACK_MINI_APP_ADJUST_APPLIST", "false", true), "true");
    }

    public static boolean rollbackMiniAppCheck() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "420", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfig("ROLLBACK_MINI_APP_CHECK", "false", true), "true");
    }

    public static boolean rollbackMiniAppCombineIcon() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "421", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_MINIAPP_SHOW_COMBINE_ICON_ROLLBACK", "false", true), "true");
    }

    public static boolean rollbackSnapshotScanJump() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "422", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfig("SNAPSHOT_SCAN_JUMP_ROLLBACK_V2", "false", true), "true");
    }

    public static boolean scanReportSpmOptimizeRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "423", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // This is the only flag here whose default is "true" rather than "false", so an absent key
        // is meant to turn the rollback on, not off.
        return TextUtils.equals(getConfigWithNoCache("SCAN_REPORT_SPM_OPTIMIZE_ROLLBACK", "true", true), "true");
    }

    public static boolean searchButtonTextAlphaAnimationOpen() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "424", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_BUTTON_TEXT_ALPHA_ANIMATION", "false"), "true");
    }

    public static boolean searchLottieBgWordRB() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "425", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_SEARCH_LOTTIE_BGWORD_RB", "false", true), "true");
    }

    public static boolean searchNewSkinStrRB() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "426", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_SEARCH_NEW_SKIN_RB", "false", true), "true");
    }

    public static boolean searchSensitiveSceneEnable() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "427", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // The third argument is false here, unlike most getConfig and getConfigWithNoCache calls
        // above.
        return TextUtils.equals(getConfigWithNoCache("SEARCH_PERF_SENSITIVE_ENABLE", "false", false), "true");
    }

    public static boolean searchbarDisplayIconRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "428", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfig("SEARCHBAR_DISPLAY_ICON_ROLLBACK", "false", true), "true");
    }

    public static boolean searchbarUseServerCountDownTimeRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "429", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfigWithNoCache("SEARCHBAR_SERVER_COUNTDOWN_TIME_ROLLBACK", "false", false), "true");
    }

    public static boolean searchbarWordUseLightColor() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "430", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfig("SEARCHBAR_WORD_USE_LIGHT_COLOR", "false", true), "true");
    }

    /**
     * Reads the same key as searchbarWordUseLightColor, but through the AB getter. Renaming the
     * key changes both switches at once.
     */
    public static boolean searchbarWordUseLightColorAB() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "431", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfigForABWithoutCache("SEARCHBAR_WORD_USE_LIGHT_COLOR", "false"), "true");
    }

    public static boolean shouldClearCacheOnLanguageChange() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "432", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // The logic is inverted compared with the other flags. Only "false", in any case, turns
        // this off. A null result or any other text keeps it on, because equalsIgnoreCase(null)
        // returns false.
        return !"false".equalsIgnoreCase(SimpleConfigGetter.INSTANCE.getConfig("HOME_CLEAR_CACHE_ON_LANGUAGE_CHANGE"));
    }

    public static boolean shouldCloseClickMarketAppTimeLimit() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "433", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // Boolean.valueOf accepts "true" in any case and maps null or any other text to false.
        // That makes it more lenient than the TextUtils.equals flags.
        String config = SimpleConfigGetter.INSTANCE.getConfig("HOME_MOREAPP_TIMELIMIT_DISAPPEAR_ROLLBACK");
        LoggerFactory.getTraceLogger().debug("HomeConfig", "shouldCloseClickMarketAppTimeLimit... value = " + config);
        return Boolean.valueOf(config);
    }

    public static boolean shouldFixHomeNewDecorationLayoutErrorRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "434", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // No config is read, so this stays false unless a patch answers the call.
        return false;
    }

    public static boolean shouldHideCornerOnCache() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "435", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // True is passed as the fallback, so this leans toward hiding when the key is absent,
        // which is unlike the rollback flags.
        boolean z = getBoolean(SimpleConfigGetter.INSTANCE.getConfig("HOME_SHOULD_HIDE_CORNER_ON_CACHE"), true);
        LoggerFactory.getTraceLogger().debug("HomeConfig", "shouldHideCorderOnCache:" + z);
        return z;
    }

    public static boolean shouldRollBackForceHomeGridCacheUpdate() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "436", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // It starts as false so the catch block returns false when the config read or the first
        // log throws. If only the last log throws, the value already parsed is returned instead.
        boolean z = false;
        try {
            String config = SimpleConfigGetter.INSTANCE.getConfig("SHOULD_ROLL_BACK_FORCE_HOMEGRIDCACHE_UPDATE");
            LoggerFactory.getTraceLogger().debug("HomeConfig", "shouldRollBackForceHomeGridCacheUpdate, config value: " + config);
            z = getBoolean(config, false);
            LoggerFactory.getTraceLogger().debug("HomeConfig", "shouldRollBackForceHomeGridCacheUpdate, result:" + z);
            return z;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("HomeConfig", e);
            return z;
        }
    }

    public static boolean shouldRollBackRequestAppCenterRpc() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "437", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // Same pattern as shouldRollBackForceHomeGridCacheUpdate: a failure before parsing yields
        // false, and a failure after it keeps the parsed value.
        boolean z = false;
        try {
            String config = SimpleConfigGetter.INSTANCE.getConfig("REQUEST_APPCENTER_RPC_ROLLBACK");
            LoggerFactory.getTraceLogger().debug("HomeConfig", "shouldRollBackRequestAppCenterRpc, config value: " + config);
            z = getBoolean(config, false);
            LoggerFactory.getTraceLogger().debug("HomeConfig", "shouldRollBackRequestAppCenterRpc, result:" + z);
            return z;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("HomeConfig", e);
            return z;
        }
    }

    public static boolean shouldShowAdInCurrentRegion() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "438", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // Only the international build consults homeINTCornerEnable. Every other build, and any
        // exception thrown during that check, falls through to showing the ad.
        try {
            if (CommonUtil.isInternational()) {
                boolean homeINTCornerEnable = homeINTCornerEnable();
                HomeLoggerUtils.debug("HomeConfig", "shouldShowAdInCurrentRegion: intCornerEnable = " + homeINTCornerEnable);
                return homeINTCornerEnable;
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("HomeConfig", e);
        }
        LoggerFactory.getTraceLogger().debug("HomeConfig", "shouldShowAdInCurrentRegion:result: show ad");
        return true;
    }

    public static boolean showBottomTabBarLottieRb() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "439", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfig("SHOW_BOTTOM_TAB_BAR_LOTTIE_RB", "false", true), "true");
    }

    public static boolean snapShotTroubleshootingRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "440", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_SNAPSHOT_TROUBLESHOOTING_RK", "false", true), "true");
    }

    public static boolean spmPageCreateRb() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "441", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_SPM_PAGE_CREATE_RB", "false", true), "true");
    }

    public static boolean startappDynamicExtRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "442", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_KING_KONG_STARTAPP_TRANSMIT_DYNAMIC_EXT_ROLLBACK", "false", true), "true");
    }

    public static boolean startappTransmitCdpExtRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "443", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_KINGKONG_STARTAPP_TRANSMIT_CDP_EXT_ROLLBACK", "false", true), "true");
    }

    public static boolean suggestionShowLastRPCEnable() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "444", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_SUGGESTION_SHOW_LAST_RPC_ENABLE", "false"), "true");
    }

    public static long tipAniStartDelayMills() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "445", long.class);
            if (proxy.isSupported) {
                return (Long) proxy.result;
            }
        }
        // The value 800 is both the config default and the fallback passed to parseLong. A missing
        // or unparseable value therefore gives the same delay, 800 ms.
        return parseLong(getConfig("TIP_ANI_START_DELAY_MILLS", "800", false), 800L);
    }

    public static boolean titleBarTeenagerModeRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "446", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // This reads through getDefaultSpConfig with a boolean default, rather than through the
        // string getters used by its neighbours.
        return getDefaultSpConfig("HOME_TITLEBAR_TEENAGER_MODE_ROLLBACK", false);
    }

    public static boolean titleSearchNewSkinStrRB() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "447", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_TITLE_SEARCH_NEW_SKIN_STR_RB", "false"), "true");
    }

    public static String titlebarOlderVersion2JumpScheme() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "448", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // The hard-coded scheme is handed to the getter as the default and is returned as a
        // String, not converted to a flag.
        return getConfigWithNoCache("HOME_OLDER_VERSION2_SCHEME", "alipays://platformapi/startapp?appId=68687786&chInfo=ch_homePageTop", false);
    }

    public static String titlebarTeenagerJumpScheme() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "449", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return getConfigWithNoCache("HOME_TITLEBAR_TEENAGER_JUMP_SCHEME", "alipays://platformapi/startapp?appId=68688003&pd=NO", false);
    }

    public static boolean transparentPlaceHolderRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "450", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_DYNAMIC_SUPPORT_TRANSPARENT_PLACE_HOLDER_ROLLBACK", "false"), "true");
    }

    public static boolean unusedAppAnimationRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "451", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_LESS_USEFUL_APPINFO_ALL_ANIM_ROLLBACK", "false", true), "true");
    }

    public static boolean unusedAppStowAnimationRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "452", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_LESS_USEFUL_APPINFO_GRID_ANIM_ROLLBACK", "false", true), "true");
    }

    public static boolean updateKingKongAsyncRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "453", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfig("UPDATE_KINGKONG_ASYNC_ROLLBACK", "false", true), "true");
    }

    /**
     * Reads from the map the caller supplies instead of the config service. A null map or a
     * missing key both give false.
     */
    public static boolean updateTopFourInSubThreadEnable(Map<String, String> map) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(map, null, redirect, "454", Map.class, boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        if (map == null) {
            return false;
        }
        return TextUtils.equals(map.get("HOME_UPDATE_TOP_FOUR_IN_SUB_THREAD"), "true");
    }

    public static boolean updateTopFourInSubThreadEnableV2() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "455", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_UPDATE_TOP_FOUR_IN_SUB_THREAD_V2", "false", true), "true");
    }

    public static boolean usualRevisitSortRb() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "456", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // The key is camelCase, unlike the other keys here, and it must match the stored key
        // exactly.
        return TextUtils.equals(getConfig("usualRevisitSortRb", "false", false), "true");
    }

    public static boolean usualSceneCardRb() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "457", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return TextUtils.equals(getConfig("HOME_USUAL_CARDSHOWRB", "false", false), "true");
    }

    /**
     * Returns the JSON object stored under str inside the HOME_SEARCH_NEW_PLACEHOLDER config. For
     * example, with config {"a":{"t":"x"}}, "a" yields {"t":"x"} and "b" yields null. It also
     * returns null for an empty config, for text that parses to null, or for any parse or lookup
     * exception, which is logged.
     */
    public static JSONObject getDefaultHintWordConfig(String str) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(str, null, redirect, "62", String.class, JSONObject.class);
            if (proxy.isSupported) {
                return (JSONObject) proxy.result;
            }
        }
        String configValue = getConfigValue("HOME_SEARCH_NEW_PLACEHOLDER", true);
        HomeLoggerUtils.debug("HomeConfig", "getDefaultHintWordConfig ::" + configValue + ", key = " + str);
        // An empty or missing config skips parsing and goes straight to null.
        if (!TextUtils.isEmpty(configValue)) {
            try {
                JSONObject parseObject = JSON.parseObject(configValue);
                if (parseObject != null) {
                    return parseObject.getJSONObject(str);
                }
                // Reached only when the text parses to null, for example the literal null.
                HomeLoggerUtils.debug("HomeConfig", "getDefaultHintWordConfig  text is null");
            } catch (Exception e) {
                HomeLoggerUtils.error("HomeConfig", e);
            }
        }
        return null;
    }

    public static int getClickMoreAppTimeLimitCount() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "50", int.class);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
        }
        // A fixed count of 1. Only a patch can change it.
        return 1;
    }

    public static String getMarketH5Schema() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "88", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // An empty string unless patched, so callers must be ready for an empty schema.
        return "";
    }

    public static String homeAtticLottieUrl() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "134", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // A fixed address that no config read can change. Only a patch can replace it.
        return "https://gw.alipayobjects.com/os/finxbff/lolita/UHxdR4Fqjzq7kkFK9PV3a/lottie-with-images.zip";
    }

    public static long homeRecentUseTipShowIntervalSec() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "275", long.class);
            if (proxy.isSupported) {
                return (Long) proxy.result;
            }
        }
        // This is in seconds. 2592000 = 30 × 24 × 3600, which is 30 days.
        return 2592000L;
    }

    public static boolean homeViewPreloadRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "333", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // A constant false that no config key controls. Only a patch can turn it on.
        return false;
    }

    public static int miniAppTipShowTimes() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "393", int.class);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
        }
        // A fixed limit of 10 that no config read can change.
        return 10;
    }
}
