/*
 * Speeds up Qualcomm devices by calling the vendor perf-lock API through reflection. initFrameWork
 * must run first and return true: it builds the vendor object, looks up its perfLockAcquire(int,
 * int[]) method and creates the executor. Until then boost, checkEnable and checkRunnable find
 * those fields null and do nothing. boost either acquires the lock once or schedules repeated
 * acquisitions on a single-thread executor. Each scheduled run sets param and mInterval and then
 * runs perfRunnable. When instantRunRedirect is set and PatchProxy reports support, each method
 * returns the patched result instead.
 */
package com.alipay.multiplatform.kmp.perfopt.perflock;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.common.kmp_framework_compose.QcomPerfRunnable;
import com.alipay.multiplatform.kmp.perfopt.util.DoubleReflectHelper;
import com.alipay.multiplatform.kmp.utils.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Qcom系列处理器的加速手段
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
public class QcomHardWare implements IHarWare {
	/**
	 * When non-null, every method and the constructor first ask PatchProxy; a supported result
	 * short-circuits the body below.
	 */
	public static ChangeQuickRedirect instantRunRedirect;

	private static final String TAG = "PerfOpt:DeviceChecker";

	// perfLockAcquire 的参数，按 (资源码, 值) 成对排列
	private static int[] boostParams = new int[]{0x40400000, 0x1,
			0x40C00000, 0x1,
			0x40800000, 0xFFF,
			0x40800100, 0xFFF,
			0x40800200, 0xFFF,
			0x41800000, 0xFF,
			0x42C10000, 0x1,
			0x43000000, 0xFF,
			0x43400000, 0xFFFF,
			0x4281C000, 0x7D0,
			0x4280C000, 0x3E8,
	};

	/**
	 * 补偿线程
	 */
	ScheduledThreadPoolExecutor executor;
	/**
	 * Set together with perfLockInstance by initFrameWork, and non-null only when that instance
	 * exists.
	 */
	Method methodPerfLockAcquire;     //加速方法
	Object perfLockInstance;  // 反射生成的实例对象
	/**
	 * 防沉睡线程
	 */
	Runnable perfRunnable;

	//间隔,毫秒
	int mInterval;
	/**
	 * Written by the scheduled task in boost and read by checkRunnable on the executor thread.
	 */
	int[] param;

	/**
	 * Static entry point so code holding a QcomHardWare can trigger the private checkRunnable.
	 */
	public static void runCheck(QcomHardWare checker) {
		if (instantRunRedirect != null && PatchProxy.proxy(checker, null, instantRunRedirect, "2", QcomHardWare.class, Void.TYPE).isSupported) {
			return;
		}
		checker.checkRunnable();
	}

	/**
	 * If a patched constructor is supplied, only afterSuper runs and perfRunnable is left null.
	 */
	public QcomHardWare() throws Throwable {
		if (instantRunRedirect != null) {
			ConstructorCode patchProxy = PatchProxy.proxy(instantRunRedirect, "1");
			if (patchProxy != null) {
				patchProxy.afterSuper(this);
				return;
			}
		}
		Runnable runnable = new QcomPerfRunnable(this);
		DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
		perfRunnable = runnable;
	}

	private void checkRunnable() {
		if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "8", Void.TYPE).isSupported) {
			return;
		}
		try {
			if (methodPerfLockAcquire != null) {
				// Lock time is 50 ms shorter than the interval, e.g. interval 300 gives a 250 ms
				// acquire, so one hold ends before the next scheduled one starts.
				methodPerfLockAcquire.invoke(perfLockInstance, mInterval - 50, param);
			}
			Logger.INSTANCE.d(TAG, "qcom checkRunnable");
		} catch (Throwable e) {
			// Failures are logged and swallowed so a vendor error never reaches the executor
			// thread.
			Logger.INSTANCE.e(TAG, "exception detail", e);
		}
	}


	/**
	 * @param timeout     超时时间（时钟时间）
	 * @param coreFreqArr 加速参数，为null时使用默认参数
	 * @param interval    延时时间（单位毫秒）0为只执行一次
	 */
	@Override
	public void boost(int timeout, int[] coreFreqArr, int interval) {
		if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(timeout), coreFreqArr, Integer.valueOf(interval), Integer.TYPE, int[].class, Integer.TYPE, Void.TYPE}, this, instantRunRedirect, "3").isSupported) {
			return;
		}
		try {
			if (interval == 0) { //执行一次
				if (methodPerfLockAcquire != null) {
					methodPerfLockAcquire.invoke(perfLockInstance, timeout, coreFreqArr == null ? getParams() : coreFreqArr);
				}
			} else { //每隔一段时间执行一次，通过timeout整数倍补偿
				// Rounds timeout/interval to the nearest whole number, e.g. timeout 1000 and
				// interval 300 give 3.33 + 0.5 = 3.83, so times = 3.
				float timesF = (timeout * 1.0f) / (interval);
				int times = (int) (timesF + 0.5f);  //四舍五入取整数,

				// Captured per call; each scheduled run stores them into param and mInterval on the
				// executor thread just before checkRunnable reads them.
				final int[] runParam = coreFreqArr == null ? getParams() : coreFreqArr;
				final int runInterval;
				// A ratio below 2 collapses to a single acquire covering the whole timeout, e.g.
				// timeout 500 and interval 400 give times 1.75, which is cut to 1 with a 500 ms
				// run interval.
				if (times < 2) {
					times = 1;
					runInterval = timeout;
				} else {
					runInterval = interval;
				}
				Runnable task = new Runnable() {
					@Override
					public void run() {
						param = runParam;
						mInterval = runInterval;
						perfRunnable.run();
					}
				};
				// Delays are 0, interval, 2*interval…; with times = 3 and interval 300 the runs
				// start at 0, 300 and 600 ms.
				for (int i = 0; i < times; i++) {
					if (executor != null) {
						DexAOPEntry.scheduledExecutorServiceProxy(executor, task, interval * i, TimeUnit.MILLISECONDS);
					}
				}
			}
		} catch (Throwable e) {
			Logger.INSTANCE.e(TAG, "exception detail", e);
		}
	}


	@Override
	public boolean checkEnable() {
		if (instantRunRedirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(this, instantRunRedirect, "4", Boolean.TYPE);
			if (proxy.isSupported) {
				return ((Boolean) proxy.result).booleanValue();
			}
		}
		try {
			if (methodPerfLockAcquire != null) {
				// A 1500 ms acquire with the default parameters serves as a probe: true unless the
				// reflective call throws, and also true when the method was never resolved.
				methodPerfLockAcquire.invoke(perfLockInstance, 1500, getParams());
			}
			return true;
		} catch (Throwable e) {
			Logger.INSTANCE.e(TAG, "exception detail", e);
		}
		return false;
	}


	public int[] getParams() {
		if (instantRunRedirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(this, instantRunRedirect, "5", int[].class);
			if (proxy.isSupported) {
				return (int[]) proxy.result;
			}
		}
		return boostParams;
	}

	@Override
	public int getType() {
		if (instantRunRedirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(this, instantRunRedirect, "6", Integer.TYPE);
			if (proxy.isSupported) {
				return ((Integer) proxy.result).intValue();
			}
		}
		// Constant type code for the Qualcomm implementation.
		return 1;
	}

	@Override
	public boolean initFrameWork() {
		if (instantRunRedirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(this, instantRunRedirect, "7", Boolean.TYPE);
			if (proxy.isSupported) {
				return ((Boolean) proxy.result).booleanValue();
			}
		}
		try {
			Class<?> cls = Class.forName("com.qualcomm.qti.Performance");
			Constructor<?>[] constuctor_1 = DoubleReflectHelper.getConstuctor_1(cls);
			if (constuctor_1 != null) {
				// With several constructors, index 1 is built with the context from
				// PerfLockManager; with exactly one, index 0 is built with a null argument array,
				// meaning no arguments.
				if (constuctor_1.length > 1) {
					perfLockInstance = constuctor_1[1].newInstance(PerfLockManager.getInstance().getContext());
				} else if (constuctor_1.length == 1) {
					perfLockInstance = constuctor_1[0].newInstance(null);
				}
			}

			if (perfLockInstance != null) {
				methodPerfLockAcquire = DoubleReflectHelper.getMethodInner(cls, "perfLockAcquire", new Class[]{Integer.TYPE, int[].class});
				if (methodPerfLockAcquire != null) {
					// The executor exists only after both reflective lookups succeed, which is
					// what lets boost schedule periodic runs.
					executor = new ScheduledThreadPoolExecutor(1);
					return true;
				}
			}
			return false;
		} catch (Throwable e) {
			Logger.INSTANCE.e(TAG, "exception detail", e);
		}
		return false;
	}
}
