package com.alipay.android.phone.home.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.model.RecommendTipConfigModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeConfig {

    private static RecommendTipConfigModel recommendTipConfigModel = null;
    public static ChangeQuickRedirect redirectTarget;
    // Cache of values read from the default shared preferences
    private static Map<String, String> sConfigMap = new HashMap<>();

    public static RecommendTipConfigModel getRecommendTipConfigModel() {
        // Every method here starts with the same check. When redirectTarget is set and the proxy
        // reports isSupported, its result replaces the whole method body. Each method passes its
        // own id string, so ids must stay unique per method.
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "101", RecommendTipConfigModel.class);
            if (proxyResult.isSupported) {
                return (RecommendTipConfigModel) proxyResult.result;
            }
        }
        // Created lazily on the first call; the same instance is returned on every later call.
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
        return getIntConfig("HC_REFRESH_NO_NET_TIP_DURATION", 2, true);
    }

    public static int getSceneCardAnimDuration() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "103", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        return getIntConfig("HOME_SCENE_CARD_ANIM_TIME", 0, false);
    }

    public static String getSearchAddCameraIconUrl() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "104", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return getConfig("APG_front_scanEmerald_entrance_icon_url", "https://cdn.example/afts/img/scan-entrance-icon/original", true);
    }

    public static long getSearchBarWordSwitchTimeInterval() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "105", Long.TYPE);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        // Falls back to 3000 ms. millValue is assigned only after parseLong succeeds, so a
        // non-numeric value keeps 3000 and is only logged. An empty value also keeps 3000.
        long millValue = 3000;//3s
        try {
            String millValueStr = getConfig("SEARCHBAR_WORD_SWITCH_INTERVAL_MILLS", "3000", true);
            LoggerFactory.getTraceLogger().debug("HomeConfig", "HOME_APPS_ANIMATION_RPC_INTERVAL_MILLS, config value: " + millValueStr);
            if (!TextUtils.isEmpty(millValueStr)) {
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
        return getIntConfig("HOME_SELLING_POINT_CACHE_SIZE", 100, true);
    }

    public static int getSnapShotDelayTime() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "107", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        String stringConfigForAB = getConfigForAB("HOME_SNAP_SHOT_DELAY_TIME", "5000");
        try {
            // Any failure, including a null or non-numeric config value, falls back to 5000;
            // Throwable is caught, not just NumberFormatException.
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
        return parseLong(getConfigWithNoCache("SNAPSHOT_HIDE_DELAY_TIME", "1000", false), 1000);
    }


    /**
     * Reads a string from the default shared preferences, memoised in sConfigMap. Only non-empty
     * values are served from the cache. So once a key is cached, later changes in preferences are
     * not seen for the rest of the process. A later call with a different defValue also gets the
     * first cached value back. If defValue is empty, nothing usable is cached and every call reads
     * preferences again.
     */
    public static String getStringDefaultSpConfig(String key, String defValue) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, defValue, String.class, String.class, String.class}, null, redirectTarget, "109");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String result = sConfigMap.get(key);
        if (!TextUtils.isEmpty(result)) {
            return result;
        }

        try {
            result = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext()).getString(key, defValue);
        } catch (Exception ex) {
            HomeLoggerUtils.error("HomeConfig", ex);
        }
        HomeLoggerUtils.debug("HomeConfig", "getStringDefaultSpConfig-key:" + key + ",value: " + result);

        // An empty stored string counts as missing, so defValue wins. This branch is also reached
        // when the read threw, because result then still holds the cache lookup: null or empty.
        if (!TextUtils.isEmpty(result)) {
            sConfigMap.put(key, result);
            return result;
        } else {
            sConfigMap.put(key, defValue);
            return defValue;
        }
    }

    public static String getStudentChangeKey() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "110", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Builds a per-user key, so each user id keeps its own saved value. For example, user id
        // "u1" gives "LAST_GRID_STUDENT_RB_CONFIG_u1". Every session without a user id shares
        // "LAST_GRID_STUDENT_RB_CONFIG_default".
        String userId = UserIdProcessor.getInstance().getUserId();
        StringBuilder sb = new StringBuilder();
        sb.append("LAST_GRID_STUDENT_RB_CONFIG_");
        sb.append(TextUtils.isEmpty(userId) ? "default" : userId);
        return sb.toString();
    }

    /**
     * Reads the same JSON config as getStudentHatIconUrl; this method takes its "appIds" array.
     * When the student switch is off, the config is not read at all. Every fallback path
     * (disabled, empty config, unparsable JSON, no "appIds") returns a new empty list rather than
     * null.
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
            // Parse failures of the "appIds" value are caught below and also give the empty list.
            return jsonObject.containsKey("appIds") ? JSON.parseArray(jsonObject.getString("appIds"), String.class) : appIdList;
        } catch (Exception e) {
            HomeLoggerUtils.warn("HomeConfig", "HOME_GRID_STUDENT_APPIDLIST getStudentHatAppIdList:" + e.getMessage());
            return appIdList;
        }
    }

    /**
     * Shares the HOME_GRID_STUDENT_APPIDLIST JSON with getStudentHatAppIdList and reads its
     * "iconUrl" field. Every fallback, including malformed JSON, returns "".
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
            // A non-numeric config value gives 5.
            return Integer.parseInt(getConfigForAB("HOME_UCDP_BACKTOHOME_SHORT_TIME", "5"));
        } catch (Exception e) {
            return 5;
        }
    }

    public static String getUnusedAppButtonText() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "114", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // An empty config returns null without touching the locale.
        String config = getConfigForAB("HOME_LESS_USEFUL_APPINFO_TIPS_BUTTON_TEXT", "");
        try {
            if (!TextUtils.isEmpty(config)) {
                String alipayLocaleDes = LocaleHelper.getInstance().getAlipayLocaleDes();
                // The config is expected to hold a "text" object keyed by locale descriptor. The
                // key is matched exactly against getAlipayLocaleDes(). The result is null when the
                // config is empty, has no "text" object or is malformed JSON. It is an empty
                // string when "text" exists but lacks the current locale, because optString
                // returns "" for an absent key.
                org.json.JSONObject textObject = new org.json.JSONObject(config).optJSONObject("text");
                if (textObject != null) {
                    return textObject.optString(alipayLocaleDes);
                }
            }
            return null;
        } catch (JSONException e) {
            HomeLoggerUtils.error("HomeConfig", e);
            return null;
        }

    }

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
                // Same parsing rule as getUnusedAppButtonText: null for empty, malformed or
                // "text"-less config, and "" for a missing locale.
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
            // A non-numeric config value gives 10.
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
        return getConfig("HOME_GRID_USUAL_UNABLEBIZTYPE", "", true);
    }

    public static boolean gridGroundGlassLayoutHeightRB() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "119", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Boolean flags here are on only when the config string equals "true" exactly,
        // case-sensitive. "TRUE", " true" or "1" all read as false. A missing value takes the
        // default given in the call.
        return TextUtils.equals(getConfig("HOME_GRID_BG_GLASS_LAYOUT_HEIGHT_RB", "false", false), "true");
    }

    public static boolean gridIntFourColumnsEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "120", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Defaults to enabled when the key is absent from preferences.
        return getDefaultSpConfig("HOME_GRID_INT_FOUR_COLUMNS_ENABLE", true);
    }


    public static boolean hasExclusiveAddHomeList() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "121", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        List<String> exclusiveAddHomeList = getExclusiveAddHomeList();
        // A null list and an empty list both count as having no exclusive entries.
        return exclusiveAddHomeList != null && !exclusiveAddHomeList.isEmpty();
    }

    public static boolean home30NAppClick() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "122", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Defaults to "true", so this stays enabled unless the config holds some value other than
        // exactly "true".
        return TextUtils.equals(getConfig("HOME_30_N_APP_CLICK", "true", true), "true");
    }

    public static boolean homeAdHostDelegateRb() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "123", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_AD_HOST_DELEGATE_RB", "false", true), "true");
    }


    public static boolean homeAddButtonAnimRollback() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "124", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_ADD_BUTTON_ANIM_ROLLBACK", "false"), "true");
    }

    public static boolean homeAddDesktopSortRb() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "125", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_ADD_DESKTOP_SORT_RB", "false", false), "true");
    }

    public static boolean homeAddToHomeGuideEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "126", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_ADD_TO_HOME_GUIDE_ENABLE", "false"), "true");
    }

    public static boolean homeAddToHomeStageInWhiteList(String appId) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appId, null, redirectTarget, "127", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // A null or empty appId returns false without reading the whitelist config.
        if (!TextUtils.isEmpty(appId)) {
            String appIdListStr = getConfigWithNoCache("HOME_ADD_TO_HOMESTAGE_WHITELIST", "", false);
            List<String> appIdList = new ArrayList<>();
            try {
                if (!TextUtils.isEmpty(appIdListStr)) {
                    // The split does no trimming, so entries must not contain spaces. For example,
                    // "id1,id2" matches "id2", but "id1, id2" yields " id2" and does not match.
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
        String days = getConfigWithNoCache("HOME_ADD_TO_HOMESTAGE_INTERVAL_DAYS", "30", false);
        try {
            // The config key counts days; a non-numeric value is logged and gives 30.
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
        String times = getConfigWithNoCache("HOME_ADD_TO_HOMESTAGE_TIMES", "6", false);
        try {
            // A non-numeric value is logged and gives 6.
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
        return TextUtils.equals(getConfig("HOME_ADD_TO_HOME_RULE_V2_RB", "false", false), "true");
    }

    public static boolean homeAnimBizFatigueRollback() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "131", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_APPS_ANIM_BIZ_FATIGUE_ROLLBACK", "false", true), "true");
    }

    public static boolean homeAnimationRefreshAfterSyncRollback() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "132", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_ANIMATION_REFRESH_AFTERSYNC_ROLLBACK", "false", true), "true");
    }

    public static boolean homeAnimationSyncRollback() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "133", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_ANIMATION_SYNC_ROLLBACK", "false", true), "true");
    }

    public static boolean homeAutoSpmEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "135", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Defaults to "true"; any value other than exactly "true" turns it off.
        return TextUtils.equals(getConfig("HOME_AUTO_SPM_ENABLE", "true", true), "true");
    }

    public static boolean homeBackAnimFeedsV2() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "136", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_BACK_ANIMATION_FEEDS_TAB_V2", "false"), "true");
    }

    public static boolean homeBackAnimationEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "137", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Unlike the other AB flags here, this reads through getConfigForABWithoutCache.
        return TextUtils.equals(getConfigForABWithoutCache("HOME_BACK_ANIMATION_ENABLE", "false"), "true");
    }

    public static boolean homeBitmapEmptyVerityRollback() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "138", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigWithNoCache("HOME_BITMAP_EMPTY_VERIFY_ROLLBACK", "false", true), "true");
    }

    public static boolean homeBlueDotAnimEnable() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "139", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Defaults to "true"; any value other than exactly "true" turns it off.
        return TextUtils.equals(getConfigForAB("HOME_GRID_BLUE_TIP_ANIM_ENABLE", "true"), "true");
    }
}
