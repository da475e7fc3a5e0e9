/*
 * Tracks how often an app is clicked and its tip bubble shown, for the current user, and decides
 * when the bubble should appear. The state is stored as JSON under a per-app key. getInstance
 * keeps one shared static recorder and rebuilds it from storage through createRecorder whenever
 * the current user or the requested app changes. Each report method first calls tryReset so the
 * counters belong to the given app, then updates them and saves. reportAppClick raises
 * shouldShowTip once clicks reach a threshold that grows with factor. reportPopShow and
 * reportPopClick lower it again, and shouldShownPopTips reads it.
 */
package com.alipay.android.phone.home.tip;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.model.RecommendTipConfigModel;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 提示记录
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
@Keep
public class TipsRecorderV2 {
    private static final String TAG = "TipsRecorderV2";
    /**
     * Prefix joined with the appId in getKey, so each app gets its own stored record.
     */
    private static final String KEY_SP_JSON = "tips_record_";

    /**
     * 用户Id
     */
    public String uid;
    /**
     * 应用Id
     */
    public String appId;
    /**
     * 提示气泡出现次数
     */
    public int popShownTimes = 0;
    /**
     * 应用点击次数
     */
    public int appClickTimes = 0;
    /**
     * 因子
     */
    public int factor = 0;
    /**
     * 是否应该展示提示
     */
    public boolean shouldShowTip = false;

    /**
     * 实例
     */
    public static TipsRecorderV2 instance = null;

    /**
     * Together with the public fields, this no-arg constructor lets fastjson rebuild a recorder
     * from stored JSON in createRecorder.
     */
    public TipsRecorderV2() {
    }

    public TipsRecorderV2(String uid, String appId) {
        this.uid = uid;
        this.appId = appId;
    }

    /**
     * Returns the stored record for appId exactly as loaded, with its stored uid and appId, or a
     * fresh recorder for the given uid and appId when parsing throws or yields null.
     */
    public static TipsRecorderV2 createRecorder(String uid, String appId) {
        TipsRecorderV2 recorder = null;
        try {
            String jsonStr = HomeLogReplayHelper.getString(getKey(appId), "");
            recorder = JSON.parseObject(jsonStr, TipsRecorderV2.class);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        TipsRecorderV2 tipsRecorder = recorder == null ? new TipsRecorderV2(uid, appId) : recorder;
        return tipsRecorder;
    }


    /**
     * 获取当前用户与应用对应的记录实例
     */
    @Nullable
    public static TipsRecorderV2 getInstance(String appId) {
        String currentUserID = UserIdProcessor.getInstance().getCurrentUserId();
        HomeLoggerUtils.debug(TAG, "getInstance:uid = [" + currentUserID + "]" + ", appId: " + appId);
        // With no current user or no appId, the cached instance is returned unchanged and may be
        // null, hence @Nullable.
        if (TextUtils.isEmpty(currentUserID) || TextUtils.isEmpty(appId)) {
            return instance;
        }
        // Example: with the instance held for (u1, A), a call for (u1, A) returns it, while a call
        // for (u1, B) or (u2, A) replaces it with the record loaded from that app's key.
        if (instance == null) {
            instance = createRecorder(currentUserID, appId);
        } else if (TextUtils.equals(currentUserID, instance.uid)) {
            if (TextUtils.equals(appId, instance.appId)) {
                return instance;
            } else {
                instance = createRecorder(currentUserID, appId);
            }
        } else {
            // 换用户了，开启新用户一轮数据
            instance = createRecorder(currentUserID, appId);
        }
        return instance;
    }

    public static String getKey(String appId) {
        // Example: appId "X" gives getSpKey("tips_record_X").
        return ToolUtils.getSpKey(KEY_SP_JSON + appId);
    }

    /**
     * 清理数据记录
     */
    public void clearRecord() {
        LoggerFactory.getTraceLogger().debug(TAG, "clearRecord:" + toString());
        try {
            // Skips records whose appId is already "", as after an earlier clear; factor and
            // shouldShowTip are kept and stored.
            if (!TextUtils.equals("", appId)) {
                LoggerFactory.getTraceLogger().debug(TAG, "do clear:");
                // The key is taken before appId is blanked, so the cleared record overwrites the
                // entry of the app it belonged to.
                String key = getKey(appId);
                uid = "";
                appId = "";
                appClickTimes = 0;
                popShownTimes = 0;
                HomeLogReplayHelper.saveString(key, JSON.toJSONString(this));
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
    }

    /**
     * 应用被点击
     */
    public void reportAppClick(String appId) {
        HomeLoggerUtils.debug(TAG, "reportTimelimitAppClick:appId = [" + appId + "]");
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // The reset must come first, or clicks counted for another app would add to this app's
        // threshold.
        tryReset(appId);
        if (!shouldShowTip) {
            RecommendTipConfigModel configModel = HomeConfig.getRecommendTipConfigModel();
            // Example: start count 3, interval 2, factor 1 gives 5, so the fifth counted click
            // sets the flag; clicks are only counted while no tip is pending.
            int threshHold = configModel.clickToShowStartCount + factor * configModel.clickToShowInterval;
            if (++appClickTimes >= threshHold) {
                shouldShowTip = true;
            }
        } else {
            HomeLoggerUtils.debug(TAG, "poptip is showing");
        }
        // Saves on every valid call, even when the tip was already showing and nothing changed.
        save();
    }

    /**
     * 气泡被点击
     *
     * @param isClick 是否是点击
     */
    public void reportPopClick(String appId, boolean isClick) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        tryReset(appId);
        // Any click on or dismissal of the bubble hides it. A click raises factor, so the next tip
        // needs more app clicks; a non-click resets factor to 0. appClickTimes is left as is, so
        // the cumulative count is compared with the new threshold.
        shouldShowTip = false;
        popShownTimes = 0;
        if (isClick) {
            factor++;
        } else {
            factor = 0;
        }
        save();
    }

    /**
     * 气泡展示次数
     */
    public void reportPopShow(String appId) {
        HomeLoggerUtils.debug(TAG, "reportPopShow:appId = [" + appId + "]");
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        tryReset(appId);
        // Example: with shownToDismissPop 3, the third show hides the tip, raises factor by one
        // and restarts the show count at 0.
        popShownTimes++;
        int threshHold = HomeConfig.getRecommendTipConfigModel().shownToDismissPop;
        if (popShownTimes >= threshHold) {
            shouldShowTip = false;
            factor++;
            popShownTimes = 0;
        }
        save();
    }

    public void save() {
        try {
            HomeLoggerUtils.debug(TAG, "save:" + toString());
            // The whole recorder is written under the key of its current appId; failures are
            // logged and swallowed.
            String json = JSON.toJSONString(this);
            HomeLogReplayHelper.saveString(getKey(appId), json);
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, e);
        }
    }

    /**
     * 判断气泡是否该显示出来
     */
    public boolean shouldShownPopTips(String appId) {
        HomeLoggerUtils.debug(TAG, "shouldShownPopTips:appId = [" + appId + "]" + ", popshown:" + popShownTimes + ", appclick:" + appClickTimes);
        boolean ret;
        // Answers only for the app this recorder currently holds, without resetting or reading
        // storage; any other appId gives false.
        if (!TextUtils.isEmpty(appId) && TextUtils.equals(appId, this.appId)) {
            ret = shouldShowTip;
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public String toString() {
        return "TipsRecorderV2{" +
                "uid='" + uid + '\'' +
                ", appId='" + appId + '\'' +
                ", popShownTimes=" + popShownTimes +
                ", appClickTimes=" + appClickTimes +
                ", factor=" + factor +
                ", shouldShowTip=" + shouldShowTip +
                '}';
    }

    /**
     * 如果应用Id发生了改变，重置计数
     */
    public void tryReset(String appId) {
        // TextUtils.equals treats two nulls as equal. On a change, the counters and factor are
        // zeroed but shouldShowTip and uid are kept, and nothing is saved here, so callers must
        // call save.
        if (!TextUtils.equals(appId, this.appId)) {
            this.appId = appId;
            popShownTimes = 0;
            appClickTimes = 0;
            factor = 0;
        }
    }
}
