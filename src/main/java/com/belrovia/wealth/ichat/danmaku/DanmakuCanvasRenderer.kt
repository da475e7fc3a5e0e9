package com.belrovia.wealth.ichat.danmaku

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.common.TaskScheduleService
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ThreadPoolExecutor

/**
 * 弹幕画布渲染器
 *
 * 核心要点：
 * 1. 预渲染为 Bitmap，避免重复绘制
 * 2. 统一管理所有弹幕的位置更新
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-wealth_anna_api", Level = "product", Product = "WealthAnna")
class DanmakuCanvasRenderer(private val context: Context) {

    /**
     * Constants shared by every renderer instance; LANE_COUNT is read only when the lane manager
     * is first created in onSizeChanged.
     */
    companion object {
        private const val TAG = "DanmakuCanvasRenderer"

        private const val LANE_COUNT = 5

        /**
         * Starting value of timeOffset, so getCurrentTime initially returns the wall clock plus
         * 31536000000 ms; resume later subtracts each pause length from it.
         */
        private const val ONE_YEAR_MILLIS = 31536000000L
    }


    /**
     * 延迟查找 TaskScheduleService
     */
    private var taskScheduleServiceDelegate: kotlin.Lazy<TaskScheduleService?> = lazy {
        // Resolved on the first getTaskScheduleService call and cached by lazy, so runOnIOThread
        // looks the service up only once.
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService::class.java.getName()) as TaskScheduleService?
    }

    /**
     * 弹幕渲染回调接口
     */
    interface OnDanmakuExitListener {
        /**
         * 弹幕退场回调
         */
        fun onDanmakuExit(danmaku: CanvasTextDanmaku)
    }

    /**
     * Turns a DanmakuItem into a bitmap; addDanmaku calls it on an IO pool thread, not the main
     * thread.
     */
    private val simpleDanmakuDrawer: SimpleDanmakuDrawer = SimpleDanmakuDrawer(context)
    /**
     * The set of danmaku currently on screen: the lane manager adds to it in processLaneQueues,
     * drawing and click checks read it, and updateDanmakuPositions removes those that have left.
     * It also serves as the lock for adding, clearing, clicks and pause state.
     */
    private val danmakuList: ConcurrentLinkedQueue<CanvasTextDanmaku> = ConcurrentLinkedQueue()
    /**
     * Stays null until onSizeChanged runs after attachToView; until then addDanmaku silently skips
     * lane placement, linesHasEmpty reports false and nextLaneDanmakuIsFull reports true.
     */
    private var danmakuLaneManager: CanvasDanmakuLaneManager? = null

    /**
     * 是否暂停
     */
    @Volatile
    var isPaused = false
    /**
     * Time from getCurrentTime when pause began; resume reads it to measure how long the pause
     * lasted.
     */
    private var pauseStartTime = 0L

    private var timeOffset: Long = ONE_YEAR_MILLIS
    /**
     * Previous frame time; the difference to the current time becomes deltaTime for movement. It
     * is not advanced while paused.
     */
    private var lastFrameTime: Long = getCurrentTime()
    /**
     * Fallback size used until the posted onSizeChanged call supplies the view's real width and
     * height.
     */
    private var screenWidth = 1080f
    private var screenHeight = 720f

    /**
     * 头部保护区（像素）- 弹幕出现时距离屏幕右边的距离
     * 默认 12dp
     */
    private val headPaddingPx: Float

    /**
     * 尾部占位区（像素）- 弹幕退出时预留的隐藏区域
     * 默认 12dp
     */
    private val tailPaddingPx: Float

    /**
     * 弹幕退场监听器列表
     */
    private val exitListeners: MutableList<OnDanmakuExitListener> = ArrayList()

    /**
     * Both paddings are 12dp, so at density 3 each is 36px; they are passed into every
     * CanvasTextDanmaku.
     */
    init {
        headPaddingPx = dpToPx(12f, context)
        tailPaddingPx = dpToPx(12f, context)
    }

    /**
     * dp 转 px
     */
    fun dpToPx(dp: Float, context: Context): Float {
        val density: Float = context.getResources().getDisplayMetrics().density
        return dp * density
    }

    /**
     * 设置弹幕渲染监听
     *
     * @param listener 监听器
     */
    fun addOnDanmakuExitListener(listener: OnDanmakuExitListener) {
        // Listeners are called in the order they were added, from updateDanmakuPositions, once per
        // danmaku as it leaves.
        exitListeners.add(listener)
    }

    /**
     * 绑定到视图，在视图布局完成后同步尺寸
     *
     * @param view 承载弹幕的视图
     */
    fun attachToView(view: View) {
        // Posting defers the size read until the view has been laid out, so width and height are
        // no longer zero.
        view.post { onSizeChanged(view.width, view.height) }
    }

    /**
     * 添加弹幕
     *
     * @param danmakuItem 弹幕项目
     */
    fun addDanmaku(danmakuItem: DanmakuItem, pipelineDanmakuCount: Int) {
        // 在后台线程绘制
        val run: Runnable = Runnable {
            // Drawing the bitmap happens off the main thread; on any exception the item is logged
            // and dropped, and nothing is posted.
            val bitmap = try {
                simpleDanmakuDrawer.drawDanmaku(danmakuItem, context)
            } catch (e: Exception) {
                LoggerFactory.getTraceLogger().error(TAG, "addDanmaku: drawDanmaku error", e)
                return@Runnable
            }
            // 回到主线程加入车道
            Handler(Looper.getMainLooper()).post {
                // Time is read on the main thread when the danmaku is placed, not when the item
                // was submitted.
                val currentTime: Long = getCurrentTime()
                val danmaku = CanvasTextDanmaku(danmakuItem.bulletChatId, bitmap, danmakuItem.actionUrl,
                    danmakuItem.isClickable, danmakuItem.map, headPaddingPx, tailPaddingPx)
                // Speed in px per ms covers the wider of screen width and 720dp, plus the bitmap
                // width, in durationSec. Example: widthPixels 1080 at density 3 gives 720dp =
                // 2160; with width 240 and 8 s this is 2400 / 8000 = 0.3 px/ms.
                val baseSpeed: Float = (Math.max(context.getResources().getDisplayMetrics().widthPixels.toFloat(),
                    dpToPx(720f, context)) + danmaku.width) / (danmakuItem.durationSec * 1000)
                danmaku.x = calculateInitialX(screenWidth, danmaku.width)
                LoggerFactory.getTraceLogger().info(TAG, "addDanmaku: x = ${danmaku.x}, width = ${danmaku.width}")
                // The danmaku's own speed is half of baseSpeed, 0.15 px/ms in the example above,
                // while the lane manager receives the full baseSpeed.
                danmaku.speed = baseSpeed / 2
                // Placement is done under the danmakuList lock, so it cannot interleave with
                // clearDanmaku, pause, resume or checkClick.
                synchronized(danmakuList) {
                    danmakuLaneManager?.addDanmakuToRenderer(context, danmaku, screenWidth,
                        danmakuItem.isHighPriority, pipelineDanmakuCount, danmakuItem.lanesList, baseSpeed, currentTime)
                }
            }
        }
        runOnIOThread(run)
    }

    /**
     * 在后台线程执行任务
     *
     * @param runnable 要执行的任务
     */
    fun runOnIOThread(runnable: Runnable) {
        // If the service or its IO executor is missing, the runnable is never run, only logged;
        // addDanmaku and the per-frame lane processing then do nothing.
        val taskScheduleService: TaskScheduleService? = getTaskScheduleService()
        if (taskScheduleService != null) {
            val executor: ThreadPoolExecutor? = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.IO)
            if (executor != null) {
                executor.execute(runnable)
                return
            }
        }
        LoggerFactory.getTraceLogger().error(TAG, "runOnIOThread: taskScheduleService is null")
    }

    /**
     * 检查给定的车道中是否有空的
     *
     * @param list 车道列表
     * @return 是否有空车道
     */
    fun linesHasEmpty(list: List<Int>): Boolean {
        return danmakuLaneManager?.linesHasEmpty(list) ?: false
    }

    /**
     * 下一个车道弹幕是否已满
     *
     * @return 是否已满
     */
    fun nextLaneDanmakuIsFull(): Boolean {
        val laneCount: Int
        val danmakuLaneManager = this.danmakuLaneManager

        if (danmakuLaneManager != null) {
            laneCount = danmakuLaneManager.waitQueues.size
            var i = 0
            while (i < laneCount) {
                // Only lanes below lastPipelineDanmakuCount are checked. Returns false as soon as
                // one such lane has an empty wait queue and an existing, empty high-priority
                // queue; otherwise it reports full, including when there is no manager.
                if (i < danmakuLaneManager.lastPipelineDanmakuCount) {
                    if (danmakuLaneManager.waitQueues[i].isEmpty() && danmakuLaneManager.highPriorityWaitQueues.size > i && danmakuLaneManager.highPriorityWaitQueues[i].isEmpty()) {
                        return false
                    }
                }
                i++
            }
        }
        return true
    }

    /**
     * 绘制弹幕
     *
     * @param canvas 画布
     */
    fun drawDanmaku(canvas: Canvas?) {
        if (canvas == null) return

        // While paused, positions are not advanced and lane queues are not processed, so danmaku
        // stay where they were drawn.
        if (isPaused) {
            // 暂停状态，只绘制静止弹幕
            for (danmaku in danmakuList) {
                danmaku.draw(canvas)
            }
            return
        }

        val currentTime: Long = getCurrentTime()
        // After resume this stays small: timeOffset was cut by the pause length, so the time spent
        // paused does not count toward movement.
        val deltaTime: Long = currentTime - lastFrameTime

        // 在后台线程处理车道
        runOnIOThread(Runnable {
            // Queued once per frame on the IO pool; it runs at the same time as
            // updateDanmakuPositions on the drawing thread, and both use the concurrent
            // danmakuList.
            danmakuLaneManager?.processLaneQueues(screenWidth, danmakuList)
            danmakuLaneManager?.processWaitQueues(currentTime, screenWidth)
        })

        updateDanmakuPositions(deltaTime, canvas)

        // Updated only after positions have been advanced with the previous frame's time.
        lastFrameTime = currentTime
    }

    /**
     * 点击事件处理
     *
     * @param x 点击 X 坐标
     * @param y 点击 Y 坐标
     * @return 被点击的弹幕信息，未点击则返回 null
     */
    fun handleClick(x: Float, y: Float): CanvasTextDanmaku? {
        return checkClick(x, y)
    }

    fun updateDanmakuPositions(deltaTime: Long, canvas: Canvas) {
        var iterator: MutableIterator<CanvasTextDanmaku> = danmakuList.iterator()
        while (iterator.hasNext()) {
            val danmaku: CanvasTextDanmaku = iterator.next()
            // Moves left by speed times elapsed ms. Example: 0.15 px/ms over 16 ms moves 2.4 px.
            danmaku.x -= danmaku.speed * deltaTime

            // 检查是否离开屏幕
            if (danmaku.x + (danmaku.width / 2) < 0) {
                // Exit test: x is set as screenWidth + width/2 at entry, so a width-240 danmaku
                // starts at screenWidth + 120 and is removed once x drops below -120.
                val danmakuLaneManager = this.danmakuLaneManager
                if (danmakuLaneManager != null) {
                    // The lane's last-active entry is cleared only if it still refers to this
                    // danmaku, so a newer danmaku in that lane keeps its entry.
                    if (danmaku == danmakuLaneManager.lastActiveDanmakuList.get(danmaku.lane)) {
                        danmakuLaneManager.lastActiveDanmakuList.remove(danmaku.lane)
                    }
                }

                // 触发退场回调
                for (listener: OnDanmakuExitListener in exitListeners) {
                    listener.onDanmakuExit(danmaku)
                }

                // Removal goes through the iterator after the listeners run, so listeners still
                // receive the danmaku once it is no longer drawn.
                iterator.remove()
            } else {
                // 绘制弹幕
                danmaku.draw(canvas)
            }
        }
    }

    /**
     * 获取当前时间（毫秒）
     *
     * @return 当前时间戳
     */
    fun getCurrentTime(): Long {
        // All timing in this class uses this offset clock rather than raw wall time.
        return System.currentTimeMillis() + timeOffset
    }

    /**
     * 计算弹幕初始 X 坐标
     *
     * @param screenWidth  屏幕宽度
     * @param danmakuWidth 弹幕宽度
     * @return 初始 X 坐标
     */
    fun calculateInitialX(screenWidth: Float, danmakuWidth: Float): Float {
        // 弹幕从屏幕右侧开始，考虑弹幕宽度
        LoggerFactory.getTraceLogger().info(TAG, "calculateInitialX: screenWidth = $screenWidth, danmakuWidth = $danmakuWidth")
        return (screenWidth + danmakuWidth / 2)
    }

    /**
     * 检查点击事件
     *
     * @param screenX 点击 X 坐标
     * @param screenY 点击 Y 坐标
     * @return 被点击的弹幕信息，未点击则返回 null
     */
    fun checkClick(screenX: Float, screenY: Float): CanvasTextDanmaku? {
        // Returns the first hit in danmakuList's iteration order, or null when none matches or the
        // list is empty.
        synchronized(danmakuList) {
            for (danmaku: CanvasTextDanmaku in danmakuList) {
                val clickedDanmaku: CanvasTextDanmaku? = danmaku.checkClick(screenX, screenY)
                if (clickedDanmaku != null) {
                    return clickedDanmaku
                }
            }
        }
        return null
    }

    /**
     * 屏幕尺寸变化
     *
     * @param width  新宽度
     * @param height 新高度
     */
    fun onSizeChanged(width: Int, height: Int) {
        screenWidth = width.toFloat()
        screenHeight = height.toFloat()

        // The lane manager is built only once; later size changes update only screenWidth and
        // screenHeight.
        if (danmakuLaneManager == null) {
            danmakuLaneManager = CanvasDanmakuLaneManager(context, LANE_COUNT)
        }
    }

    /**
     * 暂停渲染
     */
    fun pause() {
        synchronized(danmakuList) {
            if (!isPaused) {
                isPaused = true
                pauseStartTime = getCurrentTime()
            }
        }
    }

    /**
     * 恢复渲染
     */
    fun resume() {
        synchronized(danmakuList) {
            if (isPaused) {
                isPaused = false
                val pauseDuration: Long = getCurrentTime() - pauseStartTime
                // Example: pause at 10 000 and resume at 13 000 lower the offset by 3 000, so
                // getCurrentTime picks up from where the pause began.
                timeOffset -= pauseDuration
            }
        }
    }

    /**
     * 清空所有弹幕
     */
    fun clearDanmaku() {
        // Lane queues are cleared before the visible list and position slots are reset afterwards,
        // all under one lock, so no queued item is moved into the emptied list by a concurrent
        // placement.
        synchronized(danmakuList) {
            danmakuLaneManager?.clearLaneQueues()
            danmakuList.clear()
            danmakuLaneManager?.resetPositionSlots()
        }
    }

    /**
     * 清除弹幕监听
     */
    fun clearOnDanmakuExitListener() {
        exitListeners.clear()
    }

    /**
     * 销毁
     */
    fun onDestroy() {
        // Clears the danmaku but leaves the exit listeners registered; clearOnDanmakuExitListener
        // removes those separately.
        clearDanmaku()
    }

    /**
     * 获取 TaskScheduleService
     */
    fun getTaskScheduleService(): TaskScheduleService? {
        return taskScheduleServiceDelegate.value
    }
}
