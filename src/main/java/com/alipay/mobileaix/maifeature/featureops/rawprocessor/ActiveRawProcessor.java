/*
 * Holds a day-by-day visit history as a JSONArray mirrored in the "mobileaix_mf_raw"
 * SharedPreferences under "app_active". The single instance loads lazily from preferences and
 * hands out copies through getActiveInfo. On processForeground it posts an ActiveRawProcessor$1
 * task to the "aix-loop" thread, which updates and persists the cache. Both paths lock the
 * instance, which keeps reads and updates from interleaving.
 */
package com.alipay.mobileaix.maifeature.featureops.rawprocessor;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.maifeature.featureops.base.MaiFeatureConfig;
import com.alipay.mobileaix.thread.ThreadHelper;

/**
 * 访问次数记录类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class ActiveRawProcessor {
    /**
     * The field is volatile so that the double-checked getInstance publishes a fully constructed
     * object.
     */
    public static volatile ActiveRawProcessor instance = null;
    public static int cacheLimit = 7; //每天一条，一周7天

    public JSONArray cache = null; //格式：[{"time":timestamp,"pv":int},...,{"time":timestamp,"pv":int}] 按时间正序
    /**
     * This stays null until loadCache runs, and the shown callers treat null as "not loaded yet".
     */
    public SharedPreferences prefs = null;
    /**
     * The ActiveRawProcessor$1 task creates this on first use.
     */
    public SharedPreferences.Editor prefsEditor = null;

    static {
        //类加载时创建一次 PageVisitInfo
        new PageVisitInfo();
    }

    public ActiveRawProcessor() {
        cache = new JSONArray();
        prefs = null;
        prefsEditor = null;
    }

    public static ActiveRawProcessor getInstance() {
        if (null == instance) {
            synchronized (ActiveRawProcessor.class) {
                if (null == instance) {
                    instance = new ActiveRawProcessor();
                }
            }
        }

        return instance;
    }

    /**
     * This method is not synchronized itself, and the shown callers call it while holding the
     * instance lock. It appends to cache rather than replacing it.
     */
    public final void loadCache() {
        // Config can override the entry cap, with the current value used as the fallback.
        cacheLimit = MaiFeatureConfig.getConfigValue("appactive_size", cacheLimit);

        //get sp
        prefs = Util.getSp("mobileaix_mf_raw", true);

        String json = "";
        if (null != prefs) {
            json = prefs.getString("app_active", "");
        }

        // When nothing is stored, cache stays empty and nothing is parsed.
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONArray tmp = JSON.parseArray(json);
            // Only the newest cacheLimit entries are kept: with 10 stored and a limit of 7, i runs
            // from 7 down to 1 and copies indexes 3 through 9 in order.
            if (tmp.size() <= cacheLimit) {
                cache.addAll(tmp);
            } else {
                for (int i = cacheLimit; i >= 1; i--) {
                    cache.add(tmp.get(tmp.size() - i));
                }
            }
            LoggerFactory.getTraceLogger().info("ActiveRawProcessor", "cache size:" + cache.size());
        } catch (Throwable e) {
            // On a parse failure the error is logged and cache keeps whatever it held before.
            LoggerFactory.getTraceLogger().error("MaiFeature", "getFeature", e);
        }
    }

    public JSONArray getActiveInfo() {
        synchronized (this) {
            try {
                if (null == prefs) {
                    loadCache();
                }

                JSONArray ret = null;
                // The caller gets a new array holding the same entry objects, or null when nothing
                // is recorded or an error occurs.
                if (null != cache && cache.size() > 0) {
                    ret = new JSONArray();
                    ret.addAll(cache);
                }

                return ret;
            } catch (Throwable t) {
                LoggerFactory.getTraceLogger().error("ActiveRawProcessor", t);
            }
            return null;
        }
    }

    public void processForeground() throws Throwable {
        //get config
        if (!MaiFeatureConfig.getInstance().shouldCache("app_active", true)) {
            LoggerFactory.getTraceLogger().info("ActiveRawProcessor", "do not record app_activate");
            return;
        }

        Runnable r = new ActiveRawProcessor$1(this, "MaiFeatureManager.onForeground");

        // The count and write happen later on "aix-loop" rather than on the caller's thread.
        ThreadHelper.post(r, "aix-loop");
    }
}
