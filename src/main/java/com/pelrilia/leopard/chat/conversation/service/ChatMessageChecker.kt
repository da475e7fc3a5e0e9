/*
 * Runs a per-query watchdog: starting a check arms two delayed tasks, one that adds a
 * local-timeout count to the performance monitor and one that calls the ChatMessageCallback's
 * onTimeOut. Both tasks sit on a Handler owned by this instance, so cancel or stopCheckMessage
 * drops whichever has not fired yet, and a new start restarts both timers from zero.
 */
package com.pelrilia.leopard.chat.conversation.service

import android.os.Handler
import android.os.Looper

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ChatMessageChecker {
    private val callback: ChatMessageCallback
    private val handler: Handler
    private val logger: Logger
    private val timeOutMonitorTask: Runnable
    private val timeOutTask: Runnable

    constructor(callback: ChatMessageCallback) {
        this.callback = callback
        this.logger = ServiceLoader.findGlobalService(Logger::class).tag("ChatMessageChecker")
        // Bound to the main looper, so both timer bodies, including the callback, run on the UI
        // thread whichever thread starts the check.
        this.handler = Handler(Looper.getMainLooper())
        this.timeOutTask = Runnable { runCheck(this@ChatMessageChecker) }
        this.timeOutMonitorTask = Runnable { runStaticCheck() }
    }

    fun cancel() {
        this.handler.removeCallbacksAndMessages(null)
    }

    // The configured wait times are in seconds.
    fun startCheckMessage(queryId: String) {
        this.logger.info("startCheckMessage: " + queryId)
        // Clears any earlier query's tasks first, so at most one pair of timers is pending per
        // checker.
        this.handler.removeCallbacksAndMessages(null)
        this.handler.postDelayed(this.timeOutTask, ServiceLoader.findGlobalService(ConfigService::class).getConfigInt(ConfigConst.LP_APP_TIMEOUT_CHECK_WAIT_TIME, 95)
                * 1000L)
        // With the defaults the monitor count fires at 30000 ms and the callback at 95000 ms; the
        // configured values can change that order.
        this.handler.postDelayed(this.timeOutMonitorTask, ServiceLoader.findGlobalService(ConfigService::class).getConfigInt(ConfigConst.LP_APP_TIMEOUT_CHECK_MONITOR_WAIT_TIME, 30)
                * 1000L)
    }

    fun stopCheckMessage(queryId: String) {
        this.logger.debug("stopCheckMessage: " + queryId)
        this.handler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val TIME_OUT_DELAY: Long = 60 * 1000L
        const val MSG_SCHEDULE_TASK: Int = 1000

        // Bodies of the two timers (also the chat/conversation/callbacks pieces' entry points).
        @JvmStatic fun runCheck(checker: ChatMessageChecker) = checker.callback.onTimeOut()

        @JvmStatic fun runStaticCheck() =
            PerfMonitorManager.commonCount(PerfMonitorConst.PERF_MONITOR_CODE_LOCAL_TIMEOUT, 1, PerfMonitorParamsHelper.getInstance().utMonitorParams)
    }
}
