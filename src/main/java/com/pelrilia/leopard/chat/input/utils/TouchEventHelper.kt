/*
 * Turns a View's raw touch stream into click, long-press, move and up-after-long-press callbacks.
 * A TouchEventForwarder made by createOnTouchListener sends each MotionEvent to
 * dispatchTouchEvent, which calls the matching handle method. ACTION_DOWN records the press time
 * and point, and posts a TouchEventTask on UiHandler for longPressThreshold ms. checkLongPress
 * fires the long press only if the same unmoved press is still active. Move and up measure
 * distances from the down point, so a down must come first. Up and cancel end the gesture with
 * resetState.
 */
package com.pelrilia.leopard.chat.input.utils

import com.pelrilia.leopard.inputevents.TouchEventForwarder
import com.pelrilia.leopard.inputevents.TouchEventTask
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler
import kotlin.math.abs

/**
 * 触摸事件综合处理工具类
 * 提供统一的点击、长按、移动事件处理逻辑
 *
 * @param longPressThreshold 长按时间阈值（毫秒），默认 500ms
 * @param touchSlop 滑动阈值（像素），超过此距离视为移动而非点击，默认 10f
 * @param loggerTag 日志标签
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * All gesture state lives in the instance, so one helper follows one press at a time, even when
 * shared by several views.
 */
class TouchEventHelper(
    private val longPressThreshold: Long = 500L,
    private val touchSlop: Float = 10f,
    private val loggerTag: String = "TouchEventHelper",
) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag(loggerTag)

    // ==================== 内部状态管理 ====================

    // 当前正在处理触摸的 View
    private var currentTouchView: View? = null

    // 当前触摸状态
    private var touchDownTime = 0L
    /**
     * resetState leaves these alone, so they keep the last down point until the next ACTION_DOWN
     * overwrites them.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Only checkLongPress sets this. While it is true, the up goes to onUpAfterLongPress and never
     * to the click path.
     */
    private var isLongPressTriggered = false
    /**
     * Once the slop is exceeded this stays true until reset, even if the finger comes back near
     * the start point.
     */
    private var hasMoved = false

    // 长按超时任务
    private var longPressRunnable: Runnable? = null

    // 监听器
    @set:JvmName("assignOnClickListener")
    var onClickListener: ((View, Float, Float) -> Unit)? = null
    @set:JvmName("assignOnLongPressListener")
    var onLongPressListener: ((View, Float, Float) -> Unit)? = null
    @set:JvmName("assignOnMoveListener")
    var onMoveListener: ((View, Float, Float, Float) -> Unit)? = null
    @set:JvmName("assignOnUpAfterLongPress")
    var onUpAfterLongPress: ((View) -> Unit)? = null

    fun setOnClickListener(listener: (View, Float, Float) -> Unit) { onClickListener = listener }
    fun setOnLongPressListener(listener: (View, Float, Float) -> Unit) { onLongPressListener = listener }
    fun setOnMoveListener(listener: (View, Float, Float, Float) -> Unit) { onMoveListener = listener }
    fun setOnUpAfterLongPress(listener: (View) -> Unit) { onUpAfterLongPress = listener }

    // ==================== 公共 API ====================

    /**
     * 创建触摸监听器
     */
    fun createOnTouchListener(): View.OnTouchListener {
        // Each call makes a new forwarder, but every forwarder works on this one helper's state.
        return TouchEventForwarder(this)
    }

    /**
     * 清理资源，释放内存
     */
    fun cleanup() {
        // Removing the pending task first keeps a long press from firing after cleanup. Clearing
        // the listeners below means later events reach no callback.
        longPressRunnable?.let {
            UiHandler.remove(it)
        }
        longPressRunnable = null
        resetState()
        onClickListener = null
        onLongPressListener = null
        onMoveListener = null
        onUpAfterLongPress = null
    }

    // ==================== 事件处理逻辑 ====================

    /**
     * 处理 ACTION_DOWN 事件
     */
    fun handleActionDown(v: View, event: MotionEvent) {
        touchDownTime = SystemClock.uptimeMillis()
        touchDownX = event.x
        touchDownY = event.y
        isLongPressTriggered = false
        hasMoved = false
        currentTouchView = v
        // Any earlier task is removed before the new one is posted, so at most one long-press
        // check is pending.
        longPressRunnable?.let { UiHandler.remove(it) }
        // 长按超时后，若仍是同一次静止按压则触发长按
        longPressRunnable = TouchEventTask(this, v)
        // With the default 500, the check runs about 500 ms after the down.
        UiHandler.postDelayed(longPressRunnable!!, longPressThreshold)
        logger.info("ACTION_DOWN: x=$touchDownX, y=$touchDownY")
    }

    /**
     * 处理 ACTION_MOVE 事件
     */
    fun handleActionMove(v: View, event: MotionEvent) {
        val deltaX = abs(event.x - touchDownX)
        val deltaY = abs(event.y - touchDownY)
        // This runs on every move, even within the slop. It gets absolute coordinates and only the
        // vertical distance.
        onMoveListener?.invoke(v, event.x, event.y, deltaY)
        // With touchSlop 10, a move of 12 px on either axis sets hasMoved and removes the pending
        // long-press task.
        if (deltaX > touchSlop || deltaY > touchSlop) {
            hasMoved = true
            logger.info("ACTION_MOVE: 检测到移动，hasMoved=true")
            longPressRunnable?.let { UiHandler.remove(it) }
        }
    }

    /**
     * 处理 ACTION_UP 事件
     */
    fun handleActionUp(v: View, event: MotionEvent) {
        longPressRunnable?.let { UiHandler.remove(it) }
        longPressRunnable = null
        // After resetState, touchDownTime is 0, so this duration equals the whole uptime.
        val duration = SystemClock.uptimeMillis() - touchDownTime
        val deltaX = abs(event.x - touchDownX)
        val deltaY = abs(event.y - touchDownY)
        logger.info(
            "ACTION_UP: duration=$duration ms, x=${event.x}, y=${event.y}, " +
                    "deltaX=$deltaX, deltaY=$deltaY, hasMoved=$hasMoved"
        )
        // After a long press, this returns before the click check.
        if (isLongPressTriggered) {
            logger.info("已触发长按，调用长按后抬起回调")
            onUpAfterLongPress?.invoke(v)
            resetState()
            return
        }
        // 判断是点击事件
        val isClick = !hasMoved &&
                deltaX <= touchSlop &&
                deltaY <= touchSlop &&
                duration < longPressThreshold
        if (isClick) {
            logger.info("点击事件: duration=$duration ms, hasMoved=$hasMoved")
            onClickListener?.invoke(v, event.x, event.y)
        } else {
            logger.info("ACTION_UP: 非点击且未触发长按，忽略（通常为滑动/被系统手势打断）")
        }
        resetState()
    }

    /**
     * 处理 ACTION_CANCEL 事件
     */
    fun handleActionCancel() {
        // A cancel removes the pending task and resets state without calling any listener.
        longPressRunnable?.let { UiHandler.remove(it) }
        longPressRunnable = null
        resetState()
        logger.info("ACTION_CANCEL")
    }

    /**
     * This does not clear the down point. Setting touchDownTime to 0 and currentTouchView to null
     * makes a late checkLongPress do nothing.
     */
    fun resetState() {
        touchDownTime = 0L
        isLongPressTriggered = false
        hasMoved = false
        currentTouchView = null
    }

    companion object {
        // ---- The touch listener and the long-press check, run by the inputevents pieces ----

        @JvmStatic
        fun dispatchTouchEvent(helper: TouchEventHelper, v: View, event: MotionEvent): Boolean {
            // Only these four actions are consumed. Pointer and other actions return false.
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Each new press first calls ASRManager.userCancelRecognizeWithoutStatus, then
                    // records the down.
                    ASRManager.userCancelRecognizeWithoutStatus()
                    helper.handleActionDown(v, event)
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    helper.handleActionMove(v, event)
                    true
                }

                MotionEvent.ACTION_UP -> {
                    helper.handleActionUp(v, event)
                    true
                }

                MotionEvent.ACTION_CANCEL -> {
                    helper.handleActionCancel()
                    true
                }

                else -> false
            }
        }

        /** 长按超时后，若仍是同一次静止按压则触发长按 */
        @JvmStatic
        fun checkLongPress(helper: TouchEventHelper, v: View) = with(helper) {
            // A check for another view, after a reset, or after the long press has already fired
            // does nothing. This prevents double triggers.
            if (!isLongPressTriggered && touchDownTime > 0 && currentTouchView == v) {
                val duration = SystemClock.uptimeMillis() - touchDownTime
                // Both the elapsed time and the no-move flag are checked again, because the press
                // may have moved or the task may run early.
                if (duration >= longPressThreshold && !hasMoved) {
                    isLongPressTriggered = true
                    logger.info("长按事件（静止触发）: duration=$duration ms, hasMoved=$hasMoved")
                    onLongPressListener?.invoke(v, touchDownX, touchDownY)
                }
            }
        }
    }
}
