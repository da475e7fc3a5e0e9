package com.alipay.android.phone.home.util;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.settings.SettingsManager;
import java.util.List;
import java.util.Map;

/**
 * Static accessors for home-page switches and values read from remote configuration, A/B
 * configuration and local settings. Each method normalizes its value to a boolean, number, string,
 * list or JSON object.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeConfig {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This key is shared by recentUseFilterHomeAppEnable and recentUseFilterHomeAppEnableAB, so
     * changing it moves both.
     */
    private static String RECNETUSE_FILTER_HOME_APP_ENABLE = "RECNETUSE_FILTER_HOME_APP_ENABLE";
    private static boolean sIsAdCornerChanged = false;
    private static boolean sIsStudentRbChanged;


    public static boolean isRollbackSettingSizeChange() {
        // In every method here, when a patch is installed and reports isSupported, its result is
        // returned and the method body is skipped.
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "372", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // This reads ConfigService directly instead of through getConfig. A missing or unparseable
        // value falls back to false through getBoolean. The result is logged on every call.
        boolean z2 = getBoolean(((ConfigService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName())).getConfig("HOME_SETTING_SIZE_CHANGE"), false);
        LoggerFactory.getTraceLogger().debug("HomeConfig", "HOME_SETTING_SIZE_CHANGE, result:" + z2);
        return z2;
    }

    public static boolean isSearchUepRollBack() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "373", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Every flag below is compared exactly and case-sensitively against "true". "TRUE", "
        // true" or null all read as false.
        return TextUtils.equals(getConfig("HOME_SEARCH_SKIN_UEP_SWITCH_RB", "false", false), "true");
    }

    public static boolean isSearchWordCachePolicyV2() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "374", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_WORD_CACHE_POLICY_V2", "false"), "true");
    }

    public static boolean isStudentEnable() {
        boolean z = true;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "375", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // This is true only when the student rollback is off and the app mode is "student". Either
        // condition alone makes it false.
        if (homeStudentRB() || !SettingsManager.getInstance().getSettings().isAppMode("student")) {
            z = false;
        }
        HomeLoggerUtils.debug("HomeConfig", "isStudentEnable:" + z);
        return z;
    }

    /**
     * This reads the static flag as stored. The flag starts false, and nothing in this class sets
     * it.
     */
    public static boolean isStudentRbChanged() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "376", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        HomeLoggerUtils.debug("HomeConfig", "isStudentRbChanged:" + sIsStudentRbChanged);
        return sIsStudentRbChanged;
    }

    public static boolean isTitleHintWordSmallerTextEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "377", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        String configForAB = getConfigForAB("HOME_TITLE_HINT_WORD_SMALLER_TEXT", "false");
        HomeLoggerUtils.debug("HomeConfig", "isTitleHintWordSmallerTextEnable = " + configForAB);
        return TextUtils.equals(configForAB, "true");
    }

    public static boolean isToolAtticEnabled() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "378", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigWithNoCache("HOME_ATTIC_CARD_ENABLE", "false", true), "true");
    }

    public static boolean kingKongDynamicDecorationSuppressionRB() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "379", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("kingKongDynamicDecorationSuppressionRB", "false", false), "true");
    }

    public static boolean kingKongJumpOptimizeRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "380", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigWithNoCache("KING_KONG_JUMP_OPTIMIZE_ROLLBACK", "false", true), "true");
    }

    public static boolean kingKongLightDynamicWithDecorationRB() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "381", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("kingKongLightDynamicWithDecorationRB", "false", false), "true");
    }

    public static boolean kingKongNewUserTipRB() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "382", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_KINGKONG_NEW_USER_TIP_RB", "false", false), "true");
    }

    public static boolean kingKongViewDelete() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "383", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_KING_KONG_VIEW_DELETE", "false"), "true");
    }

    public static boolean kingkongMergeSpaceInfoRollbackAB() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "384", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigForAB("KINGKONG_MERGE_SPACEINFO_ROLLBACK", "false"), "true");
    }

    public static boolean logInvalidAppiconAppcenterAdEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "385", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Unlike most flags here, this passes "true" as the default, so the default argument
        // itself enables logging.
        return TextUtils.equals("true", getConfig("LOG_INVALID_APPICON_APPCENTER_AD_ENABLE", "true", true));
    }

    public static String loginPageKingKongVersion() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "386", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Returns the raw string with "v2" as the default; callers compare the version text
        // themselves.
        return getConfig("HOME_KING_KONG_VERSION", "v2", true);
    }

    public static boolean marketCornerHideByDynamic() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "387", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // The empty default still reads as false; only an explicit "true" enables this.
        return TextUtils.equals(getConfigForAB("MARKET_CORNER_HIDE_BY_DYNAMIC", ""), "true");
    }

    public static JSONObject marketIntGuideList(String str) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(str, null, patchRedirect, "388", String.class, JSONObject.class);
            if (proxy.isSupported) {
                return (JSONObject) proxy.result;
            }
        }
        // Returns null in three cases: the config is empty, the text does not parse, or the key is
        // absent. Parse exceptions are swallowed and not logged.
        String configForAB = getConfigForAB("MARKET_INT_GUIDE_LIST", "");
        if (TextUtils.isEmpty(configForAB)) {
            return null;
        }
        try {
            return JSON.parseObject(configForAB).getJSONObject(str);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean marketItemExposeBugRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "389", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("FIX_MARKET_ITEM_EXPOSE_BUG_RB", "false", true), "true");
    }

    public static boolean marketJumpOptimizeRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "390", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigWithNoCache("MARKET_JUMP_OPTIMIZE_ROLLBACK", "false", false), "true");
    }

    public static boolean marketMemoHideByCorner() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "391", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigForAB("MARKET_MEMO_HIDE_BY_CORNER", ""), "true");
    }

    public static boolean mcpRbAutoCitySelect() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "392", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("mcp_rb_auto_city_select", "false", false), "true");
    }

    public static List<String> miniAppsRevisitBlackList() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "394", List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        return getConfigList("KEY_MINI_APP_REVISIT_BLACK_LIST", "", false);
    }

    public static boolean minitAppTipAnimationRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "395", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_MINIAPP_COLLECT_TIP_ANI_ROLLBACK", "false", true), "true");
    }

    public static boolean myMiniCollapseIncreaseEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "396", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_MY_MINI_COLLAPSE_INCREASE_ENABLE", "false", true), "true");
    }

    public static int myMiniCollapseIncreaseTimes() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "397", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // A configured value that is not an integer (e.g. "3x" or "") is logged and gives 0.
        // Negative values such as "-1" pass through unchanged.
        String configForAB = getConfigForAB("HOME_MY_MINI_COLLAPSE_INCREASE_TIMES", "0");
        try {
            return Integer.parseInt(configForAB);
        } catch (Throwable th) {
            HomeLoggerUtils.error("HomeConfig", "myMiniCollapseIncreaseTimes error", th);
            return 0;
        }
    }

    public static boolean mySettingSchemeRB() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "398", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("my_setting_scheme_rb", "false", true), "true");
    }

    public static List<String> needCityCodeAppList() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "399", List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        // Unlike miniAppsRevisitBlackList, this passes a non-empty default list.
        return getConfigList("HOME_NEW_USER_NEED_CITYCODE_APPLIST", "20002047", true);
    }

    public static boolean newUserAddHomeTipRB() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "400", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_NEW_USER_ADD_HOME_TIP_RB", "false", false), "true");
    }

    public static String noConnectTipPlan() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "401", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Returns the raw plan string; the empty default means no plan is configured.
        return getConfigForABWithoutCache("HomeNetworkTipPlan", "");
    }

    public static List<String> oldUserGuideWhiteList() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "402", List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        // An empty configured list falls back to oldUserGuideDefaultWhiteList, so configuration
        // can replace the default list but cannot clear it.
        List<String> configList = getConfigList("HOME_ADD_GUIDE_APP_LIST", "", false);
        return configList.isEmpty() ? oldUserGuideDefaultWhiteList : configList;
    }

    public static String overseasTravelJumpScheme() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "403", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return getConfig("HOME_OVERSEAS_TRAVEL_JUMP_SCHEME", "alipays://platformapi/startapp?appId=YOUR_APP_ID&url=https%3A%2F%2Frender.example%2Fp%2Fyuyan%2F180020010001275423%2Fhome.html%3FcaprMode%3Dsync%26chInfo%3Dchuxing", false);
    }

    public static long parseLong(String str, long j) {
        if (patchRedirect != null) {
            Object[] args = new Object[5];
            args[0] = str;
            args[2] = String.class;
            args[1] = j;
            args[3] = Long.TYPE;
            args[4] = Long.TYPE;
            // Array positions matter to the proxy, not the order of assignment: 0 and 1 hold the
            // argument values, 2 and 3 their types, 4 the return type.
            PatchProxyResult proxy = PatchProxy.proxy(args, null, patchRedirect, "404");
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        // Null or empty input keeps the default without logging an error. Unparseable or
        // out-of-range text is logged and also keeps it. For example ("12", 5) gives 12, ("abc",
        // 5) gives 5, and ("9223372036854775808", 5) gives 5 because it overflows long.
        long j2 = j;
        try {
            if (!TextUtils.isEmpty(str)) {
                j2 = Long.parseLong(str);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("HomeConfig", e);
        }
        // The log line says "getConfigLong", so search logs by that text rather than by this
        // method's name.
        HomeLoggerUtils.debug("HomeConfig", "getConfigLong, configValue: " + str + ", defaultValue: " + j + ", result:" + j2);
        return j2;
    }

    public static int pullEntryAssistantConfig(String str) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(str, null, patchRedirect, "405", String.class, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // This starts as an empty object so the catch block has something to log. If parsing
        // reassigns it to null, the log prints "null".
        JSONObject jSONObject = new JSONObject();
        String config = getConfig("hc_config_pull_params", "", true);
        try {
            // Any failure here ends in 0: unparseable text, a null parse result, a non-integer
            // value, or a key mapped to null, whose getInteger result would throw on intValue().
            // Callers cannot tell such a failure apart from a configured 0.
            jSONObject = JSON.parseObject(config);
            if (!jSONObject.isEmpty()) {
                HomeLoggerUtils.debug("HomeConfig", "hc_config_pull_params config:" + jSONObject);
            }
            if (jSONObject.containsKey(str)) {
                return jSONObject.getInteger(str).intValue();
            }
            return 0;
        } catch (Throwable th) {
            HomeLoggerUtils.debug("HomeConfig", "hc_config_pull_params config:" + jSONObject);
            return 0;
        }
    }

    public static boolean pullEntryAssistantDegrade() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "406", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_PULL_DEGRADE_BRAND", "false", true), "true");
    }

    @Nullable
    public static String pullRefreshImageV2() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "407", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // The config is a JSON object keyed by the current locale descriptor. If the locale has no
        // entry, org.json's getString throws; that is logged and gives null.
        String configForAB = getConfigForAB("HOME_PULL_REFRESH_IMAGE_V2", "");
        if (!TextUtils.isEmpty(configForAB)) {
            try {
                return new org.json.JSONObject(configForAB).getString(LocaleHelper.getInstance().getAlipayLocaleDes());
            } catch (Exception e) {
                HomeLoggerUtils.error("HomeConfig", e);
            }
        }
        return null;
    }

    public static boolean queryCornerMakRemoveSdkVersionRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "408", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigWithNoCache("HOME_CORNER_REMOVE_SDKVERSION_RB", "false", false), "true");
    }

    public static boolean recentUseBroadcastRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "409", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("RECNETUSE_BROADCAST_MODIFY_ROLLBACK", "false", true), "true");
    }

    public static boolean recentUseFilterHomeAppEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "410", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig(RECNETUSE_FILTER_HOME_APP_ENABLE, "false", true), "true");
    }

    /**
     * The value read here is discarded. The call matters only for whatever getConfigForAB does
     * besides returning a value.
     */
    public static void recentUseFilterHomeAppEnableAB() {
        // Void methods use the inverted form: the body runs when there is no patch, or when the
        // patch does not support this call.
        if (patchRedirect == null || !PatchProxy.proxy(null, patchRedirect, "411", Void.TYPE).isSupported) {
            getConfigForAB(RECNETUSE_FILTER_HOME_APP_ENABLE, "");
        }
    }

    public static boolean recentUsedTeenagerRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "412", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("OPENPLATFORM_RECENTUSED_TEENAGER_RB", "false", false), "true");
    }

    public static boolean redPointGuideEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "413", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Defaults to true, so the guide is enabled unless the stored setting turns it off.
        return getDefaultSpConfig("HOME_PULS_BTN_GUIDE", true);
    }

    public static boolean registerAPBGServiceListenerInSubThreadEnable(Map<String, String> map) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(map, null, patchRedirect, "414", Map.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // A null map, or a map without this key, reads as false.
        if (map == null) {
            return false;
        }
        return TextUtils.equals(map.get("HOME_REGISTER_APBG_SERVICE_LISTENER_IN_SUB_THREAD"), "true");
    }

    public static boolean registerSyncListenerInSubThreadEnable(Map<String, String> map) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(map, null, patchRedirect, "415", Map.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // A null map, or a map without this key, reads as false.
        if (map == null) {
            return false;
        }
        return TextUtils.equals(map.get("HOME_REGISTER_SYNC_LISTENER_IN_SUB_THREAD"), "true");
    }

    public static boolean removeSkinDecorationUpdate() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "416", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_REMOVE_SKIN_DECORATION_UPDATE_RB", "false", true), "true");
    }

    public static void resetAdCornerChanged() {
        if (patchRedirect == null || !PatchProxy.proxy(null, patchRedirect, "417", Void.TYPE).isSupported) {
            // Only this method clears the ad-corner flag, which starts false.
            sIsAdCornerChanged = false;
        }
    }

    public static boolean rollbackHomeCustomLayoutManager() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "418", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_ROLLBACK_HOME_CUSTOM_LAYOUT_MANAGER", "false", true), "true");
    }

}
