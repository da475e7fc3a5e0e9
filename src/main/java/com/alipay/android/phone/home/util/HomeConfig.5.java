package com.alipay.android.phone.home.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Static accessors for the home page's remote switches. Every method first offers the call to the
 * patch redirect, then reads its key. A boolean switch is on only when the stored text is exactly
 * the lowercase "true"; "TRUE", "1", null or an empty value all read as off.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeConfig {

    /**
     * While this is null, every accessor goes straight to its config read. When it is set,
     * PatchProxy may answer a call instead, and a supported answer is returned without touching
     * config.
     */
    public static ChangeQuickRedirect redirectTarget;


    /**
     * 云配 : 是否开启缓存AppInfo的spaceInfo
     */
    public static boolean homeCacheSpaceInfoEnable() {
        if (redirectTarget != null) {
            // "140" is this method's id for the redirect, and each accessor here passes a
            // different one, from "140" up to "186". The result is cast to the class passed, so a
            // patched answer of another type fails with ClassCastException at the cast.
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "140", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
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
        // The literal comes first, so a null from the lookup gives false instead of throwing.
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
        // A missing key gives null from getString. Both null and unparsable text such as "2.5" or
        // " 3" fall back to 2.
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
        // Empty or unset text gives -1, the same value as a parse failure. Callers cannot tell the
        // two apart, and a configured "-1" looks the same too. Only the parse failure is logged.
        String resultStr = getConfig("HOME_CITY_ATMOS_ANIMATION_TIMES", "", true);
        if (TextUtils.isEmpty(resultStr)) {
            return -1;
        }
        try {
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
        // With an empty default, only an explicit "true" turns this on.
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
        boolean result = TextUtils.equals(getConfigForAB("HOME_DECORATION_IN_SKIN_STYLE_V2", "false"), "true");
        // Logged on every call, not only when the value changes.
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
        // The default text and the catch fallback are both 3. Change them together, or the result
        // will depend on whether the key is set. A null from the lookup also lands in the catch,
        // because parseInt throws on null.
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
        // The default text and the fallback number given to parseLong are the same value. Keep
        // them equal when changing either.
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
        // The default text and the fallback are both 2; keep them equal. Null or non-numeric text
        // goes through the catch and is logged.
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
        // The default passed here is "true", unlike most switches in this class. Only a configured
        // value other than exactly "true" turns it off.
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
        // The default is "true" here as well, so any other text, such as "TRUE", turns the switch
        // off.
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
        // The default is "true"; only a value other than exactly "true" disables it.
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
            // Only the exact value "2" gives true. The default "0", any other value, and an
            // exception from the lookup all give false.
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
        // getString returns null for a missing key, and "true".equals(null) is false, so a missing
        // key means off.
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
        return TextUtils.equals(getConfigForAB("HOME_ENABLE_TWO_AD_CORNER", "false"), "true");
    }

    public static boolean homeEnableGuideExclusive() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "169", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // An exclusive add-home list overrides the config and forces false before the JSON is
        // read.
        if (hasExclusiveAddHomeList()) {
            return false;
        }
        // Without a redirect, homeEnableNewGuideFatigueConfig always returns an object. A missing
        // key gives null from getString and therefore false.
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
        return TextUtils.equals(getConfigForAB("HOME_ENABLE_LOCAL_GRID_CACHE", "false"), "true");
    }

    public static boolean homeEnableNewFatigue() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "171", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Each flag method backed by this JSON parses it again on every call; no parsed copy is
        // kept.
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
        // Empty text, unparsable text, JSON that is not an object, and a literal null all yield a
        // new empty JSONObject. Callers may therefore read keys without a null check.
        String config = getConfigForAB("HOME_NEW_GUIDE_FATIGUE_CONFIG", "");
        if (TextUtils.isEmpty(config)) {
            return new JSONObject();
        }
        try {
            JSONObject jsonObject = JSON.parseObject(config);
            if (jsonObject != null) {
                // Logged only when parsing produces an object.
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
        return "true".equals(homeEnableNewGuideFatigueConfig().getString("HOME_RECOMMEND_TIP_NEW"));
    }

    public static boolean homeEnableNewRecommendAniml() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "174", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // This is the opposite of homeEnableGuideExclusive: an exclusive add-home list forces true
        // here.
        if (hasExclusiveAddHomeList()) {
            return true;
        }
        // The key only has to be present; its value is not checked, so even zero or false counts
        // as enabled.
        return homeEnableNewGuideFatigueConfig().containsKey("HOME_RECOMMEND_TIP_ANIM_TIMES");
    }

    public static boolean homeEnableNewRevisit() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "175", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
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
        // The result is inverted: a config of "true" returns false, while the default "false" or
        // any other value returns true.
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
        return TextUtils.equals(getConfig("HOME_FIX_TITLE_BG_TRANSPARENT_RB", "false", false), "true");
    }

}
