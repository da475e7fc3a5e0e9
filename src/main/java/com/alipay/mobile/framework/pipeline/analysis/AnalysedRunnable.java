package com.alipay.mobile.framework.pipeline.analysis;

import android.os.SystemClock;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** A task that knows when and from which thread it was submitted, and logs how long it waited to start. */
public class AnalysedRunnable implements Runnable {
    /** Waits above this many ms are logged. */
    private static final long LAG_LOG_MS = 1000;
    private final Runnable mTarget;
    private long mSubmitTime;
    private long mStartTime;
    private String mOriginThreadName;

    private AnalysedRunnable(Runnable target) {
        mTarget = target;
    }

    /** target wrapped (a null or already analysed task is returned as is). */
    public static Runnable obtainRunnable(Runnable target) {
        return target == null || target instanceof AnalysedRunnable ? target : new AnalysedRunnable(target);
    }

    public void setSubmitTime(long uptimeMillis) {
        mSubmitTime = uptimeMillis;
    }

    public void setOriginThreadName(String name) {
        mOriginThreadName = name;
    }

    /** Logs the wait when it is long (or always with force). */
    public void printLag(boolean force) {
        if (mStartTime == 0 || mSubmitTime == 0) {
            return;
        }
        long lag = mStartTime - mSubmitTime;
        if (force || lag > LAG_LOG_MS) {
            LoggerFactory.getTraceLogger().info("AnalysedRunnable", mTarget + " from " + mOriginThreadName + " waited " + lag + "ms");
        }
    }

    @Override
    public void run() {
        mStartTime = SystemClock.uptimeMillis();
        printLag(false);
        mTarget.run();
    }
}
