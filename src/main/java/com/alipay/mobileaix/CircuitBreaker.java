/*
 * Counts started forward requests per request id in the default shared preferences and decides
 * whether a new request for that id should be skipped. onForwardStart raises the "break_" counter
 * and stores the start time, while onForwardEnd sets the counter back to 0, so the count keeps
 * growing only while starts go without a matching end. shouldBreak reads that count together with
 * the config switch, the static lastStartTime and the stored start time.
 */
package com.alipay.mobileaix;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.resources.config.aixmodel.MobileaixConfigProvider;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class CircuitBreaker {
    /**
     * Set by every onForwardStart and never cleared in this class, so after one start in this
     * process shouldBreak returns false for every id.
     */
    public static long lastStartTime = -1;

    public static void onForwardEnd(@Nullable final String requestId) {
        if(TextUtils.isEmpty(requestId)) {
            return;
        }
        LoggerFactory.getTraceLogger().info("MobileAiX-Circuit", "Clear count ["+requestId+"]");
        Util.getSp(false).edit().putInt("break_"+requestId, 0).apply();
    }

    public static void onForwardStart(@Nullable final String requestId) {
        if(TextUtils.isEmpty(requestId)) {
            return;
        }
        lastStartTime = System.currentTimeMillis();
        int count = Util.getSp(false).getInt("break_"+requestId, 0);
        // Two starts without an end in between give count 2, which is the limit shouldBreak
        // checks.
        Util.getSp(false).edit().putInt("break_"+requestId, ++count).apply();
        Util.getSp(false).edit().putLong("aix_last_forward_time_"+requestId, System.currentTimeMillis()).apply();
        LoggerFactory.getTraceLogger().info("MobileAiX-Circuit", "Record start ["+requestId+"]");
    }

    public static boolean shouldBreak(@Nullable final String requestId) {
        if(!MobileaixConfigProvider.getInstance().isCircuitBreakerEnabled()) {
            return false;
        }
        if(TextUtils.isEmpty(requestId)) {
            return false;
        }
        int count = Util.getSp(false).getInt("break_"+requestId, 0);
        // A count of 2 or more means at least two starts were not followed by onForwardEnd.
        if (count >= 2) {
            // 重试次数达到上限，也不能太长时间
            if(lastStartTime > 0) {
                // In request
                return false;
            }
            // A missing time reads as 0, so the difference below exceeds a day and the counter is
            // reset.
            long time = Util.getSp(false).getLong("aix_last_forward_time_"+requestId, 0);
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, so the block lasts at most one day after the
            // last recorded start.
            if(System.currentTimeMillis() - time > 24 * 60 * 60 * 1000) {
                // 一天之后清空
                Util.getSp(false).edit().putInt("break_" + requestId, 0).apply();
                return false;
            }
            LoggerFactory.getTraceLogger().error("MobileAiX-Circuit", "Reached limit: 2, break circuit ["+requestId+"]"+", last failed time: " + time);
            // Debuggable builds still log the limit but are never blocked.
            if(LoggingUtil.isDebuggable(LauncherApplicationAgent.getInstance().getApplicationContext())) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
