/*
 * Holds a check interval and a timeout in milliseconds, normally built through Builder, which
 * starts from defaults of 5000 and 15000. The Builder setters and build() only log warnings for
 * zero, negative or inconsistent values; they store and pass on every value unchanged. equals and
 * hashCode both use the two fields, so configs with equal values compare equal and hash alike.
 */
package com.pelrilia.leopard.infra.monitor.api.watchdog;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.Objects;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
                ExportJarName = "unknown",
                Level = "product",
                Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public final class WatchdogConfig {
    
    private static final String TAG = "LP_WatchdogConfig";

    private long checkIntervalMillis;

    private long timeoutMillis;

    public WatchdogConfig(long checkIntervalMillis, long timeoutMillis) {
        this.checkIntervalMillis = checkIntervalMillis;
        this.timeoutMillis = timeoutMillis;
    }
    
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class rather than instanceof. The class is final, so both tests give
        // the same result.
        if (o == null || WatchdogConfig.class != o.getClass()) {
            return false;
        }
        WatchdogConfig that = (WatchdogConfig) o;
        return checkIntervalMillis == that.checkIntervalMillis
            && timeoutMillis == that.timeoutMillis;
    }

    public long getCheckIntervalMillis() {
        return checkIntervalMillis;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, which keeps equal configs in the same hash bucket.
        return Objects.hash(checkIntervalMillis, timeoutMillis);
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
                    ExportJarName = "unknown",
                    Level = "product",
                    Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
    public static final class Builder {

        /**
         * With these defaults the timeout spans three check intervals (15000 / 5000).
         */
        private static final long DEFAULT_CHECK_INTERVAL_MILLIS = 5000L;
        private static final long DEFAULT_TIMEOUT_MILLIS = 15000L;

        private long checkIntervalMillis;
        private long timeoutMillis;

        public Builder() {
            checkIntervalMillis = DEFAULT_CHECK_INTERVAL_MILLIS;
            timeoutMillis = DEFAULT_TIMEOUT_MILLIS;
        }

        public WatchdogConfig build() {
            // This check only warns. For example, an interval of 5000 with a timeout of 3000 logs
            // the interval value and still builds a config with 5000 and 3000.
            if (timeoutMillis < checkIntervalMillis) {
                LogCatLog.w(TAG, "timeoutMillis should be >= checkIntervalMillis: "
                    + checkIntervalMillis);
            }
            return new WatchdogConfig(checkIntervalMillis, timeoutMillis);
        }

        public Builder checkIntervalMillis(long checkIntervalMillis) {
            // Zero or negative values are logged here but still stored below, and build() does not
            // reject them.
            if (checkIntervalMillis <= 0) {
                LogCatLog.w(TAG, "checkIntervalMillis is invalid, use default checkIntervalMillis: "
                    + checkIntervalMillis);
            }
            this.checkIntervalMillis = checkIntervalMillis;
            return this;
        }

        public Builder timeoutMillis(long timeoutMillis) {
            // As with the interval, a nonpositive timeout is logged and then stored as given.
            if (timeoutMillis <= 0) {
                LogCatLog.w(TAG, "timeoutMillis must be positive: " + timeoutMillis);
            }
            this.timeoutMillis = timeoutMillis;
            return this;
        }
    }
}
