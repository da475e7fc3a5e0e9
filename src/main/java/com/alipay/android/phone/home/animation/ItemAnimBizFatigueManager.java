/*
 * Keeps the per-user exposure fatigue of dynamic businesses as a map from bizId to
 * ItemAnimBizFatigue, stored as one JSON string in the home store. initCache loads it, and callers
 * then change bizFatigueMap directly. scheduleCache writes a copy back on an IO task, and does
 * nothing until initCache has run.
 */
package com.alipay.android.phone.home.animation;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.Monitor;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the per-user exposure fatigue of dynamic businesses (bizId -> ItemAnimBizFatigue) in the home store. */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimBizFatigueManager {
    private static final String CACHE_KEY = "ITEM_ANIM_BIZ_FATIGUE_";
    public Map<String, ItemAnimBizFatigue> bizFatigueMap;
    /** The last clicked bizId (its fatigue was dropped). */
    public String clickedBizId;

    public void initCache(ItemAnimationManager manager) {
        // A ConcurrentHashMap copy of the loaded map, so it can be changed from several threads
        // while scheduleCache copies it.
        bizFatigueMap = new ConcurrentHashMap<>(loadCache(manager));
    }

    public Map<String, ItemAnimBizFatigue> loadCache(ItemAnimationManager manager) {
        // The empty default means nothing stored yet, which skips parsing.
        String json = HomeLogReplayHelper.getHomeString(cacheKey(), "");
        if (!TextUtils.isEmpty(json)) {
            try {
                // The TypeReference keeps the generic type, so fastjson builds ItemAnimBizFatigue
                // values instead of plain JSON objects.
                Map<String, ItemAnimBizFatigue> map = JSON.parseObject(json, new TypeReference<HashMap<String, ItemAnimBizFatigue>>() {
                });
                if (map != null) {
                    return map;
                }
            } catch (Exception e) {
                // A parse failure is logged and falls through to the empty map, so a corrupt entry
                // starts fatigue over.
                HomeLoggerUtils.error("ItemAnimBizFatigueManager", e);
            }
        }
        return new HashMap<>();
    }

    public void saveCache(ItemAnimationManager manager, Map<String, ItemAnimBizFatigue> map) {
        // A null map is stored as the empty string, which loadCache reads back as an empty map.
        HomeLogReplayHelper.saveHomeString(cacheKey(), map == null ? "" : JSON.toJSONString(map));
    }

    /** Saves the current map off the main thread. */
    public void scheduleCache(final ItemAnimationManager manager) {
        // The snapshot is taken on the calling thread, so the IO task writes the map as it was at
        // this call even if it changes meanwhile.
        final Map<String, ItemAnimBizFatigue> map = bizFatigueMap == null ? null : new HashMap<>(bizFatigueMap);
        if (map == null) {
            return;
        }
        Monitor.executeTask(TaskScheduleService.ScheduleType.IO, new Runnable() {
            @Override
            public void run() {
                saveCache(manager, map);
            }
        });
    }

    private static String cacheKey() {
        // The current user id is part of the key, so after an account switch the same calls read
        // and write that user's entry.
        return CACHE_KEY + UserIdProcessor.getInstance().getCurrentUserId();
    }
}
