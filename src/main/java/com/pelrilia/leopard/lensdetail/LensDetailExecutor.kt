/*
 * Sends runnables to shared task pools by kind (IO, RPC, UI) and defers actions on the main thread
 * until its message queue is idle. The singleton looks up a logger and a task executor once
 * through the service loader. Each execute method logs its kind, then hands the runnable to the
 * matching pool.
 */
package com.pelrilia.leopard.lensdetail

import android.os.Handler
import android.os.Looper
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail", Level = "product")
object LensDetailExecutor {
    /**
     * Runs on first access to the object; the cast throws if the loader returns null or another
     * type.
     */
    private val logger: Logger = (ServiceLoader.findGlobalService(Logger::class) as Logger)
            .tag("LensDetailExecutor")
    private val taskExecutor: TaskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class) as TaskExecutor

    fun executeIO(runnable: Runnable) {
        logger.info("executeIO")
        taskExecutor.with(TaskType.IO).execute(runnable)
    }

    fun executeRPC(runnable: Runnable) {
        logger.info("executeRPC")
        taskExecutor.with(TaskType.RPC).execute(runnable)
    }

    fun executeUI(runnable: Runnable) {
        logger.info("executeUI")
        taskExecutor.with(TaskType.UI).execute(runnable)
    }

    // After the delay, runs the action once the main thread's message queue is idle.
    fun postDelay(action: () -> Unit, delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            // myQueue() runs inside the posted runnable, so it gets the main thread's queue;
            // returning false makes the idle handler run only once.
            Looper.myQueue().addIdleHandler {
                action()
                false
            }
        }, delay)
    }

    // Runs the action once the main thread's message queue is idle.
    fun postIdle(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            // Same one-shot idle handler as postDelay, only with no delay.
            Looper.myQueue().addIdleHandler {
                action()
                false
            }
        }
    }
}
