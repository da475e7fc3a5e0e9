/*
 * Decides whether home-screen functions are available for the current user and locale, and reports
 * the app's version, language and mode. Server-sent disable data comes in two forms: a list of
 * function names and a map from function name to app ids. Each is held per user key in a
 * concurrent in-memory map and mirrored to a stored home string. The update methods write both
 * copies, and the get methods reload from storage only on a cache miss. isFuncAvailable checks the
 * list, then the map, then a locale-keyed JSON config, and finally falls back to an English-mode
 * rule.
 */
package com.alipay.android.phone.home.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.animation.AdCornerManager;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfoRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class WalletVersionUtil {
    private static final String HOME_FUNC_DISABLE_SCOPE_MEMO_SWITCH = "HOME_FUNC_DISABLE_SCOPE_MEMO_SWITCH_";
    private static final String TAG = "WalletVersionUtil";
    /**
     * Null means not yet loaded. Once set by either reader or updater it is reused as is, and it
     * is not reloaded when getServerConfigKey starts returning a different user.
     */
    private static Boolean isDisableScopeServerSwitchOpen = null;
    /**
     * Copied from HomeConfig on the first non-null read and kept for the life of the process. A
     * null result is not kept, so HomeConfig is asked again on the next call.
     */
    private static JSONObject mFuncDisableConfigInLanguage = null;
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Keyed by getServerConfigKey, so each user id, or "NO_ID", has its own entry.
     */
    public static ConcurrentHashMap<String, List<String>> serverConfigMemoryCache = new ConcurrentHashMapForHome();
    public static ConcurrentHashMap<String, Map<String, String>> serverConfigAppIdMemoryCache = new ConcurrentHashMapForHome();
    private static final String sConnector = ".";
    /**
     * Escaped because String.split takes a regular expression, where a bare dot would match every
     * character.
     */
    private static final String sSplitter = "\\.";

    public WalletVersionUtil() {
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    public static String getMemoDisableScopeName(boolean isCapsuleExpanded) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Boolean.valueOf(isCapsuleExpanded), null, redirectTarget, "2", boolean.class, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // The capsule scope needs both an expanded capsule and an enabled switch. For example,
        // expanded with the switch off gives "HOME_GRID_SELLINGPOINT".
        return (!isCapsuleExpanded || !isMemoCapsuleDisableScopeEnable()) ? "HOME_GRID_SELLINGPOINT" : "HOME_GRID_CAPSULE";
    }

    @NonNull
    public static List<String> getServerConfig() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "3", List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        List<String> list = serverConfigMemoryCache.get(getServerConfigKey());
        if (list == null) {
            // Same storage key that updateServerConfig writes: the prefix plus the current user
            // key.
            String homeString = HomeLogReplayHelper.getHomeString("HOME_FUNC_DISABLE_SCOPE_FROM_SERVER_CACHE_" + getServerConfigKey(), null);
            if (TextUtils.isEmpty(homeString)) {
                list = new ArrayList<>();
            } else {
                try {
                    // A parse failure is logged and leaves list null, so the check below still
                    // returns an empty list instead of null.
                    list = JSON.parseArray(homeString, String.class);
                } catch (Exception e) {
                    HomeLoggerUtils.error(TAG, e);
                }
                if (list == null) {
                    list = new ArrayList<>();
                }
            }
            // Even an empty result is cached, so storage is not read again for this user until
            // updateServerConfig replaces the entry.
            serverConfigMemoryCache.put(getServerConfigKey(), list);
        }
        HomeLoggerUtils.debug(TAG, "getServerConfig:" + list);
        return list;
    }

    public static String getServerConfigKey() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "4", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        String currentUserId = UserIdProcessor.getInstance().getCurrentUserId();
        // A null or empty id maps to "NO_ID", so every state without a user id shares one cache
        // slot and one storage key.
        return TextUtils.isEmpty(currentUserId) ? "NO_ID" : currentUserId;
    }

    @NonNull
    public static Map<String, String> getServerMapConfig() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "5", Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        Map<String, String> map = serverConfigAppIdMemoryCache.get(getServerConfigKey());
        if (map == null) {
            String homeString = HomeLogReplayHelper.getHomeString("HOME_FUNC_DISABLE_SCOPE_APP_ID_FROM_SERVER_CACHE_" + getServerConfigKey(), null);
            if (TextUtils.isEmpty(homeString)) {
                map = new HashMap();
            } else {
                try {
                    // The stored text is what updateServerAppIdConfig wrote, a JSON object of
                    // function name to app id string. Bad JSON falls through to the empty map
                    // below.
                    map = JSON.parseObject(homeString, Map.class);
                } catch (Exception e) {
                    HomeLoggerUtils.error(TAG, e);
                }
                if (map == null) {
                    map = new HashMap();
                }
            }
            // As with the list, a missing stored value is cached as an empty map.
            serverConfigAppIdMemoryCache.put(getServerConfigKey(), map);
        }
        HomeLoggerUtils.debug(TAG, "getServerConfig:" + map);
        return map;
    }

    public static String getTruncatedVersion(String str, int i) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, Integer.valueOf(i), String.class, int.class, String.class}, null, redirectTarget, "6");
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Keeps the first i dot-separated parts. For "10.3.20.8000" with i = 3, the builder holds
        // "10.3.20." and the trailing dot is then removed, giving "10.3.20".
        String[] split = str.split(sSplitter);
        if (i > split.length) {
            // With fewer parts than requested the input is returned unchanged, so "10.3" with i =
            // 3 stays "10.3".
            return str;
        }
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < i; i2++) {
            sb.append(split[i2]);
            sb.append(sConnector);
        }
        int length = sb.length();
        sb.delete(length - 1, length);
        return sb.toString();
    }

    public static String handleVersion() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "7", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        String strMProductVersion = AppInfo.getInstance().getmProductVersion();
        LoggerFactory.getTraceLogger().info(TAG, "handleVersion() productVersion = " + strMProductVersion);
        try {
            // Any exception from truncation, such as a null product version, is logged, and the
            // untruncated value is returned.
            return getTruncatedVersion(strMProductVersion, 3);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "handleVersion error", e);
            return strMProductVersion;
        }
    }

    public static boolean isEnglishVersion() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "8", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.equals("en", LocaleHelper.getInstance().getAlipayLocaleDes());
    }

    public static boolean isFuncAvailable(String str, String str2) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, boolean.class}, null, redirectTarget, "9");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // A function named in the server list is disabled, whatever the app id or locale.
        if (getServerConfig().contains(str)) {
            HomeLoggerUtils.warn(TAG, "isFuncAvailable serverConfig.contains(funcName) ");
            return false;
        }
        Map<String, String> serverMapConfig = getServerMapConfig();
        // Disabled by the map only when the function has a non-empty entry, str2 is non-empty and
        // the entry contains str2 as a substring. For example, entry "2021,2022" with str2 "2021"
        // gives false. Every other case goes on to the locale config.
        if (serverMapConfig.get(str) == null || TextUtils.isEmpty(serverMapConfig.get(str)) || str2 == null || TextUtils.isEmpty(str2) || !serverMapConfig.get(str).contains(str2)) {
            HomeLoggerUtils.debug(TAG, "isFuncAvailable serverConfig.contains(funcName) " + str2 + str);
            if (mFuncDisableConfigInLanguage == null) {
                JSONObject homeFuncDisableConfigInLanguage = HomeConfig.getHomeFuncDisableConfigInLanguage();
                if (homeFuncDisableConfigInLanguage == null) {
                    // With no locale config at all, the function is hidden only in English mode
                    // when AdCornerManager.canShowCornerINT() is false.
                    if (isEnglishVersion() && !AdCornerManager.canShowCornerINT()) {
                        HomeLoggerUtils.warn(TAG, "isFuncAvailable  开关为空、英文模式");
                        return false;
                    }
                    HomeLoggerUtils.info(TAG, "isFuncAvailable  开关为空、不是英文模式");
                    return true;
                }
                mFuncDisableConfigInLanguage = homeFuncDisableConfigInLanguage;
            }
            try {
                JSONObject jSONObject = mFuncDisableConfigInLanguage.getJSONObject(str);
                String alipayLocaleDes = LocaleHelper.getInstance().getAlipayLocaleDes();
                // The config maps a function name to an object keyed by locale descriptor. A
                // missing key or a null value skips to the fallback below.
                if (jSONObject != null && jSONObject.containsKey(alipayLocaleDes) && jSONObject.get(alipayLocaleDes) != null) {
                    Object obj = jSONObject.get(alipayLocaleDes);
                    if (obj instanceof String) {
                        // A value of "false" or an empty string means available. Any other string,
                        // such as "true", means unavailable.
                        boolean z = TextUtils.equals("false", (String) obj) | TextUtils.isEmpty((String) obj);
                        HomeLoggerUtils.debug(TAG, "isFuncAvailable::" + z);
                        return z;
                    } else {
                        HomeLoggerUtils.debug(TAG, "isFuncAvailable::castError");
                    }
                }
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, "isFuncAvailable::" + e);
            }
            // A non-string value, a missing entry or an exception all end here, with the same
            // English-mode rule used when the config is missing.
            if (!isEnglishVersion() || AdCornerManager.canShowCornerINT()) {
                HomeLoggerUtils.debug(TAG, "isFuncAvailable  异常 true");
                return true;
            }
            HomeLoggerUtils.warn(TAG, "isFuncAvailable  异常 false");
            return false;
        }
        HomeLoggerUtils.warn(TAG, "isFuncAvailable serverConfigMap.contains(funcName) " + str + str2);
        return false;
    }

    public static boolean isMemoCapsuleDisableScopeEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "10", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // When this HomeConfig check is true, the method returns false before the cached switch is
        // read, and the cached value is left unchanged.
        if (HomeConfig.homeMemoCapsuleDisableScopeRb()) {
            return false;
        }
        if (isDisableScopeServerSwitchOpen == null) {
            // Read once from storage under the current user key, defaulting to false when nothing
            // was saved.
            isDisableScopeServerSwitchOpen = HomeLogReplayHelper.getHomeBoolean(HOME_FUNC_DISABLE_SCOPE_MEMO_SWITCH + getServerConfigKey(), false);
        }
        HomeLoggerUtils.debug(TAG, "isMemoCapsuleDisableScopeEnable:" + isDisableScopeServerSwitchOpen);
        return isDisableScopeServerSwitchOpen.booleanValue();
    }

    public static boolean isMultilingualVersion() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "11", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Any locale other than exactly "zh-Hans", including a null descriptor, counts as
        // multilingual.
        return !TextUtils.equals("zh-Hans", LocaleHelper.getInstance().getAlipayLocaleDes());
    }

    public static boolean isNewArrival() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "12", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // True only when the settings app mode is exactly "newarrival".
        return TextUtils.equals(SettingsManager.getInstance().getSettings().getAppMode(), "newarrival");
    }

    public static void updateDisableScopeServerSwitch(DynamicInfoRes dynamicInfoRes) {
        boolean z;
        if (redirectTarget == null || !PatchProxy.proxy(dynamicInfoRes, null, redirectTarget, "13", DynamicInfoRes.class, void.class).isSupported) {
            // A null response or a true HomeConfig check sets false in memory only. Nothing is
            // saved, so the stored value stays for the next load.
            if (dynamicInfoRes == null || HomeConfig.homeMemoCapsuleDisableScopeRb()) {
                isDisableScopeServerSwitchOpen = false;
                return;
            }
            if (!DynamicResUtil.isExtInfoEmpty(dynamicInfoRes)) {
                HashMap<String, String> mapParseExtInfo = DynamicResUtil.parseExtInfo(dynamicInfoRes);
                if (mapParseExtInfo == null || !mapParseExtInfo.containsKey("macDisableScope")) {
                    z = false;
                } else {
                    // Only an exact "Y" enables the switch. A missing key, null parse result or
                    // empty ext info gives false.
                    z = "Y".equals(mapParseExtInfo.get("macDisableScope"));
                }
            } else {
                z = false;
            }
            isDisableScopeServerSwitchOpen = Boolean.valueOf(z);
            // Saved under the current user key, so a fresh process reads it back in
            // isMemoCapsuleDisableScopeEnable.
            HomeLogReplayHelper.saveHomeBoolean(HOME_FUNC_DISABLE_SCOPE_MEMO_SWITCH + getServerConfigKey(), isDisableScopeServerSwitchOpen.booleanValue());
            HomeLoggerUtils.debug(TAG, "updateDisableScopeServerSwitch isOpen:" + isDisableScopeServerSwitchOpen);
        }
    }

    public static void updateServerAppIdConfig(Map<String, String> map) {
        if (redirectTarget == null || !PatchProxy.proxy(map, null, redirectTarget, "14", Map.class, void.class).isSupported) {
            if (map == null) {
                // A null input is replaced by an empty map, so memory and storage both hold "{}"
                // and later reads skip parsing.
                map = new HashMap();
            }
            // Memory is updated before storage. Both writes use the current user key, which
            // getServerMapConfig reads back.
            serverConfigAppIdMemoryCache.put(getServerConfigKey(), map);
            HomeLogReplayHelper.saveHomeString("HOME_FUNC_DISABLE_SCOPE_APP_ID_FROM_SERVER_CACHE_" + getServerConfigKey(), JSON.toJSONString(map));
        }
    }

    public static void updateServerConfig(List<String> list) {
        if (redirectTarget == null || !PatchProxy.proxy(list, null, redirectTarget, "15", List.class, void.class).isSupported) {
            if (list == null) {
                // A null input becomes an empty list, so the stored JSON is "[]" and
                // getServerConfig never sees a missing entry for this user.
                list = new ArrayList<>();
            }
            serverConfigMemoryCache.put(getServerConfigKey(), list);
            HomeLogReplayHelper.saveHomeString("HOME_FUNC_DISABLE_SCOPE_FROM_SERVER_CACHE_" + getServerConfigKey(), JSON.toJSONString(list));
        }
    }
}
