/*
 * Every switch goes through isOn, which reads the config value on each call with no caching, so a
 * config update takes effect on the next call. Only a value equal to "true", ignoring case, turns
 * a switch on. Null, empty or any other text, such as "1" or "yes", leaves it off. The methods do
 * not depend on one another and need no call order.
 */
package com.alipay.mobile.alipassapp.biz;

import com.alipay.mobile.base.config.SimpleConfigGetter;

/**
 * The card pack's switches. Each is the config value "true" of the key ALP_ + its name in upper
 * snake case (isPreloadEnabled -> ALP_IS_PRELOAD_ENABLED); unset means off.
 */
public class AlipassBizConfig {

    public static boolean isBankCardJoinEnabled() {
        return isOn("ALP_IS_BANK_CARD_JOIN_ENABLED");
    }

    public static boolean isBigModeCheckEnabled() {
        return isOn("ALP_IS_BIG_MODE_CHECK_ENABLED");
    }

    public static boolean isCacheDataFilterEnabled() {
        return isOn("ALP_IS_CACHE_DATA_FILTER_ENABLED");
    }

    public static boolean isCompactAdPadding() {
        return isOn("ALP_IS_COMPACT_AD_PADDING");
    }

    public static boolean isDataStatusDisabled() {
        return isOn("ALP_IS_DATA_STATUS_DISABLED");
    }

    public static boolean isFloatScrollSyncDisabled() {
        return isOn("ALP_IS_FLOAT_SCROLL_SYNC_DISABLED");
    }

    public static boolean isFullScrollConsumeEnabled() {
        return isOn("ALP_IS_FULL_SCROLL_CONSUME_ENABLED");
    }

    public static boolean isInterceptSwitchRolledBack() {
        return isOn("ALP_IS_INTERCEPT_SWITCH_ROLLED_BACK");
    }

    public static boolean isNavigationEnabled() {
        return isOn("ALP_IS_NAVIGATION_ENABLED");
    }

    public static boolean isNoNeedCacheEnabled() {
        return isOn("ALP_IS_NO_NEED_CACHE_ENABLED");
    }

    public static boolean isNoNeedClearListDisabled() {
        return isOn("ALP_IS_NO_NEED_CLEAR_LIST_DISABLED");
    }

    public static boolean isPreloadEnabled() {
        return isOn("ALP_IS_PRELOAD_ENABLED");
    }

    public static boolean isRawDcEnabled() {
        return isOn("ALP_IS_RAW_DC_ENABLED");
    }

    public static boolean isRollbackVoucherUpDown() {
        return isOn("ALP_IS_ROLLBACK_VOUCHER_UP_DOWN");
    }

    public static boolean isSchemeTransDisabled() {
        return isOn("ALP_IS_SCHEME_TRANS_DISABLED");
    }

    public static boolean isShoppingGuideDisabled() {
        return isOn("ALP_IS_SHOPPING_GUIDE_DISABLED");
    }

    public static boolean isStartTimeBeforePreloadEnabled() {
        return isOn("ALP_IS_START_TIME_BEFORE_PRELOAD_ENABLED");
    }

    public static boolean isTabPreloadEnabled() {
        return isOn("ALP_IS_TAB_PRELOAD_ENABLED");
    }

    /**
     * This key does not follow the name-to-key rule above. VoucherFilterConfig reads the switch
     * only once, into a static string when that class loads, so the voucher tab RPC does not see
     * later config changes.
     */
    public static boolean isVoucherFilterDisabled() {
        return isOn("ALP_DISABLE_VOUCHER_FILTER");
    }

    /**
     * Separate from useSystemLocale, which reads a different key, so the two switches can disagree
     * and each must be set on its own.
     */
    public static boolean isUseSystemLocale() {
        return isOn("ALP_IS_USE_SYSTEM_LOCALE");
    }

    public static boolean matchConfigOfOpenAlipassExposure() {
        return isOn("ALP_MATCH_CONFIG_OF_OPEN_ALIPASS_EXPOSURE");
    }

    public static boolean matchConfigOfRollbackFloatPickup() {
        return isOn("ALP_MATCH_CONFIG_OF_ROLLBACK_FLOAT_PICKUP");
    }

    public static boolean matchConfigOfRollbackNoNeedClearList() {
        return isOn("ALP_MATCH_CONFIG_OF_ROLLBACK_NO_NEED_CLEAR_LIST");
    }

    public static boolean matchConfigOfRollbackRecommendVoucher() {
        return isOn("ALP_MATCH_CONFIG_OF_ROLLBACK_RECOMMEND_VOUCHER");
    }

    public static boolean matchConfigOfRollbackScrollToFirstWithFirstpage() {
        return isOn("ALP_MATCH_CONFIG_OF_ROLLBACK_SCROLL_TO_FIRST_WITH_FIRSTPAGE");
    }

    public static boolean matchConfigOfRollbackScrollToIndex() {
        return isOn("ALP_MATCH_CONFIG_OF_ROLLBACK_SCROLL_TO_INDEX");
    }

    public static boolean matchConfigOfRollbackSyncTabStatus() {
        return isOn("ALP_MATCH_CONFIG_OF_ROLLBACK_SYNC_TAB_STATUS");
    }

    public static boolean shouldDisableFirstScreenCache() {
        return isOn("ALP_SHOULD_DISABLE_FIRST_SCREEN_CACHE");
    }

    public static boolean useExtHidden() {
        return isOn("ALP_USE_EXT_HIDDEN");
    }

    public static boolean useOfflineCacheKey() {
        return isOn("ALP_USE_OFFLINE_CACHE_KEY");
    }

    public static boolean useSystemLocale() {
        return isOn("ALP_USE_SYSTEM_LOCALE");
    }

    /**
     * Calling equalsIgnoreCase on the literal handles a null config value without throwing and
     * returns false. So "TRUE" and "True" count as on, while unset keys are off.
     */
    private static boolean isOn(String key) {
        return "true".equalsIgnoreCase(SimpleConfigGetter.INSTANCE.getConfig(key));
    }
}
