/*
 * Runs a looping headline animation inside an inflated layout. A list of recommended query items
 * is turned into a queue of transition tasks: each one moves the shown text from one query to the
 * next with a colour change, beginning and ending on the default text. Three child views form a
 * pipeline, and each of them gets the same start, per-frame scan, stop and default-display calls.
 * start() takes tasks one at a time through a main-thread handler, and a ValueAnimator drives each
 * task from 0 to 1. Reaching 1 either chains the next task or tells listeners the queue is
 * complete.
 */
package com.pelrilia.leopard.guide

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alipay.cognicore.biz.service.rpc.chat.model.QueryRecItemVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Home droplet view.
 *
 * 0.define base task( unrelated RPC ){Hello world}
 * 1.get rpc list.
 * 2.build animate task
 * 3.start task every 3 second
 */
class HomeHelloView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        const val DURING_TIME = 1000L
        const val DISPLAY_TIME = 2000L
        /**
         * Colours are read from the application's resources once, when the companion object is
         * first initialised.
         */
        var COLOR1 = app().getColor(R.color.color_hello_text_render_color1)
        var COLOR2 = app().getColor(R.color.color_hello_text_render_color2)
        val COLOR3 = app().getColor(R.color.color_hello_text_render_color3)
        var COLOR4 = app().getColor(R.color.color_hello_text_render_color4)
        var COLOR5 = app().getColor(R.color.color_hello_text_render_color5)
        /**
         * The array copies the colour values at initialisation, so later assignments to the var
         * colours do not change it; tasks pick colours from it by index modulo its size.
         */
        val COLOR_ARRAY = arrayOf(COLOR1, COLOR2, COLOR3, COLOR4, COLOR5)
    }

    private var logger: Logger = ServiceLoader.findGlobalService<Logger>(Logger::class)
        .tag("HomeHelloView")
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Views in this list receive every animation callback in the order text, point, arrow.
     */
    private var pipeLine = ArrayList<AnimationPipeline>()
    /**
     * Queue consumed from the front by runTask; start() does nothing while it is empty.
     */
    private var tasks = ArrayList<AnimationTask>()
    private var listener = ArrayList<HomeHelloViewListener>()
    private var data = ArrayList<QueryRecItemVOPB>()
    private var defaultText = "Hello World"

    /**
     * Holds the task taken from the queue even during its delay, before isAnimationRunning turns
     * true, so a click in that window reports the pending task.
     */
    private var runningTask: AnimationTask? = null
    private var isAnimationRunning = false
    private var currentValueAnimator: ValueAnimator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.biz_hello_view, this, true)
        val textView = findViewById<ActiveTextView>(R.id.tv_active_text)
        val pointView = findViewById<ActivePointView>(R.id.tv_active_point)
        val arrowView = findViewById<ActiveArrowView>(R.id.tv_active_arrow)
        pipeLine.add(textView)
        pipeLine.add(pointView)
        pipeLine.add(arrowView)
        // Each listener receives exactly one callback per click. It gets onClick(null) only when
        // the queue is empty and no task is held; otherwise it gets the current runningTask.
        findViewById<View>(R.id.tv_active_root).setOnClickListener {
            if (!isAnimationRunning) {
                listener.forEach {
                    if (tasks.isEmpty() && runningTask == null) {
                        logger.info("onClick tasks is empty")
                        it.onClick(null)
                    } else {
                        it.onClick(runningTask)
                    }
                }
            } else {
                listener.forEach {
                    it.onClickWhenAnimationRunning()
                }
                logger.info("onClick isAnimationRunning")
            }
        }
    }

    /**
     * Appends data.size + 1 tasks. For four items, task 0 goes from the default text to item 0
     * with colours 0 to 1, tasks 1 to 3 go from item i-1 to item i, and the last task goes from
     * item 3 back to the default text with colours 4 to 0. The queue is appended to, not cleared.
     */
    private fun combineTask() {
        data.forEachIndexed { index, queryRecItemVOPB ->
            tasks.add(DefaultAnimationTask().apply {
                currentActiveTaskInfo = ActiveTaskInfo().apply {
                    content = if (index == 0) defaultText else data[index - 1].displayQuery
                    nextContent = queryRecItemVOPB.displayQuery
                    startColor = COLOR_ARRAY[index % COLOR_ARRAY.size]
                    endColor = COLOR_ARRAY[(index + 1) % COLOR_ARRAY.size]
                    // rpcData is the item whose text is being replaced, so the first task carries
                    // none.
                    rpcData = if (index == 0) null else data[index - 1]
                }
                durationTime = DURING_TIME
                type = ActiveTaskType.ACTIVE
                delayTime = if (index == 0) 0L else DISPLAY_TIME
            })
        }
        tasks.add(DefaultAnimationTask().apply {
            currentActiveTaskInfo = ActiveTaskInfo().apply {
                // Indexing the last element needs a non-empty list, which updateData ensures by
                // requiring at least four items.
                content = data[data.size - 1].displayQuery
                nextContent = defaultText
                startColor = COLOR_ARRAY[COLOR_ARRAY.size - 1]
                endColor = COLOR_ARRAY[0]
                rpcData = data[data.size - 1]
            }
            durationTime = DURING_TIME
            delayTime = DISPLAY_TIME
            type = ActiveTaskType.ACTIVE
        })
    }

    private fun isTaskComplete(): Boolean {
        return tasks.isEmpty()
    }

    /**
     * unit is pixel.
     */
    private fun measureWidth(text: String): Int {
        // A new Paint with 24dp text is built on every call, and runTask calls this on each
        // animation frame; the fractional width is truncated.
        val paint = Paint()
        paint.textSize = 24f.dp2px()
        return paint.measureText(text)
            .toInt()
    }

    private fun runTask() {
        if (tasks.isEmpty()) return
        // Removing the head before the delay means tasks.isEmpty() below is already true while the
        // last task runs.
        val task = tasks.removeAt(0)
        runningTask = task
        listener.forEach {
            // Exposure is reported when the task is taken, ahead of its delay.
            it.onExposure(task)
        }
        handler.postDelayed(Runnable {
            // A task of type NONE only shows its default state and moves straight on. If it was
            // the last task, onComplete is not sent.
            if (task.taskType == ActiveTaskType.NONE) {
                pipeLine.forEach {
                    it.showDefault(task.task)
                }
                isAnimationRunning = false
                runTask()
                return@Runnable
            }
            isAnimationRunning = true
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.apply {
                duration = task.duration
                repeatCount = 0
                addUpdateListener {
                    pipeLine.forEach { pipeline ->
                        pipeline.onScan(
                            task.task,
                            it.animatedFraction,
                            measureWidth(task.task.content)
                        )
                    }
                    // Completion is detected from the update callback at fraction 1 rather than
                    // from an end listener; the running state is cleared before the next task is
                    // chained.
                    if (it.animatedFraction == 1f) {
                        runningTask = null
                        isAnimationRunning = false
                        if (isTaskComplete()) {
                            logger.info("runTask isTaskComplete")
                            listener.forEach { listener ->
                                listener.onComplete()
                            }
                        } else {
                            runTask()
                        }
                    }
                }
            }
            currentValueAnimator = animator
            pipeLine.forEach {
                // Views are told whether this is the final task before the animator starts, so
                // they can prepare before the first onScan.
                it.onStart(task.task, measureWidth(task.task.content), tasks.isEmpty())
            }
            currentValueAnimator?.start()
        }, task.delay)
    }

    fun addListener(listener: HomeHelloViewListener) {
        // Duplicate registrations are ignored, so each listener is called once per event.
        if (!this.listener.contains(listener)) {
            this.listener.add(listener)
        }
    }

    fun isAnimating(): Boolean {
        return isAnimationRunning
    }

    fun removeListener(listener: HomeHelloViewListener) {
        this.listener.remove(listener)
    }

    fun reset() {
        logger.info("reset")
        // Clearing pending handler messages stops any delayed task from starting after the reset;
        // the default text is shown at once.
        handler.removeCallbacksAndMessages(null)
        runningTask = null
        isAnimationRunning = false
        currentValueAnimator?.cancel()
        tasks.clear()
        val info = ActiveTaskInfo().apply {
            content = defaultText
        }
        pipeLine.forEach {
            it.showDefault(info)
        }
    }

    fun start() {
        logger.info("start")
        if (tasks.isEmpty()) {
            logger.info("start tasks is empty")
            return
        }
        listener.forEach {
            it.onStart()
        }
        runTask()
    }

    fun stop() {
        logger.info("stop")
        // Unlike reset, stop also calls onStop on each view and shows the default text in a posted
        // runnable. The item data is kept but the queue is cleared, so start() does nothing until
        // updateData rebuilds the tasks.
        handler.removeCallbacksAndMessages(null)
        pipeLine.forEach {
            it.onStop(null)
        }
        isAnimationRunning = false
        currentValueAnimator?.cancel()
        tasks.clear()
        runningTask = null
        val info = ActiveTaskInfo().apply {
            content = defaultText
        }
        post {
            pipeLine.forEach {
                it.showDefault(info)
            }
        }
    }

    fun updateData(list: List<QueryRecItemVOPB>) {
        // Lists with fewer than four items are ignored and leave the existing data and queue
        // unchanged.
        if (list.isEmpty() || list.size < 4) {
            logger.info("updateData list is empty or size < 4")
            return
        }
        logger.info("updateData")
        data.clear()
        data.addAll(list)
        combineTask()
    }

    fun updateDefaultText(text: String) {
        // Null or empty text is ignored. Tasks that were already built keep the old default text,
        // because its value was copied into them when they were built.
        if (TextUtils.isEmpty(text)) return
        logger.info("updateDefaultText $text")
        defaultText = text
        val info = ActiveTaskInfo().apply {
            content = defaultText
        }
        pipeLine.forEach {
            it.showDefault(info)
        }
    }

    @MpaasClassInfo(
        Level = "product",
        Product = "\u9ed8\u8ba4\u4e1a\u52a1",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "biz,token"
    )
    /**
     * Callbacks the view sends to its registered listeners, in their order of registration.
     */
    interface HomeHelloViewListener {
        fun onComplete()
        fun onStart()
        fun onExposure(currentTask: AnimationTask?)

        fun onClick(currentTask: AnimationTask?)
        fun onClickWhenAnimationRunning()
    }
}
