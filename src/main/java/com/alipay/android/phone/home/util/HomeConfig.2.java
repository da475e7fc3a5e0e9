package com.alipay.android.phone.home.util;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.base.config.SwitchConfigUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Reads home configuration values, with caching and fallbacks.
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeConfig {
    // Hot-patch hook: when set, calls may be answered by a patch instead of the code below.
    public static ChangeQuickRedirect redirectTarget;

    private static ConfigService configService = null;

    private static Map<String, String> sConfigMap = new HashMap();

    private static Map<String, Boolean> sBoolConfigMap = new HashMap();

    public static boolean getBoolean(String configKey, boolean defaultValue) {
        if (redirectTarget != null) {
            // Arguments come first, then their parameter types, then the return type. The string
            // id picks out this method for the patch, and each method here uses its own.
            Object[] proxyArgs = {configKey, Boolean.valueOf(defaultValue), String.class, Boolean.TYPE, Boolean.TYPE};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirectTarget, "47");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (TextUtils.isEmpty(configKey)) {
            return defaultValue;
        }
        // Only a null or empty key gives defaultValue. Otherwise the result depends on the key's
        // first character alone: t, T, y or Y give true, so "yes" gives true and "false" gives
        // false.
        return configKey.startsWith("t") || configKey.startsWith("T") || configKey.startsWith("Y") || configKey.startsWith("y");
    }

    public static JSONObject getDomesticKingKongNameConfig() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "64", JSONObject.class);
            if (proxyResult.isSupported) {
                return (JSONObject) proxyResult.result;
            }
        }
        try {
            // The value is cached by getConfig, so edits made after the first read are not seen.
            // Empty or unparsable JSON gives null, not an empty object.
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

    public static String getCEPInputParamJson() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "48", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return getConfigForAB("HOME_APP_REVISIT_CEP_PARAM_JSON", "");
    }

    public static JSONObject getACRecentRelations() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "40", JSONObject.class);
            if (proxyResult.isSupported) {
                return (JSONObject) proxyResult.result;
            }
        }
        JSONObject relations = null;
        try {
            // Not cached, so every call sees the current switch value.
            String config = getConfigWithNoCache("AC_RECENT_RELATIONS", "", false);
            HomeLoggerUtils.debug("HomeConfig", "AC_RECENT_RELATIONS, config value: " + config);
            if (!TextUtils.isEmpty(config)) {
                // A JSON array or other non-object value fails the cast. That ClassCastException
                // is caught below, so the code here never returns null, only an empty object.
                relations = (JSONObject) JSON.parse(config);
            }
        } catch (Exception exception) {
            LoggerFactory.getTraceLogger().error("HomeConfig", (Throwable) exception);
            relations = null;
        }
        return relations == null ? new JSONObject() : relations;
    }

    public static long getCityAtmosphereTimeInterval() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "49", Long.TYPE);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        // The fallback is 3000 ms. It is used when the value is missing or not a number: "abc"
        // throws NumberFormatException, which is caught and gives 3000.
        long interval = 3000;
        try {
            String config = getConfig("HOME_CITY_ATMOSPHERE_SWITCH_INTERVAL_MILLS", "3000", true);
            LoggerFactory.getTraceLogger().debug("HomeConfig", "HOME_CITY_ATMOSPHERE_SWITCH_INTERVAL_MILLS, config value: " + config);
            if (!TextUtils.isEmpty(config)) {
                interval = Long.parseLong(config);
            }
            LoggerFactory.getTraceLogger().debug("HomeConfig", "HOME_CITY_ATMOSPHERE_SWITCH_INTERVAL_MILLS, result:" + interval);
            return interval;
        } catch (Exception exception) {
            LoggerFactory.getTraceLogger().error("HomeConfig", (Throwable) exception);
            return interval;
        }
    }

    public static int getAdCornerAppIdClickLimit() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "41", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        int cornerFatigueByCache = getCornerFatigueByCache("HOME_GRID_APPID_CLICK_TIMES");
        // A missing key reads as 0 (see getCornerFatigueByCache), and 0 here means the limit of 1.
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
        // 0 means the limit of 5.
        return cornerFatigueByCache == 0 ? 5 : cornerFatigueByCache;
    }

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
                    // If the inner key is missing, parseInt(null) throws NumberFormatException, so
                    // the result is 0.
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

    public static int getBadgeDynamicPolicy() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "46", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        String configForAB = getConfigForAB("HOME_BADGE_AND_DYNAMIC_POLICY", "all");
        HomeLoggerUtils.debug("HomeConfig", "HOME_BADGE_AND_DYNAMIC_POLICY::".concat(String.valueOf(configForAB)));
        // configForAB is not null here, because getConfigForAB falls back to the non-null "all".
        // "all" and any unknown value map to 0.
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
        // Only the exact string "true" turns this on; "TRUE" or "1" leave it off.
        return TextUtils.equals(getConfig("fixSecondFloorResetUIRb", "false", false), "true");
    }

    public static boolean fixRightAddBtnSkinBgColorRB() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "37", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_FIX_ADD_BTN_SKIN_COLOR_RB", "false", true), "true");
    }

    public static boolean foldEnablePullEntryMyApp() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "39", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_ENABLE_FOLD_PULL_MYAPP", "false", true), "true");
    }

    public static JSONObject getDefaultHintWordConfig() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "61", JSONObject.class);
            if (proxyResult.isSupported) {
                return (JSONObject) proxyResult.result;
            }
        }
        String stringDefaultSpConfig = getStringDefaultSpConfig("HOME_SEARCH_PLACEHOLDER", "");
        HomeLoggerUtils.debug("HomeConfig", "getDefaultHintWord ::".concat(String.valueOf(stringDefaultSpConfig)));
        if (TextUtils.isEmpty(stringDefaultSpConfig)) {
            return null;
        }
        try {
            JSONObject parseObject = JSON.parseObject(stringDefaultSpConfig);
            if (parseObject != null) {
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
     * The first answer per key is cached for the process, including the default. A later call with
     * a different defaultValue gets the first result.
     */
    public static boolean getDefaultSpConfig(String key, boolean defaultValue) {
        if (redirectTarget != null) {
            Object[] proxyArgs = {key, Boolean.valueOf(defaultValue), String.class, Boolean.TYPE, Boolean.TYPE};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirectTarget, "63");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        Boolean bool = sBoolConfigMap.get(key);
        if (bool != null) {
            return bool.booleanValue();
        }
        try {
            // If reading from preferences throws, bool stays null, and the default is cached and
            // returned below.
            bool = SharedPreferenceUtil.getConfigForKeyFromSp(key, defaultValue);
        } catch (Throwable throwable) {
            HomeLoggerUtils.error("HomeConfig", throwable);
        }
        HomeLoggerUtils.debug("HomeConfig", "getDefaultSpConfig: key\uff1a" + key + ", value: " + bool);
        if (bool != null) {
            sBoolConfigMap.put(key, bool);
            return bool.booleanValue();
        }
        sBoolConfigMap.put(key, Boolean.valueOf(defaultValue));
        return defaultValue;
    }

    /**
     * Not cached. If the service cannot be found this returns null, not defaultValue. defaultValue
     * is handed to the service as is.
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

    public static String getConfigForAB(String key, String defaultValue) {
        String tag = "HomeConfig";
        if (redirectTarget != null) {
            Object[] proxyArgs = {key, defaultValue, String.class, String.class, String.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirectTarget, "53");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // sConfigMap is shared with getConfig and getCornerFatigueByCache and is keyed by name
        // only. A key read through more than one of them returns whatever was cached first. An
        // empty cached value counts as a miss, so a default of "" is looked up again on every
        // call.
        String cached = sConfigMap.get(key);
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }
        ConfigService configService = (ConfigService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        // The missing service is not cached, so the next call retries the lookup.
        if (configService == null) {
            HomeLoggerUtils.error("TAG", "getConfigForAB::serviceNPE");
            return defaultValue;
        }
        String value = null;
        String logTag;
        try {
            // The service is asked with "" rather than defaultValue, so an empty answer can be
            // told apart and replaced by defaultValue below.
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
        if (!TextUtils.isEmpty(value)) {
            sConfigMap.put(key, value);
            return value;
        }
        // The default is cached as well, so later calls with another defaultValue for the same key
        // still get this one, unless it is empty.
        sConfigMap.put(key, defaultValue);
        return defaultValue;
    }

    public static String getConfig(String key, String defaultValue, boolean xConfig) {
        if (redirectTarget != null) {
            Object[] proxyArgs = new Object[]{key, defaultValue, Boolean.valueOf(xConfig), String.class, String.class, Boolean.TYPE, String.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirectTarget, "51");
            if (proxyResult.isSupported) return (String)proxyResult.result;
        }

        // Same cache rule as getConfigForAB: an empty cached value is a miss. Otherwise the first
        // value or default stays for the life of the process.
        String cached = sConfigMap.get(key);
        if (!TextUtils.isEmpty(cached)) {
            HomeLoggerUtils.debug("HomeConfig", "getConfig-cache:".concat(String.valueOf(key)) + ":" + cached);
            return cached;
        }
        String config = getConfigValue(key, xConfig);
        if (!TextUtils.isEmpty(config)) {
            HomeLoggerUtils.debug("HomeConfig", "getConfig-configValue:".concat(String.valueOf(key)) + ":" + config);
            sConfigMap.put(key, config);
            return config;
        }
        HomeLoggerUtils.debug("HomeConfig", "getConfig-defaultValue:".concat(String.valueOf(key)) + ":" + defaultValue);
        sConfigMap.put(key, defaultValue);
        return defaultValue;
    }

    public static String getConfigValue(String key, boolean xConfig) {
        if (redirectTarget != null) {
            Object[] proxyArgs = new Object[]{key, Boolean.valueOf(xConfig), String.class, Boolean.TYPE, String.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirectTarget, "58");
            if (proxyResult.isSupported) return (String)proxyResult.result;
        }

        // true reads through SimpleConfigGetter, false through SwitchConfigUtils.
        return xConfig ? SimpleConfigGetter.INSTANCE.getConfig(key) : SwitchConfigUtils.getConfigValue(key);
    }

    public static String getConfigWithNoCache(String key, String defaultValue, boolean xConfig) {
        if (redirectTarget != null) {
            Object[] proxyArgs = new Object[]{key, defaultValue, Boolean.valueOf(xConfig), String.class, String.class, Boolean.TYPE, String.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirectTarget, "59");
            if (proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
        }
        String configValue = getConfigValue(key, xConfig);
        // Empty and null service values both give defaultValue.
        return TextUtils.isEmpty(configValue) ? defaultValue : configValue;
    }

    public static int getCornerFatigueByCache(String key) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(key, null, redirectTarget, "60", String.class, Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        // A key cached here holds the decimal text of an int, so parseInt reads it back. A key
        // that is cached but absent from the config is stored as "0".
        if (sConfigMap.containsKey(key)) {
            return Integer.parseInt(sConfigMap.get(key));
        }
        // fastjson getIntValue gives 0 for a missing key, so "missing" and "configured as 0" look
        // the same to callers.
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
        // 0 maps to -1 here, unlike the click limits, which map to positive defaults.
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
        return cornerFatigueByCache == 0 ? -1 : cornerFatigueByCache;
    }

    public static String getAppSugFatigueV2() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "45", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return getConfigForAB("HOME_RECOMMEND_APP_V3_FATIGUE", "");
    }

    /**
     * notSimple is passed through as getConfig's xConfig flag. An empty config, JSON that is not
     * an object, or any parse error gives an empty mutable HashMap.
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
                // Arrays.asList gives a fixed-size list, so add or remove on it throws
                // UnsupportedOperationException. Only the empty-config result is a growable
                // ArrayList. Items are not trimmed, and trailing empty items are dropped: "a, b,"
                // gives ["a", " b"].
                list = Arrays.asList(config.split(","));
            }
            HomeLoggerUtils.debug("HomeConfig", "key: " + key + ", result: " + list);
            return list;
        } catch (Exception exception) {
            HomeLoggerUtils.error("HomeConfig", exception);
            return list;
        }
    }

    public static ConfigService getConfigService() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "57", ConfigService.class);
            if (proxyResult.isSupported) {
                return (ConfigService) proxyResult.result;
            }
        }
        // The service is looked up once and kept in the static field. A null lookup leaves the
        // field null, so the next call tries again.
        ConfigService service = configService;
        if (service == null) {
            service = (ConfigService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            configService = service;
            return service;
        }
        return service;
    }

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
            // An empty config gives null rather than an empty list, so callers must check for
            // null. A non-empty value gives a fixed-size list.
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
            // Same rule as getExclusiveAddHomeList: null for empty config, otherwise a fixed-size
            // list.
            return TextUtils.isEmpty(configForAB) ? null : Arrays.asList(configForAB.split(","));
        } catch (Exception exception) {
            HomeLoggerUtils.warn("HomeConfig", "getExclusiveToolsList:" + exception.getMessage());
            return null;
        }
    }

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
        // This bypasses sConfigMap entirely, so each call reflects the live value. "" is passed so
        // that an empty answer can fall back to defaultValue.
        String configForAB = configService.getConfigForAB(key, "");
        return TextUtils.isEmpty(configForAB) ? defaultValue : configForAB;
    }
}
