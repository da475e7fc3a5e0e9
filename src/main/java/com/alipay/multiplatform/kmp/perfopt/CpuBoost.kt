/*
 * Gates CPU frequency boosting on a remote config switch and on a platform type cached in
 * SharedPreferences. It hands boost requests to PerfLockManager on one dedicated thread.
 * initPerfLock must run first. It reads the stored type and then either marks boosting as
 * supported and passes the type to PerfLockManager, or starts background detection that saves its
 * result for a later initPerfLock. perfLockAcquire checks the switch and isSupport. doPerf then
 * queues boostPerf on the lazily created single-thread executor, and boostPerf chooses the
 * interval argument by platform type.
 */
package com.alipay.multiplatform.kmp.perfopt

import android.content.Context
import androidx.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.perfopt.perflock.DeviceChecker
import com.alipay.multiplatform.kmp.perfopt.perflock.PerfLockManager
import com.alipay.multiplatform.kmp.service.config.ConfigService
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 通过 PerfLock 进行 CPU 锁频
 */
@Keep
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
object CpuBoost {
    const val REPORT_KEY: String = "kmp_cpu_support_type"

    /**
     * 单线程池，用于执行锁频，不影响其他线程
     */
    private val perfExecutorDelegate: Lazy<ExecutorService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getSharedExecutor() }

    @JvmStatic
    fun getSharedExecutor(): ExecutorService {
        return Executors.newSingleThreadExecutor { runnable -> createThread(runnable) }
    }

    @JvmStatic
    fun createThread(runnable: Runnable): Thread = Thread(runnable, "PerfLock-Thread")
    private const val KEY = "kmp_cpu_opt_enable"
    /**
     * Holds the value initPerfLock read from preferences. It stays 0 until then, and
     * getSupportType reports that 0.
     */
    private var sSupportType = 0
    /**
     * Set to true only when the stored type is positive and is not TYPE_FAIL. While it is false,
     * perfLockAcquire returns without boosting.
     */
    private var isSupport = false

    /**
     * 在锁频线程中按支持类型进行锁频
     */
    fun doPerf(dur: Int, list: IntArray?) {
        val executor = perfExecutor
        executor.submit(Runnable { boostPerf(dur, list) })
    }

    @JvmStatic
    fun boostPerf(dur: Int, list: IntArray?) {
        // The type is read when the task runs, so a value written later by the detection thread is
        // seen. Any other value, such as 0 or 255, falls to the empty branch and nothing happens.
        val supportType = PerfLockManager.instance.supportType
        when (supportType) {
            DeviceChecker.TYPE_QCQM -> PerfLockManager.instance.perfLockAcquire(dur, list, 1500)
            DeviceChecker.TYPE_MTK -> PerfLockManager.instance.perfLockAcquire(dur, list, 1500)
            // Kirin passes an interval of 0, while QCOM and MTK pass 1500.
            DeviceChecker.TYPE_KIRIN -> PerfLockManager.instance.perfLockAcquire(dur, list, 0)
            else -> {}
        }
    }

    val perfExecutor: ExecutorService
        get() = perfExecutorDelegate.value

    /**
     * 获取SupportType
     */
    fun getSupportType(): String {
        return sSupportType.toString()
    }

    /**
     * 初始化perfLock
     */
    fun initPerfLock(ctx: Context?) {
        if (ctx == null) return
        LockOpt.init()
        AbConfig.hitBgOpt(ctx)
        // The switch is checked after LockOpt.init and AbConfig.hitBgOpt, so those two calls run
        // even when boosting is switched off.
        if (!ConfigService.getConfigBoolean(KEY, false)) {
            Logger.e(DeviceChecker.TAG,"initPerfLock kmp_cpu_opt_enable opt close")
            return
        }
        val sp = ctx.getSharedPreferences("ab_repo_cold_boot", Context.MODE_PRIVATE)
        sSupportType = sp.getInt("support_type", 0)
        // A failed detection stores TYPE_FAIL (255). Later inits then skip both PerfLockManager
        // setup and detection.
        if (sSupportType == DeviceChecker.TYPE_FAIL) {
            isSupport = false
            Logger.e(DeviceChecker.TAG,"CpuBoost initPerfLock return not support")
            return
        }
        PerfLockManager.instance.init(ctx)
        // For example, a stored 2 sets isSupport to true and uses MTK without checking the
        // hardware again.
        if (sSupportType > 0) {
            isSupport = true
            PerfLockManager.instance.supportType = sSupportType
            return
        }
        // A stored 0 means detection has not yet completed. Detection is started in the
        // background, but isSupport stays false for the rest of this call's effect, so boosts are
        // skipped until a later initPerfLock reads the saved type.
        isSupport = false
        PerfLockManager.instance.checkSupportType()
    }

    /**
     * 进行系统锁频，默认锁频5s
     */
    fun perfLockAcquire() {
        this.perfLockAcquire(5000)
    }

    fun perfLockAcquire(duration: Int) {
        if (!(ConfigService.getConfigBoolean(KEY, false))) {
            Logger.e(DeviceChecker.TAG,"perfLockAcquire kmp_cpu_opt_enable opt close")
            return
        }
        if (!isSupport) {
            Logger.e(DeviceChecker.TAG,"CpuBoost perfLockAcquire return not support")
            return
        }
        // The null list is passed unchanged down to the hardware boost call.
        doPerf(duration, null)
    }
}
