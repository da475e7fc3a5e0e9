package com.alipay.multiplatform.kmp.perfopt

import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

/**
 * The SharedPreferences group ("lock_sp" of kmp_lock_opt) of the lock optimisation; LockOpt holds the file and
 * binder groups. Read once at KMP start-up.
 */
object QueuedWorkHelper {
    var enabled: Boolean = false
        private set

    fun init() {
        enabled = AbConfig.hitLockConfig(AbConfig.LOCK_SP)
        Logger.i("PerfOpt:QueuedWork", "init enabled: $enabled")
    }
}
