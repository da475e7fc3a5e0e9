/*
 * Keeps one "favorite app" record per user and decides when it may be shown. saveFavoriteApp hands
 * a FavoriteModel to FavoriteSaveTask, which writes {appId, currentTime, appUrl,
 * isShowAnimation=false} under getFavoriteLocalKey. getFavoriteApp reads the record back and
 * passes it to the listener only if the feature is enabled, the record is not yet animated, it is
 * within the favorite interval and it has a URL. updateFavoriteApp marks the record as animated
 * and stores a per-app show time in a second JSON map under getFavoriteShowTimeLocalKey.
 * canFavoriteRecentShow consults that map to hold an app back for the "more" interval. All
 * settings come from one JSON string, HomeConfig.getMoreFavoriteConfig, which is parsed again on
 * each call.
 */
package com.alipay.android.phone.home.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.aompfavorite.model.FavoriteModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.collapse.FavoriteAppCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MoreFavoriteHelper {
    /**
     * Keys of the stored favorite record. Several methods use the same literals directly, so
     * changing a value here would make readers and writers disagree.
     */
    public static final String MORE_APP_DATA_CURRENT_TIME = "currentTime";
    public static final String MORE_APP_DATA_ID = "appId";
    public static final String MORE_APP_DATA_SHOW_ANIM = "isShowAnimation";
    public static final String MORE_APP_DATA_URL = "appUrl";
    public static final String TAG = "MoreFavoriteHelper";
    /**
     * Checked at the top of every method; when set and its result reports isSupported, that result
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MoreFavoriteHelper() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface OnGetFavoriteAppListener {
    }

    /**
     * Returns false only while the app's recorded show time is positive and less than
     * getMoreTimeIntervalByConfig ago. Example: with an interval of 259200000, showTime 1000 and
     * currentTime 100000, the gap of 99000 is under the interval, so it returns false. Once the
     * gap reaches the interval, the entry is removed and true is returned. An empty store, a
     * disabled feature, a missing entry or a parse error all give true.
     */
    public static boolean canFavoriteRecentShow(String appId, long currentTime) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{appId, currentTime, String.class, long.class, boolean.class}, null, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        String favoriteShowLocal = HomeLogReplayHelper.getHomeString(getFavoriteShowTimeLocalKey(), "");
        // With the feature disabled, stored show times are ignored, so nothing is held back.
        if (TextUtils.isEmpty(favoriteShowLocal) || !isEnable()) {
            HomeLoggerUtils.debug(TAG, "canFavoriteRecentShow return favoriteShowLocal:" + favoriteShowLocal);
            return true;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(favoriteShowLocal);
            // getLongValue gives 0 for an absent app id, which skips straight to true without
            // rewriting the map.
            long showTime = jsonObject.getLongValue(appId);
            if (showTime > 0) {
                long moreTimeInterval = getMoreTimeIntervalByConfig();
                if (currentTime - showTime < moreTimeInterval) {
                    HomeLoggerUtils.debug(TAG, "canFavoriteRecentShow  currentTime:" + currentTime + " showTime:" + showTime + " interval:" + moreTimeInterval);
                    return false;
                }
                // The expired entry is dropped and the map saved back, so the next call for this
                // app finds 0 and passes at once.
                jsonObject.remove(appId);
                HomeLogReplayHelper.saveHomeString(getFavoriteShowTimeLocalKey(), jsonObject.toJSONString());
            }
            return true;
        } catch (Exception e) {
            HomeLoggerUtils.debug(TAG, "canFavoriteRecentShow Exception e  :" + e.getMessage());
            return true;
        }
    }

    /**
     * The key is a fixed prefix plus the current user id, so each user reads and writes a separate
     * record.
     */
    public static String getFavoriteLocalKey() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "SP_MORE_FAVORITE_PREFIX_" + UserIdProcessor.getInstance().getCurrentUserId();
    }

    public static String getFavoriteShowTimeLocalKey() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "SP_MORE_FAVORITE_SHOW_TIME_PREFIX_" + UserIdProcessor.getInstance().getCurrentUserId();
    }

    /**
     * Uses favoriteTimeInterval from the config only when it is positive. A missing config,
     * missing key, zero, negative value or unparsable JSON all fall back to the default.
     */
    public static long getFavoriteTimeIntervalByConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "5", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        String moreFavoriteConfig = HomeConfig.getMoreFavoriteConfig();
        if (!TextUtils.isEmpty(moreFavoriteConfig)) {
            try {
                JSONObject jsonObject = JSON.parseObject(moreFavoriteConfig);
                if (jsonObject != null) {
                    long favoriteTimeInterval = jsonObject.getLongValue("favoriteTimeInterval");
                    if (favoriteTimeInterval > 0) {
                        return favoriteTimeInterval;
                    }
                }
            } catch (Exception e) {
                HomeLoggerUtils.debug(TAG, "getFavoriteTimeIntervalByConfig error");
            }
        }
        // Seven days if times are in milliseconds, as the log text in getFavoriteApp assumes.
        return 604800000;
    }

    /**
     * Parses the same config as getFavoriteTimeIntervalByConfig but reads moreTimeInterval, with
     * the same fallback rules. canFavoriteRecentShow uses the result.
     */
    public static long getMoreTimeIntervalByConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "6", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        String moreFavoriteConfig = HomeConfig.getMoreFavoriteConfig();
        if (!TextUtils.isEmpty(moreFavoriteConfig)) {
            try {
                JSONObject jsonObject = JSON.parseObject(moreFavoriteConfig);
                if (jsonObject != null) {
                    long moreTimeInterval = jsonObject.getLongValue("moreTimeInterval");
                    if (moreTimeInterval > 0) {
                        return moreTimeInterval;
                    }
                }
            } catch (Exception e) {
                HomeLoggerUtils.debug(TAG, "getMoreTimeIntervalByConfig error");
            }
        }
        return 259200000;
    }

    /**
     * Returns the whole stored JSON record string, not just an id, or an empty string when nothing
     * is saved.
     */
    public static String getSavedFavoriteAppId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "7", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return HomeLogReplayHelper.getHomeString(getFavoriteLocalKey(), "");
    }

    /**
     * getBooleanValue gives false for a missing key, so an empty or unparsable config and an
     * absent key all yield false.
     */
    public static boolean isAppCenterEnable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "8", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        String moreFavoriteConfig = HomeConfig.getMoreFavoriteConfig();
        HomeLoggerUtils.debug(TAG, "isAppCenterEnable config = " + moreFavoriteConfig);
        if (!TextUtils.isEmpty(moreFavoriteConfig)) {
            try {
                JSONObject jsonObject = JSON.parseObject(moreFavoriteConfig);
                if (jsonObject != null) {
                    return jsonObject.getBooleanValue("appCenterEnable");
                }
            } catch (Exception e) {
                HomeLoggerUtils.debug(TAG, "isEnable error");
            }
        }
        return false;
    }

    /**
     * Gates getFavoriteApp and the show-time check in canFavoriteRecentShow; it is false unless
     * the config sets moreEnable to true.
     */
    public static boolean isEnable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "9", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        String moreFavoriteConfig = HomeConfig.getMoreFavoriteConfig();
        HomeLoggerUtils.debug(TAG, "isEnable config = " + moreFavoriteConfig);
        if (!TextUtils.isEmpty(moreFavoriteConfig)) {
            try {
                JSONObject jsonObject = JSON.parseObject(moreFavoriteConfig);
                if (jsonObject != null) {
                    return jsonObject.getBooleanValue("moreEnable");
                }
            } catch (Exception e) {
                HomeLoggerUtils.debug(TAG, "isEnable error");
            }
        }
        return false;
    }

    /**
     * Clears the record only when its stored appId equals the argument, and writes an empty string
     * rather than deleting the key. The show-time map is left untouched. An empty appId does
     * nothing.
     */
    public static void removeFavoriteApp(String appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(appId, null, redirect, "10", String.class, void.class).isSupported) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(appId)) {
                HomeLoggerUtils.debug(TAG, "removeFavoriteApp appIds :" + appId);
                String favoriteLocal = HomeLogReplayHelper.getHomeString(getFavoriteLocalKey(), "");
                if (TextUtils.isEmpty(favoriteLocal)) {
                    HomeLoggerUtils.debug(TAG, "updateFavoriteApp is empty");
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(favoriteLocal);
                if (!TextUtils.equals(jsonObject.getString("appId"), appId)) {
                    HomeLoggerUtils.debug(TAG, "updateFavoriteApp appId not equal");
                    return;
                }
                HomeLogReplayHelper.saveHomeString(getFavoriteLocalKey(), "");
            }
        } catch (Exception e) {
            HomeLoggerUtils.debug(TAG, "removeFavoriteApp Exception e  :" + e.getMessage());
        }
    }

    /**
     * Returns at once: the lookup and the write happen later on the executor, so a getFavoriteApp
     * call made straight afterwards may not see the new record. A model that is not a
     * FavoriteModel is silently ignored.
     */
    public static void saveFavoriteApp(long currentTime, Object model) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{currentTime, model, long.class, Object.class, void.class}, null, redirect, "11").isSupported) {
            return;
        }
        if (model == null) {
            return;
        }
        try {
            HomeLoggerUtils.debug(TAG, "saveFavoriteApp appId :" + model + " currentTime :" + currentTime);
            if (model instanceof FavoriteModel) {
                FavoriteSaveTask task = new FavoriteSaveTask(model, currentTime);
                // Registers the new task with the DexAOPEntry hook before it is queued.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                ThreadUtils.runOnNormalExecutor(task);
            }
        } catch (Exception e) {
            HomeLoggerUtils.debug(TAG, "saveFavoriteApp Exception e  :" + e.getMessage());
        }
    }

    /**
     * Acts only when the stored record's appId matches. It sets isShowAnimation to true, so
     * getFavoriteApp then reports failure, replaces appUrl with iconUrl, and adds appId with
     * currentTime to the show-time map, creating the map when empty. Example: map {"a":5}, appId
     * "b", time 9 gives {"a":5,"b":9}.
     */
    public static void updateFavoriteApp(String appId, String iconUrl, long currentTime) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{appId, iconUrl, currentTime, String.class, String.class, long.class, void.class}, null, redirect, "12").isSupported) {
            return;
        }
        try {
            HomeLoggerUtils.debug(TAG, "updateFavoriteApp appId :" + appId + " iconUrl :" + iconUrl + " time :" + currentTime);
            String favoriteLocal = HomeLogReplayHelper.getHomeString(getFavoriteLocalKey(), "");
            if (TextUtils.isEmpty(favoriteLocal)) {
                HomeLoggerUtils.debug(TAG, "updateFavoriteApp is empty");
                return;
            }
            JSONObject jsonObject = JSON.parseObject(favoriteLocal);
            if (!TextUtils.equals(jsonObject.getString("appId"), appId)) {
                HomeLoggerUtils.debug(TAG, "updateFavoriteApp appId not equal");
                return;
            }
            // The record is saved before the show-time map, so if parsing the map throws, the
            // record stays marked as animated without a show time.
            jsonObject.put("isShowAnimation", true);
            jsonObject.put("appUrl", iconUrl);
            HomeLogReplayHelper.saveHomeString(getFavoriteLocalKey(), jsonObject.toJSONString());
            String favoriteShowLocal = HomeLogReplayHelper.getHomeString(getFavoriteShowTimeLocalKey(), "");
            JSONObject timeJsonObject = new JSONObject();
            if (!TextUtils.isEmpty(favoriteShowLocal)) {
                timeJsonObject = JSON.parseObject(favoriteShowLocal);
            }
            timeJsonObject.put(appId, Long.valueOf(currentTime));
            HomeLogReplayHelper.saveHomeString(getFavoriteShowTimeLocalKey(), timeJsonObject.toJSONString());
        } catch (Exception e) {
            HomeLoggerUtils.debug(TAG, "updateFavoriteApp Exception e  :" + e.getMessage());
        }
    }

    /**
     * Calls the listener exactly once on each path, except when it is null or an exception is
     * caught; in those cases nothing is called.
     */
    public static void getFavoriteApp(long currentTime, final OnGetFavoriteAppListener mListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{currentTime, mListener, long.class, OnGetFavoriteAppListener.class, void.class}, null, redirect, "2").isSupported) {
            return;
        }
        try {
            if (mListener == null) {
                HomeLoggerUtils.debug(TAG, "getFavoriteApp mListener null.");
            } else if (!isEnable()) {
                HomeLoggerUtils.debug(TAG, "getFavoriteApp isEnable false.");
                ((FavoriteAppCallback) mListener).onFavoriteAppFailed();
            } else {
                final String favoriteLocal = HomeLogReplayHelper.getHomeString(getFavoriteLocalKey(), "");
                if (TextUtils.isEmpty(favoriteLocal)) {
                    HomeLoggerUtils.debug(TAG, "getFavoriteApp favoriteLocal is empty");
                    ((FavoriteAppCallback) mListener).onFavoriteAppFailed();
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(favoriteLocal);
                if (jsonObject == null) {
                    HomeLoggerUtils.debug(TAG, "getFavoriteApp jsonObject is null");
                    ((FavoriteAppCallback) mListener).onFavoriteAppFailed();
                    return;
                }
                HomeLoggerUtils.debug(TAG, "getFavoriteApp favoriteLocal :" + jsonObject);
                // Checks run in a fixed order: animation flag, then age, then URL. With the
                // default interval, a record saved at 0 fails at currentTime 604800001 but still
                // passes at exactly 604800000, because the comparison is strictly greater.
                if (jsonObject.getBooleanValue("isShowAnimation")) {
                    HomeLoggerUtils.debug(TAG, "getFavoriteApp isShowAnimation true");
                    ((FavoriteAppCallback) mListener).onFavoriteAppFailed();
                } else if (currentTime - jsonObject.getLong("currentTime") > getFavoriteTimeIntervalByConfig()) {
                    HomeLoggerUtils.debug(TAG, "getFavoriteApp time > 7 days");
                    ((FavoriteAppCallback) mListener).onFavoriteAppFailed();
                } else if (!TextUtils.isEmpty(jsonObject.getString("appUrl"))) {
                    HomeLoggerUtils.debug(TAG, "mListener.onSuccess");
                    ((FavoriteAppCallback) mListener).onFavoriteAppResult(jsonObject);
                } else {
                    HomeLoggerUtils.debug(TAG, "getFavoriteApp cant getAppById");
                    ((FavoriteAppCallback) mListener).onFavoriteAppFailed();
                }
            }
        } catch (Exception e) {
            HomeLoggerUtils.debug(TAG, "getFavoriteApp Exception e  :" + e.getMessage());
        }
    }
}
