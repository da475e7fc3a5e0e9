/*
 * Runs a countdown on a java.util.Timer background thread, calling the subclass's onTick with the
 * milliseconds left and onFinish once the deadline is reached. The constructor builds one tick
 * task and one named Timer. start() records a deadline on the elapsed-realtime clock and schedules
 * the tick task at a fixed rate. cancel() sets the shared cancelled flag, cancels the tick task
 * and, when a config switch is on, schedules a second task that cancels and purges the whole
 * Timer. Both tasks read package-private fields (mStopTimeInFuture, mCancelled, mTimer) from the
 * timer thread.
 */
package com.alipay.android.splash;

import android.os.SystemClock;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.tablauncher.util.ConfigHelper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public abstract class SplashCountDownTimer {
    private static final String TAG = "TL_SplashCountDownTimer";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Deadline in SystemClock.elapsedRealtime() milliseconds, written by start() and read by the
     * tick task on the timer thread without a lock.
     */
    long mStopTimeInFuture;
    /**
     * Reset to false by start() and set to true by the first cancel(); the tick task checks it
     * before every callback.
     */
    volatile AtomicBoolean mCancelled;
    private long mCountdownInterval;
    private long mMillisInFuture;
    private TimerTask mTimerTask;
    /**
     * Package-private so the cancel task can cancel and purge this Timer.
     */
    Timer mTimer;

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    public SplashCountDownTimer(long millisInFuture, long countDownInterval) {
        // When a redirect is installed and returns constructor code, that code replaces the body
        // below, so none of the fields are set here.
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Long.valueOf(millisInFuture), Long.valueOf(countDownInterval)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The flag must exist before any tick can run, because the tick task dereferences it
        // first.
        this.mCancelled = new AtomicBoolean(false);
        TimerTask tickTask = new SplashCountDownTimerTickTask(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(tickTask);
        this.mTimerTask = tickTask;
        this.mMillisInFuture = millisInFuture;
        this.mCountdownInterval = countDownInterval;
        // A java.util.Timer starts its non-daemon thread here, so the thread exists from
        // construction even if start() is never called.
        Timer timer = new Timer("SplashCountDownTimer");
        DexAOPEntry.java_util_Timer_init_proxy(timer);
        this.mTimer = timer;
    }

    public final void cancel() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "4", void.class).isSupported) {
            synchronized (this) {
                try {
                    LogCatLog.i(TAG, "cancel: start");
                    // compareAndSet lets only the first cancel after a start() do the work;
                    // repeated calls just log.
                    if (this.mCancelled.compareAndSet(false, true)) {
                        LogCatLog.i(TAG, "cancel: cancel task");
                        // A cancelled TimerTask can never be scheduled again, so a later start()
                        // on this instance throws inside its try and is only logged.
                        this.mTimerTask.cancel();
                        // Without this switch the Timer thread is left running after cancel, with
                        // no tasks to execute.
                        if (ConfigHelper.getBoolean("TL_OptimizeTimer_10_5_20", false, true)) {
                            Timer timer = this.mTimer;
                            // Shutting the Timer down is queued on the same Timer with zero delay,
                            // so it runs on the timer thread after any tick already in progress.
                            TimerTask runnable = new SplashCountDownTimerCancelTask(this);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                            DexAOPEntry.timerScheduleProxy(timer, runnable, 0L);
                        }
                    }
                } catch (Throwable e) {
                    LogCatLog.e(TAG, e);
                }
            }
        }
    }

    public final SplashCountDownTimer start() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "7", SplashCountDownTimer.class);
            if (proxy.isSupported) {
                return (SplashCountDownTimer) proxy.result;
            }
        }
        SplashCountDownTimer splashCountDownTimer;
        synchronized (this) {
            try {
                this.mCancelled.set(false);
                // A non-positive duration calls onFinish right away on the caller's thread, with
                // no onTick and nothing scheduled.
                if (this.mMillisInFuture <= 0) {
                    onFinish();
                    splashCountDownTimer = this;
                } else {
                    // For example, 3000 ms requested at elapsedRealtime 10000 gives a deadline of
                    // 13000.
                    this.mStopTimeInFuture = SystemClock.elapsedRealtime() + this.mMillisInFuture;
                    // Zero initial delay makes the first tick fire at once with nearly the full
                    // duration; scheduling the same task twice throws and ends in the catch below.
                    DexAOPEntry.timerScheduleAtFixedRateProxy(this.mTimer, this.mTimerTask, 0L, this.mCountdownInterval);
                    splashCountDownTimer = this;
                }
            } catch (Throwable e) {
                LogCatLog.e(TAG, e);
                splashCountDownTimer = this;
            }
        }
        return splashCountDownTimer;
    }
}
