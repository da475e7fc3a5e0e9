/*
 * Runs a one-shot watchdog on the main thread. startCheckMessage arms a 12-second timer, and
 * stopCheckMessage or cancel disarm it. If the timer fires, the callback's onSyncTimeOut runs on
 * the main looper.
 */
package com.pelrilia.leopard.lensdetail.checker

import android.os.Handler
import android.os.Looper
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class SyncMessageChecker(private val callback: SyncMessageCallback) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SyncMessageChecker")

    private val handler = Handler(Looper.getMainLooper())
    private val timeOutTask = Runnable {
        logger.error("onSyncTimeOut")
        callback.onSyncTimeOut()
    }

    fun cancel() {
        logger.info("cancel: ")
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 开始检测消息回调
     */
    fun startCheckMessage(queryId: String) {
        logger.info("startCheckMessage: $queryId")
        // Clears any pending timer first, so repeated starts restart the 12 s window instead of
        // stacking several timeouts.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(timeOutTask, TIME_OUT_DELAY)
    }

    /**
     * 停止检测消息回调
     */
    fun stopCheckMessage(queryId: String) {
        logger.info("stopCheckMessage: $queryId")
        // Passing null removes every pending callback on this handler. The queryId is only logged,
        // so this stops any running check, not just a matching one.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val MSG_SCHEDULE_TASK: Int = 1000
        const val TIME_OUT_DELAY: Long = 12000
    }
}
