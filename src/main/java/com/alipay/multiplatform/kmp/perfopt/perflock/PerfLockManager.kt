/*
 * Holds the process-wide platform type and the one hardware object that performs boosts.
 * supportType is written either by CpuBoost.initPerfLock or by DeviceChecker's thread. The
 * hardware object is created lazily from that type on the first perfLockAcquire, so a boost
 * requested before a type is known creates nothing and has no effect.
 */
package com.alipay.multiplatform.kmp.perfopt.perflock

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
class PerfLockManager {
    var context: Context? = null
        private set

    var harWare: IHarWare? = null
    private var inited = false
    var supportType: Int = 0

    /**
     * 检查支持类型
     */
    fun checkSupportType() {
        try {
            // Detection starts only while the type is 0. A known type or TYPE_FAIL skips it.
            if (supportType == 0) {
                val hardWareCanSupportList = ArrayList<IHarWare?>()
                hardWareCanSupportList.add(QcomHardWare())
                hardWareCanSupportList.add(MTKHardWare())
                hardWareCanSupportList.add(KirinHardWare())
                DeviceChecker.checkCpu(hardWareCanSupportList)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun init(ctx: Context?) {
        try {
            context = ctx
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Once a hardware object is created, inited stays true, so later changes to supportType do not
     * replace it. With type 0 or 255 nothing is created, and the next call tries again. The result
     * of the hardware's initFrameWork is not checked.
     */
    fun initFrameWork() {
        if (!inited) {
            when (supportType) {
                DeviceChecker.TYPE_QCQM -> harWare = QcomHardWare()
                DeviceChecker.TYPE_MTK -> harWare = MTKHardWare()
                DeviceChecker.TYPE_KIRIN -> harWare = KirinHardWare()
            }
            if (harWare != null) {
                harWare!!.initFrameWork()
                inited = true
            }
        }
    }

    /**
     * PerLock
     *
     * @param interval 连续two之间的最小时间间隔，
     */
    fun perfLockAcquire(duration: Int, list: IntArray?, interval: Int) {
        // Exceptions from setup or boost are caught and printed here, so they do not escape the
        // executor task.
        try {
            //尚未初始化时，在这里初始化
            initFrameWork()
            if (harWare != null) {
                harWare!!.boost(duration, list, interval)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        val instance: PerfLockManager = PerfLockManager()
    }
}
