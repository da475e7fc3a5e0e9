/*
 * Keeps per-user exposure counts and answers whether apps have been clicked. Counts are stored as
 * one JSON object string (unique id to count) through HomeLogReplayHelper, under a key built from
 * a constant plus the current user id. recordExpose reads the current count through
 * getExposureCountWithUniqueId, adds one, and writes the whole object back under the same key.
 * hasClickedWithAppId passes the ids from getTangramInputParam to a synchronous Tangram trigger,
 * throttled by the shared static LAST_TRIGGER timestamp. When the call is throttled or its result
 * is unusable, it returns an all-false map instead. The lifecycle and region callbacks only log,
 * and surviveRegionChange returns true.
 */
package com.alipay.android.phone.home.service;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.region.RegionChangeParam;
import com.alipay.mobile.framework.service.ext.openplatform.service.OpenPlatformAppRecommendStrategyService;
import com.alipay.mobileaix.tangram.api.SolutionOutput;
import com.alipay.mobileaix.tangram.api.Tangram;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
        ExportJarName = "unknown", Level = "product",
        Product = ":android-phone-wallet-openplatformhome")
public class OpenPlatformAppRecommendStrategyServiceImpl extends OpenPlatformAppRecommendStrategyService {

    private static final String TAG = "OPARSSImpl";

    /**
     * 用于存放各 uniqueId 曝光次数的 key（拼接 userId 后使用）
     */
    public static final String SP_KEY_EXPOSE_COUNT_WITH_UNI_ID = "KEY_SUGGEST_APP_EXPOSE";

    /**
     * 判断应用是否是【点击/打开】过的
     */
    public static final String TANGRAM_TRIGGER_ID_APP_CLICKED = "20220511183254645247";

    /**
     * 连续调用端智能间隔最低时间
     */
    private static final long INTERVAL = 1000;

    /**
     * 记录上次触发 hasClickedWithAppId 的时间，用于限制端智能调用频率
     */
    private static long LAST_TRIGGER;

    /**
     * Returns 0 when nothing is stored for this user, when the stored text does not parse, or when
     * the id is absent; optInt supplies the 0 for a missing key. For example, a stored {"a":3}
     * gives 3 for "a" and 0 for "b".
     */
    public static int getExposureCountWithUniqueId(String uniqueId) {
        HomeLoggerUtils.debug(TAG + "requestExposureCountWithUniqueId", "uniqueId = " + uniqueId);
        // Appending the user id gives each user a separate count map under its own storage key.
        String strValue = HomeLogReplayHelper.getString(SP_KEY_EXPOSE_COUNT_WITH_UNI_ID + ToolUtils.obtainUserId(), "");
        try {
            if (!TextUtils.isEmpty(strValue)) {
                JSONObject json = new JSONObject(strValue);
                return json.optInt(uniqueId);
            }
        } catch (Throwable e) {
            HomeLoggerUtils.error(TAG, e);
        }
        return 0;
    }

    /**
     * Null or empty ids are rejected before any storage read, so they never become keys in the
     * stored object.
     */
    public static void recordExpose(String uniqueId) {
        if (TextUtils.isEmpty(uniqueId)) {
            HomeLoggerUtils.error(TAG + "_recordExpose", "uniqueId is empty! ");
            return;
        }
        int last = getExposureCountWithUniqueId(uniqueId);
        // The count comes from the same user-suffixed key that is written below, so a stored 2
        // becomes 3.
        last ++;
        HomeLoggerUtils.debug(TAG + "_recordExpose", "uniqueId = " + uniqueId + " , count = " + last);
        JSONObject jsonObject = new JSONObject();
        // The whole object is read again so that counts for other ids are kept; if parsing fails,
        // the empty object is used, and the save keeps only this id.
        try {
            String strValue = HomeLogReplayHelper.getString(SP_KEY_EXPOSE_COUNT_WITH_UNI_ID + ToolUtils.obtainUserId(), "");
            if (!TextUtils.isEmpty(strValue)) {
                jsonObject = new JSONObject(strValue);
            }
        } catch (Throwable throwable) {
            HomeLoggerUtils.error(TAG, throwable);
        }
        try {
            jsonObject.put(uniqueId, last);
        } catch (Throwable throwable) {
            HomeLoggerUtils.error(TAG, throwable);
        }
        // Overwrites the full JSON string for the user, not just one entry.
        HomeLogReplayHelper.saveString(SP_KEY_EXPOSE_COUNT_WITH_UNI_ID + ToolUtils.obtainUserId(), jsonObject.toString());
    }

    @NonNull
    public final Map<String, Object> getTangramInputParam(List<String> appId) {
        // Produces a single "input" entry whose value is a JSON string; for example, ["x","y"]
        // becomes {"app_list":["x","y"]}. A null list throws inside the try, which is caught, so
        // the map comes back empty rather than null.
        Map<String, Object> input = new HashMap<>();

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (String id : appId) {
                jsonArray.put(id);
            }
            jsonObject.put("app_list", jsonArray);
            input.put("input", jsonObject.toString());
        } catch (Throwable throwable) {
            HomeLoggerUtils.error(TAG, throwable);
        }
        return input;
    }

    @Override
    public Map<String, Boolean> hasClickedWithAppId(List<String> appId) {
        HomeLoggerUtils.debug(TAG + "_hasClickedWithAppId", "appId = " + appId);
        // Null or empty input returns null, not an empty map, so callers must handle null.
        if (appId == null || appId.isEmpty()) {
            HomeLoggerUtils.debug(TAG + "_hasClickedWithAppId", "empty list = " + appId);
            return null;
        }

        // elapsedRealtime does not change with wall-clock edits. If the last accepted call was at
        // 5000 ms, a call at 5800 is skipped (800 is not over 1000), while one at 6001 runs.
        long current = SystemClock.elapsedRealtime();
        // 限制端智能的调用频率
        if (current - LAST_TRIGGER > INTERVAL) {
            // The timestamp is set before the trigger runs, so a failed or empty trigger still
            // blocks calls for the next interval.
            LAST_TRIGGER = current;
            Map<String, Object> input = getTangramInputParam(appId);
            HomeLoggerUtils.debug(TAG + "_hasClickedWithAppId", "Tangram.triggerSync, input = " + input.toString());
            SolutionOutput solutionOutput = Tangram.triggerSync(TANGRAM_TRIGGER_ID_APP_CLICKED, input);
            HomeLoggerUtils.debug(TAG + "_hasClickedWithAppId", "端智能调用，solutionOutput: " + solutionOutput);
            if (solutionOutput != null && solutionOutput.isSuccess()) {
                com.alibaba.fastjson.JSONObject result = solutionOutput.getResult();
                if (result != null && result.containsKey("app_result")) {
                    com.alibaba.fastjson.JSONObject jsonObject = result.getJSONObject("app_result");
                    // The returned map holds only the Boolean entries from app_result, keyed as
                    // the result gives them; requested ids missing from it are not filled with
                    // false.
                    if (jsonObject != null && !jsonObject.isEmpty()) {
                        Map<String, Boolean> booleanMap = new LinkedHashMap<>();
                        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                            if (!(entry.getValue() instanceof Boolean)) {
                                HomeLoggerUtils.error(TAG + "_hasClickedWithAppId", "entry.val isn't boolean, val = " + entry.getValue());
                                continue;
                            }
                            booleanMap.put(entry.getKey(), (Boolean) entry.getValue());
                        }
                        return booleanMap;
                    }
                } else {
                    // Logs only when the result is null or lacks app_result; a null or empty
                    // app_result object falls through to the fallback without a log.
                    HomeLoggerUtils.debug(TAG + "_hasClickedWithAppId", "端智能回调，不符合规则");
                }
            }
        } else {
            HomeLoggerUtils.info(TAG + "_hasClickedWithAppId", "fast logic trigger");
        }
        // Used both when throttled and when the trigger gave nothing usable; the map keeps input
        // order, and duplicate ids collapse to one key.
        Map<String, Boolean> result = new LinkedHashMap<>();
        // 注意点1：端智能可能会返回空值，这里就要补填充成全为 false
        // 注意点2：间隔内未调用端智能，同样返回全为 false
        for (String appIdItem : appId) {
            result.put(appIdItem, false);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onDestroy(Bundle bundle) {
        HomeLoggerUtils.debug(TAG, "onDestroy");
    }

    @Override
    public void onRegionChangeEvent(int i, @NonNull RegionChangeParam regionChangeParam) {
        HomeLoggerUtils.debug(TAG, "onRegionChangeEvent:" + i + "," + regionChangeParam);

    }

    @Override
    public int requestExposureCountWithUniqueId(String uniqueId) {
        HomeLoggerUtils.debug(TAG + "requestExposureCountWithUniqueId", "uniqueId = " + uniqueId);
        // The instance form of the static getter, exposed through the service interface.
        return getExposureCountWithUniqueId(uniqueId);
    }

    @Override
    public boolean surviveRegionChange(String s, String s1) {
        HomeLoggerUtils.debug(TAG, "surviveRegionChange");
        return true;
    }
}
