/*
 * A static switchboard through which the home screen reads remote switches, A/B values, limits and
 * JSON settings. Each accessor first lets a set patch redirect supply the answer. Otherwise it
 * reads one source and turns the text into a boolean, number, list or JSON object, with a fixed
 * fallback. getConfig, getConfigForAB and getStringDefaultSpConfig share one string cache,
 * sConfigMap, keyed only by config key; getDefaultSpConfig keeps booleans in sBoolConfigMap;
 * getConfigValue, getConfigWithNoCache and getConfigForABWithoutCache cache nothing. The first
 * non-empty value cached for a key sticks for the process, so attachABConfig must run before the
 * getConfig readers of the keys it warms if those readers are to see A/B values.
 */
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
import android.support.annotation.Nullable;
import com.alibaba.fastjson.TypeReference;
import com.alipay.mobile.base.config.SwitchConfigUtils;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;
import java.util.ArrayList;
import android.support.annotation.NonNull;
import com.alipay.android.phone.home.model.OperationStrategyV2Fatigue;
import com.alipay.mobile.framework.locale.LocaleHelper;
import org.json.JSONException;
import com.alibaba.fastjson.JSONArray;
import com.alipay.android.phone.home.model.MoreAppConfigModel;
import com.alipay.mobile.framework.settings.SettingsManager;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
public class HomeConfig {
    /**
     * Version labels; loginPageKingKongVersion falls back to the same text as KING_KONG_VERSION_V2
     * when no switch value is set.
     */
    public static final String KING_KONG_VERSION_V1 = "v1";
    public static final String KING_KONG_VERSION_V2 = "v2";
    /**
     * Log tag; many methods below pass the same text as a literal instead of this constant.
     */
    private static final String TAG = "HomeConfig";
    private static final String VALUE_FALSE = "false";
    private static final String VALUE_TRUE = "true";
    /**
     * Created on first use by getRecommendTipConfigModel; after that every caller gets this same
     * instance, so changes one caller makes are visible to all.
     */
    private static RecommendTipConfigModel recommendTipConfigModel;
    /**
     * Built on first use by homeMiniAppCollectTipFatigue with fixed limits and then shared; no
     * config value feeds it.
     */
    private static TipFatigue tipFatigue;
    // Hot-patch hook: when set, a patch may take over a method and supply its result.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Memo for getConfigService only; most other methods look ConfigService up afresh on every
     * call instead of using this field.
     */
    private static ConfigService configService = null;
    /**
     * Set by homeStudentRB when the student switch differs from the value persisted last time;
     * isStudentRbChanged reports it and nothing in this class clears it.
     */
    private static boolean sIsStudentRbChanged = false;
    /**
     * String cache shared by getConfig, getConfigForAB, getStringDefaultSpConfig and
     * getCornerFatigueByCache. Keys are not separated by source, so whichever accessor stores a
     * key first decides what the others later see for it. An empty stored string counts as a miss
     * everywhere except getCornerFatigueByCache, which tests containsKey.
     */
    private static Map<String, String> sConfigMap = new HashMap<>();
    /**
     * Boolean cache for getDefaultSpConfig. Once a key is stored, including a default stored
     * because the preference was missing, SharedPreferences is not read again for that key in this
     * process.
     */
    private static Map<String, Boolean> sBoolConfigMap = new HashMap<>();
    /**
     * Parsed HOME_GRID_AB_TEST_CONFIG. homeGridABTestConfig fills it only after a successful
     * parse; while it stays null, each call reparses the cached text.
     */
    private static JSONObject homeGridAbTestConfig = null;
    /**
     * Lazy cache for getMoreAnimationReaptTimes; null means the switch has not been read yet.
     */
    private static Integer moreAnimationReaptTimes = null;
    private static List<String> homeMoreSupportRedList = null;
    /**
     * Cached HOME_LIST_CLEAR_FOCUS text for isCloseClearFocus. Empty means not loaded, so a read
     * that threw is retried on the next call, while a successful read (or the "false" stored for
     * an empty value) is kept for good.
     */
    private static String isCloseClearFocus = "";
    /**
     * Key kept in a field because two methods use it: recentUseFilterHomeAppEnable reads it
     * through getConfig, and recentUseFilterHomeAppEnableAB warms the same cache entry through
     * getConfigForAB.
     */
    private static String RECNETUSE_FILTER_HOME_APP_ENABLE = "RECNETUSE_FILTER_HOME_APP_ENABLE";
    /**
     * Read without caching by homeRestrictEditCountEnable, so changes to this A/B key are seen on
     * the next call.
     */
    private static String HOME_RESTRICT_EDIT_COUNT_ENABLE = "HOME_RESTRICT_EDIT_COUNT_ENABLE";
    private static final String HOME_LIST_CLEAR_FOCUS = "HOME_LIST_CLEAR_FOCUS";
    /**
     * Built on the first isInCircleCropBlackList call with a non-empty app id; the config is never
     * read again after that.
     */
    private static List<String> cropCircleBlackList = null;
    /**
     * Loaded once by homeUnmovableLastappList; later calls return this same list even if the
     * switch changes.
     */
    private static List<String> unmovableAppList = null;
    /**
     * Fallback for oldUserGuideWhiteList when HOME_ADD_GUIDE_APP_LIST yields no entries.
     * Arrays.asList makes it fixed-size, so callers cannot add or remove entries.
     */
    private static List<String> oldUserGuideDefaultWhiteList = Arrays.asList("20000987", "20000193", "2021001139676873", "20000178", "20000754", "2021001141626787", "2017050407110255", "2018070960585195", "20000139", "2019050964403523", "20000919", "20002069", "20000120", "20000131", "2021001162654785", "2021001140676678", "10000011", "20000160", "2021001108603619", "20000988", "20000199", "20000180", "20000793", "09999988", "20000032", "09999999", "20000118", "88886666", "77700207", "20000134", "66666883", "2021001182683935", "20000936", "20000165", "2021001178689171", "60000002", "20000869", "66666674", "68687599", "2019052265312523", "10000009", "68687809", "20000859");
    /**
     * True after adCornerSwitchEnable's first check found the switch changed since the last run;
     * cleared only by resetAdCornerChanged.
     */
    private static boolean sIsAdCornerChanged = false;
    /**
     * Makes adCornerSwitchEnable compare with the persisted value only on its first call in a
     * process.
     */
    private static boolean sIsAdCornerFirst = true;

    /**
     * Every member is static; the constructor only lets a patch finish construction in its place
     * after super.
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
     * Parses the A/B JSON of corner fatigue limits. Empty text, a null parse result and a parse
     * exception all give a new empty object, so callers such as getCornerFatigueByCache can read
     * keys without null checks.
     */
    public static JSONObject adCornerFatigues() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", JSONObject.class);
            if (result.isSupported) {
                return (JSONObject) result.result;
            }
        }
        // The raw text is cached by getConfigForAB, but the JSON is parsed again on every call.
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
     * Reads the corner switch and, on the first call only, records whether it changed since the
     * previous run.
     */
    public static boolean adCornerSwitchEnable() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Only the exact text "true" enables the corner. The A/B default is "true", so an
        // unassigned key keeps it on, and that default then stays cached for the process.
        boolean equals = TextUtils.equals(getConfigForAB("HOME_GRID_AD_CORNER_SWITCH", "true"), "true");
        // First call only: compare with the value saved last time, which reads as true when
        // nothing was saved. For example, saved true and config "false" sets sIsAdCornerChanged
        // and saves false; later calls skip the check even if the value changes.
        if (sIsAdCornerFirst) {
            if (Boolean.compare(equals, HomeLogReplayHelper.getHomeBoolean("LAST_HOME_GRID_AD_CORNER_SWITCH", true)) != 0) {
                sIsAdCornerChanged = true;
                HomeLogReplayHelper.saveHomeBoolean("LAST_HOME_GRID_AD_CORNER_SWITCH", equals);
                HomeLoggerUtils.debug(TAG, "adCornerSwitch has changed, current config:" + equals);
            }
            // Cleared even when nothing changed, so the persisted value is compared at most once
            // per process.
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
        // Uncached switch-store read, so a change is seen on the next call; any text other than
        // exactly "true" keeps it off.
        return TextUtils.equals(getConfigWithNoCache("HOME_UPDATE_SCALE_ROLLBACK", "false", false), "true");
    }

    /**
     * Reads from a map the caller passes in, not from a config source. A null map, a missing key
     * or any value other than "true" gives false. The other Map-taking InSubThreadEnable checks
     * below follow the same pattern with their own keys.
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
     * Uncached; parseLong returns 10000 when the switch is empty or not a whole number. For
     * example "2500" gives 2500 and "2.5s" gives 10000.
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
        // Read straight from the switch store on every call, bypassing sConfigMap.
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
        // The empty A/B default is cached as "" and so counts as a miss: the service is asked
        // again on each call until it returns a non-empty value, which is then kept.
        return TextUtils.equals(getConfigForAB("APPMARKET_EDIT_NEW_STYLE_ENABLE", ""), "true");
    }

    /**
     * Warms sConfigMap with A/B values. Where a getConfig reader uses one of these keys, for
     * example homeSnapShotUpgradeEnable, homeTitleBarSwitchEnable or
     * getSearchBarWordSwitchTimeInterval, it gets the A/B value or the non-empty default cached
     * here and never reads its own x-config source, provided this method ran first.
     */
    public static void attachABConfig() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "9", void.class).isSupported) {
            return;
        }
        // This call uses getConfigForABWithoutCache, so unlike the calls below it caches nothing.
        searchbarWordUseLightColorAB();
        kingkongMergeSpaceInfoRollbackAB();
        // Caches HOME_GRID_MORE_CONIFG_ICON so that homeGridMoreConfigIcon, which reads the same
        // key through getConfig, sees a non-empty A/B value.
        homeGridMoreConfigIconAB();
        recentUseFilterHomeAppEnableAB();
        // The return values are thrown away; these calls exist only for the caching side effect.
        // With an empty default, an unassigned key is stored as "" and the getConfig reader still
        // goes to its own source.
        getConfigForAB("SEARCHBAR_WORD_SWITCH_INTERVAL_MILLS", "");
        // A non-empty default such as "true" is cached even when the experiment has no value, so
        // homeTitleBarSwitchEnable then returns "true" without consulting x-config.
        getConfigForAB("ALIPAY_HOME_SEARCH_PLACEHOLDER_ANIMATION_SWITCH", "true");
        getConfigForAB("HOME_MINIAPP_SHOW_COLLECT_ICON", "");
        // Keys like this one are read elsewhere through getDefaultSpConfig, which uses
        // sBoolConfigMap and SharedPreferences, so the string cached here does not change those
        // answers.
        getConfigForAB("HOME_INT_STYLE_V2", "false");
        getConfigForAB("HOME_ADD_APP_GUIDE_V2_ENABLE", "false");
        getConfigForAB("HOME_CACHE_SPACE_INFO_ENABLE", "false");
        getConfigForAB("HOME_PO_SHADING_WORDS_INIT_ENABLE", "false");
        getConfigForAB("FIX_INIT_HOME_VIEW_MTCI", "false");
        getConfigForAB("HOME_CONTENT_CORNER_BG_ENABLE", "false");
        getConfigForAB("HOME_OVERSEAS_TRAVEL_ENABLE", "true");
        getConfigForAB("HOME_OVER_SEA_GRID_ENABLE", "true");
        getConfigForAB("HOME_GRID_INT_FOUR_COLUMNS_ENABLE", "true");
        // homeSnapShotUpgradeEnable reads this key through getConfig, so after this call it
        // returns the A/B value, or "false" when the key is unassigned.
        getConfigForAB("HOME_ATTIC_CARD_ENABLE", "false");
        getConfigForAB("HOME_DO_SNAPSHOT_UPGRADE", "false");
    }

    /**
     * Tells whether an app id appears in the instant-start switch text.
     */
    public static boolean canPutInstantStartApp(String str) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(str, null, redirect, "10", String.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        try {
            // getConfigValue bypasses the cache, so the switch is read on every call.
            String configValue = getConfigValue("HJUMP_WITH_INSTANT_STARTAPP_FLAG", true);
            HomeLoggerUtils.info(TAG, "canPutInstantStartApp,val=" + configValue);
            // An empty value or "0", compared without regard to case, turns the feature off for
            // every app.
            if (TextUtils.isEmpty(configValue) || "0".equalsIgnoreCase(configValue)) {
                return false;
            }
            // A plain substring test on the raw text, not a split list: with "20001,20002" both
            // "20001" and "2000" match. A null id throws inside contains, and the catch below
            // turns that into false.
            return configValue.contains(str);
        } catch (Throwable e) {
            HomeLoggerUtils.error(TAG, "canPutInstantStartApp,err=" + e);
            return false;
        }
    }

    /**
     * Defaults to off.
     */
    public static boolean cdpDecorationRetractRb() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "11", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        boolean enabled = false;
        try {
            // Uncached x-config read; any exception while reading is logged and the method returns
            // false.
            enabled = TextUtils.equals("true", getConfigWithNoCache("CDP_DECORATION_RETRACT_RB", "false", true));
        } catch (Throwable e) {
            HomeLoggerUtils.error(TAG, "cdpDecorationRetractRb error", e);
        }
        return enabled;
    }

    public static boolean clearImageReuseRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "12", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // getConfig caches the non-empty default "true", so if the first read finds no value the
        // rollback stays on for the rest of the process.
        return TextUtils.equals(getConfig("HOME_ITEM_ANIM_IMAGE_REUSE_ROLLBACK", "true", true), "true");
    }

    /**
     * Map-driven check like addNetworkChangedListenerInSubThreadEnable; null map or any value
     * other than "true" gives false.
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
     * Same map pattern, with its own key.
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
        // Cached x-config flag: the first non-empty value, or the default "false" when none
        // exists, is kept for the process.
        return TextUtils.equals(getConfig("CLEAR_SEARCH_WORD_ROLLBACK", "false", true), "true");
    }

    /**
     * Returns the parsed HOME_KING_KONG_EMPTY_JSON object, or an empty object when it is missing
     * or malformed.
     */
    public static JSONObject colorBlackList() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "16", JSONObject.class);
            if (result.isSupported) {
                return (JSONObject) result.result;
            }
        }
        JSONObject object = new JSONObject();
        // Cached through getConfig with an empty default, so an unset key is re-read on each call.
        String config = getConfig("HOME_KING_KONG_EMPTY_JSON", "", true);
        try {
            object = JSON.parseObject(config);
            // A null parse result fails here and falls back to an empty object below.
            if (!object.isEmpty()) {
                HomeLoggerUtils.debug(TAG, "HOME_KING_KONG_EMPTY_JSON config:" + object);
            }
            // The parsed object is returned even when it has no keys; emptiness only skips the
            // debug log.
            return object;
        } catch (Throwable e) {
            // Logs the object that was being built, then returns a fresh empty one.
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
        // Cached x-config flag, defaulting to "false"; case matters, so "TRUE" counts as off.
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
        // Cached x-config flag, off unless it reads exactly "true".
        return TextUtils.equals(getConfig("HOME_ELDER_TITLE_STYLE_ROLLBACK", "false", true), "true");
    }

    /**
     * Defaults to on; read directly from SimpleConfigGetter, without the shared cache.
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
            String config = SimpleConfigGetter.INSTANCE.getConfig("HOME_SEARCH_DOUBLE_QUERYHINT_ENABLE");
            LoggerFactory.getTraceLogger().debug(TAG, "shouldRollBackForceHomeGridCacheUpdate, config value: " + config);
            // getBoolean looks only at the first character: "true" or "yes" enables, "false" or
            // "0" disables, and null or empty keeps the default true.
            enabled = getBoolean(config, true);
            LoggerFactory.getTraceLogger().debug(TAG, "shouldRollBackForceHomeGridCacheUpdate, result:" + enabled);
        } catch (Exception e) {
            // Any exception keeps the value true.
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
        // Cached x-config flag; once cached, later switch changes are not seen until restart.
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
        // Cached switch-store flag (xConfig false), off by default.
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
        // The key is mixed case; sConfigMap keys are compared exactly, so it never shares a cache
        // entry with an upper-case key.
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
        // Cached x-config flag, off by default.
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
        // Mixed-case key read through the cached x-config path.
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
        // Argument order in TextUtils.equals does not matter; only the exact "true" enables.
        return TextUtils.equals("true", getConfig("FIX_HOME_DECORATION_UI_ROLLBACK", "false", true));
    }

    public static boolean fixHomeDecorationVerticalLayoutErrorRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "26", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Unlike most rollbacks this one defaults to "true", and that default gets cached, so it
        // stays on unless x-config supplies another non-empty value on the first read.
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
        // Cached switch-store flag, off by default.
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
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_FIX_ICON_EMPTY_55701508_ROLLBACK", "false", true), "true");
    }

    public static boolean fixInitHomeViewMTCI() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "29", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Read from SharedPreferences once and kept in sBoolConfigMap. attachABConfig's A/B
        // warm-up of the same key goes to the other cache and does not affect this result.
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
        // Cached x-config flag, off by default.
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
        // Mixed-case key, cached switch-store read, off by default.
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
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_FIX_NEW_USER_ADD_HOME_FLASH_RB", "false", false), "true");
    }

    public static boolean fixOnLayoutPerformanceRb() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "33", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Default "true" is cached when the switch is unset, so the rollback stays on for the
        // process.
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
        // Cached switch-store flag, off by default.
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
        // Mixed-case key, cached switch-store read.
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
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_FIX_ADD_BTN_COLOR_RB", "false", true), "true");
    }

    // Hot-patch hook: when set, calls may be answered by a patch instead of the code below.
    public static ChangeQuickRedirect redirectTarget;

    /**
     * Despite its name, configKey carries the config value text, not a key. Only the first letter
     * counts: "true", "Yes" and "T" give true; "false", "1" and "on" give false. Null or empty
     * returns defaultValue, so any non-empty text overrides the default.
     */
    public static boolean getBoolean(String configKey, boolean defaultValue) {
        if (redirectTarget != null) {
            // Proxy array layout: the two argument values, then their parameter types, then the
            // return type.
            Object[] proxyArgs = {configKey, Boolean.valueOf(defaultValue), String.class, Boolean.TYPE, Boolean.TYPE};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirectTarget, "47");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (TextUtils.isEmpty(configKey)) {
            return defaultValue;
        }
        return configKey.startsWith("t") || configKey.startsWith("T") || configKey.startsWith("Y") || configKey.startsWith("y");
    }

    /**
     * Returns null, not an empty object, when the switch is empty or parsing throws; callers must
     * check for null.
     */
    public static JSONObject getDomesticKingKongNameConfig() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "64", JSONObject.class);
            if (proxyResult.isSupported) {
                return (JSONObject) proxyResult.result;
            }
        }
        try {
            // The raw text goes through getConfig's cache; the JSON is parsed again on each call.
            String config = getConfig("HOME_KINGKONG_DOMESTIC_CONFIGS", "", true);
            if (TextUtils.isEmpty(config)) {
                return null;
            }
            JSONObject parseObject = JSON.parseObject(config);
            HomeLoggerUtils.debug("HomeConfig", "getDomesticKingKongNameConfig:" + parseObject);
            return parseObject;
        } catch (Exception exception) {
            HomeLoggerUtils.error("HomeConfig", exception);
            HomeLoggerUtils.debug("HomeConfig", "getDomesticKingKongNameConfig:null");
            return null;
        }
    }

    /**
     * Raw A/B JSON text; "" when unassigned, which is re-queried until a value arrives.
     */
    public static String getCEPInputParamJson() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "48", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return getConfigForAB("HOME_APP_REVISIT_CEP_PARAM_JSON", "");
    }

    /**
     * Always returns an object; the switch is re-read on every call.
     */
    public static JSONObject getACRecentRelations() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "40", JSONObject.class);
            if (proxyResult.isSupported) {
                return (JSONObject) proxyResult.result;
            }
        }
        JSONObject relations = null;
        try {
            String config = getConfigWithNoCache("AC_RECENT_RELATIONS", "", false);
            HomeLoggerUtils.debug("HomeConfig", "AC_RECENT_RELATIONS, config value: " + config);
            if (!TextUtils.isEmpty(config)) {
                // The cast assumes a JSON object. Text that parses to an array or a scalar throws
                // ClassCastException, which is caught below and gives an empty object.
                relations = (JSONObject) JSON.parse(config);
            }
        } catch (Exception exception) {
            LoggerFactory.getTraceLogger().error("HomeConfig", (Throwable) exception);
            relations = null;
        }
        return relations == null ? new JSONObject() : relations;
    }

    /**
     * Milliseconds between city-atmosphere switches, 3000 when unset or invalid.
     */
    public static long getCityAtmosphereTimeInterval() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "49", Long.TYPE);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        long interval = 3000;
        try {
            // getConfig caches "3000" when the switch is empty, so an unset value stays at the
            // default for the process.
            String config = getConfig("HOME_CITY_ATMOSPHERE_SWITCH_INTERVAL_MILLS", "3000", true);
            LoggerFactory.getTraceLogger().debug("HomeConfig", "HOME_CITY_ATMOSPHERE_SWITCH_INTERVAL_MILLS, config value: " + config);
            if (!TextUtils.isEmpty(config)) {
                // A non-numeric value throws here; the catch returns the 3000 set above.
                interval = Long.parseLong(config);
            }
            LoggerFactory.getTraceLogger().debug("HomeConfig", "HOME_CITY_ATMOSPHERE_SWITCH_INTERVAL_MILLS, result:" + interval);
            return interval;
        } catch (Exception exception) {
            LoggerFactory.getTraceLogger().error("HomeConfig", (Throwable) exception);
            return interval;
        }
    }

    /**
     * Per-app click limit for ad corners, read from the cached fatigue numbers.
     */
    public static int getAdCornerAppIdClickLimit() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "41", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        int cornerFatigueByCache = getCornerFatigueByCache("HOME_GRID_APPID_CLICK_TIMES");
        // A missing or zero limit becomes 1. For example {"HOME_GRID_APPID_CLICK_TIMES":3} gives
        // 3, while an absent key reads as 0 and so gives 1.
        return cornerFatigueByCache == 0 ? 1 : cornerFatigueByCache;
    }

    public static int getAdCornerGlobalClickLimit() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "43", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        int cornerFatigueByCache = getCornerFatigueByCache("HOME_GRID_GLOBAL_CLICK_TIMES");
        // Zero, including an absent key, maps to 5 global clicks.
        return cornerFatigueByCache == 0 ? 5 : cornerFatigueByCache;
    }

    /**
     * Reads a nested exposure count from the dynamic fatigue JSON; 0 when unset or invalid.
     */
    public static int getDynamicGlobalExposureCount() {
        int i = 0;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "65", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        try {
            String configForAB = getConfigForAB("HOME_DYNAMIC_FATIGUES", "");
            if (!TextUtils.isEmpty(configForAB)) {
                JSONObject parseObject = JSON.parseObject(configForAB);
                if (parseObject != null) {
                    // The nested value is read as text and parsed.
                    // {"HOME_DYNAMIC_GLOBAL_EXPOSURE_TIMES":"4"} gives 4; a missing key passes
                    // null to parseInt, which throws, and the catch returns 0.
                    i = Integer.parseInt(parseObject.getString("HOME_DYNAMIC_GLOBAL_EXPOSURE_TIMES"));
                }
            }
            HomeLoggerUtils.debug("HomeConfig", "getDynamicGlobalExposureCount:" + i);
            return i;
        } catch (Throwable throwable) {
            HomeLoggerUtils.error("HomeConfig", "getDynamicGlobalExposureCount error", throwable);
            HomeLoggerUtils.debug("HomeConfig", "getDynamicGlobalExposureCount:" + 0);
            return 0;
        }
    }

    /**
     * Maps the configured policy name to an int code for callers.
     */
    public static int getBadgeDynamicPolicy() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "46", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        String configForAB = getConfigForAB("HOME_BADGE_AND_DYNAMIC_POLICY", "all");
        HomeLoggerUtils.debug("HomeConfig", "HOME_BADGE_AND_DYNAMIC_POLICY::".concat(String.valueOf(configForAB)));
        // dynamicFirst gives 1, dynamicNoPlaying 2, dynamicPriorityLowest 3. "all", the default,
        // and any unknown name give 0. Matching is case-sensitive.
        switch (configForAB) {
            case "dynamicFirst":
                return 1;
            case "dynamicNoPlaying":
                return 2;
            case "dynamicPriorityLowest":
                return 3;
            default:
                return 0;
        }
    }

    public static boolean fixSecondFloorResetUIRb() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "38", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Mixed-case key, cached switch-store read, off by default.
        return TextUtils.equals(getConfig("fixSecondFloorResetUIRb", "false", false), "true");
    }

    public static boolean fixRightAddBtnSkinBgColorRB() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "37", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_FIX_ADD_BTN_SKIN_COLOR_RB", "false", true), "true");
    }

    public static boolean foldEnablePullEntryMyApp() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "39", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_ENABLE_FOLD_PULL_MYAPP", "false", true), "true");
    }

    /**
     * Returns the "text" sub-object of the search placeholder settings, or null when unset or
     * malformed.
     */
    public static JSONObject getDefaultHintWordConfig() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "61", JSONObject.class);
            if (proxyResult.isSupported) {
                return (JSONObject) proxyResult.result;
            }
        }
        // The value comes from the app's default SharedPreferences through
        // getStringDefaultSpConfig; the first non-empty read is cached in sConfigMap.
        String stringDefaultSpConfig = getStringDefaultSpConfig("HOME_SEARCH_PLACEHOLDER", "");
        HomeLoggerUtils.debug("HomeConfig", "getDefaultHintWord ::".concat(String.valueOf(stringDefaultSpConfig)));
        if (TextUtils.isEmpty(stringDefaultSpConfig)) {
            return null;
        }
        try {
            JSONObject parseObject = JSON.parseObject(stringDefaultSpConfig);
            if (parseObject != null) {
                // Only the "text" member is returned; null when that member is absent.
                return parseObject.getJSONObject("text");
            }
            HomeLoggerUtils.debug("HomeConfig", "getDefaultHintWord  text is null");
            return null;
        } catch (Exception exception) {
            HomeLoggerUtils.error("HomeConfig", exception);
            return null;
        }
    }

    /**
     * Boolean setting read from SharedPreferences once per key per process.
     */
    public static boolean getDefaultSpConfig(String key, boolean defaultValue) {
        if (redirectTarget != null) {
            Object[] proxyArgs = {key, Boolean.valueOf(defaultValue), String.class, Boolean.TYPE, Boolean.TYPE};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirectTarget, "63");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // A cached Boolean answers without touching preferences.
        Boolean bool = sBoolConfigMap.get(key);
        if (bool != null) {
            return bool.booleanValue();
        }
        try {
            // If the lookup throws, bool stays null and the default is used and cached below.
            bool = SharedPreferenceUtil.getConfigForKeyFromSp(key, defaultValue);
        } catch (Throwable throwable) {
            HomeLoggerUtils.error("HomeConfig", throwable);
        }
        HomeLoggerUtils.debug("HomeConfig", "getDefaultSpConfig: key\uff1a" + key + ", value: " + bool);
        if (bool != null) {
            sBoolConfigMap.put(key, bool);
            return bool.booleanValue();
        }
        // Caching the default as well means a preference written later for this key is not seen
        // until restart.
        sBoolConfigMap.put(key, Boolean.valueOf(defaultValue));
        return defaultValue;
    }

    /**
     * Uncached A/B read that returns null, not defaultValue, when ConfigService cannot be found;
     * otherwise the service's own default handling decides the result.
     */
    public static String getConfigAb(String key, String defaultValue) {
        String result = null;
        if (redirectTarget != null) {
            Object[] proxyArgs = {key, defaultValue, String.class, String.class, String.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirectTarget, "52");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        ConfigService configService = (ConfigService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        if (configService != null) {
            return configService.getConfigForAB(key, defaultValue);
        }
        HomeLoggerUtils.debug("HomeConfig", "getConfigAB configService is null");
        return result;
    }

    /**
     * Cached A/B read that shares sConfigMap with getConfig and getStringDefaultSpConfig.
     */
    public static String getConfigForAB(String key, String defaultValue) {
        String tag = "HomeConfig";
        if (redirectTarget != null) {
            Object[] proxyArgs = {key, defaultValue, String.class, String.class, String.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirectTarget, "53");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Only a non-empty cached string answers directly; a key cached as "" goes back to the
        // service.
        String cached = sConfigMap.get(key);
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }
        ConfigService configService = (ConfigService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        // Without the service, the default is returned but not cached, so a later call can still
        // reach the service.
        if (configService == null) {
            HomeLoggerUtils.error("TAG", "getConfigForAB::serviceNPE");
            return defaultValue;
        }
        String value = null;
        String logTag;
        try {
            // Asks with an empty default so that an unset value can be told apart here; if the
            // call throws, value stays null and the default path below runs.
            value = configService.getConfigForAB(key, "");
            Object[] logArgs = new Object[6];
            logArgs[0] = "key";
            logArgs[1] = key;
            logArgs[2] = "value";
            logArgs[3] = value;
            logArgs[4] = "defaultValue";
            logArgs[5] = defaultValue;
            logTag = tag;
            HomeLoggerUtils.debugKV(logTag, "getConfigForAB", logArgs);
        } catch (Exception exception) {
            logTag = tag;
            HomeLoggerUtils.error(logTag, exception);
        }
        // A real value is cached, and so is the default when there is none. A non-empty default
        // such as "false" therefore pins the key: if the experiment assigns "true" later in the
        // process, callers still get "false".
        if (!TextUtils.isEmpty(value)) {
            sConfigMap.put(key, value);
            return value;
        }
        sConfigMap.put(key, defaultValue);
        return defaultValue;
    }

    /**
     * Cached read from x-config (xConfig true) or the switch store (false), sharing sConfigMap
     * with getConfigForAB.
     */
    public static String getConfig(String key, String defaultValue, boolean xConfig) {
        if (redirectTarget != null) {
            Object[] proxyArgs = new Object[]{key, defaultValue, Boolean.valueOf(xConfig), String.class, String.class, Boolean.TYPE, String.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirectTarget, "51");
            if (proxyResult.isSupported) return (String)proxyResult.result;
        }

        // A non-empty entry cached by any sharing accessor, including attachABConfig's A/B
        // warm-up, is returned without reading this method's own source.
        String cached = sConfigMap.get(key);
        if (!TextUtils.isEmpty(cached)) {
            HomeLoggerUtils.debug("HomeConfig", "getConfig-cache:".concat(String.valueOf(key)) + ":" + cached);
            return cached;
        }
        // The source is read only on a cache miss.
        String config = getConfigValue(key, xConfig);
        if (!TextUtils.isEmpty(config)) {
            HomeLoggerUtils.debug("HomeConfig", "getConfig-configValue:".concat(String.valueOf(key)) + ":" + config);
            sConfigMap.put(key, config);
            return config;
        }
        HomeLoggerUtils.debug("HomeConfig", "getConfig-defaultValue:".concat(String.valueOf(key)) + ":" + defaultValue);
        // The default is cached too; an empty default leaves a miss, so the source is read again
        // next time.
        sConfigMap.put(key, defaultValue);
        return defaultValue;
    }

    /**
     * Uncached source choice: true reads SimpleConfigGetter, false reads SwitchConfigUtils. The
     * result may be null or empty, and callers treat both as unset.
     */
    public static String getConfigValue(String key, boolean xConfig) {
        if (redirectTarget != null) {
            Object[] proxyArgs = new Object[]{key, Boolean.valueOf(xConfig), String.class, Boolean.TYPE, String.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirectTarget, "58");
            if (proxyResult.isSupported) return (String)proxyResult.result;
        }

        return xConfig ? SimpleConfigGetter.INSTANCE.getConfig(key) : SwitchConfigUtils.getConfigValue(key);
    }

    /**
     * Reads the source on every call and neither reads nor writes sConfigMap, so changes are seen
     * at once; an empty result gives the default.
     */
    public static String getConfigWithNoCache(String key, String defaultValue, boolean xConfig) {
        if (redirectTarget != null) {
            Object[] proxyArgs = new Object[]{key, defaultValue, Boolean.valueOf(xConfig), String.class, String.class, Boolean.TYPE, String.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirectTarget, "59");
            if (proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
        }
        String configValue = getConfigValue(key, xConfig);
        return TextUtils.isEmpty(configValue) ? defaultValue : configValue;
    }

    /**
     * Integer corner fatigue value, cached in sConfigMap as text.
     */
    public static int getCornerFatigueByCache(String key) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(key, null, redirectTarget, "60", String.class, Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        // containsKey, not an emptiness test, so even a stored "0" counts as a hit and the fatigue
        // JSON is not reparsed.
        if (sConfigMap.containsKey(key)) {
            return Integer.parseInt(sConfigMap.get(key));
        }
        // getIntValue gives 0 for a missing key; that 0 is cached as "0", and callers replace 0
        // with their own defaults.
        int intValue = adCornerFatigues().getIntValue(key);
        sConfigMap.put(key, String.valueOf(intValue));
        return intValue;
    }

    public static int getAdCornerAppIdExposureLimit() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "42", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        int cornerFatigueByCache = getCornerFatigueByCache("HOME_GRID_APPID_EXPOSURE_TIMES");
        // A missing or zero exposure limit is reported as -1 rather than 0.
        return cornerFatigueByCache == 0 ? -1 : cornerFatigueByCache;
    }

    public static int getAdCornerGlobalExposureLimit() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "44", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        int cornerFatigueByCache = getCornerFatigueByCache("HOME_GRID_GLOBAL_EXPOSURE_TIMES");
        // Same mapping for the global exposure limit: 0 becomes -1.
        return cornerFatigueByCache == 0 ? -1 : cornerFatigueByCache;
    }

    public static String getAppSugFatigueV2() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "45", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Raw A/B fatigue text; "" means unset and is asked again on later calls.
        return getConfigForAB("HOME_RECOMMEND_APP_V3_FATIGUE", "");
    }

    /**
     * Parses a JSON object of string pairs. notSimple is passed as getConfig's xConfig, so true
     * reads SimpleConfigGetter. {"A":"true"} gives a map A→"true"; empty text or a parse failure
     * gives an empty HashMap.
     */
    public static Map<String, String> getConfigMap(String key, String defaultValue, boolean notSimple) {
        if (redirectTarget != null) {
            Object[] proxyArgs = new Object[]{key, defaultValue, Boolean.valueOf(notSimple), String.class, String.class, Boolean.TYPE, Map.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirectTarget, "56");
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            String config = getConfig(key, defaultValue, notSimple);
            return !TextUtils.isEmpty(config) ? JSON.parseObject(config, new TypeReference<Map<String, String>>() {}) : hashMap;
        }
        catch (Exception exception) {
            HomeLoggerUtils.error("HomeConfig", (Throwable)exception);
            return hashMap;
        }
    }

    /**
     * Comma-separated list from the cached config. "a,b" gives [a, b]; "a,,b" keeps an empty
     * middle entry; trailing empties are dropped by split; spaces are not trimmed.
     */
    public static List<String> getConfigList(String key, String defaultValue, boolean xConfig) {
        if (redirectTarget != null) {
            Object[] proxyArgs = new Object[]{key, defaultValue, Boolean.valueOf(xConfig), String.class, String.class, Boolean.TYPE, List.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirectTarget, "55");
            if (proxyResult.isSupported) {
                return (List<String>)proxyResult.result;
            }
        }

        List<String> list = new ArrayList();
        try {
            String config = getConfig(key, defaultValue, xConfig);
            if (!TextUtils.isEmpty(config)) {
                // Arrays.asList is fixed-size, so callers cannot add to a parsed list, while the
                // empty-config result is a new ArrayList.
                list = Arrays.asList(config.split(","));
            }
            HomeLoggerUtils.debug("HomeConfig", "key: " + key + ", result: " + list);
            return list;
        } catch (Exception exception) {
            HomeLoggerUtils.error("HomeConfig", exception);
            return list;
        }
    }

    /**
     * Looks the service up once and memoizes it. A null lookup is not remembered, so the next call
     * tries again.
     */
    public static ConfigService getConfigService() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "57", ConfigService.class);
            if (proxyResult.isSupported) {
                return (ConfigService) proxyResult.result;
            }
        }
        ConfigService service = configService;
        if (service == null) {
            service = (ConfigService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            configService = service;
            return service;
        }
        return service;
    }

    /**
     * Null when the A/B value is empty, which lets hasExclusiveAddHomeList treat unset and empty
     * the same way.
     */
    @Nullable
    public static List<String> getExclusiveAddHomeList() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "66", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        try {
            String configForAB = getConfigForAB("HOME_GRID_EXCLUSIVE_ADD_HOME", "");
            HomeLoggerUtils.debug("HomeConfig", "getExclusiveAddHomeList:".concat(String.valueOf(configForAB)));
            // Split on commas without trimming; the list is fixed-size.
            return TextUtils.isEmpty(configForAB) ? null : Arrays.asList(configForAB.split(","));
        } catch (Exception exception) {
            HomeLoggerUtils.warn("HomeConfig", "getExclusiveAddHomeList:" + exception.getMessage());
            return null;
        }
    }

    @Nullable
    public static List<String> getExclusiveToolsList() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "67", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        try {
            String configForAB = getConfigForAB("HOME_GRID_EXCLUSIVE_PRIORITY", "");
            HomeLoggerUtils.debug("HomeConfig", "getExclusiveToolsList:".concat(String.valueOf(configForAB)));
            // Same parsing as getExclusiveAddHomeList, for the priority key; null when unset.
            return TextUtils.isEmpty(configForAB) ? null : Arrays.asList(configForAB.split(","));
        } catch (Exception exception) {
            HomeLoggerUtils.warn("HomeConfig", "getExclusiveToolsList:" + exception.getMessage());
            return null;
        }
    }

    /**
     * Uncached A/B read with a fresh service lookup each call; an empty value or a missing service
     * gives the default.
     */
    public static String getConfigForABWithoutCache(String key, String defaultValue) {
        if (redirectTarget != null) {
            Object[] proxyArgs = {key, defaultValue, String.class, String.class, String.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirectTarget, "54");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        ConfigService configService = (ConfigService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        if (configService == null) {
            HomeLoggerUtils.debug("HomeConfig", "configService == null");
            return defaultValue;
        }
        String configForAB = configService.getConfigForAB(key, "");
        return TextUtils.isEmpty(configForAB) ? defaultValue : configForAB;
    }

    /**
     * Patch hook checked by the methods from getFloorPullUpDiff to getPullHeightConfigParams;
     * patchRedirect and redirectTarget guard the others.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 拉升交互配置:
     * "HOME_FLOOR_PULL_UP_PARAMS":{"enable":true,"diff":1.0}（此参数只为模拟）
     */
    public static float getFloorPullUpDiff() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "68", float.class);
            if (proxyResult.isSupported) {
                return (Float) proxyResult.result;
            }
        }
        try {
            JSONObject configParams = getFloorPullUpParam();
            // getFloorPullUpParam never returns null, so a missing "diff" gives 0.0f. With
            // {"enable":true,"diff":1.0} the result is 1.0.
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
            // A missing "enable" reads as false; getBooleanValue also accepts text such as "true".
            return configParams.containsKey("enable") ? configParams.getBooleanValue("enable") : false;
        } catch (Throwable e2) {
            HomeLoggerUtils.error("HomeConfig", "HOME_FLOOR_PULL_UP_PARAMS parse error", e2);
            return false;
        }
    }

    /**
     * Always returns an object, empty when the A/B value is unset, empty or malformed.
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
            // A null parse result would throw on isEmpty and is caught below, giving an empty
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
        // Button text straight from A/B; "" when unset.
        return getConfigForAB("HOME_RECOMMEND_APP_V2_ADD_BTN_TEXT", "");
    }

    /**
     * Milliseconds, 5000 when unset or invalid.
     */
    public static long getForceUpdateTimeInterval() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "72", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        long lValue = 5000;
        try {
            String value = getConfig("FORCE_UPDATE_INTERVAL_MILLS", "5000", true);
            HomeLoggerUtils.debug("HomeConfig", "FORCE_UPDATE_INTERVAL_MILLS, config value: " + value);
            if (!TextUtils.isEmpty(value)) {
                // A non-numeric value throws; the catch keeps lValue at 5000.
                lValue = Long.parseLong(value);
            }
            HomeLoggerUtils.debug("HomeConfig", "FORCE_UPDATE_INTERVAL_MILLS, config value: " + value + " result:" + lValue);
        } catch (Exception e2) {
            HomeLoggerUtils.error("HomeConfig", e2);
        }
        return lValue;
    }

    /**
     * Grid size limit, 13 when unset or invalid.
     */
    public static int getGridAppMax() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "73", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        int nValue = 13;
        // getConfig caches "13" when the switch is empty, so an unset limit stays 13 for the
        // process.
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
        // Comma list from cached x-config; an empty value gives an empty list.
        return getConfigList("HOME_APPS_ANIMATION_BLACK_LIST", "", true);
    }

    /**
     * Blue-dot animation interval; 0 when unset or not an integer.
     */
    public static int getHomeBlueDotAnimInterval() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "75", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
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
        // Logged under another tag, unlike the rest of this class.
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
        // Icon address text from A/B, logged and returned unchanged; "" when unset.
        String value = getConfigForAB("HOME_MORE_BUTTON_UNEDITED_ICON_CONFIG", "");
        HomeLoggerUtils.debug("HomeConfig", "getHomeButtonUnEditedIconConfig , url = " + value);
        return value;
    }

    /**
     * Returns the parsed language-disable settings, or null when unset or malformed.
     */
    public static JSONObject getHomeFuncDisableConfigInLanguage() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "77", JSONObject.class);
            if (proxyResult.isSupported) {
                return (JSONObject) proxyResult.result;
            }
        }
        // Read from the default SharedPreferences through getStringDefaultSpConfig and cached
        // after the first non-empty value.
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
        // Uncached switch read; parseLong falls back to 500 for empty or invalid text.
        return parseLong(getConfigWithNoCache("HOME_GRID_CACHE_HIDE_DELAY_TIME", "500", false), 500L);
    }

    public static String getHomeLeftDrawerConfig() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "79", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Raw A/B text, "" when unset.
        return getConfigForAB("HOME_DRAWER_GUDIE_ANIMATION_TIMES", "");
    }

    public static boolean getHomeMyTabCloseAppGuideEnable() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "80", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached A/B flag; an unassigned key pins "false" for the process.
        return TextUtils.equals(getConfigForAB("HOME_MYTAB_CLOSE_APP_GUIDE_ENABLE", "false"), "true");
    }

    /**
     * Click fatigue rules parsed into an OperationStrategyV2Fatigue; null when the switch is empty
     * or parsing throws.
     */
    public static OperationStrategyV2Fatigue getHomeOperationAppClickFatigue() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "81", OperationStrategyV2Fatigue.class);
            if (proxyResult.isSupported) {
                return (OperationStrategyV2Fatigue) proxyResult.result;
            }
        }
        String jsonStr = null;
        try {
            jsonStr = getConfig("HOME_OPERATION_APP_CLICK_FATIGUE", "", true);
            HomeLoggerUtils.debug("HomeConfig", "getHomeOperationAppClickFatigue::" + jsonStr);
            if (!TextUtils.isEmpty(jsonStr)) {
                // AppFatigueMapType sets the map type that fastjson parses into.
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
        // The raw value is logged before comparing; only "true" enables.
        String jsonStr = getConfigForAB("HOME_OPERATION_STRATEGY_V2", "false");
        HomeLoggerUtils.debug("HomeConfig", "getHomeOperationStrategyV2::" + jsonStr);
        return TextUtils.equals(jsonStr, "true");
    }

    public static String getHomeRemoveAppJsApiWhiteList() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "83", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Raw switch text; the empty default is not pinned, so the value is re-read until it is
        // non-empty.
        return getConfig("HOME_REMOVE_APP_WHITE_LIST", "", false);
    }

    /**
     * Integer from getConfig with a fallback default; keyInARB is passed as getConfig's xConfig.
     */
    public static int getIntConfig(String key, int defaultValue, boolean keyInARB) {
        if (changeQuickRedirect != null) {
            // arguments first, then their types, then the return type
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, defaultValue, keyInARB, String.class, int.class, boolean.class, int.class}, null, changeQuickRedirect, "84");
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        // The default goes in as text, so an unset key caches it. With default 2 the cache holds
        // "2" and the result is 2; non-numeric config text logs and returns the default.
        String invalidText = getConfig(key, String.valueOf(defaultValue), keyInARB);
        try {
            return Integer.valueOf(invalidText).intValue();
        } catch (Exception e2) {
            HomeLoggerUtils.error("HomeConfig", "getIntConfig error,key" + key + " e:" + e2.getMessage());
            return defaultValue;
        }
    }

    /**
     * Like getDomesticKingKongNameConfig, but for HOME_KINGKONG_CONFIGS; null when empty or
     * malformed.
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

    /**
     * Location validity read from x-config; 600 when unset or invalid.
     */
    public static long getLbsLocationValidTime() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "86", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        long lValue = 600;
        try {
            String value = getConfig("HOME_JUMP_LOCATION_VALID_TIME_SECOND", "600", true);
            if (!TextUtils.isEmpty(value)) {
                // A non-numeric value throws; the catch keeps 600.
                lValue = Long.parseLong(value);
            }
            HomeLoggerUtils.debug("HomeConfig", "HOME_JUMP_LOCATION_VALID_TIME_SECOND, value: " + value + ", result:" + lValue);
        } catch (Exception e2) {
            HomeLoggerUtils.error("HomeConfig", e2);
        }
        return lValue;
    }

    /**
     * Configured in seconds and returned in milliseconds.
     */
    public static long getLessUsefulAppInfoAIXInterval() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "87", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        String interval = getConfigForAB("HOME_LESS_USEFUL_APPINFO_AIX_INTERVAL", "5");
        long mills = 0L;
        try {
            // "5", the default, gives 5000. A non-numeric value logs and returns 0, not the
            // default.
            mills = Long.parseLong(interval) * 1000;
        } catch (Throwable e2) {
            HomeLoggerUtils.error("HomeConfig", "HOME_LESS_USEFUL_APPINFO_AIX_INTERVAL config value error!!!");
        }
        return mills;
    }

    /**
     * Global memo exposure count; 0 when unset or invalid.
     */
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
                // As in getDynamicGlobalExposureCount, a missing nested key passes null to
                // parseInt, which throws; the catch leaves count at 0.
                count = jSONObject != null ? Integer.parseInt(jSONObject.getString("HOME_MEMO_GLOBAL_EXPOSURE_TIMES")) : 0;
            }
        } catch (Throwable e2) {
            HomeLoggerUtils.error("HomeConfig", "getMemoGlobalExposureCount error", e2);
        }
        HomeLoggerUtils.debug("HomeConfig", "getMemoGlobalExposureCount:" + count);
        return count;
    }

    /**
     * Tips JSON from the cached switch store (xConfig false); null when unset or malformed.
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

    /**
     * Replay count for the more-apps animation, computed once per process.
     */
    public static int getMoreAnimationReaptTimes() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "91", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        // Read only while unset; empty or non-numeric text gives 20, and later switch changes are
        // not seen.
        if (moreAnimationReaptTimes == null) {
            String count = SwitchConfigUtils.getConfigValue("HP_HOME_MORE_APP_PLAY_COUNT");
            if (!TextUtils.isEmpty(count)) {
                try {
                    moreAnimationReaptTimes = Integer.valueOf(Integer.parseInt(count));
                } catch (NumberFormatException e2) {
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
        // Raw A/B text, "" when unset.
        return getConfigForAB("MORE_WITH_APPMARKET_MYFAVORITES_CONFIG", "");
    }

    public static int getMoreIconStyle() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "93", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        // homeGridMiniAppAndMoreIconStyle("style") returns "0" when the JSON lacks "style" and
        // null when the config is unset or malformed; both end as 0 here. {"style":"2"} gives 2.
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
        // Raw A/B text, "" when unset.
        return getConfigForAB("HOME_MORE_ITEM_SHOW_RECENT", "");
    }

    /**
     * Recent-items window, 10800000 when the value is zero, negative or not a number.
     */
    public static long getMoreRecentTimeConfig() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "95", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        // getConfig caches the default text when the switch is unset, so later reads come from the
        // cache.
        String numstr = getConfig("HOME_MORE_ITEM_RECENT_TIME", "10800000", false);
        try {
            long report2Server = Long.parseLong(numstr);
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
        // Raw tip text from cached x-config; an empty value is re-read on each call.
        return getConfig("HOME_NETWORK_TIP", "", true);
    }

    public static long getOverSeaGuideViewInterval() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "97", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        // Uncached switch read; parseLong falls back to 7776000 for empty or invalid text.
        return parseLong(getConfigWithNoCache("HOME_OVER_SEA_GUIDE_INTERVAL", "7776000", false), 7776000L);
    }

    /**
     * Never null: an empty or unparsable value leaves the new empty list.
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
            // Expects a JSON array of strings. A parsed empty array also leaves backLists as the
            // new ArrayList.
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

    /**
     * Only the tag "APP_VERSION_10_7_90" has a config map; any other tag, null included, gets a
     * new empty map.
     */
    public static Map<String, String> getPerformanceOptimizeConfigMap(String checkVersion) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(checkVersion, null, changeQuickRedirect, "99", String.class, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        if (TextUtils.equals(checkVersion, "APP_VERSION_10_7_90")) {
            return getConfigMap("PERFORMANCE_OPTM_10_7_90_CONFIG_MAP", "", true);
        }
        return new HashMap<>();
    }

    /**
     * Per-tab pull height, configured as a percentage.
     */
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
                // Divided by 100: {"home":30} gives 0.3 for tab "home". An unknown tab, empty
                // config or parse error gives 0.0.
                return jSONObject.getDoubleValue(tabName) / 100.0d;
            }
            return 0.0;
        } catch (Throwable e2) {
            HomeLoggerUtils.error("HomeConfig", "HOME_PULL_HEIGHT_PARAMS parse error", e2);
            return 0.0;
        }
    }

    public static RecommendTipConfigModel getRecommendTipConfigModel() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "101", RecommendTipConfigModel.class);
            if (proxyResult.isSupported) {
                return (RecommendTipConfigModel) proxyResult.result;
            }
        }
        // Created once and shared; no config value affects it.
        if (recommendTipConfigModel == null) {
            recommendTipConfigModel = new RecommendTipConfigModel();
        }

        return recommendTipConfigModel;
    }


    public static int getRefreshNoNetTipDuration() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "102", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        // Integer from cached x-config, default 2; non-numeric text also gives 2.
        return getIntConfig("HC_REFRESH_NO_NET_TIP_DURATION", 2, true);
    }

    public static int getSceneCardAnimDuration() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "103", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        // Integer from the cached switch store, default 0.
        return getIntConfig("HOME_SCENE_CARD_ANIM_TIME", 0, false);
    }

    public static String getSearchAddCameraIconUrl() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "104", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // A built-in icon address is the default and gets cached when x-config has no value.
        return getConfig("APG_front_scanEmerald_entrance_icon_url", "https://cdn.example/afts/img/scan-entrance-icon/original", true);
    }

    /**
     * Milliseconds between search bar word changes, 3000 when unset or invalid.
     */
    public static long getSearchBarWordSwitchTimeInterval() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "105", Long.TYPE);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        long millValue = 3000;//3s
        try {
            // Goes through getConfig, so an A/B value cached earlier by attachABConfig for this
            // key wins over x-config.
            String millValueStr = getConfig("SEARCHBAR_WORD_SWITCH_INTERVAL_MILLS", "3000", true);
            LoggerFactory.getTraceLogger().debug("HomeConfig", "HOME_APPS_ANIMATION_RPC_INTERVAL_MILLS, config value: " + millValueStr);
            if (!TextUtils.isEmpty(millValueStr)) {
                // A non-numeric value throws; the catch keeps 3000.
                millValue = Long.parseLong(millValueStr);
            }
            LoggerFactory.getTraceLogger().debug("HomeConfig", "SEARCHBAR_WORD_SWITCH_INTERVAL_MILLS, result:" + millValue);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("HomeConfig", e);
        }

        return millValue;
    }

    public static int getSellingPointCacheSize() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "106", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        // Cache size from x-config, 100 when unset or invalid.
        return getIntConfig("HOME_SELLING_POINT_CACHE_SIZE", 100, true);
    }

    public static int getSnapShotDelayTime() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "107", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        // A/B text parsed as int; 5000 when parsing fails. The default "5000" is cached if the
        // experiment has no value.
        String stringConfigForAB = getConfigForAB("HOME_SNAP_SHOT_DELAY_TIME", "5000");
        try {
            return Integer.parseInt(stringConfigForAB);
        } catch (Throwable th) {
            HomeLoggerUtils.error("HomeConfig", "getSnapShotDelayTime error", th);
            return 5000;
        }
    }

    public static long getSnapShotHideDelayTime() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "108", Long.TYPE);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        // Uncached switch read; parseLong gives 1000 for empty or invalid text.
        return parseLong(getConfigWithNoCache("SNAPSHOT_HIDE_DELAY_TIME", "1000", false), 1000);
    }


    /**
     * String setting from the app's default SharedPreferences, cached in the shared sConfigMap.
     */
    public static String getStringDefaultSpConfig(String key, String defValue) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, defValue, String.class, String.class, String.class}, null, redirectTarget, "109");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // A non-empty entry from any sharing accessor answers before preferences are read.
        String result = sConfigMap.get(key);
        if (!TextUtils.isEmpty(result)) {
            return result;
        }

        try {
            // If the lookup throws, result stays null and the default path below runs.
            result = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext()).getString(key, defValue);
        } catch (Exception ex) {
            HomeLoggerUtils.error("HomeConfig", ex);
        }
        HomeLoggerUtils.debug("HomeConfig", "getStringDefaultSpConfig-key:" + key + ",value: " + result);

        if (!TextUtils.isEmpty(result)) {
            sConfigMap.put(key, result);
            return result;
        } else {
            // The default is cached as well; an empty default leaves a miss, so preferences are
            // read again next call.
            sConfigMap.put(key, defValue);
            return defValue;
        }
    }

    /**
     * Builds a per-user preference key: user id "u1" gives "LAST_GRID_STUDENT_RB_CONFIG_u1", and
     * an empty id uses "default" as the suffix.
     */
    public static String getStudentChangeKey() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "110", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String userId = UserIdProcessor.getInstance().getUserId();
        StringBuilder sb = new StringBuilder();
        sb.append("LAST_GRID_STUDENT_RB_CONFIG_");
        sb.append(TextUtils.isEmpty(userId) ? "default" : userId);
        return sb.toString();
    }

    /**
     * Student badge app ids; an empty list when student mode is off, the config is empty, or
     * parsing fails.
     */
    public static List<String> getStudentHatAppIdList() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "111", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        List<String> appIdList = new ArrayList<>();
        try {
            // isStudentEnable reads the cached student switch and the app mode first; when it says
            // no, the list config is never parsed.
            if (!isStudentEnable()) {
                return appIdList;
            }
            String config = getConfigForAB("HOME_GRID_STUDENT_APPIDLIST", "");
            if (TextUtils.isEmpty(config)) {
                return appIdList;
            }
            JSONObject jsonObject = JSON.parseObject(config);
            if (jsonObject == null) {
                return appIdList;
            }
            HomeLoggerUtils.debug("HomeConfig", "HOME_GRID_STUDENT_APPIDLIST getStudentHatAppIdList:" + jsonObject);
            // The "appIds" member is turned to text and parsed as a string array; a missing member
            // gives the empty list.
            return jsonObject.containsKey("appIds") ? JSON.parseArray(jsonObject.getString("appIds"), String.class) : appIdList;
        } catch (Exception e) {
            HomeLoggerUtils.warn("HomeConfig", "HOME_GRID_STUDENT_APPIDLIST getStudentHatAppIdList:" + e.getMessage());
            return appIdList;
        }
    }

    /**
     * Icon address from the same student JSON; "" in every failure case, never null.
     */
    public static String getStudentHatIconUrl() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "112", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        try {
            if (!isStudentEnable()) {
                return "";
            }

            String configForAB = getConfigForAB("HOME_GRID_STUDENT_APPIDLIST", "");
            if (TextUtils.isEmpty(configForAB)) {
                return "";
            }
            JSONObject jsonObject = JSON.parseObject(configForAB);
            if (jsonObject == null) {
                return "";
            }
            HomeLoggerUtils.debug("HomeConfig", "HOME_GRID_STUDENT_APPIDLIST config:" + jsonObject);
            return jsonObject.containsKey("iconUrl") ? jsonObject.getString("iconUrl") : "";
        } catch (Exception e) {
            HomeLoggerUtils.warn("HomeConfig", "HOME_GRID_STUDENT_APPIDLIST config:" + e.getMessage());
            return "";
        }
    }


    public static int getUcdpBackToHomeShortTime() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "113", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        try {
            // A/B text parsed as int, default 5; a parse failure also returns 5.
            return Integer.parseInt(getConfigForAB("HOME_UCDP_BACKTOHOME_SHORT_TIME", "5"));
        } catch (Exception e) {
            return 5;
        }
    }

    /**
     * Button text for the current language; null when the config or its "text" object is missing.
     */
    public static String getUnusedAppButtonText() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "114", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String config = getConfigForAB("HOME_LESS_USEFUL_APPINFO_TIPS_BUTTON_TEXT", "");
        try {
            if (!TextUtils.isEmpty(config)) {
                String alipayLocaleDes = LocaleHelper.getInstance().getAlipayLocaleDes();
                // Uses org.json rather than fastjson; the current locale description from
                // LocaleHelper picks the entry under "text".
                org.json.JSONObject textObject = new org.json.JSONObject(config).optJSONObject("text");
                if (textObject != null) {
                    // optString returns "" when "text" has no entry for the current locale, so
                    // callers can get "" as well as null.
                    return textObject.optString(alipayLocaleDes);
                }
            }
            return null;
        } catch (JSONException e) {
            HomeLoggerUtils.error("HomeConfig", e);
            return null;
        }

    }

    /**
     * Same locale lookup as getUnusedAppButtonText, for the title key.
     */
    @Nullable
    public static String getUnusedAppTitleText() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "115", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String config = getConfigForAB("HOME_LESS_USEFUL_APPINFO_TIPS_TITLE_TEXT", "");
        try {
            if (!TextUtils.isEmpty(config)) {
                String alipayLocaleDes = LocaleHelper.getInstance().getAlipayLocaleDes();
                org.json.JSONObject textObject2 = new org.json.JSONObject(config).optJSONObject("text");
                if (textObject2 != null) {
                    return textObject2.optString(alipayLocaleDes);
                }
            }
            return null;
        } catch (JSONException e) {
            HomeLoggerUtils.error("HomeConfig", e);
            return null;
        }
    }

    public static int getUsualDataMax() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "116", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }

        try {
            // Cached switch value parsed as int, default 10; parse errors also give 10.
            return Integer.parseInt(getConfig("HOME_USUAL_DATA_MAX", "10", false));
        } catch (Exception e) {
            return 10;
        }
    }

    public static String getUsualMoreConfig() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "117", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Raw A/B text, "" when unset.
        return getConfigForAB("HOME_USUAL_MORE_CONFIG", "");
    }

    @NonNull
    public static String getUsualRbTypeList() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "118", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Never null: getConfig returns the empty default when the x-config value is missing.
        return getConfig("HOME_GRID_USUAL_UNABLEBIZTYPE", "", true);
    }

    public static boolean gridGroundGlassLayoutHeightRB() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "119", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_GRID_BG_GLASS_LAYOUT_HEIGHT_RB", "false", false), "true");
    }

    public static boolean gridIntFourColumnsEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "120", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // SharedPreferences read once, defaulting to true; the A/B warm-up of the same key does
        // not reach this cache.
        return getDefaultSpConfig("HOME_GRID_INT_FOUR_COLUMNS_ENABLE", true);
    }


    /**
     * True only when the exclusive add-home list has at least one entry.
     */
    public static boolean hasExclusiveAddHomeList() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "121", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        List<String> exclusiveAddHomeList = getExclusiveAddHomeList();
        return exclusiveAddHomeList != null && !exclusiveAddHomeList.isEmpty();
    }

    public static boolean home30NAppClick() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "122", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Default "true" is cached when x-config is unset, so the feature stays on for the
        // process.
        return TextUtils.equals(getConfig("HOME_30_N_APP_CLICK", "true", true), "true");
    }

    public static boolean homeAdHostDelegateRb() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "123", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_AD_HOST_DELEGATE_RB", "false", true), "true");
    }


    public static boolean homeAddButtonAnimRollback() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "124", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached A/B flag; an unassigned key pins "false".
        return TextUtils.equals(getConfigForAB("HOME_ADD_BUTTON_ANIM_ROLLBACK", "false"), "true");
    }

    public static boolean homeAddDesktopSortRb() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "125", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_ADD_DESKTOP_SORT_RB", "false", false), "true");
    }

    public static boolean homeAddToHomeGuideEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "126", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached A/B flag, off until the experiment assigns "true" on the first resolve.
        return TextUtils.equals(getConfigForAB("HOME_ADD_TO_HOME_GUIDE_ENABLE", "false"), "true");
    }

    /**
     * Exact match of an app id against a comma list re-read on every call.
     */
    public static boolean homeAddToHomeStageInWhiteList(String appId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appId, null, redirectTarget, "127", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (!TextUtils.isEmpty(appId)) {
            String appIdListStr = getConfigWithNoCache("HOME_ADD_TO_HOMESTAGE_WHITELIST", "", false);
            List<String> appIdList = new ArrayList<>();
            try {
                if (!TextUtils.isEmpty(appIdListStr)) {
                    // Entries are not trimmed: "a, b" yields " b", which does not match "b".
                    String[] ids = appIdListStr.split(",");
                    appIdList = Arrays.asList(ids);
                }
            } catch (Exception ex) {
                HomeLoggerUtils.error("HomeConfig", ex);
            }
            HomeLoggerUtils.debug("HomeConfig", "homeAddToHomeStageInWhiteList, appId: " + appId + ", appIdList：" + appIdList + ", configValue: " + appIdListStr);
            if (appIdList.contains(appId)) {
                return true;
            }
        }
        return false;
    }

    public static int homeAddToHomeStageIntervalTimes() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "128", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        // Uncached; integer days, 30 when the text is not a number.
        String days = getConfigWithNoCache("HOME_ADD_TO_HOMESTAGE_INTERVAL_DAYS", "30", false);
        try {
            return Integer.parseInt(days);
        } catch (Exception e) {
            HomeLoggerUtils.error("HomeConfig", e);
        }
        return 30;
    }

    public static int homeAddToHomeStageTimes() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "129", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        // Uncached; integer count, 6 when the text is not a number.
        String times = getConfigWithNoCache("HOME_ADD_TO_HOMESTAGE_TIMES", "6", false);
        try {
            return Integer.parseInt(times);
        } catch (Exception e) {
            HomeLoggerUtils.error("HomeConfig", e);
        }
        return 6;
    }

    public static boolean homeAddToHomeV2Rb() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "130", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_ADD_TO_HOME_RULE_V2_RB", "false", false), "true");
    }

    public static boolean homeAnimBizFatigueRollback() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "131", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_APPS_ANIM_BIZ_FATIGUE_ROLLBACK", "false", true), "true");
    }

    public static boolean homeAnimationRefreshAfterSyncRollback() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "132", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_ANIMATION_REFRESH_AFTERSYNC_ROLLBACK", "false", true), "true");
    }

    public static boolean homeAnimationSyncRollback() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "133", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_ANIMATION_SYNC_ROLLBACK", "false", true), "true");
    }

    public static boolean homeAutoSpmEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "135", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Default "true" is cached when x-config is unset, so it stays on.
        return TextUtils.equals(getConfig("HOME_AUTO_SPM_ENABLE", "true", true), "true");
    }

    public static boolean homeBackAnimFeedsV2() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "136", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached A/B flag; an unassigned key pins "false".
        return TextUtils.equals(getConfigForAB("HOME_BACK_ANIMATION_FEEDS_TAB_V2", "false"), "true");
    }

    /** A tap on the title bar's annual-bill entry opens the assistant with the pull-down animation ("HOME_CLICK_ANNUAL_BILL_ANIMATION"). */
    public static boolean isClickAnnualBillAnimation() {
        // No patch check here; a cached A/B read where only exact "true" enables.
        return TextUtils.equals(getConfigForAB("HOME_CLICK_ANNUAL_BILL_ANIMATION", "false"), "true");
    }

    public static boolean homeBackAnimationEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "137", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Uncached A/B read, so a newly assigned experiment takes effect on the next call.
        return TextUtils.equals(getConfigForABWithoutCache("HOME_BACK_ANIMATION_ENABLE", "false"), "true");
    }

    public static boolean homeBitmapEmptyVerityRollback() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "138", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Uncached x-config read, re-evaluated on every call.
        return TextUtils.equals(getConfigWithNoCache("HOME_BITMAP_EMPTY_VERIFY_ROLLBACK", "false", true), "true");
    }

    public static boolean homeBlueDotAnimEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "139", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Default "true" is cached for an unassigned key, leaving the animation on for the
        // process.
        return TextUtils.equals(getConfigForAB("HOME_GRID_BLUE_TIP_ANIM_ENABLE", "true"), "true");
    }

    /**
     * 云配 : 是否开启缓存AppInfo的spaceInfo
     */
    public static boolean homeCacheSpaceInfoEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "140", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // SharedPreferences read once; attachABConfig's A/B warm-up of this key fills sConfigMap,
        // not the cache used here.
        return getDefaultSpConfig("HOME_CACHE_SPACE_INFO_ENABLE", false);
    }

    /**
     * 云配 : 是否支持外部同步角标的曝光
     */
    public static boolean homeCardSyncBadgeExposureEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "141", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached A/B flag compared exactly with "true".
        return "true".equals(getConfigForAB("HOME_CARD_SYNCBADGE_EXPOSURE_ENABLE", "false"));
    }

    /**
     * 云配 ：推荐应用补位
     */
    public static int homeChangeReplaceRecApp() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "142", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Taken from the shared HOME_GRID_AB_TEST_CONFIG object. A missing key gives 2, and so
        // does non-numeric text.
        String config = homeGridABTestConfig().getString("HOME_CHANGE_REPLACE_REC_APP");
        if (config == null) {
            return 2;
        }
        try {
            return Integer.parseInt(config);
        } catch (Exception e) {
            return 2;
        }
    }

    /**
     * 云配 The possibility of whether the card title is eventually 0 turns off quick access
     */
    public static boolean homeCheckTitleAndKingKongSnapShotRB() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "143", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_TITLE_AND_KINGKONG_RB", "false", true), "true");
    }


    /**
     * 云配 获取城市氛围动画次数
     */
    public static int homeCityAtmosAnimationTimes() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "144", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // An empty default means an unset switch is re-read each call and reported as -1.
        String resultStr = getConfig("HOME_CITY_ATMOS_ANIMATION_TIMES", "", true);
        if (TextUtils.isEmpty(resultStr)) {
            return -1;
        }
        try {
            // Non-numeric text also gives -1.
            return Integer.parseInt(resultStr);
        } catch (Exception e) {
            HomeLoggerUtils.error("HomeConfig", e);
            return -1;
        }
    }

    /**
     * 是否为冷启时立即显示皮肤
     */
    public static boolean homeColdStartSkinImmediatelyRb() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "145", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_COLD_START_SKIN_IMMEDIATELY_RB", "false", true), "true");
    }

    /**
     * 云配 新市民微冒泡链路改版
     */
    public static String homeCommonGuideStyleConfig() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "146", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Raw A/B style text, "" when unset.
        return getConfigForAB("HOME_COMMON_GUIDE_STYLE", "");
    }

    /**
     * true:使用服务器时间 false:使用本地时间
     */
    public static boolean homeConvergenceTimeSystem() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "147", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Switch-store flag; true means server time, per the note above, and it is cached for the
        // process.
        return TextUtils.equals(getConfig("HOME_CONVERGENCE_TIME_SYSTEM", "false", false), "true");
    }

    /**
     * 云配：卡片拼接控制
     */
    public static boolean homeCornerCoverDynamicEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "148", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Empty default, so an unassigned key is asked again each call and meanwhile reads as off.
        String config = getConfigForAB("HOME_GRID_CORNER_COVER_DYNAMIC_ENABLE", "");
        return TextUtils.equals(config, "true");
    }

    /**
     * 新版装修化入口位于皮肤内
     */
    public static boolean homeDecorationInSkinStyleV2() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "149", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached A/B flag, logged before it is returned.
        boolean result = TextUtils.equals(getConfigForAB("HOME_DECORATION_IN_SKIN_STYLE_V2", "false"), "true");
        HomeLoggerUtils.debug("HomeConfig", "homeDecorationInSkinStyleV2::" + result);
        return result;
    }

    /**
     * 云配 : 装修化初始时判断的可见性、
     * 为true时且装修化数据没来，先根据可见设置为为可见
     * 为false时时且装修化数据没来，先根据可见设置为为隐藏
     */
    public static boolean homeDecorationInitRB() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "150", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached x-config flag, logged before it is returned.
        boolean result = TextUtils.equals(getConfig("HOME_DECORATION_INIT_RB", "false", true), "true");
        HomeLoggerUtils.debug("HomeConfig", "homeDecorationInitRB::" + result);
        return result;
    }

    /**
     * 云配：隐藏c位动画控制
     */
    public static boolean homeDisableItemInsertAnimRb() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "151", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Mixed-case key, cached switch-store read.
        return TextUtils.equals(getConfig("homeDisableItemInsertAnimRb", "false", false), "true");
    }

    /**
     * 云配：动态生成业务容量限制
     */
    public static int homeDynamicBusinessMax() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "152", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Integer limit from A/B, 3 when unset or not a number.
        String config = getConfigForAB("HOME_DYNAMIC_BUSINESS_MAX", "3");
        try {
            return Integer.parseInt(config);
        } catch (Exception e) {
            HomeLoggerUtils.error("HomeConfig", e);
            return 3;
        }
    }

    /**
     * 云配：动态生成缓存时效
     */
    public static long homeDynamicCacheTimeV2() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "153", long.class);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        // parseLong of the cached A/B text, falling back to 2678400 for invalid text.
        return parseLong(getConfigForAB("HOME_DYNAMIC_CACHE_EXPIRE", "2678400"), 2678400L);
    }

    /**
     * 云配：动态生成差异化投放
     */
    public static boolean homeDynamicDifferentiatedControlEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "154", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_DYNAMIC_DIFFERENTIATED_CONTROL", "false"), "true");
    }

    /**
     * 云配：动态生成差异化投放 V2版本
     */
    public static boolean homeDynamicDifferentiatedControlEnableV2() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "155", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached A/B flag for the V2 variant, independent of the key above.
        return TextUtils.equals(getConfigForAB("HOME_DYNAMIC_DIFFERENTIATED_CONTROL_V2", "false"), "true");
    }

    /**
     * 云配：动态生成疲劳度上限
     */
    public static boolean homeDynamicFatigueControlByClick() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "156", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_DYNAMIC_FATIGUE_CONTROL_BY_CLICK", "false"), "true");
    }

    /**
     * 云配：动态金刚区控制
     */
    public static boolean homeDynamicKingKongsEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "157", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // SharedPreferences read once, defaulting to false.
        return getDefaultSpConfig("HOME_DYNAMIC_KING_KONGS_ENABLE", false);
    }

    /**
     * 控制业务互斥逻辑计算时获取数据方式
     */
    public static boolean homeDynamicMutexBadgeRb() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "158", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_KINGKONG_BIZMUTEXRB", "false", false), "true");
    }


    /**
     * 云配：动态生成平台容量限制
     */
    public static int homeDynamicPlatformMax() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "159", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Integer limit from A/B, 2 when unset or not a number.
        String config = getConfigForAB("HOME_DYNAMIC_PLATFORM_MAX", "2");
        try {
            return Integer.parseInt(config);
        } catch (Exception e) {
            HomeLoggerUtils.error("HomeConfig", e);
            return 2;
        }
    }

    /**
     * 是 : 给quick请求指定appids 否: 正常请求
     */
    public static boolean homeDynamicRpcAppListRb() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "160", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_GRID_QUERYFIRSTTABAPPIDS_RB", "false", true), "true");
    }

    /**
     * 进入home后是否需要加载展示两个业务的金刚
     */
    public static boolean homeDynamicShowFirstScreenRb() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "161", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_GRID_SHOWFIRSTTABBIZ_RB", "false", true), "true");
    }

    /**
     * 云配：动态生成直投第一名
     */
    public static boolean homeDynamicTop1Enable() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "162", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Empty default, so an unassigned key is asked again on each call.
        return TextUtils.equals(getConfigForAB("HOME_GRID_DYNAMIC_TOP1_ENABLE", ""), "true");
    }

    /**
     * 云配 : V3浮层实验清角配置默认清角
     */
    public static boolean homeDynamicTypeV3CleanCorner() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "163", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Default "true" is cached, so the clean-corner behaviour stays on unless x-config
        // supplies another value first.
        return TextUtils.equals(getConfig("HOME_DYNAMIC_TYPE_V3_CLEAN_CORNER", "true", true), "true");
    }

    /**
     * 云配 V3浮层实验开关
     */
    public static boolean homeDynamicTypeV3Enable() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "164", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Default "true" is cached when x-config is unset.
        return TextUtils.equals(getConfig("HOME_DYNAMIC_TYPE_V3_ENABLE", "true", true), "true");
    }

    /**
     * 云配 : 是否开启外部数据源改变ea节点的tab的hintword所有逻辑
     */
    public static boolean homeEaTabHintWordRefreshEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "165", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Default "true" is cached when x-config is unset.
        return TextUtils.equals(getConfig("HOME_EA_TAB_HINTWORD_REFRESH_ENABLE", "true", true), "true");
    }

    /**
     * true : 不显示应用
     * false：显示应用
     */
    public static boolean homeEmptyExcludeAppIds() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "166", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            // Only the value "2" counts. The default "0" is cached when the switch is unset, so
            // the answer then stays false for the process.
            return TextUtils.equals(HomeConfig.getConfig("HOME_EXCLUDE_APPS_SID", "0", true), "2");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 云配：卡片拼接控制
     */
    public static boolean homeEnableAdCornerControl() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "167", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Looks the flag up in the shared A/B test object; a missing key reads as null and gives
        // false.
        return "true".equals(homeGridABTestConfig().getString("HOME_GRID_ENABLE_AD_CORNER_CONTROL"));
    }

    /**
     * 云配：2条角标
     */
    public static boolean homeEnableDoubleAdCorner() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "168", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_ENABLE_TWO_AD_CORNER", "false"), "true");
    }

    public static boolean homeEnableGuideExclusive() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "169", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // A configured exclusive add-home list forces false before the guide config is consulted.
        if (hasExclusiveAddHomeList()) {
            return false;
        }
        return "true".equals(homeEnableNewGuideFatigueConfig().getString("HOME_ENABLE_GUIDE_EXCLUSIVE"));
    }

    /**
     * 首页九宫格本地缓存是否使用新模式
     */
    public static boolean homeEnableLocalGridCache() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "170", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_ENABLE_LOCAL_GRID_CACHE", "false"), "true");
    }

    public static boolean homeEnableNewFatigue() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "171", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Looked up in the guide fatigue JSON, which is reparsed on each call.
        return "true".equals(homeEnableNewGuideFatigueConfig().getString("HOME_ENABLE_NEW_FATIGUE"));
    }

    /**
     * 云配 : 冒泡新链路
     */
    public static JSONObject homeEnableNewGuideFatigueConfig() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "172", JSONObject.class);
            if (proxy.isSupported) {
                return (JSONObject) proxy.result;
            }
        }
        String config = getConfigForAB("HOME_NEW_GUIDE_FATIGUE_CONFIG", "");
        if (TextUtils.isEmpty(config)) {
            return new JSONObject();
        }
        try {
            JSONObject jsonObject = JSON.parseObject(config);
            if (jsonObject != null) {
                HomeLoggerUtils.debug("HomeConfig", "HOME_NEW_GUIDE_FATIGUE_CONFIG config:" + jsonObject);
                return jsonObject;
            }
            return new JSONObject();
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static boolean homeEnableNewRecommend() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "173", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // A missing key or any text other than "true" gives false.
        return "true".equals(homeEnableNewGuideFatigueConfig().getString("HOME_RECOMMEND_TIP_NEW"));
    }

    public static boolean homeEnableNewRecommendAniml() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "174", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // A configured exclusive add-home list forces true.
        if (hasExclusiveAddHomeList()) {
            return true;
        }
        // Presence alone decides: {"HOME_RECOMMEND_TIP_ANIM_TIMES":0} still gives true.
        return homeEnableNewGuideFatigueConfig().containsKey("HOME_RECOMMEND_TIP_ANIM_TIMES");
    }

    public static boolean homeEnableNewRevisit() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "175", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Looked up in the guide fatigue JSON; off unless the value is "true".
        return "true".equals(homeEnableNewGuideFatigueConfig().getString("HOME_REVISIT_TIP_NEW"));
    }

    /**
     * 首页提前判断是否走新推荐气泡链路
     */
    public static boolean homeEnablePreCheckNewRecommendRB() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "176", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Looked up in the guide fatigue JSON; off unless the value is "true".
        return "true".equals(homeEnableNewGuideFatigueConfig().getString("HOME_RECOMMEND_PRE_CHECK_RB"));
    }

    /**
     * 云配：
     * 首页回访弹窗应用类型限制
     */
    public static boolean homeEnableRevisitAppLimit() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "177", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Logs the result, then looks it up again for the return; both lookups read the memoized
        // A/B test object.
        HomeLoggerUtils.debugTest("HomeConfig", "homeEnableRevisitAppLimit:" + ("true".equals(homeGridABTestConfig().getString("HOME_ENABLE_REVISIT_APP_LIMIT"))));
        return "true".equals(homeGridABTestConfig().getString("HOME_ENABLE_REVISIT_APP_LIMIT"));
    }

    /**
     * 首页新风格搜索栏，支持文字加粗
     */
    public static boolean homeEnableSearchBarFontBold() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "178", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_STYLE_ENABLE_FONT_BOLD", "false"), "true");
    }

    /**
     * 【云配】海外屏蔽营销信息
     */
    public static boolean homeEnglishMarketingInfoDisable() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "179", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_ENGLISH_MARKETING_INFO_DISABLE", "false"), "true");
    }

    /**
     * 云配：是否使用到期时间规则处理
     * <p>
     * true : 走新到期时间逻辑
     * false: 走老逻辑
     */
    public static boolean homeExpireTimeRB() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "180", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached A/B flag; per the note above, true means the new expiry logic.
        return TextUtils.equals(getConfigForAB("HOME_GRID_EXPIRETIME_EFFECT_RB", "false"), "true");
    }

    /**
     * 云配: 是否回退使用缓存的spaceInfo的功能
     */
    public static boolean homeFeedbackUseSpaceInfoRollback() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "181", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Inverted: the rollback is reported when the "use" flag is not exactly "true", so an
        // unassigned key gives true.
        String config = getConfigForAB("HOME_FEEDBACK_USE_SPACE_INFO_ENABLE", "false");
        boolean canUse = TextUtils.equals(config, "true");
        HomeLoggerUtils.debug("HomeConfig", "HOME_FEEDBACK_USE_SPACE_INFO_ENABLE:" + canUse);
        if (canUse) {
            return false;
        }
        return true;
    }

    /**
     * 专属角标上报rpc修复开关，true:使用修复逻辑
     */
    public static boolean homeFixAdCornerExposureRollback() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "182", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_FIX_AD_CORNER_EXPOSURE_RB", "false"), "true");
    }

    /**
     * 底Tab脏数据产生修复回滚开关
     */
    public static boolean homeFixBottomBarVisibleRb() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "183", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_FIX_BOTTOM_BAR_VISIBLE_RB", "false", false), "true");
    }

    /**
     * 首页SearchModel类型异常 回滚开关
     */
    public static boolean homeFixSearchTitleModelErrorRb() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "184", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_FIX_SEARCH_TITLE_MODEL_ERROR_RB", "false", false), "true");
    }

    /**
     * 云配 : 首页数据加载修复开关
     */
    public static boolean homeFixShowPopLocationErrorRollback() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "185", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_FIX_SHOW_POP_LOCATION_ERROR_ROLLBACK", "false", true), "true");
    }

    /**
     * 首页标题栏交互优化
     */
    public static boolean homeFixTitleBgTransparentRb() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "186", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_FIX_TITLE_BG_TRANSPARENT_RB", "false", false), "true");
    }

    public static boolean homeFxiKingKongSkinRB() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "187", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_FIX_KINGKONG_SKIN_RB", "false", true), "true");
    }

    public static boolean homeGirdSnapShotAddBackgroundEnable() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "188", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag; the argument order does not affect the comparison.
        return TextUtils.equals("true", getConfig("HOME_GIRD_SNAP_SHOT_ADD_BACKGROUND_ENABLE", "false", true));
    }

    /**
     * The A/B test object that many grid accessors read their keys from; never null.
     */
    public static JSONObject homeGridABTestConfig() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "189", JSONObject.class);
            if (patchProxyResult.isSupported) {
                return (JSONObject) patchProxyResult.result;
            }
        }
        // After one successful parse, the same object is returned for the rest of the process.
        if (homeGridAbTestConfig != null) {
            return homeGridAbTestConfig;
        }
        String configForAB = getConfigForAB("HOME_GRID_AB_TEST_CONFIG", "");
        // An empty value is not memoized, and getConfigForAB does not pin an empty default, so a
        // later assignment can still be picked up.
        if (TextUtils.isEmpty(configForAB)) {
            return new JSONObject();
        }
        try {
            JSONObject parseObject = JSON.parseObject(configForAB);
            if (parseObject != null) {
                // Only a successful parse is stored; a malformed value returns an empty object and
                // is reparsed on the next call.
                homeGridAbTestConfig = parseObject;
                HomeLoggerUtils.debug("HomeConfig", "HOME_GRID_AB_TEST_CONFIG config:" + parseObject);
                return parseObject;
            }
            return new JSONObject();
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static boolean homeGridAnimChangeStaticRB() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "190", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_REC_APP_ANIM_CHANGE_STATIC_RB", "false"), "true");
    }

    public static boolean homeGridAppToolsLogRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "191", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_GRID_APP_TOOLS_LOG_RB", "false", true), "true");
    }

    public static boolean homeGridAppToolsSchemeParamRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "192", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_GRID_APP_TOOLS_SCHEME_PARAM_RB", "false", true), "true");
    }

    public static boolean homeGridBgCornerEnable() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "193", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // SharedPreferences read once, defaulting to false; attachABConfig's string warm-up of
        // this key does not feed it.
        boolean defaultSpConfig = getDefaultSpConfig("HOME_CONTENT_CORNER_BG_ENABLE", false);
        HomeLoggerUtils.debug("HomeConfig", "homeGridBgCornerEnable::" + defaultSpConfig);
        return defaultSpConfig;
    }

    public static int homeGridClickMethodLimit() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "194", int.class);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
        }
        // Zero, including a missing key, becomes 1; {"HOME_GRID_CLICK_METHOD_TIMES":4} gives 4.
        return homeGridABTestConfig().getIntValue("HOME_GRID_CLICK_METHOD_TIMES") == 0 ? 1 : homeGridABTestConfig().getIntValue("HOME_GRID_CLICK_METHOD_TIMES");
    }

    public static boolean homeGridClickReportServerRB() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "195", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_GRID_CLICK_EVENT_TO_SERVER_RB", "false"), "true");
    }

    public static boolean homeGridCornerExposeOptimize() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "196", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Default "true" is cached for an unassigned key.
        return TextUtils.equals(getConfigForAB("HOME_GRID_CORNER_EXPOSE_OPTIMIZE", "true"), "true");
    }

    public static boolean homeGridDataDiffOptimize() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "197", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Default "true" from the switch store is cached when unset.
        return TextUtils.equals(getConfig("HOME_GRID_DATA_DIFF_OPTIMIZE", "true", false), "true");
    }

    public static boolean homeGridDelLessUsefulRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "198", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_GRID_DELETE_LESSUSE_TIMELIMIT_ROLLBACK", "false", true), "true");
    }

    public static boolean homeGridEnableDarkModeGradient() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "199", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_GRID_ENABLE_DARK_MODE_GRADIENT", "false"), "true");
    }

    public static int homeGridExposureMethodLimit() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "200", int.class);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
        }
        // Zero, including a missing key, becomes 6.
        return homeGridABTestConfig().getIntValue("HOME_GRID_EXPOSURE_METHOD_TIMES") == 0 ? 6 : homeGridABTestConfig().getIntValue("HOME_GRID_EXPOSURE_METHOD_TIMES");
    }

    public static boolean homeGridFirstScreenNumRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "201", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_GRID_FOLD_FIRST_SCREEN_NUM_RB", "false", false), "true");
    }

    public static boolean homeGridGroundGlassRB() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "202", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_GRID_BG_GLASS_RB", "false"), "true");
    }

    public static boolean homeGridItemToolsExtRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "203", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_GRID_MULTI_TOOL_UEP_PARAMS_RB", "false", true), "true");
    }

    public static boolean homeGridLoadEnable() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "204", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Default "true" is cached when x-config is unset.
        return TextUtils.equals(getConfig("HOME_GRID_LOAD_ENABLE", "true", true), "true");
    }

    public static boolean homeGridMaskLayoutFixRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "205", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_GRID_MASK_LAYOUT_FIX_RB", "false", true), "true");
    }

    public static boolean homeGridMicroMemoRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "206", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_GRID_MICRO_MEMO_ROLLBACK", "false", true), "true");
    }

    public static boolean homeGridMicroMemoShadowRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "207", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_GRID_MICRO_MEMO_SHADOW_ROLLBACK", "false", true), "true");
    }

    /**
     * Reads one field of the more-icon style JSON: "style" returns the style text ("0" if absent),
     * any other name is looked up in the "color" object. With {"style":"1","color":{"bg":"#fff"}},
     * "style" gives "1", "bg" gives "#fff", and an unknown name gives null.
     */
    public static String homeGridMiniAppAndMoreIconStyle(String str) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(str, null, patchRedirect, "208", String.class, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        String configForAB = getConfigForAB("HOME_YSTYLE_GRID_MORE_ICON_CONFIG", "");
        if (!TextUtils.isEmpty(configForAB)) {
            try {
                JSONObject parseObject = JSON.parseObject(configForAB);
                if (parseObject != null) {
                    HomeLoggerUtils.debug("HomeConfig", "HOME_YSTYLE_GRID_MORE_ICON_CONFIG config:" + parseObject);
                    if ("style".equals(str)) {
                        if (parseObject.containsKey("style")) {
                            return parseObject.getString("style");
                        }
                        return "0";
                    }
                    JSONObject jSONObject = parseObject.containsKey("color") ? parseObject.getJSONObject("color") : null;
                    return (jSONObject == null || !jSONObject.containsKey(str)) ? null : jSONObject.getString(str);
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        }
        // Null when the A/B value is unset, unparsable or parses to null.
        return null;
    }

    public static boolean homeGridMiniMoreUepRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "209", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_GRID_MINI_MORE_UEP_RB", "false", true), "true");
    }

    /**
     * More-button settings; never null.
     */
    public static MoreAppConfigModel homeGridMoreConfigIcon() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "210", MoreAppConfigModel.class);
            if (patchProxyResult.isSupported) {
                return (MoreAppConfigModel) patchProxyResult.result;
            }
        }
        // getConfig shares its cache with homeGridMoreConfigIconAB, so a non-empty A/B value
        // cached there is parsed here instead of x-config.
        String config = getConfig("HOME_GRID_MORE_CONIFG_ICON", "", true);
        MoreAppConfigModel moreAppConfigModel = null;
        if (!TextUtils.isEmpty(config)) {
            try {
                moreAppConfigModel = JSON.parseObject(config, MoreAppConfigModel.class);
            } catch (Exception e) {
                HomeLoggerUtils.error("HomeConfig", e);
            }
        }
        // A missing or malformed config falls back to a model with style "v1".
        if (moreAppConfigModel == null) {
            moreAppConfigModel = new MoreAppConfigModel();
            moreAppConfigModel.setStyle("v1");
        }
        HomeLoggerUtils.debug("HomeConfig", "homeGridMoreConfigIcon, moreAppConfigModel: " + moreAppConfigModel);
        return moreAppConfigModel;
    }

    /**
     * Warms the shared cache for homeGridMoreConfigIcon; the empty default leaves a miss when the
     * experiment has no value.
     */
    public static void homeGridMoreConfigIconAB() {
        if (patchRedirect == null || !PatchProxy.proxy(null, patchRedirect, "211", void.class).isSupported) {
            getConfigForAB("HOME_GRID_MORE_CONIFG_ICON", "");
        }
    }

    public static int homeGridMyAppStyleConfig() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "212", int.class);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
        }
        try {
            // Integer from the A/B test object; a missing key gives 0, and a non-numeric value
            // throws and is caught as 0.
            return homeGridABTestConfig().getIntValue("HOME_GRID_MY_APP_STYLE");
        } catch (Throwable th) {
            return 0;
        }
    }

    public static boolean homeGridPageSnapRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "213", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_GRID_PAGE_SNAP_ROLLBACK", "false", false), "true");
    }

    public static boolean homeGridRevisitMethodCacheStrategyRB() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "214", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_GRID_NEW_CACHE_STRA_RB", "false"), "true");
    }

    public static boolean homeGridSetUpTextRB() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "215", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_REC_APP_REVEAL_TEXT_RB", "false"), "true");
    }

    /**
     * Never null; malformed text, or a null parse result failing on isEmpty, lands in the catch
     * and gives a new empty array.
     */
    public static JSONArray homeGridTipExclusive() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "216", JSONArray.class);
            if (patchProxyResult.isSupported) {
                return (JSONArray) patchProxyResult.result;
            }
        }
        JSONArray jSONArray = new JSONArray();
        String configForAB = getConfigForAB("HOME_ENABLE_TIP_EXCLUSIVE", "");
        try {
            jSONArray = JSON.parseArray(configForAB);
            if (jSONArray.isEmpty()) {
                return jSONArray;
            }
            HomeLoggerUtils.debug("HomeConfig", "HOME_ENABLE_TIP_EXCLUSIVE config:" + jSONArray);
            return jSONArray;
        } catch (Throwable th) {
            HomeLoggerUtils.debug("HomeConfig", "hc_config_pull_params config:" + jSONArray);
            return new JSONArray();
        }
    }

    public static boolean homeGridUEPRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "217", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_GRID_SPM_TO_UEP_RB", "false", true), "true");
    }

    public static boolean homeGridUsualScrollEnable() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "218", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Default "true" is cached when x-config is unset.
        return TextUtils.equals(getConfig("HOME_GRID_USUAL_SCROLL_ENABLE", "true", true), "true");
    }

    public static boolean homeGridV2PinMoreRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "219", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_GRID_USUAL_SHOWMORE_EVERYPAGE_ROLLBACK", "false", true), "true");
    }

    public static boolean homeGridVisitAlgOptRollBack() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "220", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_GRID_ALG_ROLLBACK", "false"), "true");
    }

    public static boolean homeGuideDialogAppListRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "221", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Mixed-case key, cached switch-store read.
        return TextUtils.equals(getConfig("homeGuideDialogAppListRb", "false", false), "true");
    }

    public static int homeGuideTipAnimTime() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "222", int.class);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
        }
        try {
            // The interval is configured in seconds and converted to milliseconds; values under
            // 3000 ms fall back to 5600. 2.5 gives 2500 and so 5600; 4 gives 4000; a missing key
            // reads as 0 and gives 5600.
            int floatValue = (int) (homeGridABTestConfig().getFloatValue("HOME_GRID_GUIDE_TIP_ANIM_INTERVAL") * 1000.0f);
            int i = floatValue < 3000 ? 5600 : floatValue;
            HomeLoggerUtils.debug("HomeConfig", "homeGuideTipAnimTime config:" + i);
            return i;
        } catch (Throwable th) {
            HomeLoggerUtils.debug("HomeConfig", "homeGuideTipAnimTime config: 5600");
            return 5600;
        }
    }

    public static boolean homeGuideTipStyleEnableAB() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "223", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Looked up in the A/B test object; off unless the value is "true".
        return "true".equals(homeGridABTestConfig().getString("HOME_GRID_GUIDE_TIP_MEMO_ENABLE"));
    }

    public static boolean homeHRTUpgradeINTRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "224", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HRT_UPGRADE_INT_CORNER_RB", "false", false), "true");
    }

    public static boolean homeHintWordsUpdateFromRPC() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "225", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_SEARCH_PLACEHOLDER_RPC", "false", true), "true");
    }

    public static boolean homeINTCornerEnable() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "226", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached switch-store flag, off by default; also consulted by shouldShowAdInCurrentRegion
        // for international builds.
        return TextUtils.equals(getConfig("HOME_INT_CORNER_ENABLE", "false", false), "true");
    }

    public static boolean homeInitFrameworkInSubThreadRB() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "227", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Default "true" is cached when x-config is unset.
        return TextUtils.equals(getConfig("HOME_INIT_FRAMEWORK_ANIM_IN_SUB_THREAD_RB", "true", true), "true");
    }

    public static boolean homeInitTaskChangeRB() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "228", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_INIT_TASK_CHANGE_RB", "false", true), "true");
    }

    public static boolean homeIntShanghaiEnable() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "229", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_GRID_SHANGHAIMODE_ENABLE", "false", true), "true");
    }

    public static boolean homeIntShowDecorationRollback() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "230", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // SharedPreferences read once, defaulting to false.
        return getDefaultSpConfig("HOME_INT_SHOW_DECORATION_ROLLBACK", false);
    }

    public static boolean homeIntStyleV2() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "231", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // SharedPreferences read once; attachABConfig's A/B warm-up of this key fills the other
        // cache.
        return getDefaultSpConfig("HOME_INT_STYLE_V2", false);
    }

    /**
     * Exact match against a comma list re-read from x-config on every call.
     */
    public static boolean homeIsAppOnHomeStageBlackList(String appId) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appId}, null, patchRedirect, "232", new Class[]{String.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (!TextUtils.isEmpty(appId)) {
            String configValue = getConfigWithNoCache("HOME_IS_APP_ON_HOMESTAGE_BLACKLIST", "", true);
            List<String> appIdList = new ArrayList<>();
            try {
                // configValue is never null because the uncached read falls back to ""; splitting
                // "" yields one empty entry, which a non-empty id never matches.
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
        // Uncached; default true when the switch is empty.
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
        // Looked up in the A/B test object; a missing key gives false.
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
        // Cached switch-store flag, off by default.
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
        // Cached x-config flag, off by default.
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
        // Cached switch-store flag, off by default.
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
        // Cached switch-store flag, off by default.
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
        // SharedPreferences read once, defaulting to true.
        return getDefaultSpConfig("HOME_KING_KONG_SORT_ENABLE", true);
    }

    public static boolean homeKingKongStaticCornerRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "240", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Uncached switch read, re-evaluated every call.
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
        // Show count from A/B; -1 when unset or not an integer.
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
        // Cached switch-store flag, off by default.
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
        // Cached A/B flag, off by default.
        String configValue = getConfigForAB("HOME_LAUNCHER_REFRESH_ENABLE", "false");
        return TextUtils.equals(configValue, "true");
    }

    /**
     * Black-listed app ids from the A/B test object, never empty.
     */
    public static JSONArray homeLimitAppIdBlackList() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "244", JSONArray.class);
            if (proxyResult.isSupported) {
                return (JSONArray) proxyResult.result;
            }
        }
        JSONArray result = new JSONArray();
        try {
            // A missing key makes getJSONArray return null and addAll throw; the catch logs it and
            // the result stays empty.
            result.addAll(homeGridABTestConfig().getJSONArray("HOME_GRID_LIMIT_BLACK_APPLIST"));
        } catch (Throwable t) {
            HomeLoggerUtils.error("HomeConfig", t);
        }
        // An empty result falls back to a single built-in id.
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
        // Cached x-config flag, off by default.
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
        // Uncached switch read, re-evaluated every call.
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
        // Cached A/B flag, off by default.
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
        // SharedPreferences read once, defaulting to false.
        return getDefaultSpConfig("HOME_LOW_END_OPTIMIZE_ROLLBACK", false);
    }

    public static boolean homeMarketingSellingPointEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "249", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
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
        // Cached switch-store flag, off by default.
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
        // Cached A/B flag, logged before it is returned.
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
            // Negative or non-numeric values fall back to 500; 0 is accepted as given.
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
        // Cached switch-store flag, off by default.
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
        // Built once with fixed limits; later calls return the same object.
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
        // getConfig shares this key with attachABConfig's A/B warm-up, so a non-empty A/B value
        // cached there wins over x-config.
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
        // When hrtUpgradeEnable is on, this feature is off regardless of its own A/B value.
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
        // Cached x-config flag, off by default.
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
        // Cached x-config flag, off by default.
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
            // A configured exclusive add-home list forces 0.
            if (!hasExclusiveAddHomeList()) {
                // getIntValue gives 0 for a missing key; any exception is swallowed and also gives
                // 0.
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
        // Cached A/B flag, off by default.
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
        // SharedPreferences read once, defaulting to false.
        return getDefaultSpConfig("HOME_OLDER_VERSION2_ROLLBACK", false);
    }

    public static boolean homeOpenScreenSearchWordRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "262", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached switch-store flag, off by default.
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
        // Default "true" is cached when x-config is unset.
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
        // Cached switch-store flag, off by default.
        String configValue = getConfig("HOME_OVERSEA_COMMONUSEENABLE", "false", false);
        return TextUtils.equals(configValue, "true");
    }

    /**
     * City ids from SharedPreferences, cached in sConfigMap; null means every city is allowed.
     */
    @Nullable
    public static List<String> homeOverseasTravelCityList() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "265", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        String cityConfig = getStringDefaultSpConfig("HOME_OVERSEAS_TRAVEL_CITY_LIST", "70200001000100000000");
        // The literal "allOverseas" turns into null rather than a list.
        if ("allOverseas".equals(cityConfig)) {
            return null;
        }
        List<String> cityList = new ArrayList<>();
        if (TextUtils.isEmpty(cityConfig)) {
            // An empty value gives a new list holding only the built-in default id.
            cityList.add("70200001000100000000");
            return cityList;
        }
        // A mutable list of the comma-split ids; entries are not trimmed.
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
        // SharedPreferences read once, defaulting to true.
        return getDefaultSpConfig("HOME_OVERSEAS_TRAVEL_ENABLE", true);
    }

    public static boolean homePerformanceOptimizationShadingWordsInitEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "267", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // SharedPreferences read once, defaulting to false.
        return getDefaultSpConfig("HOME_PO_SHADING_WORDS_INIT_ENABLE", false);
    }

    public static boolean homePlusPopupWindowBadgeEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "268", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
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
        // Compared with "Y" rather than "true"; the default "Y" is cached for an unassigned key,
        // so vibration stays on.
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
        // Cached x-config flag, off by default.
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
        // Default "true" is cached when x-config is unset.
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
        // Uncached switch read; parseLong falls back to 86400 for empty or invalid text.
        return parseLong(getConfigWithNoCache("HOME_QUERY_APP_FATIGUE_INTERVAL_SEC", "86400", false), 86400L);
    }

    public static long homeRecUseShowTimeOut() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "273", Long.TYPE);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        // A/B text parsed as long; the default "0" is cached for an unassigned key, and invalid
        // text also gives 0.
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
            // Same rules as homeMiniAppCollapseAnimDelay: negative or non-numeric gives 500, 0 is
            // kept.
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
        // Cached x-config flag, off by default.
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
        // Cached A/B flag, off by default.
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
        // Default "true" is cached for an unassigned key, so the rollback stays on.
        String configValue = getConfigForAB("HOME_RECOMMEND_APP_V3_ROLLBACK", "true");
        return TextUtils.equals(configValue, "true");
    }

    public static boolean homeRecommendTipRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "279", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_RECOMEND_TIP_ROLLBACK", "false", true), "true");
    }

    public static boolean homeRefreshReportRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "280", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Uncached x-config read, defaulting to true.
        return TextUtils.equals(getConfigWithNoCache("HOME_REFRESH_REPORT_ROLLBACK", "true", true), "true");
    }

    public static boolean homeReplaceCustompageUiChangeRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "281", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_REPLACE_CUSTOMPAGE_UI_CHANGE_RB", "false", false), "true");
    }

    public static int homeResetKingKongTipMaxCount() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "282", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        // Integer from cached x-config, default 10; non-numeric text also gives 10.
        return getIntConfig("HOME_RESET_KINGKONG_TIP_MAXCOUNT", 10, true);
    }

    public static List<String> homeResetKingKongTipWhiteList() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "283", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        // Comma list from cached x-config; the default single id is cached when the switch is
        // unset.
        return getConfigList("HOME_RESET_KINGKONG_TIP_WHITELIST", "68687728", true);
    }

    public static List<String> homeResetTipsWhiteList() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "284", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        // Same shape as homeResetKingKongTipWhiteList, under its own key.
        return getConfigList("HOME_RESET_TIPS_WHITELIST", "68687728", true);
    }

    public static boolean homeRestrictEditCountEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "285", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Uncached A/B read defaulting to "true".
        return TextUtils.equals(getConfigForABWithoutCache(HOME_RESTRICT_EDIT_COUNT_ENABLE, "true"), "true");
    }

    public static boolean homeSchemeAppendSceneRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "286", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Uncached x-config read, re-evaluated every call.
        return TextUtils.equals(getConfigWithNoCache("HOME_SCHEME_APPEND_SCENE_ROLLBACK", "false", true), "true");
    }

    public static boolean homeScreenShotFixRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "287", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_SCREEN_SHOT_FIX_ROLLBACK", "false", true), "true");
    }

    public static boolean homeSearchAddArtWordsIsRepeatRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "288", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_ADD_ART_WORDS_IS_REPEAT_RB", "false"), "true");
    }

    public static boolean homeSearchAddCameraEntry() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "289", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_ADD_CAMERA_ENTRY_SWITCH", "false"), "true");
    }

    public static boolean homeSearchAddDarkModeSwitch() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "290", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Default "true" is cached when x-config is unset.
        return TextUtils.equals(getConfig("HOME_NAVI_DARK_MODE_SEARCH_BUTTON_COLOR", "true", true), "true");
    }

    public static boolean homeSearchAddLargeLottieSwitch() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "291", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_ADD_LARGE_LOTTIE_SWITCH", "false"), "true");
    }

    public static boolean homeSearchAddLottieWithDecorationRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "292", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_ADD_LOTTIE_WITH_DECORATION", "false"), "true");
    }

    public static boolean homeSearchAddMatrixRegion() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "293", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_ADD_MATRIX_REGION_SWITCH", "false"), "true");
    }

    public static boolean homeSearchAddTeenagerFix() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "294", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Default "true" is cached when x-config is unset.
        return TextUtils.equals(getConfig("HOME_NAVI_TEENAGER_CLOSE_ANIMATION_PLACEHOLDER", "true", true), "true");
    }

    public static boolean homeSearchAddTeenagerSwitch() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "295", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Default "true" is cached when x-config is unset.
        return TextUtils.equals(getConfig("HOME_NAVI_TEENAGER_OPEN_SEARCH", "true", true), "true");
    }

    public static boolean homeSearchButtonTextAddColor() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "296", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_BUTTON_TEXT_ADD_COLOR_SWITCH", "false"), "true");
    }

    public static boolean homeSearchFixColdStartClickUepRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "297", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_SEARCH_FIX_COLD_START_CLICK_UEP_RB", "false", true), "true");
    }

    public static boolean homeSearchHintWordIndexRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "298", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // SharedPreferences read once, defaulting to false.
        return getDefaultSpConfig("HOME_SEARCH_HINT_WORD_INDEX_ROLLBACK", false);
    }

    public static boolean homeSearchMoreHomePageRB() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "299", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_SEARCH_MOREHOMEPAGE_ROLLBACK", "false", true), "true");
    }

    public static boolean homeSearchRecallSourceUCDPRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "300", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_SEARCH_RECALLSOURCE_UCDP_RB", "false", true), "true");
    }

    public static boolean homeSearchSkinRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "301", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_SKIN_ROLLBACK", "false"), "true");
    }

    public static boolean homeSearchTitleBanAdReportRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "302", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_SEARCH_TITLE_BAN_AD_REPORT_RB", "false", false), "true");
    }

    public static boolean homeSearchWordClientFallbackMonitorEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "303", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Default "true" from the switch store is cached when unset.
        return TextUtils.equals(getConfig("HOME_SEARCH_WORD_CLIENT_FALLBACK_MONITOR", "true", false), "true");
    }

    public static boolean homeSearchWordExtFieldsMonitorEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "304", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Default "true" from the switch store is cached when unset.
        return TextUtils.equals(getConfig("HOME_SEARCH_WORD_EXT_FIELDS_MONITOR", "true", false), "true");
    }

    public static boolean homeSearchWordMonitorEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "305", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Uses "Y"/"N" rather than true/false; the default "N" is cached when unset, and "y" in
        // lower case does not count.
        return TextUtils.equals(getConfig("HOME_SEARCH_WORD_MONITOR", "N", false), "Y");
    }

    public static boolean homeSecondFloorBackRB() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "306", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_SECOND_FLOOR_BACK_RB", "false", true), "true");
    }

    public static boolean homeSellingPointIntervalFatigueEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "307", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_SELLING_POINT_INTERVAL_FATIGUE_ENABLE", "false"), "true");
    }

    public static long homeSellingPointIntervalTime() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "308", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        // A/B text parsed as long; 86400000 is both the cached default and the fallback for
        // invalid text.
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
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_SELLING_POINT_SHOW_BY_FILTER_ENABLE", "false"), "true");
    }

    public static boolean homeSkinContentCornerBgRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "310", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // SharedPreferences read once, logged before it is returned.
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
        // Default "true" is cached when x-config is unset.
        return TextUtils.equals(getConfig("HOME_SNAPSHOT_MONITOR", "true", true), "true");
    }

    public static boolean homeSnapShotUpgradeEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "312", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // After attachABConfig this key is already cached from A/B, as the value or "false", so
        // x-config is not consulted.
        return TextUtils.equals(getConfig("HOME_DO_SNAPSHOT_UPGRADE", "false", true), "true");
    }

    /**
     * Student switch, memoized in HomeOnLayoutCacheUtil, with change tracking against the
     * persisted value.
     */
    public static boolean homeStudentRB() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "313", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // A value already in the layout cache answers before config is read, so the change check
        // below runs only when that cache is empty.
        Boolean bool = HomeOnLayoutCacheUtil.getInstance().getCached("key_cache_home_student_rb", Boolean.class);
        if (bool != null) {
            HomeLoggerUtils.debug("HomeConfig", "homeStudentRB cacheRB:" + bool);
            return bool;
        }
        boolean equals = TextUtils.equals(getConfigForAB("HOME_GRID_OPENSTUDENT_RB", "false"), "true");
        // Compared with the value saved last time, false when none. A difference marks
        // sIsStudentRbChanged and saves the new value, so the change is reported once.
        if (Boolean.compare(equals, HomeLogReplayHelper.getHomeBoolean("LAST_GRID_STUDENT_RB_CONFIG", false)) != 0) {
            sIsStudentRbChanged = true;
            HomeLogReplayHelper.saveHomeBoolean("LAST_GRID_STUDENT_RB_CONFIG", equals);
        }
        HomeLoggerUtils.debug("HomeConfig", "homeStudentRB:" + equals);
        // Cached so later calls, including the one inside isStudentEnable, skip the A/B read.
        HomeOnLayoutCacheUtil.getInstance().putCached("key_cache_home_student_rb", equals);
        return equals;
    }

    /**
     * Repeat-click interval, configured in seconds and returned in milliseconds.
     */
    public static long homeTabClickInterval() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "314", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        String config = getConfig("HOME_TABBAR_REPEAT_CLICK_INTERVAL", "0.5", true);
        if (TextUtils.isEmpty(config)) {
            return 500;
        }
        try {
            // The default "0.5" gives 500; "1.25" gives 1250; non-numeric text logs and gives 500.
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
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_APP_TEXT_UPDATE_RB", "false", true), "true");
    }

    public static boolean homeThreadPoolChangeRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "316", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_THREAD_POOL_CHANGE_ROLLBACK", "false", true), "true");
    }

    public static boolean homeTitleBarSwitchEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "317", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // attachABConfig caches this key from A/B first, with "true" when unassigned, so x-config
        // is then never read here.
        return TextUtils.equals("true", getConfig("ALIPAY_HOME_SEARCH_PLACEHOLDER_ANIMATION_SWITCH", "true", true));
    }

    public static boolean homeTitleSnapShotHideWeather() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "318", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Lower-case key, cached x-config read.
        return TextUtils.equals(getConfig("home_title_snapshot_hide_weather_enable", "false", true), "true");
    }

    public static boolean homeUEPClickAddParamsEntityIdRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "319", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Inverted: returns true unless the switch reads exactly "true", so the default gives
        // true.
        return !TextUtils.equals(getConfig("HOME_UEP_CLICK_ADD_PARAMS_ENTITYID_RB", "false", true), "true");
    }

    public static boolean homeUEPCornerLottieErrorRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "320", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_FIX_UEP_CORNER_LOTTIE_ERROR_RB", "false", true), "true");
    }

    public static boolean homeUEPSearchErrorRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "321", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_FIX_UEP_SEARCH_ERROR_RB", "false", true), "true");
    }

    public static boolean homeUidCacheEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "322", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Lower-case key, cached x-config read.
        return TextUtils.equals(getConfig("home_uid_cache_enable", "false", true), "true");
    }

    public static List<String> homeUnmovableLastappList() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "323", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        // Loaded once per process; the default single id is used when x-config is unset.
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
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_USE_NEW_EMPTY_CHECK_RB", "false", true), "true");
    }

    public static boolean homeUsualChinfoRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "325", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_USUAL_CHINFO_RB", "false", false), "true");
    }

    public static boolean homeUsualDiffInThreadRb() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "326", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Mixed-case key, cached switch-store read.
        return TextUtils.equals(getConfig("homeUsualDiffInThreadRb", "false", false), "true");
    }

    /**
     * whether HOME_USUAL_LIST_DIFF_RB is on
     *
     * @return true or false
     */
    public static boolean homeUsualDiffRb() {
        // The local copy of patchRedirect shares its name with the static redirectTarget field;
        // from here on these methods check patchRedirect.
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "327", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_USUAL_LIST_DIFF_RB", "false", false), "true");
    }

    public static boolean homeUsualJumpConvertRb() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "328", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_USUAL_JUMP_CONVERT_ROLLBACK", "false", true), "true");
    }

    public static boolean homeUsualSnapShotEnable() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "329", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_USUAL_SNAPSHOT_ENABLE", "false", true), "true");
    }

    public static boolean homeUsualStyleRb() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "330", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_USUAL_STYLE_RB", "false", false), "true");
    }

    public static boolean homeV2ViewGestureInterceptRB() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "331", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_V2VIEW_GESTURE_INTERCEPT_RB", "false", false), "true");
    }

    /**
     * 是否开启竖线效果
     */
    public static boolean homeVerticalLineReplaceEnable() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "332", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // SharedPreferences read once, defaulting to false.
        return getDefaultSpConfig("HOME_VERTICALLINE_REPLACE_ENABLE", false);
    }

    public static boolean homeWeatherFontSizeAdaptiveSwitch() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "334", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_ENABLE_WEATHER_FONT_SIZE_ADAPTIVE", "false"), "true");
    }

    public static boolean homegridSnapShotCompareWidthRollback() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "335", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // SharedPreferences read once, defaulting to false.
        return getDefaultSpConfig("HOMEGRID_SNAPSHOT_COMPARE_WIDTH_ROLLBACK", false);
    }

    /**
     * only applies when the HRT upgrade is enabled
     */
    public static boolean hrtClearDynamicNotiRB() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "336", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Short-circuit: with the upgrade off, the own switch is never read and the result is
        // false.
        return hrtUpgradeEnable() && TextUtils.equals(getConfig("HRT_CLEAR_DYNAMIC_NOTI_RB", "false", true), "true");
    }

    public static boolean hrtUpgradeEnable() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "337", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Cached x-config flag; also gates hrtClearDynamicNotiRB and homeMiniAppSupportTargetApp.
        return TextUtils.equals(getConfig("HRT_UPGRADE_ENABLE", "false", true), "true");
    }

    /**
     * is hrtUpgradeLange change enable.
     */
    public static boolean hrtUpgradeLangeChangeEnable() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "338", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HRT_LANGE_CHANGE_QUERY", "false", true), "true");
    }

    public static boolean hrtUsualCardShowRB() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "339", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Uncached switch read; usualSceneCardRb reads a differently named key through the cache.
        return TextUtils.equals(getConfigWithNoCache("HRT_USUAL_CARDSHOWRB", "false", false), "true");
    }

    /**
     * get huge ad Roll Back switch
     */
    public static boolean hugeADRollback() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "340", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // SharedPreferences read once, defaulting to false.
        return getDefaultSpConfig("HOME_HUGE_AD_ROLLBACK", false);
    }

    /**
     * get real hugeAdCanShowDebounceTime
     *
     * @param defaultTime default time
     * @return configured time, or defaultTime if missing or invalid
     */
    public static int hugeAdCanShowDebounceTime(int defaultTime) {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(defaultTime), null, redirectTarget, "341", int.class, int.class);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }

        // The caller's default goes in as text, so an unset switch caches it; for a key, the first
        // call's default is the one that sticks.
        String value = getConfig("HOME_HUGE_AD_CAN_SHOW_DEBOUNCE_TIME", String.valueOf(defaultTime), true);

        if (TextUtils.isEmpty(value)) {
            HomeLoggerUtils.debug("HomeConfig", "hugeAdCanShowDebounceTime empty");
            return defaultTime;
        }

        HomeLoggerUtils.debug("HomeConfig", "hugeAdCanShowGridVisibleRate " + defaultTime);

        try {
            // Non-numeric text logs and returns the caller's default.
            return Integer.parseInt(value);
        } catch (Throwable e) {
            HomeLoggerUtils.error("HomeConfig", e);
        }

        return defaultTime;
    }

    /**
     * get hugeAdCanShowRate
     *
     * @param defaultShowRadio default radio
     * @return show radio
     */
    public static int hugeAdCanShowGridVisibleRate(int type, int defaultShowRadio) {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type, defaultShowRadio, int.class, int.class, int.class}, null, redirectTarget, "342");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }

        // The key embeds the type: type 2 reads "HOME_HUGE_AD_2_CAN_SHOW_RATE". Each type is
        // cached separately, with that call's default pinned when unassigned.
        String value = getConfigForAB("HOME_HUGE_AD_" + type + "_CAN_SHOW_RATE", String.valueOf(defaultShowRadio));

        if (TextUtils.isEmpty(value)) {
            HomeLoggerUtils.debug("HomeConfig", "hugeAdCanShowGridVisibleRate type = " + type + " empty");
            return defaultShowRadio;
        }

        HomeLoggerUtils.debug("HomeConfig", "hugeAdCanShowGridVisibleRate type = " + type + " " + value);

        try {
            // Non-numeric text logs and returns the caller's default.
            return Integer.parseInt(value);
        } catch (Throwable e) {
            HomeLoggerUtils.error("HomeConfig", e);
        }

        return defaultShowRadio;
    }

    /**
     * 大图CPT 回退开关
     * get huge ad CPT Roll Back switch
     */
    public static boolean hugeAdCptRollback() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "343", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // SharedPreferences read once under a lower-case key.
        return getDefaultSpConfig("huge_ad_cpt_rollback", false);
    }

    public static boolean hugeAdFeedsReLayoutRollback() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "344", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_HUGE_AD_FEEDS_RE_LAYOUT_ROLLBACK", "false"), "true");
    }

    /**
     * get huge ad feeds Roll Back switch
     */
    public static boolean hugeAdFeedsRollback() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "345", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_HUGE_AD_FEEDS_ROLLBACK", "false"), "true");
    }

    /**
     * 大图广告小程序回退
     */
    public static boolean hugeAdMiniappRollback() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "346", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_HUGE_AD_MINIAPP_ROLLBACK", "false"), "true");
    }

    /**
     * whether the ad corner has changed
     */
    public static boolean isAdCornerChanged() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "347", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Set only by adCornerSwitchEnable's first call and cleared by resetAdCornerChanged.
        return sIsAdCornerChanged;
    }

    public static boolean isAddHomeConvergenceRb() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "348", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_ADDTOHOME_CONVERGENCE_RB", "false", false), "true");
    }

    public static boolean isCEPMsgControlEnable() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "349", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Default "true" is cached for an unassigned key.
        return TextUtils.equals(getConfigForAB("HOME_APP_REVISIT_CEP_ENABLE", "true"), "true");
    }

    /*
     * 是否回退Icon的圆形裁切
     * */
    public static boolean isCircleCropRollback() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "350", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals("true", getConfig("HOME_APP_ICON_CIRCLE_CROP_ROLLBACK", "false", true));
    }

    public static boolean isCloseClearFocus() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "351", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Read once; later calls reuse the cached text. An exception leaves it empty, so the read
        // is retried next time.
        if (TextUtils.isEmpty(isCloseClearFocus)) {
            try {
                // Reads straight from the memoized ConfigService, not through sConfigMap; a null
                // service throws here and is caught below.
                String controlValue = getConfigService().getConfig("HOME_LIST_CLEAR_FOCUS");

                if (TextUtils.isEmpty(controlValue)) {
                    // An empty value is stored as "false" so it is not re-read.
                    isCloseClearFocus = "false";
                } else {
                    isCloseClearFocus = controlValue;
                }

                HomeLoggerUtils.debug("HomeConfig", "get clear focus:" + isCloseClearFocus);
            } catch (Exception e) {
                HomeLoggerUtils.error("HomeConfig", e.toString());
            }
        }
        return TextUtils.equals(isCloseClearFocus, "true");
    }

    /**
     * 是否开启夜间模式方案
     */
    public static boolean isDarkModeEnable() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "352", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // SharedPreferences read once, defaulting to true.
        return getDefaultSpConfig("HOME_DARK_MODE_ENABLE", true);
    }

    /**
     * 设备级青少年不污染层级
     */
    public static boolean isDeviceProtectLevel() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "353", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Device-scope teen protection: true only when the app mode is teenager and its scope is
        // DEVICE, both compared without regard to case.
        boolean isProtectLevel = false;
        final String appMode = SettingsManager.getInstance().getSettings().getAppMode();
        final String appModeScope = SettingsManager.getInstance().getSettings().getAppModeScope();
        if ("teenager".equalsIgnoreCase(appMode) && "DEVICE".equalsIgnoreCase(appModeScope)) {
            isProtectLevel = true;
        }
        return isProtectLevel;
    }

    public static boolean isHomeAppDelGuideInfoRollback() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "354", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        return TextUtils.equals(getConfig("HOME_APP_DEL_GUIDE_ROLLBACK", "false", true), "true");
    }

    /**
     * whether either app id is listed in the back animation blacklist
     * @param firstAppId
     * @param secondAppId
     */
    public static boolean isHomeBackAnimationClose(String firstAppId, String secondAppId) {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{firstAppId, secondAppId, String.class, String.class, boolean.class}, null, redirectTarget, "355");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Uncached switch read, matched by substring: with "111,222", the ids "111" and "22" both
        // close the animation.
        String appIds = SwitchConfigUtils.getConfigValue("HOME_BACK_ANIMATION_BL");
        return !TextUtils.isEmpty(appIds) && (appIds.contains(firstAppId) || appIds.contains(secondAppId));
    }

    public static boolean isHomeButtonUnEditedIconEnable() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "356", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_MORE_BUTTON_UNEDITED_ICON_ENABLE", "false"), "true");
    }

    public static boolean isHomeGridLaunchANRRollback() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "357", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // SharedPreferences read once, defaulting to false.
        return getDefaultSpConfig("HOME_SCAN_CLICK_INTERVAL_ROLLBACK", false);
    }

    public static boolean isHomeMiniAppRevisitGuide() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "358", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("KEY_MINI_APP_GUIDE_REVISIT_GUIDE", "false"), "true");
    }

    public static boolean isHomeScanClickIntervalRollback() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "359", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // SharedPreferences read once, defaulting to false.
        return getDefaultSpConfig("HOME_SCAN_CLICK_INTERVAL_ROLLBACK", false);
    }

    public static boolean isHomeSearchTipLottieEnable() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "360", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_SEARCH_TIP_LOTTIE_ENABLE", "false"), "true");
    }

    /**
     * 是否回退主题
     */
    public static boolean isHomeSkinRollback() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "361", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // SharedPreferences read once, defaulting to false.
        return getDefaultSpConfig("HOME_SKIN_THEME_ROllBACK", false);
    }

    public static boolean isHomeTabInForeGroundRb() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "362", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("IS_HOME_TAB_IN_FOREGROUND", "false", false), "true");
    }

    public static boolean isHomeTabRecommendIconRB() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "363", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Mixed-case key, cached x-config read.
        return TextUtils.equals(getConfig("TL_TabBar_Home_Recommend_Icon_RB", "false", true), "true");
    }
    /**
     * 不使用圆形裁切的Icon黑名单
     * */
    public static boolean isInCircleCropBlackList(String appId) {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appId, null, redirectTarget, "364", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Empty or null ids never match and do not trigger loading the list.
        if (TextUtils.isEmpty(appId)) {
            return false;
        }

        // Built only once; later config changes are not picked up.
        if (cropCircleBlackList == null) {
            String config = getConfig("HOME_APP_ICON_CIRCLE_CROP_BLACKLIST", "", true);
            if (!TextUtils.isEmpty(config)) {
                try {
                    // Exact, untrimmed comma-separated entries; the list is fixed-size.
                    cropCircleBlackList = Arrays.asList(config.split(","));
                } catch (Exception e) {
                    HomeLoggerUtils.error("HomeConfig", e);
                }
            }

            // With no usable config, two built-in ids serve as the list.
            if (cropCircleBlackList == null) {
                // 内部写上一些不合适的appId
                cropCircleBlackList = new ArrayList<String>() {
                    {
                        add("20000179");
                        add("20000181");
                    }
                };
            }
        }

        return cropCircleBlackList.contains(appId);
    }

    /**
     * 灵巧位是否只显示优惠券角标
     */
    public static boolean isKingKongBadgeOnlyCoupon() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "365", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Cached switch-store flag, off by default.
        return TextUtils.equals("true", getConfig("HOME_KINGKONG_BADGE_ONLY_COUPON", "false", false));
    }

    public static boolean isLessUsefulAppTipsEnable() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "366", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_LESS_USEFUL_APPINFO_TIPS_ENABLE", "false"), "true");
    }

    /**
     * digital container is not enabled , downgrade
     */
    public static boolean isMicroManageDowngrade() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "367", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Inverted preference read once: the downgrade applies only when the stored value is
        // false, the default being true.
        return !getDefaultSpConfig("HOME_DIGITAL_CONTANER_AVAILABLE", true);
    }

    /**
     * 获取是否关闭了调接口获取城市cityCode的开关
     */
    public static boolean isOpenPlatformRpcGetCityCodeDisable() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "368", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // Off unless the raw value starts with t or y; every failure gives false.
        boolean isDisable = false;
        try {
            // A fresh service lookup; if it returns null, the next line throws, and the catch
            // leaves isDisable false.
            ConfigService configService = (ConfigService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            String configValue = configService.getConfig("OPENPLATFORM_RPC_GETCITYCODE_DISABLE");
            LoggerFactory.getTraceLogger().debug("HomeConfig", "isOpenPlatformRpcGetCityCodeDisable, config value: " + configValue);
            isDisable = getBoolean(configValue, false);
            LoggerFactory.getTraceLogger().debug("HomeConfig", "isOpenPlatformRpcGetCityCodeDisable, result:" + isDisable);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("HomeConfig", e);
        }
        return isDisable;
    }

    public static boolean isOverSeaGridOpen() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "369", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // SharedPreferences read once, defaulting to true; logged.
        boolean gridOpen = getDefaultSpConfig("HOME_OVER_SEA_GRID_ENABLE", true);
        HomeLoggerUtils.debug("HomeConfig", "isOverSeaGridOpen::" + gridOpen);
        return gridOpen;
    }

    /**
     * 是否开启首页渲染检测
     */
    public static boolean isRenderDetectorEnable() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "370", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // SharedPreferences read once, defaulting to false.
        return getDefaultSpConfig("HOME_RENDER_DETECTOR_ENABLE", false);
    }

    /**
     * switch RollBack ClipPadding
     */
    public static boolean isRollbackClipPadding() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "371", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // SharedPreferences read once, defaulting to false.
        return getDefaultSpConfig("HOME_IS_CLIP_PADDING_ROLL_BACK", false);
    }

    public static boolean isRollbackSettingSizeChange() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "372", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Uncached raw value passed to getBoolean, so any text starting with t or y turns it on,
        // with false for empty.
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
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_SEARCH_SKIN_UEP_SWITCH_RB", "false", false), "true");
    }

    public static boolean isSearchWordCachePolicyV2() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "374", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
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
        // Enabled only when the student switch is off and the app mode is "student"; either
        // condition failing gives false.
        if (homeStudentRB() || !SettingsManager.getInstance().getSettings().isAppMode("student")) {
            z = false;
        }
        HomeLoggerUtils.debug("HomeConfig", "isStudentEnable:" + z);
        return z;
    }

    public static boolean isStudentRbChanged() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "376", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Reports the flag set by homeStudentRB; it stays false until homeStudentRB has seen a
        // change.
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
        // Cached A/B text, logged and then compared with "true".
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
        // Uncached x-config read; attachABConfig's A/B warm-up of this key is not consulted here.
        return TextUtils.equals(getConfigWithNoCache("HOME_ATTIC_CARD_ENABLE", "false", true), "true");
    }

    public static boolean kingKongDynamicDecorationSuppressionRB() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "379", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Mixed-case key, cached switch-store read.
        return TextUtils.equals(getConfig("kingKongDynamicDecorationSuppressionRB", "false", false), "true");
    }

    public static boolean kingKongJumpOptimizeRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "380", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Uncached x-config read, re-evaluated every call.
        return TextUtils.equals(getConfigWithNoCache("KING_KONG_JUMP_OPTIMIZE_ROLLBACK", "false", true), "true");
    }

    public static boolean kingKongLightDynamicWithDecorationRB() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "381", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Mixed-case key, cached switch-store read.
        return TextUtils.equals(getConfig("kingKongLightDynamicWithDecorationRB", "false", false), "true");
    }

    public static boolean kingKongNewUserTipRB() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "382", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_KINGKONG_NEW_USER_TIP_RB", "false", false), "true");
    }

    public static boolean kingKongViewDelete() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "383", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached A/B flag, off by default.
        return TextUtils.equals(getConfigForAB("HOME_KING_KONG_VIEW_DELETE", "false"), "true");
    }

    public static boolean kingkongMergeSpaceInfoRollbackAB() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "384", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached A/B flag; attachABConfig calls this method early to warm the key.
        return TextUtils.equals(getConfigForAB("KINGKONG_MERGE_SPACEINFO_ROLLBACK", "false"), "true");
    }

    public static boolean logInvalidAppiconAppcenterAdEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "385", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Default "true" is cached when x-config is unset.
        return TextUtils.equals("true", getConfig("LOG_INVALID_APPICON_APPCENTER_AD_ENABLE", "true", true));
    }

    public static String loginPageKingKongVersion() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "386", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Version label; the default "v2" is cached when x-config is unset.
        return getConfig("HOME_KING_KONG_VERSION", "v2", true);
    }

    public static boolean marketCornerHideByDynamic() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "387", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Empty default, so an unassigned key is asked again each call.
        return TextUtils.equals(getConfigForAB("MARKET_CORNER_HIDE_BY_DYNAMIC", ""), "true");
    }

    /**
     * Sub-object named by str from the A/B guide JSON; null when unset, when the name is missing,
     * or when parsing fails or gives null.
     */
    public static JSONObject marketIntGuideList(String str) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(str, null, patchRedirect, "388", String.class, JSONObject.class);
            if (proxy.isSupported) {
                return (JSONObject) proxy.result;
            }
        }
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
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("FIX_MARKET_ITEM_EXPOSE_BUG_RB", "false", true), "true");
    }

    public static boolean marketJumpOptimizeRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "390", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Uncached switch read, re-evaluated every call.
        return TextUtils.equals(getConfigWithNoCache("MARKET_JUMP_OPTIMIZE_ROLLBACK", "false", false), "true");
    }

    public static boolean marketMemoHideByCorner() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "391", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Empty default, so an unassigned key is asked again each call.
        return TextUtils.equals(getConfigForAB("MARKET_MEMO_HIDE_BY_CORNER", ""), "true");
    }

    public static boolean mcpRbAutoCitySelect() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "392", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Lower-case key, cached switch-store read.
        return TextUtils.equals(getConfig("mcp_rb_auto_city_select", "false", false), "true");
    }

    public static List<String> miniAppsRevisitBlackList() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "394", List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        // Comma list from the cached switch store; an empty value gives an empty list.
        return getConfigList("KEY_MINI_APP_REVISIT_BLACK_LIST", "", false);
    }

    public static boolean minitAppTipAnimationRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "395", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_MINIAPP_COLLECT_TIP_ANI_ROLLBACK", "false", true), "true");
    }

    public static boolean myMiniCollapseIncreaseEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "396", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_MY_MINI_COLLAPSE_INCREASE_ENABLE", "false", true), "true");
    }

    public static int myMiniCollapseIncreaseTimes() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "397", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // A/B text parsed as int; 0 when unset or invalid.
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
        // Lower-case key, cached x-config read.
        return TextUtils.equals(getConfig("my_setting_scheme_rb", "false", true), "true");
    }

    public static List<String> needCityCodeAppList() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "399", List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        // Comma list with a single built-in default id that gets cached when x-config is unset.
        return getConfigList("HOME_NEW_USER_NEED_CITYCODE_APPLIST", "20002047", true);
    }

    public static boolean newUserAddHomeTipRB() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "400", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_NEW_USER_ADD_HOME_TIP_RB", "false", false), "true");
    }

    public static String noConnectTipPlan() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "401", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Uncached A/B text; "" when unset.
        return getConfigForABWithoutCache("HomeNetworkTipPlan", "");
    }

    public static List<String> oldUserGuideWhiteList() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "402", List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        // An empty switch-store value gives the built-in list. getConfigList caches the empty
        // default as a miss, so the switch is re-read on each call.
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
        // The built-in scheme is cached as the value whenever the switch store has none.
        return getConfig("HOME_OVERSEAS_TRAVEL_JUMP_SCHEME", "alipays://platformapi/startapp?appId=YOUR_APP_ID&url=https%3A%2F%2Frender.example%2Fp%2Fyuyan%2F180020010001275423%2Fhome.html%3FcaprMode%3Dsync%26chInfo%3Dchuxing", false);
    }

    /**
     * Parses a long with a fallback; every outcome is logged.
     */
    public static long parseLong(String str, long j) {
        if (patchRedirect != null) {
            // Slots are filled out of order but end as value, default, then their types and the
            // return type, the same layout as the other array proxies.
            Object[] args = new Object[5];
            args[0] = str;
            args[2] = String.class;
            args[1] = j;
            args[3] = Long.TYPE;
            args[4] = Long.TYPE;
            PatchProxyResult proxy = PatchProxy.proxy(args, null, patchRedirect, "404");
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        long j2 = j;
        try {
            // "800" gives 800; empty or null keeps the default; "8e2" throws, is logged, and keeps
            // the default.
            if (!TextUtils.isEmpty(str)) {
                j2 = Long.parseLong(str);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("HomeConfig", e);
        }
        HomeLoggerUtils.debug("HomeConfig", "getConfigLong, configValue: " + str + ", defaultValue: " + j + ", result:" + j2);
        return j2;
    }

    /**
     * Integer from the pull-params JSON, 0 when the key is absent, the config is empty or
     * malformed, or the value is not an integer. With {"a":3}, key "a" gives 3.
     */
    public static int pullEntryAssistantConfig(String str) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(str, null, patchRedirect, "405", String.class, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        JSONObject jSONObject = new JSONObject();
        String config = getConfig("hc_config_pull_params", "", true);
        try {
            jSONObject = JSON.parseObject(config);
            // An empty config parses to null, so this line throws and the catch returns 0.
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
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_PULL_DEGRADE_BRAND", "false", true), "true");
    }

    /**
     * Image address for the current language; null when unset or when the language has no entry.
     */
    @Nullable
    public static String pullRefreshImageV2() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "407", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        String configForAB = getConfigForAB("HOME_PULL_REFRESH_IMAGE_V2", "");
        if (!TextUtils.isEmpty(configForAB)) {
            try {
                // org.json getString throws for a missing locale entry; the catch logs it and the
                // method returns null.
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
        // Uncached switch read, re-evaluated every call.
        return TextUtils.equals(getConfigWithNoCache("HOME_CORNER_REMOVE_SDKVERSION_RB", "false", false), "true");
    }

    public static boolean recentUseBroadcastRollback() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "409", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("RECNETUSE_BROADCAST_MODIFY_ROLLBACK", "false", true), "true");
    }

    public static boolean recentUseFilterHomeAppEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "410", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Read through getConfig, so an A/B value cached earlier by recentUseFilterHomeAppEnableAB
        // wins over x-config.
        return TextUtils.equals(getConfig(RECNETUSE_FILTER_HOME_APP_ENABLE, "false", true), "true");
    }

    /**
     * Warms the shared cache for recentUseFilterHomeAppEnable; with no A/B value it stores "" and
     * leaves x-config in charge.
     */
    public static void recentUseFilterHomeAppEnableAB() {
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
        // Cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("OPENPLATFORM_RECENTUSED_TEENAGER_RB", "false", false), "true");
    }

    public static boolean redPointGuideEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "413", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // SharedPreferences read once, defaulting to true.
        return getDefaultSpConfig("HOME_PULS_BTN_GUIDE", true);
    }

    /**
     * Map-driven check; null map or any value other than "true" gives false.
     */
    public static boolean registerAPBGServiceListenerInSubThreadEnable(Map<String, String> map) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(map, null, patchRedirect, "414", Map.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (map == null) {
            return false;
        }
        return TextUtils.equals(map.get("HOME_REGISTER_APBG_SERVICE_LISTENER_IN_SUB_THREAD"), "true");
    }

    /**
     * Map-driven check; null map or any value other than "true" gives false.
     */
    public static boolean registerSyncListenerInSubThreadEnable(Map<String, String> map) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(map, null, patchRedirect, "415", Map.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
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
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_REMOVE_SKIN_DECORATION_UPDATE_RB", "false", true), "true");
    }

    /**
     * Lets callers clear the changed flag after handling it; adCornerSwitchEnable will not set it
     * again in this process because its first-call check has already run.
     */
    public static void resetAdCornerChanged() {
        if (patchRedirect == null || !PatchProxy.proxy(null, patchRedirect, "417", Void.TYPE).isSupported) {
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
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("HOME_ROLLBACK_HOME_CUSTOM_LAYOUT_MANAGER", "false", true), "true");
    }

    public static boolean rollbackMiniAppAdjustAppList() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "419", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // Cached x-config flag, off by default.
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
        // Cached x-config flag, off by default.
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
        // Cached x-config flag, off by default.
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
        // Cached x-config flag, off by default.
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
        // Uncached x-config read defaulting to true, so the rollback is on unless the switch says
        // otherwise.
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
        // Cached A/B flag, off by default.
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
        // Cached x-config flag, off by default.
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
        // Cached x-config flag, off by default.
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
        // Uncached switch read, re-evaluated every call.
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
        // Cached x-config flag, off by default.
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
        // Uncached switch read, re-evaluated every call.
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
        // Same key as searchbarWordUseLightColorAB, but read through the cached x-config path; the
        // two can disagree.
        return TextUtils.equals(getConfig("SEARCHBAR_WORD_USE_LIGHT_COLOR", "false", true), "true");
    }

    public static boolean searchbarWordUseLightColorAB() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "431", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // Uncached A/B read of the same key, so it caches nothing for searchbarWordUseLightColor.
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
        // On unless the value is "false" in any case; null or any other text keeps it on.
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
        String config = SimpleConfigGetter.INSTANCE.getConfig("HOME_MOREAPP_TIMELIMIT_DISAPPEAR_ROLLBACK");
        LoggerFactory.getTraceLogger().debug("HomeConfig", "shouldCloseClickMarketAppTimeLimit... value = " + config);
        // Boolean.valueOf gives true only for "true" in any case, and false for null.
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
        // Always false unless a patch answers.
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
        // Default true; getBoolean makes any non-empty value not starting with t or y turn it off.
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
        boolean z = false;
        try {
            String config = SimpleConfigGetter.INSTANCE.getConfig("SHOULD_ROLL_BACK_FORCE_HOMEGRIDCACHE_UPDATE");
            LoggerFactory.getTraceLogger().debug("HomeConfig", "shouldRollBackForceHomeGridCacheUpdate, config value: " + config);
            // Off by default; text starting with t or y turns it on.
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
        boolean z = false;
        try {
            String config = SimpleConfigGetter.INSTANCE.getConfig("REQUEST_APPCENTER_RPC_ROLLBACK");
            LoggerFactory.getTraceLogger().debug("HomeConfig", "shouldRollBackRequestAppCenterRpc, config value: " + config);
            // Off by default; text starting with t or y turns it on.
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
        try {
            // International builds follow homeINTCornerEnable; everything else, including a failed
            // region check, shows ads.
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
        // Cached x-config flag, off by default.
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
        // Cached x-config flag, off by default.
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
        // Cached x-config flag, off by default.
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
        // Cached x-config flag, off by default.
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
        // Cached x-config flag, off by default.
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
        // Cached A/B flag, off by default.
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
        // Cached switch value parsed by parseLong; invalid text gives 800.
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
        // SharedPreferences read once, defaulting to false.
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
        // Cached A/B flag, off by default.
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
        // Uncached; the built-in scheme is returned whenever the switch is empty.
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
        // Uncached; the built-in scheme is returned whenever the switch is empty.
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
        // Cached A/B flag, off by default.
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
        // Cached x-config flag, off by default.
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
        // Cached x-config flag, off by default.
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
        // Cached x-config flag, off by default.
        return TextUtils.equals(getConfig("UPDATE_KINGKONG_ASYNC_ROLLBACK", "false", true), "true");
    }

    /**
     * Map-driven check; null map or any value other than "true" gives false.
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
        // Cached x-config V2 flag, independent of the map-driven check above.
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
        // Mixed-case key, cached switch-store read.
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
        // Cached switch-store flag; hrtUsualCardShowRB reads a similar key uncached.
        return TextUtils.equals(getConfig("HOME_USUAL_CARDSHOWRB", "false", false), "true");
    }

    /**
     * Sub-object named by str from the new placeholder JSON, read without caching on each call;
     * null when unset, missing or malformed.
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
        if (!TextUtils.isEmpty(configValue)) {
            try {
                JSONObject parseObject = JSON.parseObject(configValue);
                if (parseObject != null) {
                    return parseObject.getJSONObject(str);
                }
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
        // Fixed at 1 unless a patch answers; no config is read.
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
        // Fixed empty string unless a patch answers.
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
        // A built-in constant address; no config lookup.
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
        // Fixed at 2592000 unless a patch answers.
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
        // Always false unless a patch answers.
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
        // Fixed at 10 unless a patch answers.
        return 10;
    }

    /** Style of the usual apps row: "1"/"2" draw a bordered card, empty for none. */
    public static String getUsualStyle() {
        // No patch check; a cached switch-store read whose empty default leaves an unset key to be
        // re-read.
        return getConfig("HOME_USUAL_STYLE", "", false);
    }

    public static boolean fixHomeFoldWidthChangeRB() {
        // No patch check; cached switch-store flag, off by default.
        return TextUtils.equals(getConfig("HOME_FOLD_WIDTH_CHANGE_RB", "false", false), "true");
    }

    /** Page the search bar's camera entry opens (through app 20000999), configured next to its icon. */
    public static String getSearchAddCameraSchema() {
        // No patch check; cached x-config read, re-read while empty.
        return getConfig("APG_front_scanEmerald_entrance_schema", "", true);
    }
}
