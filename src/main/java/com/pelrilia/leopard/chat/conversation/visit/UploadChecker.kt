/*
 * Acts as a one-shot ten-second timeout on the main looper. startCheck arms it, cancel and
 * stopCheck disarm it, and if it is allowed to fire, runTimeOutTask calls callback.onTimeOut once
 * on the main thread. It must be armed again with startCheck after it fires.
 */
package com.pelrilia.leopard.chat.conversation.visit

import android.os.Handler
import android.os.Looper
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
)
class UploadChecker(private var callback: UploadTimeOutCallback) {
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("UploadChecker")
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Created once per instance, so removeCallbacks finds the very Runnable that postDelayed
     * queued.
     */
    private var timeOutTask: Runnable = Runnable { runTimeOutTask(this) }

    companion object {
        const val MSG_SCHEDULE_TASK = 1000
        const val TIME_OUT_DELAY = 10 * 1000L

        /** Body of the timeout task (also the chat/conversation/callback piece's entry point). */
        @JvmStatic fun runTimeOutTask(checker: UploadChecker) {
            checker.logger.error("onTimeOut")
            checker.callback.onTimeOut()
        }
    }

    /**
     * 取消调度
     */
    fun cancel() {
        logger.info("cancel: ")
        handler.removeCallbacks(timeOutTask)
    }

    fun startCheck() {
        logger.info("startCheck")
        // Removing first means a second startCheck restarts the ten-second countdown rather than
        // queuing a second timeout.
        handler.removeCallbacks(timeOutTask)
        handler.postDelayed(timeOutTask, TIME_OUT_DELAY)
    }

    fun stopCheck() {
        logger.info("stopCheck")
        handler.removeCallbacks(timeOutTask)
    }
}
