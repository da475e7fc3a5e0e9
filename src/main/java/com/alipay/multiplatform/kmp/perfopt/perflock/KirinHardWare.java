/*
 * Acquires a performance lock through methods looked up by reflection, with the method and its
 * arguments chosen by SDK level. initFrameWork must run first: it resolves methodPerfLockAcquire
 * and perfLockInstance and creates the one-thread executor. Until it succeeds, the lock is never
 * acquired and nothing is scheduled. checkEnable and runCheck make the same SDK-dependent call.
 * checkEnable also queues five one-shot runs of checkRunnable. boost queues one run per whole
 * second of its first argument. Every public method first lets a set patchRedirect supply its
 * result when the proxy reports isSupported.
 */
package com.alipay.multiplatform.kmp.perfopt.perflock;

import android.os.Build;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.common.kmp_framework_compose.KirinCheckRunnable;
import com.alipay.multiplatform.kmp.perfopt.util.DoubleReflectHelper;
import com.alipay.multiplatform.kmp.utils.Logger;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName="multiplatform-common-kmp_framework_compose", ExportJarName="unknown", Level="base-component", Product="CMP 框架")
public class KirinHardWare implements IHarWare {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stays null until initFrameWork resolves the method, and while it is null boost and
     * checkEnable schedule nothing.
     */
    ScheduledThreadPoolExecutor executor;
    /**
     * On SDK 29 and above this is a static (String, int) method; on SDK 26 to 28 it is an (int,
     * String, int[]) method called on perfLockInstance.
     */
    Method methodPerfLockAcquire;
    /**
     * Built lazily on SDK 26 to 28 and then reused by every later call, so it is allocated only
     * once.
     */
    int[] param;
    /**
     * On SDK 29 and above this holds the looked-up Class itself, and the call passes null as its
     * target; on SDK 26 to 28 it holds the object returned by getInstance.
     */
    Object perfLockInstance;
    Runnable checkRunnable;

    public KirinHardWare() throws Throwable {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // The runnable is given this instance, and the executor runs it in boost and checkEnable.
        KirinCheckRunnable kirinCheckRunnable = new KirinCheckRunnable(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(kirinCheckRunnable);
        this.checkRunnable = kirinCheckRunnable;
    }

    /**
     * Static entry point that runs runCheck on the given instance unless a patch handles the call.
     */
    public static void runCheckTask(KirinHardWare kirinHardWare) {
        if (patchRedirect == null || !PatchProxy.proxy(kirinHardWare, null, patchRedirect, "1", KirinHardWare.class, Void.TYPE).isSupported) {
            kirinHardWare.runCheck();
        }
    }

    @Override // com.alipay.multiplatform.kmp.perfopt.perflock.IHarWare
    public void boost(int i, int[] iArr, int i2) {
        try {
            if (patchRedirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(i), iArr, Integer.valueOf(i2), Integer.TYPE, int[].class, Integer.TYPE, Void.TYPE}, this, patchRedirect, "2").isSupported) {
                return;
            }
            // The duration is cut to whole seconds. For example, i = 3500 gives 3.5, which
            // truncates to 3 runs at 0, 1000 and 2000 ms, while any i below 1000 schedules
            // nothing. iArr and i2 are not read.
            int i3 = (int) (i / 1000.0f);
            for (int i4 = 0; i4 < i3; i4++) {
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = this.executor;
                if (scheduledThreadPoolExecutor != null) {
                    DexAOPEntry.scheduledExecutorServiceProxy(scheduledThreadPoolExecutor, this.checkRunnable, i4 * 1000L, TimeUnit.MILLISECONDS);
                }
            }
        } catch (Throwable th) {
            // Throwables reach the caller unwrapped and unlogged here, unlike the other methods,
            // which log and swallow them.
            throw sneakyThrow(th);
        }
    }

    @Override // com.alipay.multiplatform.kmp.perfopt.perflock.IHarWare
    public boolean checkEnable() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "3", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            // When init failed, this invocation is skipped but the method still goes on and
            // returns true.
            if (this.methodPerfLockAcquire != null) {
                if (Build.VERSION.SDK_INT >= 29) {
                    this.methodPerfLockAcquire.invoke(null, "UniperfClient", 4099);
                } else if (Build.VERSION.SDK_INT >= 26) {
                    if (this.param == null) {
                        this.param = new int[]{5000};
                    }
                    this.methodPerfLockAcquire.invoke(this.perfLockInstance, 4099, "", this.param);
                }
            }
            // After the direct call, five one-shot runs follow at 0, 1000, 2000, 3000 and 4000 ms.
            for (int i = 0; i < 5; i++) {
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = this.executor;
                if (scheduledThreadPoolExecutor != null) {
                    DexAOPEntry.scheduledExecutorServiceProxy(scheduledThreadPoolExecutor, this.checkRunnable, i * 1000L, TimeUnit.MILLISECONDS);
                }
            }
            return true;
        } catch (Throwable th) {
            // Any reflection failure leads here and makes the result false, and so does an
            // exception thrown by the invoked method.
            Logger.INSTANCE.e("PerfOpt:DeviceChecker", "exception detail", th);
            return false;
        }
    }

    @Override // com.alipay.multiplatform.kmp.perfopt.perflock.IHarWare
    public boolean initFrameWork() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "5", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                // The Class object serves only as the lookup target, because the later invoke
                // passes null for the static method.
                this.perfLockInstance = Class.forName("android.rms.iaware.IAwareSdk");
                this.methodPerfLockAcquire = DoubleReflectHelper.getMethodInner((Class) this.perfLockInstance, "asyncSendData", String.class, Integer.TYPE);
                if (this.methodPerfLockAcquire != null) {
                    // The executor is created only after the method is found, so a failed lookup
                    // leaves boost and checkEnable with nothing to schedule on.
                    this.executor = new ScheduledThreadPoolExecutor(1);
                    return true;
                }
                return false;
            } else if (Build.VERSION.SDK_INT >= 26) {
                Class<?> cls = Class.forName("android.iawareperf.UniPerf");
                Method methodInner = DoubleReflectHelper.getMethodInner(cls, "getInstance");
                if (methodInner != null) {
                    // The static getInstance is invoked with no arguments, and its result becomes
                    // the target of every later uniPerfEvent call.
                    this.perfLockInstance = methodInner.invoke(null, null);
                }
                if (this.perfLockInstance == null) {
                    return false;
                }
                this.methodPerfLockAcquire = DoubleReflectHelper.getMethodInner(cls, "uniPerfEvent", Integer.TYPE, String.class, int[].class);
                if (this.methodPerfLockAcquire != null) {
                    this.executor = new ScheduledThreadPoolExecutor(1);
                    return true;
                }
                return false;
            } else {
                // Below SDK 26 nothing is resolved, so later calls leave the lock alone.
                return false;
            }
        } catch (Throwable th) {
            Logger.INSTANCE.e("PerfOpt:DeviceChecker", "exception detail", th);
            return false;
        }
    }

    /**
     * Makes the same invocation as checkEnable without scheduling anything; an error is logged and
     * swallowed, so the caller never sees it.
     */
    public final void runCheck() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "6", Void.TYPE).isSupported) {
            try {
                if (this.methodPerfLockAcquire != null) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        this.methodPerfLockAcquire.invoke(null, "UniperfClient", 4099);
                    } else if (Build.VERSION.SDK_INT >= 26) {
                        if (this.param == null) {
                            this.param = new int[]{5000};
                        }
                        this.methodPerfLockAcquire.invoke(this.perfLockInstance, 4099, "", this.param);
                    }
                }
                Logger.INSTANCE.d("PerfOpt:DeviceChecker", "kirin checkRunnable");
            } catch (Throwable th) {
                Logger.INSTANCE.e("PerfOpt:DeviceChecker", "exception detail", th);
            }
        }
    }

    @Override // com.alipay.multiplatform.kmp.perfopt.perflock.IHarWare
    public int getType() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "4", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Fixed type code for this implementation; the other hardware class returns 2.
        return 3;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
