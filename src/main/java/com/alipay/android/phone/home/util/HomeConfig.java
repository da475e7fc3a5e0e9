package com.alipay.android.phone.home.util;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.model.RecommendTipConfigModel;
import com.alipay.android.phone.home.model.TipFatigue;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
public class HomeConfig {
    /**
     * Version tags compared by callers of this class; changing either string changes which layout
     * path matches.
     */
    public static final String KING_KONG_VERSION_V1 = "v1";
    public static final String KING_KONG_VERSION_V2 = "v2";
    private static final String TAG = "HomeConfig";
    private static final String VALUE_FALSE = "false";
    private static final String VALUE_TRUE = "true";
    private static RecommendTipConfigModel recommendTipConfigModel;
    private static TipFatigue tipFatigue;
    // Hot-patch hook: when set, a patch may take over a method and supply its result.
    public static ChangeQuickRedirect patchRedirect;
    private static ConfigService configService = null;
    private static boolean sIsStudentRbChanged = false;
    private static Map<String, String> sConfigMap = new HashMap<>();
    private static Map<String, Boolean> sBoolConfigMap = new HashMap<>();
    private static JSONObject homeGridAbTestConfig = null;
    private static Integer moreAnimationReaptTimes = null;
    private static List<String> homeMoreSupportRedList = null;
    private static String isCloseClearFocus = "";
    private static String RECNETUSE_FILTER_HOME_APP_ENABLE = "RECNETUSE_FILTER_HOME_APP_ENABLE";
    private static String HOME_RESTRICT_EDIT_COUNT_ENABLE = "HOME_RESTRICT_EDIT_COUNT_ENABLE";
    private static final String HOME_LIST_CLEAR_FOCUS = "HOME_LIST_CLEAR_FOCUS";
    private static List<String> cropCircleBlackList = null;
    private static List<String> unmovableAppList = null;
    /**
     * Arrays.asList gives a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException; entries can only be replaced by index.
     */
    private static List<String> oldUserGuideDefaultWhiteList = Arrays.asList("20000987", "20000193", "2021001139676873", "20000178", "20000754", "2021001141626787", "2017050407110255", "2018070960585195", "20000139", "2019050964403523", "20000919", "20002069", "20000120", "20000131", "2021001162654785", "2021001140676678", "10000011", "20000160", "2021001108603619", "20000988", "20000199", "20000180", "20000793", "09999988", "20000032", "09999999", "20000118", "88886666", "77700207", "20000134", "66666883", "2021001182683935", "20000936", "20000165", "2021001178689171", "60000002", "20000869", "66666674", "68687599", "2019052265312523", "10000009", "68687809", "20000859");
    /**
     * Set only during the first adCornerSwitchEnable call in this process, when the switch differs
     * from the value saved last time.
     */
    private static boolean sIsAdCornerChanged = false;
    /**
     * Cleared after the first adCornerSwitchEnable call, so the saved-value comparison runs at
     * most once per process.
     */
    private static boolean sIsAdCornerFirst = true;

    /**
     * A patch may take over construction here; it runs its own code after super and skips the
     * rest.
     */
    public HomeConfig() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Never returns null: a blank config, a null parse result and a parse exception all give a new
     * empty JSONObject, so callers can read keys without a null check.
     */
    public static JSONObject adCornerFatigues() {
        // Every method below starts this way: the string id names the method to a patch, and when
        // the patch reports isSupported its result replaces the whole body. Ids must stay unique
        // and unchanged for existing patches to keep matching.
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", JSONObject.class);
            if (result.isSupported) {
                return (JSONObject) result.result;
            }
        }
        String configForAB = getConfigForAB("HOME_GRID_AD_CORNER_FATIGUES", "");
        if (TextUtils.isEmpty(configForAB)) {
            return new JSONObject();
        }
        try {
            JSONObject object = JSON.parseObject(configForAB);
            if (object != null) {
                HomeLoggerUtils.debug(TAG, "HOME_GRID_AD_CORNER_FATIGUES config:" + object);
                return object;
            }
            return new JSONObject();
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Missing config defaults to "true", so ad corners stay on unless the switch is set to
     * something other than exactly "true".
     */
    public static boolean adCornerSwitchEnable() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        boolean equals = TextUtils.equals(getConfigForAB("HOME_GRID_AD_CORNER_SWITCH", "true"), "true");
        // On the first call only, the current switch is compared with the one saved in an earlier
        // run. The saved default is true, so a first-ever run with the switch on counts as
        // unchanged. The new value is saved only when it differs.
        if (sIsAdCornerFirst) {
            if (Boolean.compare(equals, HomeLogReplayHelper.getHomeBoolean("LAST_HOME_GRID_AD_CORNER_SWITCH", true)) != 0) {
                sIsAdCornerChanged = true;
                HomeLogReplayHelper.saveHomeBoolean("LAST_HOME_GRID_AD_CORNER_SWITCH", equals);
                HomeLoggerUtils.debug(TAG, "adCornerSwitch has changed, current config:" + equals);
            }
            // Cleared even when nothing changed, so later calls skip the saved-value lookup and
            // never reset sIsAdCornerChanged.
            sIsAdCornerFirst = false;
        }
        HomeLoggerUtils.debug(TAG, "adCornerSwitch:" + equals);
        return equals;
    }

    public static boolean addHomeUpdateScaleRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigWithNoCache("HOME_UPDATE_SCALE_ROLLBACK", "false", false), "true");
    }

    /**
     * The flag comes from the caller's map, not the config service. A null map or a missing key
     * gives false, and only the exact string "true" enables it.
     */
    public static boolean addNetworkChangedListenerInSubThreadEnable(Map<String, String> map) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(map, null, redirect, "5", Map.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        if (map == null) {
            return false;
        }
        return TextUtils.equals(map.get("HOME_ADD_NETWORK_CHANGED_LISTENER_IN_SUB_THREAD"), "true");
    }

    /**
     * The value is in milliseconds: 10000 is a 10 second delay. The same 10000 is passed as the
     * fallback to parseLong.
     */
    public static long addToHomeBubbleShowDelayTime() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "6", long.class);
            if (result.isSupported) {
                return ((Long) result.result).longValue();
            }
        }
        return parseLong(getConfigWithNoCache("ADD_HOME_BUBBLE_SHOW_DELAY_TIME_MILLS", "10000", false), 10000L);
    }

    public static boolean alppassTaskControlEnable() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "7", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigWithNoCache("ALPPASS_TASK_CONTROL_ENABLE", "false", false), "true");
    }

    public static boolean appMarketNewStyleEnable() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "8", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigForAB("APPMARKET_EDIT_NEW_STYLE_ENABLE", ""), "true");
    }

    /**
     * The return values are thrown away, so these calls matter only for what getConfigForAB does
     * beyond returning a value. Keys and defaults here should match the ones used where the values
     * are actually read.
     */
    public static void attachABConfig() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "9", void.class).isSupported) {
            return;
        }
        searchbarWordUseLightColorAB();
        kingkongMergeSpaceInfoRollbackAB();
        homeGridMoreConfigIconAB();
        recentUseFilterHomeAppEnableAB();
        getConfigForAB("SEARCHBAR_WORD_SWITCH_INTERVAL_MILLS", "");
        getConfigForAB("ALIPAY_HOME_SEARCH_PLACEHOLDER_ANIMATION_SWITCH", "true");
        getConfigForAB("HOME_MINIAPP_SHOW_COLLECT_ICON", "");
        getConfigForAB("HOME_INT_STYLE_V2", "false");
        getConfigForAB("HOME_ADD_APP_GUIDE_V2_ENABLE", "false");
        getConfigForAB("HOME_CACHE_SPACE_INFO_ENABLE", "false");
        getConfigForAB("HOME_PO_SHADING_WORDS_INIT_ENABLE", "false");
        getConfigForAB("FIX_INIT_HOME_VIEW_MTCI", "false");
        getConfigForAB("HOME_CONTENT_CORNER_BG_ENABLE", "false");
        getConfigForAB("HOME_OVERSEAS_TRAVEL_ENABLE", "true");
        getConfigForAB("HOME_OVER_SEA_GRID_ENABLE", "true");
        getConfigForAB("HOME_GRID_INT_FOUR_COLUMNS_ENABLE", "true");
        getConfigForAB("HOME_ATTIC_CARD_ENABLE", "false");
        getConfigForAB("HOME_DO_SNAPSHOT_UPGRADE", "false");
    }

    /**
     * The config is one string searched with contains, not split into a list. A value "A,B" allows
     * str "A", and also any str that appears anywhere in that text. A blank value or "0" (any
     * case) turns the feature off for everyone.
     */
    public static boolean canPutInstantStartApp(String str) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(str, null, redirect, "10", String.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Any throwable, including a null str reaching contains, is logged and treated as not
        // allowed.
        try {
            String configValue = getConfigValue("HJUMP_WITH_INSTANT_STARTAPP_FLAG", true);
            HomeLoggerUtils.info(TAG, "canPutInstantStartApp,val=" + configValue);
            if (TextUtils.isEmpty(configValue) || "0".equalsIgnoreCase(configValue)) {
                return false;
            }
            return configValue.contains(str);
        } catch (Throwable e) {
            HomeLoggerUtils.error(TAG, "canPutInstantStartApp,err=" + e);
            return false;
        }
    }

    public static boolean cdpDecorationRetractRb() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "11", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Stays false when reading the config throws, so a failing config service leaves the
        // retract path off.
        boolean enabled = false;
        try {
            enabled = TextUtils.equals("true", getConfigWithNoCache("CDP_DECORATION_RETRACT_RB", "false", true));
        } catch (Throwable e) {
            HomeLoggerUtils.error(TAG, "cdpDecorationRetractRb error", e);
        }
        return enabled;
    }

    /**
     * The default is "true", so this rollback is active unless the config sets another value.
     */
    public static boolean clearImageReuseRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "12", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_ITEM_ANIM_IMAGE_REUSE_ROLLBACK", "true", true), "true");
    }

    /**
     * A null map or a missing key gives false; only the exact string "true" enables clearing on a
     * sub thread.
     */
    public static boolean clearKingKongDynamicInSubThreadEnable(Map<String, String> map) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(map, null, redirect, "13", Map.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        if (map == null) {
            return false;
        }
        return TextUtils.equals(map.get("HOME_CLEAR_KINGKONG_DYNAMIC_IN_SUB_THREAD"), "true");
    }

    /**
     * Same rule as the other map flags: null map or absent key means false.
     */
    public static boolean clearMicroCacheInSubThreadEnable(Map<String, String> map) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(map, null, redirect, "14", Map.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        if (map == null) {
            return false;
        }
        return TextUtils.equals(map.get("HOME_CLEAR_MICRO_CACHE_IN_SUB_THREAD"), "true");
    }

    public static boolean clearSearchWordRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "15", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("CLEAR_SEARCH_WORD_ROLLBACK", "false", true), "true");
    }

    public static JSONObject colorBlackList() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "16", JSONObject.class);
            if (result.isSupported) {
                return (JSONObject) result.result;
            }
        }
        // The empty object is only a placeholder for the catch log. Every failure returns a fresh
        // JSONObject rather than this one.
        JSONObject object = new JSONObject();
        String config = getConfig("HOME_KING_KONG_EMPTY_JSON", "", true);
        try {
            object = JSON.parseObject(config);
            // A null parse result fails here and falls back to an empty object below.
            if (!object.isEmpty()) {
                HomeLoggerUtils.debug(TAG, "HOME_KING_KONG_EMPTY_JSON config:" + object);
            }
            return object;
        } catch (Throwable e) {
            HomeLoggerUtils.debug(TAG, "HOME_KING_KONG_EMPTY_JSON config:" + object);
            return new JSONObject();
        }
    }

    public static boolean controlCaroselWhenMiniKingKongHideRollBack() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "17", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("CONTROL_CAROUSEL_WHEN_MINI_KINGKONG_HIDE_ROLLBACK", "false", true), "true");
    }

    public static boolean elderTitleStyleRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "18", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_ELDER_TITLE_STYLE_ROLLBACK", "false", true), "true");
    }

    /**
     * Unlike most flags here, the default is on. Both a missing value, through getBoolean's
     * default, and an exception reading the config leave it true.
     */
    public static boolean enableDoubleQueryHint() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "19", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        boolean enabled = true;
        try {
            // Read through SimpleConfigGetter rather than getConfig, so none of this class's
            // getConfig handling applies to this key.
            String config = SimpleConfigGetter.INSTANCE.getConfig("HOME_SEARCH_DOUBLE_QUERYHINT_ENABLE");
            LoggerFactory.getTraceLogger().debug(TAG, "shouldRollBackForceHomeGridCacheUpdate, config value: " + config);
            enabled = getBoolean(config, true);
            LoggerFactory.getTraceLogger().debug(TAG, "shouldRollBackForceHomeGridCacheUpdate, result:" + enabled);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        return enabled;
    }

    public static boolean filterUnMovableAppRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "20", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_REPLACE_APP_UNMOVABLE_ROLLBACK", "false", true), "true");
    }

    public static boolean fixClickFeedbackNoCornerRB() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "21", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_FIX_CLICK_FEEDBACK_NO_CORNER_RB", "false", false), "true");
    }

    public static boolean fixGridJsonConvertRb() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "22", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("fixGridJsonConvertRb", "false", false), "true");
    }

    public static boolean fixHasRecommendStuckRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "23", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_FIX_HAS_RECOMMEND_STUCK_ROLLBACK", "false", true), "true");
    }

    public static boolean fixHomeC588UepRB() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "24", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("fixHomeC588UepRB", "false", true), "true");
    }

    public static boolean fixHomeDecorationUIThreadROLLBACK() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "25", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals("true", getConfig("FIX_HOME_DECORATION_UI_ROLLBACK", "false", true));
    }

    /**
     * The default is "true", so this rollback is in effect until the config explicitly sets a
     * different value.
     */
    public static boolean fixHomeDecorationVerticalLayoutErrorRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "26", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals("true", getConfig("FIX_HOME_DECORATION_LAYOUT_VERTICAL_ERROR_ROLLBACK", "true", true));
    }

    public static boolean fixHomeIntSpecialModelRb() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "27", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("FIX_HOME_INT_SPECIAL_MODEL_RB", "false", false), "true");
    }

    public static boolean fixIconEmptyRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "28", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_FIX_ICON_EMPTY_55701508_ROLLBACK", "false", true), "true");
    }

    /**
     * Reads the same key that attachABConfig fetches through getConfigForAB, but through
     * getDefaultSpConfig with a false default. The two reads are not shown to agree.
     */
    public static boolean fixInitHomeViewMTCI() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "29", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        boolean defaultSpConfig = getDefaultSpConfig("FIX_INIT_HOME_VIEW_MTCI", false);
        HomeLoggerUtils.debug(TAG, "FIX_INIT_HOME_VIEW_MTCI:" + defaultSpConfig);
        return defaultSpConfig;
    }

    public static boolean fixKeywordTickRB() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "30", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_FIX_KEYWORD_TICK_RB", "false", true), "true");
    }

    public static boolean fixKingkongTouchLogRb() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "31", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("fixKingkongTouchLogRb", "false", false), "true");
    }

    public static boolean fixNewUserAddHomeFlashRB() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "32", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_FIX_NEW_USER_ADD_HOME_FLASH_RB", "false", false), "true");
    }

    /**
     * The default is "true": the rollback is on unless the config says otherwise.
     */
    public static boolean fixOnLayoutPerformanceRb() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "33", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_ON_LAYOUT_PERFORMANCE_OPTIMIZATION_RB", "true", true), "true");
    }

    public static boolean fixOverseaC588Rb() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "34", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_OVERSEAUEPBUG_RB", "false", false), "true");
    }

    public static boolean fixRedPointForHRTRb() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "35", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("fixRedPointForHRTRb", "false", false), "true");
    }

    public static boolean fixRightAddBtnBgColorRB() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "36", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_FIX_ADD_BTN_COLOR_RB", "false", true), "true");
    }
}
