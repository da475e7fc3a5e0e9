/*
 * Runs forever inside a pointer-input scope, treating each single-finger drag as horizontal or
 * vertical from its summed offsets. Once a horizontal drag is locked, every further move is
 * consumed and its negated dx is passed to listState in a launched coroutine. When
 * isSwipeExclusive() holds and a focus state and key exist, the shared activeKey lets a key lock
 * only if it is null or already that key, and the owner clears it when the gesture ends. A locked,
 * uncancelled gesture then settles from velocity and offset into one of three outcomes reported
 * through onSwipeConfirm.
 */
package com.alipay.multiplatform.kmp.widgets.antui.list

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import x.i0.b
import x.o0.b0

suspend fun AwaitPointerEventScope.HorizontalSwipeCollector(
    touchSlop:Float,
    verticalSlop:Float,
    swipeFocusState: AUSwipeFocusState?,
    key: String?,
    scope: CoroutineScope,
    listState: b0,
    navigationActionWidth:Int,
    finalVelocityThreshold:Float,
    offsetThreshold:Float,
    onSwipeConfirm: (Boolean) -> Unit
){

    // Each outer pass is one gesture, so all per-gesture state below starts fresh.
    while (true) {
        // With requireUnconsumed = false, a down already consumed by a child still starts
        // tracking.
        var pointerId = awaitFirstDown(requireUnconsumed = false).id
        var velocityTracker = VelocityTracker()
        var isExclusivelyOwned = false
        // 手势是否已取消（多指触摸或其他条目已占用焦点）
        var isCancelled = false
        // 二次判定是否已确认
        var isSwipeLocked = false
        // 当前移动 左右滑动的偏移量
        var totalX = 0f
        // 当前移动 上下滑动的偏移量
        var totalY = 0f

        while (true) {
            val event = awaitPointerEvent()
            val changes = event.changes
            // A second pointer sets isCancelled, so settlement is skipped, though focus release
            // below still runs.
            if (changes.size > 1) {
                isCancelled = true
                break
            }
            val change = changes.find { it.id == pointerId }
            // A lift, or losing the tracked pointer, ends the gesture normally; a locked one then
            // settles.
            if (change == null || !change.pressed) break
            val dragAmount = change.positionChange()
            val dx = dragAmount.x
            val dy = dragAmount.y

            totalX += dx
            totalY += dy

            velocityTracker.addPosition(change.uptimeMillis, change.position)

            if (!isSwipeLocked) {
                val absX = abs(totalX)
                val absY = abs(totalY)

                // Example: touchSlop 8 and verticalSlop 4 with totals (12, 5) give 12 > 8 and 12 >
                // 9, so horizontal; totals (10, 7) fail both tests and the loop keeps waiting.
                val isHorizontal =
                    absX > touchSlop && absX > absY + verticalSlop
                // Once past the slop, a tie goes to vertical.
                val isVertical =
                    absY > touchSlop && absY >= absX

                if (isHorizontal) {
                    // 当前是左右滑动 -> 进行互斥判断
                    if (isSwipeExclusive()) {
                        if (swipeFocusState != null && !key.isNullOrEmpty()) {
                            val currentActiveKey = swipeFocusState?.activeKey
                            AUExecutorManager.logger.d(
                                "AUSwipeActionsBox",
                                "HorizontalSwipePointerInput focusState=$swipeFocusState currentActive=$currentActiveKey key = $key"
                            )

                            if (currentActiveKey == null || currentActiveKey == key) {
                                // 列表无其他被锁定项，或 自己 被锁定 ， 获取焦点
                                swipeFocusState?.activeKey = key
                                isExclusivelyOwned = true
                                isSwipeLocked = true
                            } else {
                                // 已有其他条目处于滑动中。当前手势无效，返回给系统!
                                isCancelled = true
                                break
                            }
                        } else {
                            // With no focus state or no key there is nothing to coordinate, so the
                            // lock is taken at once.
                            isSwipeLocked = true
                        }
                    } else {
                        isSwipeLocked = true
                    }
                } else if (isVertical) {
                    // 判定为上下滑动 ，释放事件
                    break
                }
            } else {
                // 左右滑动已确认  消费事件和手动处理偏移
                change.consume()
                // 拖动时，实时更新 UI 偏移量
                scope.launch { listState.b(-dx) }
            }

        }

        // 手势结束，释放自己持有的焦点
        if (isSwipeExclusive() && swipeFocusState != null && !key.isNullOrEmpty()) {
            // Only the gesture that took focus clears it, and only while it still holds it, so
            // another item's focus is never wiped.
            if (isExclusivelyOwned && swipeFocusState?.activeKey == key) {
                swipeFocusState?.activeKey = null
            }
        }

        // 左右滑动 已 结算，开算账
        if (!isCancelled && isSwipeLocked) {
            val velocity = velocityTracker.calculateVelocity().x

            val currentOffset = listState.t()
            // 处于第二项时，可见偏移需加上操作区宽度
            val visibleOffset = currentOffset + (if (listState.s() == 1) navigationActionWidth else 0)

            // Leftward motion gives negative x velocity, so a fling needs a speed above the
            // threshold in that direction.
            val isFling = velocity < -finalVelocityThreshold
            // Example: with navigationActionWidth 200 and offsetThreshold 60, a leftward drag
            // succeeds above 60, while a rightward one needs more than 140.
            val isDragSuccess = if (totalX < 0) {
                visibleOffset > offsetThreshold
            } else {
                visibleOffset > navigationActionWidth.toFloat() - offsetThreshold
            }

            // 动画自动收口或展开
            scope.launch {
                if (isFling) {
                    listState.l(1)
                    onSwipeConfirm(true)
                } else if (isDragSuccess) {
                    // At or past the full width, l(1) is skipped and only the confirmation is
                    // sent.
                    if (visibleOffset < navigationActionWidth) {
                        listState.l(1)
                    }
                    onSwipeConfirm(true)
                } else {
                    // Neither a fling nor a successful drag: l(0) runs and false is reported.
                    listState.l(0)
                    onSwipeConfirm(false)
                }
            }

        }
    }
}
