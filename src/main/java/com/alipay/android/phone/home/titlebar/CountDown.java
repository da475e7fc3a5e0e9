/*
 * Drives a repeating callback from an Android CountDownTimer that is built with Long.MAX_VALUE as
 * its total length and mIntervalMills as its tick spacing. start() builds the timer through init()
 * when none exists, can fire the callback once right away, records mStartTime and starts the
 * timer. CountDownTickTimer then reads TAG, mCallback, mIntervalMills and mStartTime straight from
 * this object to decide whether to pass each tick on. mIsCounting blocks double starts, and
 * resetCountDownInterval restarts a running count so a new interval takes effect. Every CountDown
 * method and its constructor first offers the call to PatchProxy when changeQuickRedirect is set,
 * and skip their own body if the proxy handled it.
 */
package com.alipay.android.phone.home.titlebar;

import android.os.CountDownTimer;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 倒计时
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CountDown {
    
    /** Java patch 标识 */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * These fields have package access so that CountDownTickTimer, in the same package, can read
     * TAG, mCallback, mIntervalMills and mStartTime directly.
     */
    String TAG;
    CountDownCallback mCallback;
    private CountDownTimer mTimer;
    /**
     * True only between a start(boolean) that got past its guards and the next stop(); while it is
     * true, start calls return without doing anything.
     */
    private boolean mIsCounting;
    long mIntervalMills;
    /**
     * Wall-clock milliseconds taken just before the timer starts; CountDownTickTimer measures its
     * early-tick window from this value.
     */
    long mStartTime;
    
    public CountDown(CountDownCallback callback, long intervalMills) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0",
                    new Object[]{callback, Long.valueOf(intervalMills)});
            // A non-null code means the patch took over construction, so none of the field setup
            // below runs and no timer is built.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.TAG = CountDown.class.getSimpleName();
        this.mIsCounting = false;
        this.mStartTime = 0;
        this.mCallback = callback;
        this.mIntervalMills = intervalMills;
        // Builds the timer here but does not start it; counting begins only when start() is
        // called.
        init();
    }
    
    /**
     * Overwrites mTimer. In this class it runs from the constructor, and from start() once stop()
     * or resetCountDownInterval() has cleared mTimer.
     */
    public final void init() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "5", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        LoggerFactory.getTraceLogger().debug(TAG, "init()");
        // A new timer object is made on every call and captures the current mIntervalMills, so
        // changing the interval needs a fresh timer.
        mTimer = new CountDownTickTimer(this, Long.MAX_VALUE, mIntervalMills);
    }

    public void resetCountDownInterval(long intervalMills) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Long.valueOf(intervalMills), this,
                    changeQuickRedirect, "6", long.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        HomeLoggerUtils.debug(TAG, "resetCountDownInterval, old: " + this.mIntervalMills + ", new: " + intervalMills
            + ", isCounting: " + this.mIsCounting);
        // An unchanged interval is a no-op, so a running count is not restarted and does not fire
        // an extra callback.
        if (intervalMills == this.mIntervalMills) {
            return;
        }
        this.mIntervalMills = intervalMills;
        // Example: running at 5000 ms and reset to 3000 ms, stop() cancels the old timer and
        // start() fires onTick() at once, then init() builds a 3000 ms timer.
        if (this.mIsCounting) {
            HomeLoggerUtils.debug(TAG, "resetCountDownInterval, restart ");
            stop();
            start();
        } else {
            // Not running: dropping the timer makes the next start() call init(), which picks up
            // the new interval.
            mTimer = null;
        }
    }

    public void start() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "7", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // The no-argument form always asks for an immediate callback before the first timed tick.
        start(true);
    }
    
    public void stop() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "9", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        LoggerFactory.getTraceLogger().debug(TAG, "stop()");
        // Cancelling and dropping the timer makes the next start() build a fresh one; mIsCounting
        // is cleared even when no timer existed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mIsCounting = false;
    }
    
    public void start(boolean isStart) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(isStart), this,
                    changeQuickRedirect, "8", boolean.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        LoggerFactory.getTraceLogger().debug(TAG, "start(), immediateTick: " + isStart);
        // A repeated start neither resets mStartTime nor fires another immediate callback.
        if (mIsCounting) {
            LoggerFactory.getTraceLogger().debug(TAG, "start(), mIsCounting: " + mIsCounting);
            return;
        }
        // Intervals under one second refuse to start and leave mIsCounting false, so 999 ms
        // returns here while 1000 ms goes on.
        if (mIntervalMills < 1000) {
            LoggerFactory.getTraceLogger().debug(TAG, "mIntervalMills <= 1000, return ");
            return;
        }
        if (mTimer == null) {
            LoggerFactory.getTraceLogger().debug(TAG, "mTimer == null ");
            init();
        }

        // With isStart true the callback hears one tick before the timer runs; a null callback is
        // skipped here.
        if (isStart && mCallback != null) {
            mCallback.onTick();
        }

        // Set before the timer starts so the tick timer's half-interval check sees the new start
        // time.
        mStartTime = System.currentTimeMillis();
        mTimer.start();
        mIsCounting = true;
    }

    /**
     * Receiver of the count's events; every method has a default. Of them, CountDown and
     * CountDownTickTimer call only onTick(), and the rest do nothing unless overridden.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface CountDownCallback {
        /** One interval has passed; a callback that counts whole rounds hears it as onFinish(). */
        default void onTick() {
            onFinish();
        }

        default void onStart(int millis) {
        }

        default void onTick(int millis) {
        }

        default void onFinish() {
        }

        default void onStop() {
        }
    }
}
