/*
 * Filters a batch of card entries from JSON and hands them to a pluggable delegate that preloads
 * them, keeping the id array it returns. One lazily created instance holds the delegate, set
 * through setPreloaderDelegate, and the latest id array. Without a delegate, batch calls return
 * null and cache clearing does nothing. An entry is converted to a CardProcessInfo only if it has
 * non-empty templateInfo and cardData; other entries are skipped silently. Any exception during a
 * batch is logged and gives null.
 */
package com.alipay.mobile.antcardsdk.api.preload;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.antcardsdk.CSLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class CSCardPreloader {

    public static final String TAG_PRELOAD_PREFIX = "====preloadcase====";

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile CSCardPreloader sPreloader;
    /**
     * Ids from the latest batch handed to a delegate; replaced by each such batch and emptied by
     * clearPreProcessCardCache.
     */
    private JSONArray mPreloaderIds = new JSONArray();
    private IPreloaderDelegate mPreloaderDelegate;

    public static CSCardPreloader getInstance() {
        if (sPreloader == null) {
            synchronized (CSCardPreloader.class) {
                if (sPreloader == null) {
                    sPreloader = new CSCardPreloader();
                }
            }
        }

        return sPreloader;
    }

    /**
     * Same batch call with no result callback.
     */
    public JSONArray prePreloadCardBatch(final String engineId,
                                    JSONArray jsonArray) {
        return prePreloadCardBatch(engineId, jsonArray, null);
    }

    public void clearPreProcessCardCache(String engineId) {

        if (mPreloaderDelegate == null) {
            return;
        }

        // The stored ids are emptied only after the delegate clears its cache, because the early
        // return above skips both steps.
        mPreloaderDelegate.clearPreProcessCardCache(engineId);
        mPreloaderIds.clear();
    }

    public final boolean isValid(JSONArray jsonObject) {

        if (jsonObject == null || jsonObject.isEmpty()) {
            CSLogger.error(TAG_PRELOAD_PREFIX + "jsonObject is null, when prePreloadCardBatch");
            return false;
        }

        return true;
    }

    /**
     * 预处理b2h处理卡片模版与数据，方便模版预加载，可接收调用结果
     */
    public JSONArray prePreloadCardBatch(final String falconEngineId,
                                        JSONArray jsonArray,
                                        PreloadResultCallback callback) {
        try {
            CSLogger.info(TAG_PRELOAD_PREFIX + "start to preload card batch, by b2h invoke. falconEngineId: "
                                    + falconEngineId
                                    + ", jsonArray size: "
                                    + (jsonArray == null ? -1 : jsonArray.size()));

            // An empty batch returns null, not an empty array.
            if (!isValid(jsonArray)) {
                CSLogger.error(TAG_PRELOAD_PREFIX + "param is invalid, when prePreloadCardBatch, falconEngineId: "
                                                        + falconEngineId);
                return null;
            }

            List<CardProcessInfo> infoList = new ArrayList<>();

            for (int i = 0, len = jsonArray.size(); i < len; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // An entry is skipped if either key is missing or empty; for example,
                // {"templateInfo":"t","cardData":""} is dropped because cardData is empty.
                if (!jsonObject.containsKey("templateInfo")
                        || TextUtils.isEmpty(jsonObject.getString("templateInfo"))
                        || !jsonObject.containsKey("cardData")
                        || TextUtils.isEmpty(jsonObject.getString("cardData"))) {

                    continue;
                }

                // fastjson maps the entry's matching keys onto CardProcessInfo's public fields,
                // such as autoWidth or options.
                infoList.add(JSON.toJavaObject(jsonObject, CardProcessInfo.class));
            }

            // Checked after the loop, so entries are filtered even with no delegate set, and the
            // previously stored ids are kept.
            if (mPreloaderDelegate == null) {
                return null;
            }

             // Whatever the delegate returns, null included, becomes the stored ids.
             mPreloaderIds = mPreloaderDelegate
                    .getPreloaderIds(falconEngineId, infoList, callback);

            return mPreloaderIds;

        } catch (Exception e) {
            // The exception is only logged, and control falls through to return null.
            CSLogger.error(TAG_PRELOAD_PREFIX + "prePreloadCardBatch occur err, e: " + e);
        }

        return null;
    }


    public void setPreloaderDelegate(IPreloaderDelegate preloaderDelegate) {
        // Not checked for null; passing null turns batch preloading and cache clearing into
        // no-ops.
        this.mPreloaderDelegate = preloaderDelegate;
    }
}
