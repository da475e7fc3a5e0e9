package com.alipay.mobile.framework.pipeline.analysis;

import android.os.SystemClock;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.concurrent.Callable;

/** A callable that knows when and from which thread it was submitted, and logs how long it waited to start. */
public class AnalysedCallable<V> implements Callable<V> {
    private static final long LAG_LOG_MS = 1000;
    private final Callable<V> mTarget;
    private long mSubmitTime;
    private long mStartTime;
    private String mOriginThreadName;

    private AnalysedCallable(Callable<V> target) {
        mTarget = target;
    }

    /** target wrapped (a null or already analysed callable is returned as is). */
    public static <V> Callable<V> obtainCallable(Callable<V> target) {
        return target == null || target instanceof AnalysedCallable ? target : new AnalysedCallable<>(target);
    }

    public void setSubmitTime(long uptimeMillis) {
        mSubmitTime = uptimeMillis;
    }

    public void setOriginThreadName(String name) {
        mOriginThreadName = name;
    }

    public void printLag(boolean force) {
        if (mStartTime == 0 || mSubmitTime == 0) {
            return;
        }
        long lag = mStartTime - mSubmitTime;
        if (force || lag > LAG_LOG_MS) {
            LoggerFactory.getTraceLogger().info("AnalysedCallable", mTarget + " from " + mOriginThreadName + " waited " + lag + "ms");
        }
    }

    @Override
    public V call() throws Exception {
        mStartTime = SystemClock.uptimeMillis();
        printLag(false);
        return mTarget.call();
    }
}
