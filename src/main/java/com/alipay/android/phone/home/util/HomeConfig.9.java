package com.alipay.android.phone.home.util;

import android.text.TextUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.base.config.SwitchConfigUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.settings.SettingsManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static accessors for home-page switches. Each one reads a config value and turns it into a
 * boolean or int. A boolean switch is on only when its value equals "true" exactly, so "TRUE", "
 * true" or a missing value all read as off unless the default passed in is "true".
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeConfig {
    /**
     * While this is null, every accessor runs its own body. Once it is set, PatchProxy.proxy is
     * asked first, and a result flagged isSupported is returned instead of the config read.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * whether HOME_USUAL_LIST_DIFF_RB is on
     *
     * @return true or false
     */
    public static boolean homeUsualDiffRb() {
        // Every method opens with this same redirect check, each passing its own id string. The
        // config read below only runs when no redirect is set or the proxy reports isSupported
        // false.
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "327", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // TextUtils.equals tolerates a null config value, which simply compares unequal to "true".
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

        // Short-circuit: HRT_CLEAR_DYNAMIC_NOTI_RB is only read when the HRT upgrade switch is on.
        // With the upgrade off this returns false whatever the rollback key holds.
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
            // This single-argument proxy form takes the argument, its type and the return type
            // separately, unlike the array form used by the two-argument methods.
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(defaultTime), null, redirectTarget, "341", int.class, int.class);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }

        // The default is passed as a string, so a missing key yields the caller's value unchanged
        // once parsed.
        String value = getConfig("HOME_HUGE_AD_CAN_SHOW_DEBOUNCE_TIME", String.valueOf(defaultTime), true);

        // An empty value falls back to defaultTime without attempting a parse.
        if (TextUtils.isEmpty(value)) {
            HomeLoggerUtils.debug("HomeConfig", "hugeAdCanShowDebounceTime empty");
            return defaultTime;
        }

        HomeLoggerUtils.debug("HomeConfig", "hugeAdCanShowGridVisibleRate " + defaultTime);

        // No range check is applied. "300" gives 300, "-5" gives -5, and "+7" gives 7. "3s", "1.5"
        // and anything beyond int range, such as "99999999999", throw and end in defaultTime.
        try {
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
            // The array packs the two arguments, then their two parameter types, then the return
            // type.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type, defaultShowRadio, int.class, int.class, int.class}, null, redirectTarget, "342");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }

        // The key embeds type. For example, type 2 reads "HOME_HUGE_AD_2_CAN_SHOW_RATE" and type
        // -1 reads "HOME_HUGE_AD_-1_CAN_SHOW_RATE", so every type needs its own config entry.
        String value = getConfigForAB("HOME_HUGE_AD_" + type + "_CAN_SHOW_RATE", String.valueOf(defaultShowRadio));

        if (TextUtils.isEmpty(value)) {
            HomeLoggerUtils.debug("HomeConfig", "hugeAdCanShowGridVisibleRate type = " + type + " empty");
            return defaultShowRadio;
        }

        HomeLoggerUtils.debug("HomeConfig", "hugeAdCanShowGridVisibleRate type = " + type + " " + value);

        // As in hugeAdCanShowDebounceTime, any non-integer or out-of-range value returns
        // defaultShowRadio. Negative or very large integers pass through as they are.
        try {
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

        // Returns the static flag declared at the bottom of the class. It stays false until
        // something assigns it.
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

        // Unlike most switches here, this one defaults to "true", so a missing value leaves CEP
        // control enabled.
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
        // Argument order is reversed relative to the other checks. TextUtils.equals is symmetric,
        // so the result is the same.
        return TextUtils.equals("true", getConfig("HOME_APP_ICON_CIRCLE_CROP_ROLLBACK", "false", true));
    }
    
    /**
     * Lazily filled cache: an empty string means not yet loaded. Once it holds a value it is never
     * re-read for the life of the process, so later config changes are not picked up.
     */
    private static String isCloseClearFocus = "";

    public static boolean isCloseClearFocus() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "351", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // If the config read throws, the cache stays empty and the next call tries again. Two
        // first calls on different threads may both read, and the last write wins.
        if (TextUtils.isEmpty(isCloseClearFocus)) {
            try {
                String controlValue = getConfigService().getConfig("HOME_LIST_CLEAR_FOCUS");

                // A missing config value is stored as "false" so the lookup is not repeated on
                // every call.
                if (TextUtils.isEmpty(controlValue)) {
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

        // Defaults to enabled when the key is absent.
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
        boolean isProtectLevel = false;
        final String appMode = SettingsManager.getInstance().getSettings().getAppMode();
        final String appModeScope = SettingsManager.getInstance().getSettings().getAppModeScope();
        // Both conditions must hold, each compared case-insensitively. A null appMode or scope
        // makes equalsIgnoreCase return false, so the result is false.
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
        // The blacklist is one raw string, not a parsed list.
        String appIds = SwitchConfigUtils.getConfigValue("HOME_BACK_ANIMATION_BL");
        // This is a substring test on the whole string, not an id-by-id match. For example, with
        // "20001234,20005678" configured, an id of "2000" also matches. When the list is
        // non-empty, both ids must be non-null, because String.contains throws on null.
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

        return TextUtils.equals(getConfig("TL_TabBar_Home_Recommend_Icon_RB", "false", true), "true");
    }

    private static List<String> cropCircleBlackList;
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

        // A null or empty appId returns false before the blacklist is ever loaded.
        if (TextUtils.isEmpty(appId)) {
            return false;
        }

        // The list is built once and never reloaded afterwards.
        if (cropCircleBlackList == null) {
            String config = getConfig("HOME_APP_ICON_CIRCLE_CROP_BLACKLIST", "", true);
            // An empty config keeps the list null, so the built-in fallback below is used.
            if (!TextUtils.isEmpty(config)) {
                try {
                    // Entries are not trimmed: "a, b" yields "a" and " b", so spaces in the config
                    // stop matches. A trailing comma is dropped by split. Arrays.asList gives a
                    // fixed-size list, so it must not be added to.
                    cropCircleBlackList = Arrays.asList(config.split(","));
                } catch (Exception e) {
                    HomeLoggerUtils.error("HomeConfig", e);
                }
            }

            // Reached when the config is empty or splitting failed. Only then is the built-in list
            // used, and a configured list replaces it entirely rather than extending it.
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

        // The argument order is reversed here as well, with the same result.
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

        // Inverted read: the key states availability, so the default of true means "not
        // downgraded" when the key is absent.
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

        boolean isDisable = false;
        try {
            // Any exception during service lookup or the read leaves isDisable at false, so the
            // RPC stays enabled on failure.
            ConfigService configService = (ConfigService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            String configValue = configService.getConfig("OPENPLATFORM_RPC_GETCITYCODE_DISABLE");
            LoggerFactory.getTraceLogger().debug("HomeConfig", "isOpenPlatformRpcGetCityCodeDisable, config value: " + configValue);
            // The raw value is logged before conversion and the converted result after, so both
            // appear in the trace.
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
        // Defaults to open when the key is absent.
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

        return getDefaultSpConfig("HOME_IS_CLIP_PADDING_ROLL_BACK", false);
    }
    /**
     * Read only by isAdCornerChanged(). Its initial value is false.
     */
    private static boolean sIsAdCornerChanged = false;
}
