/*
 * Acquires a performance lock through a vendor power-HAL singleton found by reflection, using its
 * perfLockAcquire(int, int, int[]) method. initFrameWork resolves the instance and method and
 * creates the one-thread executor; without it, boost and checkEnable invoke nothing. boost makes
 * one direct call when its interval is 0. Otherwise it splits the duration into runs scheduled on
 * the executor; each run stores its own param and mInterval, then runs perfRunnable. runCheck
 * reads those fields and passes mInterval minus 50. checkEnable makes one call with fixed
 * arguments.
 */
package com.alipay.multiplatform.kmp.perfopt.perflock;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.common.kmp_framework_compose.MtkHardwareRunnable;
import com.alipay.multiplatform.kmp.perfopt.util.DoubleReflectHelper;
import com.alipay.multiplatform.kmp.utils.Logger;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName="multiplatform-common-kmp_framework_compose", ExportJarName="unknown", Level="base-component", Product="CMP 框架")
public class MTKHardWare implements IHarWare {
    public static ChangeQuickRedirect patchRedirect;
    ScheduledThreadPoolExecutor executor;
    /**
     * Slice length in ms that the latest scheduled run stored; runCheck passes it minus 50 as the
     * second argument.
     */
    int mInterval;
    Method methodPerfLockAcquire;
    /**
     * Array passed by runCheck; it stays null until a scheduled boost run sets it.
     */
    int[] param;
    Object perfLockInstance;
    Runnable perfRunnable;
    /**
     * Default array used when boost gets null and by checkEnable. Its entries go in pairs: each
     * named constant below, followed by one value.
     */
    private static int[] boostParams = {4194304, 16777215, 4194560, 16777215, 4194816, 16777215, 21005056, 100, 21037056, 1};
    public static int PERF_RES_CPUFREQ_MIN_CLUSTER_0 = 4194304;
    public static int PERF_RES_CPUFREQ_MIN_CLUSTER_1 = 4194560;
    public static int PERF_RES_CPUFREQ_MIN_CLUSTER_2 = 4194816;
    public static int PERF_RES_SCHED_UCLAMP_MIN_TA = 21005056;
    public static int PERF_RES_SCHED_BOOST = 21037056;

    public MTKHardWare() throws Throwable {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // The runnable is given this instance, and each scheduled boost run invokes it after
        // setting param and mInterval.
        MtkHardwareRunnable mtkHardwareRunnable = new MtkHardwareRunnable(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(mtkHardwareRunnable);
        this.perfRunnable = mtkHardwareRunnable;
    }

    public static void runCheckTask(MTKHardWare mTKHardWare) {
        if (patchRedirect == null || !PatchProxy.proxy(mTKHardWare, null, patchRedirect, "2", MTKHardWare.class, Void.TYPE).isSupported) {
            mTKHardWare.runCheck();
        }
    }

    private void runCheck() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "7", Void.TYPE).isSupported) {
            try {
                if (this.methodPerfLockAcquire != null) {
                    // Passes 0, the stored interval minus 50, and the stored array. For example,
                    // mInterval 300 passes 250.
                    this.methodPerfLockAcquire.invoke(this.perfLockInstance, 0, Integer.valueOf(this.mInterval - 50), this.param);
                }
                Logger.INSTANCE.d("PerfOpt:DeviceChecker", "mtk checkRunnable");
            } catch (Throwable th) {
                Logger.INSTANCE.e("PerfOpt:DeviceChecker", "exception detail", th);
            }
        }
    }

    @Override // com.alipay.multiplatform.kmp.perfopt.perflock.IHarWare
    public void boost(int i, int[] iArr, int i2) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(i), iArr, Integer.valueOf(i2), Integer.TYPE, int[].class, Integer.TYPE, Void.TYPE}, this, patchRedirect, "3").isSupported) {
            return;
        }
        try {
            // With a zero interval, a single acquire runs on the caller's thread for the full
            // duration i, and nothing is scheduled.
            if (i2 == 0) {
                if (this.methodPerfLockAcquire != null) {
                    this.methodPerfLockAcquire.invoke(this.perfLockInstance, 0, Integer.valueOf(i), iArr == null ? boostParams : iArr);
                }
            } else {
                // The run count is rounded to the nearest whole. For example, i = 1000 and i2 =
                // 300 give 3.33 + 0.5, which truncates to 3, so runs start at 0, 300 and 600 ms
                // and each passes 250.
                int i3 = (int) ((i / (i2 * 1.0f)) + 0.5f);
                // Each run scheduled below sets the param and mInterval of this call on the single
                // executor thread just before it runs, so a later boost does not change runs that
                // are still pending.
                final int[] runParam = iArr == null ? boostParams : iArr;
                final int runInterval;
                // For example, i = 400 and i2 = 300 give 1.83, which truncates to 1. That single
                // run uses the whole 400 as its interval and passes 350, instead of a 300 slice.
                if (i3 < 2) {
                    runInterval = i;
                    i3 = 1;
                } else {
                    runInterval = i2;
                }
                Runnable runTask = new Runnable() {
                    @Override
                    public void run() {
                        param = runParam;
                        mInterval = runInterval;
                        perfRunnable.run();
                    }
                };
                for (int i4 = 0; i4 < i3; i4++) {
                    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = this.executor;
                    if (scheduledThreadPoolExecutor != null) {
                        // The delay is computed in int, i2 multiplied by the run index.
                        int i5 = i2 * i4;
                        DexAOPEntry.scheduledExecutorServiceProxy(scheduledThreadPoolExecutor, runTask, i5, TimeUnit.MILLISECONDS);
                    }
                }
            }
        } catch (Throwable th) {
            // Failures are logged and swallowed, so boost never throws to its caller.
            Logger.INSTANCE.e("PerfOpt:DeviceChecker", "exception detail", th);
        }
    }

    @Override // com.alipay.multiplatform.kmp.perfopt.perflock.IHarWare
    public boolean checkEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "4", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            if (this.methodPerfLockAcquire != null) {
                // Fixed call with the default array. It returns true even when the method was
                // never resolved, because the call is then skipped.
                this.methodPerfLockAcquire.invoke(this.perfLockInstance, 0, 5000, boostParams);
            }
            return true;
        } catch (Throwable th) {
            Logger.INSTANCE.e("PerfOpt:DeviceChecker", "exception detail", th);
            return false;
        }
    }

    @Override // com.alipay.multiplatform.kmp.perfopt.perflock.IHarWare
    public boolean initFrameWork() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "6", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            // A missing class or a failed lookup throws into the catch below, which makes the
            // result false.
            Class<?> cls = Class.forName("com.mediatek.powerhalmgr.PowerHalMgrImpl");
            Method methodInner = DoubleReflectHelper.getMethodInner(cls, "getInstance");
            if (methodInner != null) {
                this.perfLockInstance = methodInner.invoke(null, null);
            }
            if (this.perfLockInstance == null) {
                return false;
            }
            this.methodPerfLockAcquire = DoubleReflectHelper.getMethodInner(cls, "perfLockAcquire", Integer.TYPE, Integer.TYPE, int[].class);
            if (this.methodPerfLockAcquire != null) {
                // The executor is created only after both the instance and the method resolve, so
                // a partial failure leaves nothing to schedule on.
                this.executor = new ScheduledThreadPoolExecutor(1);
                return true;
            }
            return false;
        } catch (Throwable th) {
            Logger.INSTANCE.e("PerfOpt:DeviceChecker", "exception detail", th);
            return false;
        }
    }

    @Override // com.alipay.multiplatform.kmp.perfopt.perflock.IHarWare
    public int getType() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "5", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Fixed type code for this implementation; the other hardware class returns 3.
        return 2;
    }
}
