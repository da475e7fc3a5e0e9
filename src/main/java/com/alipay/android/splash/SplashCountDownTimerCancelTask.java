/*
 * Shuts down the Timer owned by a SplashCountDownTimer; cancel() creates it and schedules it on
 * that same Timer with zero delay. run() sends execution through DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set and the object is exactly this class, and otherwise calls
 * __run_stub_private directly. __run_stub_private cancels the Timer, dropping any tasks still
 * queued and letting its thread end, then purges it. Errors are logged, and the warning is logged
 * whether or not they occur.
 */
package com.alipay.android.splash;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.TimerTask;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class SplashCountDownTimerCancelTask extends TimerTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The countdown whose package-private mTimer is shut down.
     */
    final SplashCountDownTimer countDownTimer;

    public SplashCountDownTimerCancelTask(SplashCountDownTimer countDownTimer) {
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
            try {
                // Called from a task running on this same Timer, so the current run completes and
                // no further task starts on it.
                this.countDownTimer.mTimer.cancel();
                this.countDownTimer.mTimer.purge();
            } catch (Throwable e) {
                LogCatLog.e("TL_SplashCountDownTimer", e);
            }
            // Logged even when cancel or purge threw, since the catch above does not return.
            LogCatLog.w("TL_SplashCountDownTimer", "cancel: timer cancel");
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            // With bit 2 set, the proxy receives the class and this instead of the body running
            // here; the exact-class check keeps subclasses on the direct path.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                if (getClass() == SplashCountDownTimerCancelTask.class) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(SplashCountDownTimerCancelTask.class, this);
                    return;
                }
            }
            __run_stub_private();
        }
    }
}
