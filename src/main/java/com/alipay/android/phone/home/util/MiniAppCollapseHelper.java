/*
 * Tracks whether the mini-app collapse animation has played and how often, storing state through
 * HomeLogReplayHelper under keys made of a fixed prefix plus the current app mode and user id, so
 * each mode and user pair has its own record. hasPlayedAnim keeps a lazily loaded static copy of
 * the played flag and also accepts the hide-animation-done state from UsualDataCacheUtil. isValid
 * gates each showing by a 24-hour cooldown and a configured count, while saveCacheTimes raises the
 * count or stores -1 to stop for good, then stamps the date. isEnable and isNeedAddMiniAppForce
 * split on the homeMiniAppCollapseRb switch.
 */
package com.alipay.android.phone.home.util;

import com.alipay.mobile.appstoreapp.usual.UsualDataCacheUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.settings.SettingsManager;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MiniAppCollapseHelper {
    public static final String TAG = "MiniAppCollapseHelper";
    public static final String sHideMyTinyAppDone = "hideMyTinyAppDone";

    /**
     * Null until first loaded; afterwards it is replaced only by reportAnimDone or
     * updateLocalAnimState, not by reading storage again.
     */
    private static Boolean mIsPlayed;

	private static final String SP_MINI_ANIM_PREFIX = "SP_MINI_ANIM_PREFIX_";
	private static final String SP_MINI_SHOW_TIMES_PREFIX = "SP_MINI_SHOW_TIMES_PREFIX_";
	private static final String SP_MINI_SHOW_DATES_PREFIX = "SP_MINI_SHOW_DATES_PREFIX_";
	private static final String SP_MINI_ANIM_NEW_VERSION_PREFIX = "SP_MINI_ANIM_NEW_VERSION_PREFIX_";
    public static final String sHideMyTinyApp = "hideMyTinyApp";

	public static String getCacheKey() {
		// The parts are joined with no separator: app mode M and user U give SP_MINI_ANIM_PREFIX_
		// followed by M and then U.
		String modKeyName = SP_MINI_ANIM_PREFIX + SettingsManager.getInstance().getSettings().getAppMode() +
				UserIdProcessor.getInstance().getCurrentUserId();
        HomeLoggerUtils.debug(TAG, "getCacheKey cache key : " + modKeyName);
		return modKeyName;
	}

	public static String getCollapseCacheKey() {
		String modKeyName = SP_MINI_SHOW_TIMES_PREFIX + SettingsManager.getInstance().getSettings().getAppMode() +
				UserIdProcessor.getInstance().getCurrentUserId();
        HomeLoggerUtils.debug(TAG, "getCollapseCacheKey cache key : " + modKeyName);
		return modKeyName;
	}

	public static String getCollapseDateKey() {
		String modKeyName = SP_MINI_SHOW_DATES_PREFIX + SettingsManager.getInstance().getSettings().getAppMode() +
				UserIdProcessor.getInstance().getCurrentUserId();
        HomeLoggerUtils.debug(TAG, "getCollapseCacheKey cache key : " + modKeyName);
		return modKeyName;
	}

	public static String getNewVersionCacheKey() {
		String modKeyName = SP_MINI_ANIM_NEW_VERSION_PREFIX + SettingsManager.getInstance().getSettings().getAppMode() +
				UserIdProcessor.getInstance().getCurrentUserId();
        HomeLoggerUtils.debug(TAG, "getCacheKey cache key : " + modKeyName);
		return modKeyName;
	}

    /**
     * 原来是否已经播放过动画
     */
	public static boolean hasPlayedAnim() {
        // Loaded once; a storage change made by other means is not seen here until
        // updateLocalAnimState runs.
        if (mIsPlayed == null) {
			mIsPlayed = HomeLogReplayHelper.getHomeBoolean(getCacheKey(), false);
        }
        if (mIsPlayed) {
            HomeLoggerUtils.debug(TAG, "hasPlayedAnim already played animation");
            return true;
        }

		// Even with the local flag false, the animation counts as played once the hide animation
		// is reported done.
		if (hasReported()) {
	        return true;
	    }

        HomeLoggerUtils.debug(TAG, "hasPlayedAnim false");
		return false;
	}

    /**
     * 隐藏小程序的动画是否已经完成
     */
	public static boolean hasReported() {
        boolean reported = UsualDataCacheUtil.isHideTinyAppAnimDone();
        HomeLoggerUtils.info(TAG, "hasReported reported:" + reported);
        return reported;
	}

    /**
     * 折叠动画是否可用
     */
	public static boolean isEnable() {
        // Enabled only with the RB switch off and hiding on, whereas isNeedAddMiniAppForce needs
        // the switch on, so for one hiding state at most one of them is true.
        boolean myApp = !HomeConfig.homeMiniAppCollapseRb() &&  isHideMyTinyApp();
        HomeLoggerUtils.debug(TAG, "isEnable:" + myApp);
        return myApp;
	}

    /**
     * 是否隐藏我的小程序
     */
    public static boolean isHideMyTinyApp() {
        boolean result = UsualDataCacheUtil.isHideMyTinyApp();
        HomeLoggerUtils.info(TAG, "hideMyTinyApp:" + result);
        return result;
    }

    /**
     * 是否走兜底逻辑
     */
    public static boolean isNeedAddMiniAppForce() {
        return HomeConfig.homeMiniAppCollapseRb() && isHideMyTinyApp();
    }

    /**
     * 动画状态的CD是否满足展示条件
     */
	public static boolean isValid(long currentTime) {
        boolean newVersionPlayed = HomeLogReplayHelper.getHomeBoolean(getNewVersionCacheKey(), false);
        HomeLoggerUtils.debug(TAG, "showMiniAppCollapseAnim isValid newVersionHasPlayed =" + newVersionPlayed);
        // Before the new-version flag is set, the increase switch must be on for any showing to be
        // allowed.
        if (!newVersionPlayed && !HomeConfig.myMiniCollapseIncreaseEnable()) {
            HomeLoggerUtils.debug(TAG, "showMiniAppCollapseAnim isValid myMiniCollapseIncreaseEnable false");
            // 没有播放过新版本动画，而且此次不需要增加的次数
            return false;
        }

		int configTime = HomeConfig.myMiniCollapseIncreaseTimes();
        long cacheTimes = HomeLogReplayHelper.getHomeLong(getCollapseCacheKey(), 0);
        long cacheDate =  HomeLogReplayHelper.getHomeLong(getCollapseDateKey(), 0);
        HomeLoggerUtils.debug(TAG, "showMiniAppCollapseAnim isValid cacheTimes:" + cacheTimes +
                ", configTimes:" + configTime + ", time:" + currentTime + ", cacheDate:" + cacheDate);
        // Example with configTime 3: cacheTimes 2 and cacheDate 25 hours ago gives true; the same
        // date 1 hour ago gives false; cacheTimes -1 always gives false; cacheDate 0 means never
        // shown and passes the cooldown.
        return (cacheDate <= 0 || ((currentTime - cacheDate) >= (24*60*60*1000L))) && cacheTimes >= 0 && cacheTimes < configTime;
	}

    /**
     * 动画状态播放完毕
     */
	public static void reportAnimDone() {
        HomeLoggerUtils.info(TAG, "reportAnimDone");

        // The static copy is set first, so hasPlayedAnim returns true at once without reading
        // storage.
        mIsPlayed = true;
        HomeLogReplayHelper.saveHomeBoolean(getCacheKey(), true);
        // Setting the new-version flag as well lets isValid skip the increase-switch check later.
        HomeLogReplayHelper.saveHomeBoolean(getNewVersionCacheKey(), true);
    }

    /**
     * 记录动画播放时间
     */
    public static void saveCacheDate(long nowTime) {
        HomeLogReplayHelper.saveHomeLong(getCollapseDateKey(), nowTime);
    }

    /**
     * 保存播放次数
     * @param toReportDone  是否永远不显示
     */
	public static void saveCacheTimes(long nowTime, boolean toReportDone) {
        long cacheTimes = HomeLogReplayHelper.getHomeLong(getCollapseCacheKey(), 0);
        HomeLoggerUtils.debug(TAG, "saveCacheTimes cacheTimes:" + cacheTimes + ", notShow:" + toReportDone);

        // -1 is a final state; returning here also keeps the stored date from being reset.
        if (cacheTimes < 0) {
            // 再次调用此方法的话，则直接返回，避免重置时间
            return;
        }

        if (toReportDone) {
            HomeLogReplayHelper.saveHomeLong(getCollapseCacheKey(), -1);
        } else {
            // Pre-increment stores the new count, for example 2 becomes 3.
            HomeLogReplayHelper.saveHomeLong(getCollapseCacheKey(), ++cacheTimes);
        }
        // The date is stamped on both paths, starting a fresh 24-hour cooldown for isValid.
        saveCacheDate(nowTime);
    }

    /**
     * 从统一的SP库里读取状态。检查动画显隐
     */
	public static void updateLocalAnimState() {
        if (HomeConfig.homeMiniAppCollapseRb()) {
            // 走RB的情况下，不检查这个状态
            return;
        }

        // Unlike hasPlayedAnim, this overwrites the cached value even when it is already set,
        // resyncing it with storage.
        mIsPlayed = HomeLogReplayHelper.getHomeBoolean(getCacheKey(), false);
        HomeLoggerUtils.info(TAG, "updateLocalAnimState isPlayed:" + mIsPlayed);
    }
}
