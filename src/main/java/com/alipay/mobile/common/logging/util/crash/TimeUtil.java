package com.alipay.mobile.common.logging.util.crash;

import android.os.Process;
import android.os.SystemClock;

/** Process times the monitors report against. */
public final class TimeUtil {
    /** Wall-clock time (ms) at which this process was started. */
    public static long processSetupTimestamp =
            System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());

    private TimeUtil() {
    }
}
