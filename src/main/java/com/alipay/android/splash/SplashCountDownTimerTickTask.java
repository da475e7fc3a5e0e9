/*
 * Performs one countdown step each time the owning timer's Timer fires it at fixed rate. Each run
 * first checks the shared cancelled flag, then computes the time left from the shared deadline and
 * calls onTick or onFinish on the timer thread. Exceptions from those callbacks are caught so the
 * Timer keeps running. cancel() only adds a log line to TimerTask's own cancellation, and run()
 * chooses between the DexAOP proxy and the direct body in the same way as the cancel task.
 */
package com.alipay.android.splash;

import android.os.SystemClock;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.TimerTask;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class SplashCountDownTimerTickTask extends TimerTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The countdown whose deadline, flag and callbacks this task uses.
     */
    final SplashCountDownTimer countDownTimer;

    public SplashCountDownTimerTickTask(SplashCountDownTimer countDownTimer) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{countDownTimer});
            if (code != null) {
                this.countDownTimer = (SplashCountDownTimer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.countDownTimer = countDownTimer;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // A cancel() can land between scheduled runs, so the flag is checked on every run and
            // suppresses callbacks even if this execution was already queued.
            if (this.countDownTimer.mCancelled.get()) {
                LogCatLog.w("TL_SplashCountDownTimer", "run: already cancel");
                return;
            }
            // With a deadline of 13000: at 12500 this is 500, so onTick(500) is called; at 13100
            // it is -100, so onFinish() is called.
            long millisLeft = this.countDownTimer.mStopTimeInFuture - SystemClock.elapsedRealtime();
            try {
                // Nothing here stops the schedule, so every run at or after the deadline calls
                // onFinish again until cancel() sets the flag or cancels this task.
                if (millisLeft <= 0) {
                    this.countDownTimer.onFinish();
                } else {
                    this.countDownTimer.onTick(millisLeft);
                }
            } catch (Throwable e) {
                LogCatLog.e("TL_SplashCountDownTimer", e);
            }
        }
    }

    @Override // java.util.TimerTask
    public boolean cancel() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        LogCatLog.i("TL_SplashCountDownTimer", "cancel: task cancel");
        return super.cancel();
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "4", void.class).isSupported) {
            if ((DexAOPCenter.sFlag & 2) != 0) {
                if (getClass() == SplashCountDownTimerTickTask.class) {
                    // With bit 2 of sFlag set and the exact class, the proxy receives the class
                    // and this instead of the body running directly.
                    DexAOPEntry.java_lang_Runnable_run_proxy(SplashCountDownTimerTickTask.class, this);
                    return;
                }
            }
            __run_stub_private();
        }
    }
}
