package com.pelrilia.leopard

import android.os.Handler
import android.os.Looper

import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.callbacks.ExecutorIdleHandler
import com.pelrilia.leopard.callbacks.ExecutorRunnable
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Runs tasks on the IO, RPC and UI task executors, on the main thread,
 * or when the current thread's message queue is idle.
 */
@MpaasClassInfo(
    ExportJarName = "api", Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object LPExecutor {
    /**
     * Both services are looked up once, when LPExecutor is first accessed, so they must be
     * registered before any method here is called.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LPExecutor")

    private val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    /**
     * Runs a task when the current thread's message queue is idle.
     */
    @JvmStatic
    fun executeWhenIdle(executor: () -> Unit) {
        postWhenIdle(executor)
    }

    /**
     * Runs the task directly.
     *
     * @return always false
     */
    @JvmStatic
    fun dispatchIdle(executor: () -> Unit): Boolean {
        // Runs synchronously on the caller's thread without waiting for idle.
        return runIdleTask(executor)
    }

    /**
     * Adds an idle handler to the current thread's message queue that runs the task.
     */
    @JvmStatic
    fun postWhenIdle(executor: () -> Unit) {
        // The calling thread must have a Looper. The task runs on that thread when its queue goes
        // idle, not on the main thread.
        Looper.myQueue().addIdleHandler(
            ExecutorIdleHandler(executor)
        )
    }

    /**
     * Runs the task directly.
     *
     * @return always false
     */
    @JvmStatic
    fun runIdleTask(executor: () -> Unit): Boolean {
        executor()
        // If this is returned from MessageQueue.IdleHandler.queueIdle, false removes the handler,
        // so the task runs once.
        return false
    }

    /**
     * Executed in IO thread.
     */
    fun executeIO(runnable: Runnable) {
        logger.info("executeIO")
        taskExecutor.with(TaskType.IO).execute(runnable)
    }

    /**
     * Executed in RPC thread.
     */
    fun executeRPC(runnable: Runnable) {
        logger.info("executeRPC")
        taskExecutor.with(TaskType.RPC).execute(runnable)
    }

    /**
     * Executed in UI thread.
     */
    fun executeUI(runnable: Runnable) {
        logger.info("executeUI")
        taskExecutor.with(TaskType.UI).execute(runnable)
    }

    /**
     * Posts the action to a main thread handler.
     *
     * @param action
     */
    fun postToMainThread(action: () -> Unit) {
        // Binding to the main looper makes the action run on the main thread whichever thread
        // calls this.
        val handler = Handler(Looper.getMainLooper())
        val runnable = ExecutorRunnable(action)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable)
        DexAOPEntry.hanlerPostProxy(handler, runnable)
    }
}
