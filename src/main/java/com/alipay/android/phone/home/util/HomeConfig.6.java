package com.alipay.android.phone.home.util;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.model.MoreAppConfigModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Static feature switches for the home grid and related home features. A boolean switch is on only
 * when its stored value equals "true" exactly, so "TRUE" or " true" read as off. Most switches
 * default to "false" when unset. A few default to "true": corner expose optimize, data diff
 * optimize, grid load, usual scroll, and framework init in sub thread.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeConfig {
    /**
     * Hot-patch hook. When it is set, each method first offers its call to PatchProxy under its
     * own string id. If the patch reports the call as supported, the patch's result is returned
     * instead. Each id belongs to one method and must not be reused or renumbered.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Cache for homeGridABTestConfig(). It is written without synchronization, so two threads
     * reaching the first parse together may both parse, and the last assignment wins.
     */
    private static JSONObject homeGridAbTestConfig;

    public static boolean homeFxiKingKongSkinRB() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "187", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_FIX_KINGKONG_SKIN_RB", "false", true), "true");
    }

    public static boolean homeGirdSnapShotAddBackgroundEnable() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "188", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals("true", getConfig("HOME_GIRD_SNAP_SHOT_ADD_BACKGROUND_ENABLE", "false", true));
    }

    public static JSONObject homeGridABTestConfig() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "189", JSONObject.class);
            if (patchProxyResult.isSupported) {
                return (JSONObject) patchProxyResult.result;
            }
        }
        // Once set, the cached object is returned for the rest of the process, and later changes
        // to HOME_GRID_AB_TEST_CONFIG are not seen. Every caller shares this one instance, so
        // mutating it changes what all later callers read.
        if (homeGridAbTestConfig != null) {
            return homeGridAbTestConfig;
        }
        // Only a non-null parse result is cached. An empty value, a parse failure or a null result
        // returns a fresh empty object and leaves the cache unset, so the value is read and parsed
        // again on the next call.
        String configForAB = getConfigForAB("HOME_GRID_AB_TEST_CONFIG", "");
        if (TextUtils.isEmpty(configForAB)) {
            return new JSONObject();
        }
        try {
            JSONObject parseObject = JSON.parseObject(configForAB);
            if (parseObject != null) {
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
        return TextUtils.equals(getConfigForAB("HOME_REC_APP_ANIM_CHANGE_STATIC_RB", "false"), "true");
    }

    public static boolean homeGridAppToolsLogRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "191", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_GRID_APP_TOOLS_LOG_RB", "false", true), "true");
    }

    public static boolean homeGridAppToolsSchemeParamRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "192", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_GRID_APP_TOOLS_SCHEME_PARAM_RB", "false", true), "true");
    }

    public static boolean homeGridBgCornerEnable() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "193", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Unlike the string switches, this value comes from getDefaultSpConfig as a boolean with
        // false as its default. The debug log runs on every call.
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
        // A missing or zero HOME_GRID_CLICK_METHOD_TIMES yields 1. Any other value, negative
        // included, is returned unchanged. The config getter is called twice, but after a
        // successful parse both calls return the same cached object.
        return homeGridABTestConfig().getIntValue("HOME_GRID_CLICK_METHOD_TIMES") == 0 ? 1 : homeGridABTestConfig().getIntValue("HOME_GRID_CLICK_METHOD_TIMES");
    }

    public static boolean homeGridClickReportServerRB() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "195", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_GRID_CLICK_EVENT_TO_SERVER_RB", "false"), "true");
    }

    public static boolean homeGridCornerExposeOptimize() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "196", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_GRID_CORNER_EXPOSE_OPTIMIZE", "true"), "true");
    }

    public static boolean homeGridDataDiffOptimize() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "197", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_GRID_DATA_DIFF_OPTIMIZE", "true", false), "true");
    }

    public static boolean homeGridDelLessUsefulRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "198", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_GRID_DELETE_LESSUSE_TIMELIMIT_ROLLBACK", "false", true), "true");
    }

    public static boolean homeGridEnableDarkModeGradient() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "199", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_GRID_ENABLE_DARK_MODE_GRADIENT", "false"), "true");
    }

    public static int homeGridExposureMethodLimit() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "200", int.class);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
        }
        // Same rule as the click limit, except that a missing or zero
        // HOME_GRID_EXPOSURE_METHOD_TIMES yields 6.
        return homeGridABTestConfig().getIntValue("HOME_GRID_EXPOSURE_METHOD_TIMES") == 0 ? 6 : homeGridABTestConfig().getIntValue("HOME_GRID_EXPOSURE_METHOD_TIMES");
    }

    public static boolean homeGridFirstScreenNumRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "201", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_GRID_FOLD_FIRST_SCREEN_NUM_RB", "false", false), "true");
    }

    public static boolean homeGridGroundGlassRB() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "202", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_GRID_BG_GLASS_RB", "false"), "true");
    }

    public static boolean homeGridItemToolsExtRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "203", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_GRID_MULTI_TOOL_UEP_PARAMS_RB", "false", true), "true");
    }

    public static boolean homeGridLoadEnable() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "204", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_GRID_LOAD_ENABLE", "true", true), "true");
    }

    public static boolean homeGridMaskLayoutFixRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "205", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_GRID_MASK_LAYOUT_FIX_RB", "false", true), "true");
    }

    public static boolean homeGridMicroMemoRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "206", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_GRID_MICRO_MEMO_ROLLBACK", "false", true), "true");
    }

    public static boolean homeGridMicroMemoShadowRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "207", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_GRID_MICRO_MEMO_SHADOW_ROLLBACK", "false", true), "true");
    }

    public static String homeGridMiniAppAndMoreIconStyle(String str) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(str, null, patchRedirect, "208", String.class, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        // Nothing is cached here, so every call pays for a fresh parse of
        // HOME_YSTYLE_GRID_MORE_ICON_CONFIG.
        String configForAB = getConfigForAB("HOME_YSTYLE_GRID_MORE_ICON_CONFIG", "");
        if (!TextUtils.isEmpty(configForAB)) {
            try {
                JSONObject parseObject = JSON.parseObject(configForAB);
                if (parseObject != null) {
                    HomeLoggerUtils.debug("HomeConfig", "HOME_YSTYLE_GRID_MORE_ICON_CONFIG config:" + parseObject);
                    // The argument "style" reads the top-level style and gives "0" when that key
                    // is absent. Any other argument, null included, is looked up inside the nested
                    // "color" object and gives null when that object or key is missing.
                    if ("style".equals(str)) {
                        if (parseObject.containsKey("style")) {
                            return parseObject.getString("style");
                        }
                        return "0";
                    }
                    JSONObject jSONObject = parseObject.containsKey("color") ? parseObject.getJSONObject("color") : null;
                    return (jSONObject == null || !jSONObject.containsKey(str)) ? null : jSONObject.getString(str);
                }
                // An empty config, a null parse result or a parse error all give null, even for
                // "style". The "0" default applies only when the config parsed. Callers must
                // therefore handle null for both kinds of lookup.
                return null;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static boolean homeGridMiniMoreUepRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "209", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_GRID_MINI_MORE_UEP_RB", "false", true), "true");
    }

    public static MoreAppConfigModel homeGridMoreConfigIcon() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "210", MoreAppConfigModel.class);
            if (patchProxyResult.isSupported) {
                return (MoreAppConfigModel) patchProxyResult.result;
            }
        }
        String config = getConfig("HOME_GRID_MORE_CONIFG_ICON", "", true);
        MoreAppConfigModel moreAppConfigModel = null;
        if (!TextUtils.isEmpty(config)) {
            try {
                moreAppConfigModel = (MoreAppConfigModel) JSON.parseObject(config, MoreAppConfigModel.class);
            } catch (Exception e) {
                HomeLoggerUtils.error("HomeConfig", e);
            }
        }
        // An empty or unparseable HOME_GRID_MORE_CONIFG_ICON falls back to a default model with
        // style "v1". On the non-patched path this method therefore never returns null.
        if (moreAppConfigModel == null) {
            moreAppConfigModel = new MoreAppConfigModel();
            moreAppConfigModel.setStyle("v1");
        }
        HomeLoggerUtils.debug("HomeConfig", "homeGridMoreConfigIcon, moreAppConfigModel: " + moreAppConfigModel);
        return moreAppConfigModel;
    }

    public static void homeGridMoreConfigIconAB() {
        if (patchRedirect == null || !PatchProxy.proxy(null, patchRedirect, "211", void.class).isSupported) {
            // The returned value is discarded, and only the read of HOME_GRID_MORE_CONIFG_ICON
            // through the AB path happens here. homeGridMoreConfigIcon reads the same key through
            // getConfig instead.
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
            // A missing key reads as 0, and any failure converting the value also yields 0, so 0
            // acts as the default style.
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
        return TextUtils.equals(getConfig("HOME_GRID_PAGE_SNAP_ROLLBACK", "false", false), "true");
    }

    public static boolean homeGridRevisitMethodCacheStrategyRB() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "214", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_GRID_NEW_CACHE_STRA_RB", "false"), "true");
    }

    public static boolean homeGridSetUpTextRB() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "215", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_REC_APP_REVEAL_TEXT_RB", "false"), "true");
    }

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
            // If parseArray returns null for this input, isEmpty() throws and the catch below
            // returns a fresh empty array. Callers therefore always get a non-null array.
            jSONArray = JSON.parseArray(configForAB);
            if (jSONArray.isEmpty()) {
                return jSONArray;
            }
            HomeLoggerUtils.debug("HomeConfig", "HOME_ENABLE_TIP_EXCLUSIVE config:" + jSONArray);
            return jSONArray;
        } catch (Throwable th) {
            // This logs jSONArray as it stood when the failure happened. That is null if the parse
            // returned null, or the initial empty array if parseArray itself threw.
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
        return TextUtils.equals(getConfig("HOME_GRID_SPM_TO_UEP_RB", "false", true), "true");
    }

    public static boolean homeGridUsualScrollEnable() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "218", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_GRID_USUAL_SCROLL_ENABLE", "true", true), "true");
    }

    public static boolean homeGridV2PinMoreRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "219", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_GRID_USUAL_SHOWMORE_EVERYPAGE_ROLLBACK", "false", true), "true");
    }

    public static boolean homeGridVisitAlgOptRollBack() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "220", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfigForAB("HOME_GRID_ALG_ROLLBACK", "false"), "true");
    }

    public static boolean homeGuideDialogAppListRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "221", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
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
            // The config holds seconds as a float and is converted to milliseconds, so 4.2 gives
            // 4200. The int cast drops any fraction of a millisecond.
            int floatValue = (int) (homeGridABTestConfig().getFloatValue("HOME_GRID_GUIDE_TIP_ANIM_INTERVAL") * 1000.0f);
            // Anything under 3000 ms falls back to 5600 ms, including a missing key read as 0 and
            // any negative value. For example, 2.5 gives 2500 and so 5600, while 3.0 gives exactly
            // 3000 and is kept.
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
        // Only the exact string "true" enables this, and any other value or a missing key reads as
        // false. Calling this may trigger the first parse of the grid AB config.
        return "true".equals(homeGridABTestConfig().getString("HOME_GRID_GUIDE_TIP_MEMO_ENABLE"));
    }

    public static boolean homeHRTUpgradeINTRb() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "224", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HRT_UPGRADE_INT_CORNER_RB", "false", false), "true");
    }

    public static boolean homeHintWordsUpdateFromRPC() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "225", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_SEARCH_PLACEHOLDER_RPC", "false", true), "true");
    }

    public static boolean homeINTCornerEnable() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "226", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_INT_CORNER_ENABLE", "false", false), "true");
    }

    public static boolean homeInitFrameworkInSubThreadRB() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "227", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_INIT_FRAMEWORK_ANIM_IN_SUB_THREAD_RB", "true", true), "true");
    }

    public static boolean homeInitTaskChangeRB() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "228", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_INIT_TASK_CHANGE_RB", "false", true), "true");
    }

    public static boolean homeIntShanghaiEnable() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "229", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(getConfig("HOME_GRID_SHANGHAIMODE_ENABLE", "false", true), "true");
    }

    public static boolean homeIntShowDecorationRollback() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "230", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Read as a boolean from getDefaultSpConfig with false as its default, not by comparing
        // strings.
        return getDefaultSpConfig("HOME_INT_SHOW_DECORATION_ROLLBACK", false);
    }

    public static boolean homeIntStyleV2() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "231", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return getDefaultSpConfig("HOME_INT_STYLE_V2", false);
    }
}
