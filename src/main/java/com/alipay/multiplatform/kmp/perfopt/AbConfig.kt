/*
 * Reads remote switches for performance experiments. hitLockConfig reads the lock option once,
 * caches it, and tests it for each group through the bit masks in hitLockOpt. hitBgOpt copies a
 * background switch into local preferences.
 */
package com.alipay.multiplatform.kmp.perfopt

import android.content.Context
import androidx.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.config.ConfigService
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

@Keep
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
object AbConfig {
    // -1 means the config has not been read yet
    private var lockVal = -1
    /**
     * Each group owns one bit: sp is 2, binder is 4 and file is 8.
     */
    private const val LOCK_SP_FLAG = 0x00000002
    private const val LOCK_BINDER_FLAG = 0x000000004
    private const val LOCK_FILE_FLAG = 0x000000008
    const val LOCK_SP = "lock_sp"
    const val LOCK_BINDER = "lock_binder"
    const val LOCK_FILE = "lock_file"
    private const val KMP_LOCK_OPT = "kmp_lock_opt"
    private const val KMP_DECOR_VIEW_BG_OPT = "kmp_decor_view_bg_opt"

    fun hitBgOpt(ctx: Context) {
        if (ConfigService.getConfigBoolean(KMP_DECOR_VIEW_BG_OPT, false)) {
            // Only a true switch is written, so a false config leaves any stored value unchanged.
            ctx.getSharedPreferences("ab_repo_cold_boot", Context.MODE_PRIVATE).edit().putBoolean(KMP_DECOR_VIEW_BG_OPT, true).apply()
        }
    }

    fun hitLockConfig(groupName: String) : Boolean {
        if (lockVal == -1) {
            // A missing or non-numeric value becomes 0, which turns every group off, and the
            // result is cached so later calls skip the lookup.
            lockVal = ConfigService.getConfig(KMP_LOCK_OPT, "")?.toIntOrNull() ?: 0
            Logger.i("PerfOpt:LockOpt:", "hitLockConfig lockVal: $lockVal")
        }
        return hitLockOpt(lockVal, groupName)
    }

    fun hitLockOpt(optValue: Int, groupName: String) : Boolean {
        return when (groupName) {
            // For example, optValue 6 sets the sp and binder bits, so lock_sp and lock_binder give
            // true and lock_file gives false.
            LOCK_SP -> optValue and LOCK_SP_FLAG != 0
            LOCK_BINDER -> optValue and LOCK_BINDER_FLAG != 0
            LOCK_FILE -> optValue and LOCK_FILE_FLAG != 0
            else -> false
        }
    }
}
