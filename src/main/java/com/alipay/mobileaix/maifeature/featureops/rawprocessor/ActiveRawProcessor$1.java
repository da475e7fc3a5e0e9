/*
 * Counts app visits per day. Run locks the shared processor and loads its cache from
 * SharedPreferences if needed. It then either appends a new {"time","pv"} entry for today or
 * increments pv on the last entry, and writes the whole array back under "app_active". Any error
 * is logged and swallowed, so a failed update loses that visit without stopping the thread.
 */
package com.alipay.mobileaix.maifeature.featureops.rawprocessor;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.thread.DelayReportRunnable;

/**
 * 记录当天访问次数并写入 sp 的任务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class ActiveRawProcessor$1 extends DelayReportRunnable {
    /**
     * This is the shared processor whose cache, prefs and editor this task reads and updates while
     * holding the processor's monitor.
     */
    public final ActiveRawProcessor processor;

    public ActiveRawProcessor$1(ActiveRawProcessor activeRawProcessor, String reportName) {
        super(reportName);
        this.processor = activeRawProcessor;
    }

    @Override
    public void run() {
        LoggerFactory.getTraceLogger().info("ActiveRawProcessor", "onAppBackground:" + Thread.currentThread());
        super.run();
        // getActiveInfo locks this same monitor, so a reader never sees the cache halfway through
        // an update.
        synchronized (this.processor) {
            try {
                // loadCache also fills the cache from stored data, so earlier days are present
                // before today's entry is checked.
                if (this.processor.prefs == null) {
                    this.processor.loadCache();
                }
                // The editor is created once and reused on later runs.
                if (this.processor.prefsEditor == null) {
                    this.processor.prefsEditor = this.processor.prefs.edit();
                }
                // Integer division truncates the time to the start of the current UTC day in
                // milliseconds; for example, 90,000,000 ms becomes 86,400,000.
                long todayMilli = (System.currentTimeMillis() / 1000) / 60 / 60 / 24 * 1000 * 60 * 60 * 24;
                JSONObject todayInfo = null;
                if (this.processor.cache.size() > 0) {
                    // Entries are kept oldest first, so only the last entry can be today's.
                    todayInfo = (JSONObject) this.processor.cache.get(this.processor.cache.size() - 1);
                }
                // An empty cache or a new day starts a fresh entry with pv 1.
                if (todayInfo == null || todayInfo.getLongValue("time") != todayMilli) {
                    LoggerFactory.getTraceLogger().info("ActiveRawProcessor", "it is the first  time use alipay today");
                    JSONObject todayInfo2 = new JSONObject();
                    todayInfo2.put("time", todayMilli);
                    todayInfo2.put("pv", 1);
                    this.processor.cache.add(todayInfo2);
                } else {
                    LoggerFactory.getTraceLogger().info("ActiveRawProcessor", "it is not the first  time use alipay today");
                    // On the same day, pv is read as an Integer and incremented, so 3 becomes 4.
                    todayInfo.put("pv", ((Integer) todayInfo.get("pv")).intValue() + 1);
                }
                if (this.processor.prefsEditor != null) {
                    LoggerFactory.getTraceLogger().info("ActiveRawProcessor", "update sp");
                    String activeInfo = this.processor.cache.toJSONString();
                    LoggerFactory.getTraceLogger().info("ActiveRawProcessor", "activeInfo:" + activeInfo);
                    // The full array is stored each time, and apply writes it without blocking
                    // this thread.
                    this.processor.prefsEditor.putString("app_active", activeInfo).apply();
                }
            } catch (Throwable t) {
                LoggerFactory.getTraceLogger().error("ActiveRawProcessor", t);
            }
        }
    }
}
