/*
 * Starts a config-gated background pass when the object is first accessed. The initializer calls
 * runInBackgroundWithDelay, which reads the kcs_open switch once. If the switch is off, it only
 * logs a warning. If it is on, it launches delayed coroutines that each read AcrInvoker.name.
 */
package com.alipay.multiplatform.kmp.framework.track

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.config.ConfigService
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.phone.kmp_componentservice.verification.invoke.AcrInvoker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers as f1
import kotlinx.coroutines.SupervisorJob

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
object KComponentServiceInvokerOnce {
    private val TAG: String? = KComponentServiceInvokerOnce::class.simpleName

    /**
     * The value is read once and then cached. If no config value exists, the default false keeps
     * the background work off.
     */
    private val openKCSDelegate: Lazy<Boolean> = lazy { ConfigService.getConfigBoolean("kcs_open", false) }

    val openKCS: Boolean
        get() = openKCSDelegate.value

    init {
        runInBackgroundWithDelay()
    }

    /**
     * The method is public, so it can run again after init. Each call that finds openKCS true
     * launches another six coroutines.
     */
    fun runInBackgroundWithDelay() {
        if (!openKCS) {
            Logger.w(TAG, "kcs_verification disabled")
            return
        }
        // SupervisorJob stops one failing coroutine from cancelling its siblings. The scope is a
        // local, so nothing here holds it for later cancellation.
        val CREATOR = CoroutineScope(f1.Default + SupervisorJob())
        // Six coroutines, each touching AcrInvoker after a 5 second delay.
        for (i in 1 until 7) {
            val scope = CREATOR
            scope.launch {
                // delay suspends instead of blocking a Default thread, so all six coroutines wait
                // at once and reach AcrInvoker about five seconds after launch.
                delay(5000)
                AcrInvoker.name
            }
        }
        // This is logged right after the launches return, before any delayed coroutine has run.
        Logger.i(TAG, "kcs_started_end")
    }
}
