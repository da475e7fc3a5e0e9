/*
 * Runs render tasks one at a time on the main looper. addTask builds a task, checks it by id
 * against the running and queued tasks, and posts a schedule message. handleMessage then dequeues
 * one task, arms an optional timeout and runs the task's action. The running task stays current
 * until scheduleNextTask, interrupt or the timeout clears it. Registered callbacks hear
 * onCompleted when a dequeue finds nothing and onInterrupted when a task is dropped.
 */
package com.pelrilia.leopard.chat.lui.api

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.RenderTaskQueue
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.render.RenderQueueDefaultSupplier
import com.pelrilia.leopard.render.RenderQueueSupplier
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class RenderQueue(name:String): Handler.Callback {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("RenderQueue#$name")

    companion object{
        const val MSG_SCHEDULE_NEXT_TASK = 1000
        const val MSG_TASK_TIMEOUT = 1001

        // Unchecked cast of any object to a no-argument function, so the supplier objects below
        // can feed lazy().
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R

        @JvmStatic
        fun a(): Any = ConfigHelper.enableRenderQueueTaskTimeout()

        @JvmStatic
        fun b(): Any = ConfigHelper.getRenderQueueTaskTimeoutMs()
    }

    private val name = name
    /**
     * The supplier runs once, on the first read through getEnableTaskTimeout, and the result is
     * cached for the queue's lifetime.
     */
    private val enableTaskTimeoutLazy = lazy(fn0<Boolean>(RenderQueueDefaultSupplier()))
    private val taskTimeoutMsLazy = lazy(fn0<Long>(RenderQueueSupplier()))
    /**
     * Non-null while an action has started and has not yet been finished, timed out or
     * interrupted, which blocks further dequeues.
     */
    @JvmField var currentTask: RenderTask? = null
    private val taskQueue : RenderTaskQueue = RenderTaskQueue()
    private val callbacks = mutableListOf<OnRenderStateCallback>()
    private val handler = Handler(Looper.getMainLooper(), this)

    override fun handleMessage(message: Message): Boolean {
        when(message.what) {
            MSG_SCHEDULE_NEXT_TASK -> {
                // A schedule message that arrives while a task runs is dropped, which keeps tasks
                // from overlapping.
                if (currentTask != null) {
                    logger.info("task is running, skip:${currentTask}")
                } else {
                    this.currentTask = taskQueue.dequeue()

                    if (this.currentTask == null) {
                        callbacks.forEach {
                            it.onCompleted()
                        }
                    } else {
                        logger.info("invoke task:${this.currentTask}")
                        if (getEnableTaskTimeout()) {
                            // The timeout message carries the task's id, so a late timeout for a
                            // task that already finished does not discard a newer one.
                            handler.sendMessageDelayed(
                                handler.obtainMessage(MSG_TASK_TIMEOUT, currentTask?.id),
                                getTaskTimeoutMs()
                            )
                        }
                        // The action has to lead to scheduleNextTask, or the queue waits until the
                        // timeout fires, or forever if timeouts are off.
                        this.currentTask?.action?.invoke()
                    }
                }
            }

            MSG_TASK_TIMEOUT -> {
                // A message without a String id is not treated as handled.
                val taskId = message.obj as? String ?: return false
                if (currentTask?.id == taskId) {
                    logger.info("task timeout, discard: $currentTask")
                    this.currentTask = null
                    // Removing pending schedule messages before sending one leaves a single
                    // scheduling pass queued.
                    handler.removeMessages(MSG_SCHEDULE_NEXT_TASK)
                    handler.sendEmptyMessage(MSG_SCHEDULE_NEXT_TASK)
                    callbacks.forEach {
                        it.onInterrupted()
                    }
                    PerfMonitorManager.commonCount(
                        "4086",
                        1,
                        PerfMonitorParamsHelper.getInstance().getUtMonitorParams()
                    )
                }
            }
        }
        return false
    }

    fun addOnRenderStateCallback(callback: OnRenderStateCallback){
        callbacks.add(callback)
    }

    fun addTask(closure: RenderTask.() -> Unit){
        val task = RenderTask()
        closure(task)

        // A task with the running task's id goes to offer and posts no schedule message, so it
        // waits for the next scheduling pass.
        if (task.id == currentTask?.id){
            taskQueue.offer(task)
            logger.info("offer task :${task}")
            return
        }

        val oldTask = taskQueue.get(task.id)
        if (oldTask == null) {
            logger.info("add task:${task}")
            taskQueue.enqueue(task)
        } else {
            // The comparison uses RenderCommand.compareTo. With remove(1) queued, a new update(3)
            // gives 3 - 1 = 2 >= 0 and is dropped. With update(3) queued, a new remove(1) gives -2
            // and is enqueued.
            if (oldTask.cmd >= task.cmd) {
                // 忽略低优先级任务
                logger.info("abandon task :${task}")
                return
            } else {
                logger.info("update task :${task}")
                taskQueue.enqueue(task)
            }
        }

        handler.removeMessages(MSG_SCHEDULE_NEXT_TASK)
        handler.sendEmptyMessage(MSG_SCHEDULE_NEXT_TASK)
    }

    fun getCurrentTask()= currentTask

    fun getEnableTaskTimeout(): Boolean = enableTaskTimeoutLazy.value

    fun getName() = name

    fun getTaskTimeoutMs() : Long = taskTimeoutMsLazy.value

    /**
     * Pending schedule messages are left in place, so a later pass may dequeue from the cleared
     * queue.
     */
    fun interrupt() {
        logger.info("interrupt task")
        this.currentTask = null
        handler.removeMessages(MSG_TASK_TIMEOUT)
        callbacks.forEach {
            it.onInterrupted()
        }
        taskQueue.clear()
    }

    fun scheduleNextTask(){
        if (currentTask != null){
            logger.info("task is completed: ${currentTask}")
            currentTask = null
        }else{
            logger.info("schedule next task")
        }
        // Drops every pending timeout, not only the one for the finished task.
        handler.removeMessages(MSG_TASK_TIMEOUT)
        handler.removeMessages(MSG_SCHEDULE_NEXT_TASK)
        handler.sendEmptyMessage(MSG_SCHEDULE_NEXT_TASK)
    }
}
