/*
 * Decides from a DynamicInfoWrapper's counters and timestamps whether a dynamic entry is still
 * valid, already consumed, listed for removal, param-expired or allowed to replay its lottie, and
 * maps the app mode setting to a client type string. All methods are static and keep no state;
 * besides their results they only write trace logs. Removal first checks expiry against the device
 * clock, whereas param expiry is measured against ItemAnimationManager's server time.
 * getExtInfoByKey pulls one nested string map out of a JSON ext info string.
 */
package com.alipay.android.phone.home.animation;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobileappconfig.biz.shared.model.RemoveDynamic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product",
        Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimationUtil {

    private static final String TAG = "ItemAnimationManager";

    public static final String NEW_ADD_BIZID = "GGHF0001";
    public static final String OLD_USER_BIZID = "GGHF0002";
    public static final String MY_TAB_CLOSE_BIZID = "GGHF0003";
    public static final String MINI_APP_REVISIT = "XCX-PTHFZH";
    /**
     * The %d makes this a format pattern to be filled with an integer, not a literal key.
     */
    public static final String EXTINFO_KEY_RECENT = "@recent_img%d@";
    public static final String EXTINFO_TRIGGER_ID = "triggerAppid";
    public static final String EXTINFO_KEY_PARAM = "param";
    public static final String EXTINFO_KEY_UNDERTAKESPACIAL = "underTakeSpacialKey";
    public static final String EXTINFO_KEY_LOTTIEPARAM = "lottieParams";
    public static final String EXTINFO_COVER_IMG = "@cover_img@";

    /**
     * Any mode not listed falls through to "normal"; getAppMode must not return null, because a
     * switch on a null String throws NullPointerException.
     */
    public static String getCurrentClientType() {
        String appMode = SettingsManager.getInstance().getSettings().getAppMode();
        switch (appMode) {
            case "student":
                return "student";
            case "teenager":
                return "teenager";
            case "bigFontSize":
                return "bigFontSize";
            case "INT":
                return "INT";
            case "Enterprise":
                return "Enterprise";
            default:
                return "normal";
        }
    }

    /**
     * Returns an empty mutable map when extInfo or key is empty, the key is absent or parsing
     * fails. For example, extInfo {"param":{"a":"1"}} with key "param" yields {a=1}.
     */
    public static Map<String, String> getExtInfoByKey(String extInfo, String key) {
        Map<String, String> val = new HashMap<String, String>();
        if (!TextUtils.isEmpty(extInfo) && !TextUtils.isEmpty(key)) {
            try {
                Map jsonObject = JSON.parseObject(extInfo, Map.class);
                if (jsonObject.containsKey(key)) {
                    // The cast is unchecked: a non-object value throws ClassCastException, which
                    // the catch logs, so val stays the empty map. A JSON null under the key makes
                    // val, and the return value, null.
                    val = (Map<String, String>) jsonObject.get(key);
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(TAG, e);
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "getExtInfoByKey, extInfo: " + extInfo + ", key: " + key + ", result: " + val);
        return val;
    }

    /**
     * Consumed when the wrapper is null or removed, was clicked at least once, or has used up its
     * fatigue budget: type 2 counts lottie plays against replayTimes, type 3 counts exposures
     * against exposureTimes. For example, type 3 with exposureTimes 3 and currentExposureTimes 3
     * is consumed. Other fatigue types are consumed only by removal or a click.
     */
    public static boolean isDynamicConsumed(DynamicInfoWrapper dynamicInfoWrapper) {
        boolean result = false;
        if (dynamicInfoWrapper == null || dynamicInfoWrapper.isRemoved()) {
            result = true;
        } else if (dynamicInfoWrapper.getClickTimes() > 0) {
            result = true;
        } else if (dynamicInfoWrapper.getFatigueType() == 2 && dynamicInfoWrapper.getLottiePlayTimes() >= dynamicInfoWrapper.getReplayTimes()) {
            result = true;
        } else if (dynamicInfoWrapper.getFatigueType() == 3 //曝光频控类型
                && dynamicInfoWrapper.getCurrentExposureTimes() >= dynamicInfoWrapper.getExposureTimes()) {
            result = true;
        }
        LoggerFactory.getTraceLogger().debug(TAG, "isDynamicConsumed, dynamicInfoWrapper: " + dynamicInfoWrapper + " , result: " + result);
        return result;
    }

    public static boolean isDynamicInfoValid(DynamicInfoWrapper dynamicInfoWrapper) {
        boolean result = false;
        long now = System.currentTimeMillis();
        // Uses the device clock; an expireTime equal to now, or zero, counts as invalid, as does a
        // null wrapper.
        if (dynamicInfoWrapper != null && dynamicInfoWrapper.getExpireTime() > now) {
            result = true;
        }
        return result;
    }

    public static boolean isDynamicParamExpired(DynamicInfoWrapper dynamicInfoWrapper) {
        boolean result = false;
        long now = ItemAnimationManager.getServerTime();
        // Expires only when the effect flag is 1 and a positive paramExpireTime has been reached
        // on server time; 0 or a negative value means no expiry. For example, paramExpireTime 1000
        // at server time 1000 is expired.
        if (dynamicInfoWrapper != null && dynamicInfoWrapper.getParamExpireTimeEffect() == 1
                && dynamicInfoWrapper.getParamExpireTime()>0
                && dynamicInfoWrapper.getParamExpireTime()<=now) {
            result = true;
        }
        return result;
    }

    /**
     * Returns true for an invalid or null wrapper before the list is read, so the later getAppId
     * calls never see null. With a valid wrapper and an empty or null list it keeps the entry.
     */
    public static boolean shouldDynamicInfoBeRemoved(DynamicInfoWrapper dynamicInfoWrapper, List<RemoveDynamic> removeDynamicList) {
        boolean result = false;
        if (!isDynamicInfoValid(dynamicInfoWrapper)) {
            result = true;
            LoggerFactory.getTraceLogger().debug(TAG, "shouldDynamicInfoBeRemoved, dynamicInfoWrapper is inValid, should be removed ");
        } else if (removeDynamicList == null || removeDynamicList.isEmpty()) {
            result = false;
            LoggerFactory.getTraceLogger().debug(TAG, "shouldDynamicInfoBeRemoved, removeDynamicList is empty, should not be removed");
        } else {
            boolean finded = false;
            // For example, with entries {A, [GGHF0001]} then {A, []}, a wrapper A/GGHF0002 is
            // kept, because the second entry is never reached.
            for (int i = 0; i < removeDynamicList.size(); i++) {
                RemoveDynamic removeDynamic = removeDynamicList.get(i);
                LoggerFactory.getTraceLogger().debug(TAG, "shouldDynamicInfoBeRemoved, removeDynamic: " + removeDynamic);
                // Null entries and entries without an appId are skipped, not treated as matches.
                if (removeDynamic == null || removeDynamic.appId == null) {
                    LoggerFactory.getTraceLogger().debug(TAG, "");
                } else {
                    if (TextUtils.equals(dynamicInfoWrapper.getAppId(), removeDynamic.appId)) {
                        List<String> bizIdList = removeDynamic.bizIdList;
                        // An empty or null bizIdList means every bizId of that app is removed.
                        if (bizIdList == null || bizIdList.isEmpty()) {
                            result = true;
                            LoggerFactory.getTraceLogger().debug(TAG, "shouldDynamicInfoBeRemoved, dynamic will be removed, dynamic: " + dynamicInfoWrapper);
                            finded = true;
                            break;
                        }
                        for (int j = 0; j < bizIdList.size(); j++) {
                            if (TextUtils.equals(dynamicInfoWrapper.getBizId(), bizIdList.get(j))) {
                                result = true;
                                LoggerFactory.getTraceLogger().debug(TAG, "shouldDynamicInfoBeRemoved, dynamic will be removed, dynamic: " + dynamicInfoWrapper);
                                finded = true;
                                break;
                            }
                        }
                        // the first entry with a matching appId decides the result
                        break;
                    }
                }
            }
            // finded stays false when no appId matches or the matching entry does not list this
            // bizId.
            if (!finded) {
                result = false;
                LoggerFactory.getTraceLogger().debug(TAG, "shouldDynamicInfoBeRemoved, dynamic will not be removed, dynamic: " + dynamicInfoWrapper);
            }
        }
        return result;
    }

    /**
     * A null wrapper never plays. Every fatigue type is capped by replayTimes; type 3 also needs
     * the replay interval to have passed since the last play.
     */
    public static boolean shouldDynamicPlayLottie(DynamicInfoWrapper dynamicInfoWrapper) {
        boolean res = false;
        if (dynamicInfoWrapper != null) {
            if (dynamicInfoWrapper.getFatigueType() == 3) {
                if (dynamicInfoWrapper.getLottiePlayTimes() >= dynamicInfoWrapper.getReplayTimes()) {
                    res = false;
                } else {
                    long now = System.currentTimeMillis();
                    long lastTime = dynamicInfoWrapper.getLastLottiePlayTime();
                    long diffTime = now - lastTime;
                    // The interval is stored in seconds and converted to milliseconds. For
                    // example, an interval of 60 with the last play 30 s ago gives 30000 < 60000,
                    // so no play.
                    long intervalTime = dynamicInfoWrapper.getRepayIntervalTime()*1000L;
                    HomeLoggerUtils.debug(TAG, "shouldDynamicPlayLottie, dynamicInfoWrapper: " + dynamicInfoWrapper);
                    // A last play time of 0 makes diffTime the whole clock value, so the interval
                    // check passes.
                    if (diffTime < intervalTime) {
                        res = false;
                    } else {
                        res = true;
                    }
                }
            } else {
                if (dynamicInfoWrapper.getLottiePlayTimes() >= dynamicInfoWrapper.getReplayTimes()) {
                    res = false;
                } else {
                    res = true;
                }
            }
        }
        return res;
    }
}
