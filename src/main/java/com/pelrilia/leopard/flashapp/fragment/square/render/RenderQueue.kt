/*
 * Spreads render tasks across frames. When the policy enables queuing, tasks are queued and run
 * one per Choreographer frame; otherwise each runs at once on the caller's thread.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

import android.view.Choreographer
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "")
internal object RenderQueue {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("RenderQueue")

    private val tasks = ArrayDeque<() -> Unit>()
    private var running = false

    fun enqueue(task: () -> Unit) {
        if (!WebViewPoolPolicy.isRenderQueueEnabled()) {
            task()
            return
        }
        tasks.addLast(task)
        scheduleFrame()
    }

    fun scheduleFrame() {
        // The running flag keeps at most one frame callback pending.
        if (!running && tasks.isNotEmpty()) {
            running = true
            // 每帧执行一个任务
            Choreographer.getInstance().postFrameCallback { onFrame(it) }
        }
    }

    /** Entry of render/callback/RenderQueueFrameCallback: one task per frame. */
    @JvmStatic
    fun onFrame(frameTimeNanos: Long) = runNextTask(frameTimeNanos)

    private fun runNextTask(frameTimeNanos: Long) {

        // Cleared before the task runs, so a task that enqueues more work posts the next frame
        // itself, and the check below then skips a second post.
        running = false
        tasks.removeFirstOrNull()?.invoke()

        if (tasks.isNotEmpty()) {
            scheduleFrame()
        }
    }
}
