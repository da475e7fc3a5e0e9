/*
 * Defines the platform type codes shared by CpuBoost and PerfLockManager, and runs hardware
 * detection off the caller's thread. CheckThread walks the candidate list in order and takes the
 * first entry whose framework initializes and whose checkEnable returns true. It writes that type,
 * or TYPE_FAIL, into PerfLockManager.instance.supportType. It then stores the value under
 * "support_type" in the same preferences file that CpuBoost.initPerfLock reads.
 */
package com.alipay.multiplatform.kmp.perfopt.perflock

import android.content.Context
import android.content.SharedPreferences
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import java.util.ArrayList

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
internal object DeviceChecker {
    const val DEBUG: Boolean=true
    const val TAG = "PerfOpt:DeviceChecker"

    /**
     * 未初始化
     */
    const val TYPE_INIT: Int = 0

    /**
     * QCOM 平台
     */
    const val TYPE_QCQM: Int = 1

    /**
     * MTK 平台
     */
    const val TYPE_MTK: Int = 2

    /**
     * 麒麟平台
     */
    const val TYPE_KIRIN: Int = 3

    /**
     * 不支持 perflock
     */
    const val TYPE_FAIL: Int = 255

    /**
     * Each call starts a new thread and returns at once. The result is visible later only through
     * PerfLockManager's supportType and the saved preference.
     */
    fun checkCpu(harWares: ArrayList<IHarWare?>) {
        val checkThread = CheckThread(harWares)
        checkThread.start()
    }

    /**
     * 依次检查各平台，记录并保存第一个可用的类型
     */
    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
    internal class CheckThread(private var harWares: ArrayList<IHarWare?>) :
        Thread() {
        override fun run() {
            super.run()
            var check = false
            var checkType: Int = TYPE_INIT
            // Order decides the result. With the list PerfLockManager builds, QCOM is tried before
            // MTK and MTK before Kirin, so a device that passes several checks gets the earliest
            // type.
            for (hardWare: IHarWare? in harWares) {
                Logger.d(TAG,"check start " + hardWare!!.type)
                if (hardWare.initFrameWork()) {
                    Logger.d(TAG,"check framework ok = " + hardWare.type)
                    if (hardWare.checkEnable()) {
                        Logger.d(TAG,"check enable ok = " + hardWare.type)
                        check = true
                        checkType = hardWare.type
                        break
                    }
                }
            }
            // An empty list or no passing entry gives TYPE_FAIL (255). CpuBoost treats that stored
            // value as unsupported and does not run detection again.
            if (check) {
                PerfLockManager.instance.supportType = checkType
                Logger.d(TAG,"check ok type = " + checkType)
            } else {
                PerfLockManager.instance.supportType = TYPE_FAIL
                Logger.d(TAG,"check fail type = " + TYPE_FAIL)
            }
            saveSupportType()
        }

        /**
         * Without a context in PerfLockManager, nothing is written, although supportType stays set
         * in memory. apply() writes to disk asynchronously.
         */
        fun saveSupportType() {
            val context: Context? = PerfLockManager.instance.context
            var sp: SharedPreferences? = null
            if (context != null) {
                sp = context.getSharedPreferences("ab_repo_cold_boot", Context.MODE_PRIVATE)
            }
            var edit: SharedPreferences.Editor? = null
            if (sp != null) {
                edit = sp.edit()
            }
            edit?.putInt("support_type", PerfLockManager.instance.supportType)
            Logger.d(TAG,"saveSupportType type = " + PerfLockManager.instance.supportType)
            edit?.apply()
        }
    }
}
