/*
 * Turns vertical drags on the comment header into an offset. A down event asks onDragStart for the
 * current offset, and moves past the touch slop report the clamped offset to onDrag. Up or cancel
 * report the final offset to onDragEnd only if a drag started. While dragging, the parent is told
 * not to intercept touches, and that is released on every up or cancel.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.comment.callback.DraggableHeaderTouchListener
import com.pelrilia.leopard.biz.R

import kotlin.math.abs
import kotlin.ranges.coerceAtLeast

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class DraggablePostDetailHeaderComponent(
    private val onDragStart: () -> Number,
    private val onDrag: (Float) -> Unit,
    private val onDragEnd: (Float) -> Unit
) : CommentHeaderComponent() {
    /**
     * Down positions use raw screen coordinates, which stay stable while the header itself moves
     * with the offset.
     */
    private var startY = 0f
    private var startX = 0f
    private var startOffset = 0f
    private var currentOffset = 0f
    private var dragging = false

    private var touchSlop: Int = 0

    private fun handleTouch(headerView: View, event: MotionEvent): Boolean {
        // Other actions are consumed without effect.
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> beginDrag(headerView, event)
            MotionEvent.ACTION_MOVE -> updateDrag(headerView, event)
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> endDrag(headerView)

            else -> true
        }
    }

    private fun beginDrag(headerView: View, event: MotionEvent): Boolean {
        // Returning false lets a touch on the close button go to normal view handling instead of
        // starting a drag.
        if (isInsideCloseButton(headerView, event)) return false

        startY = event.rawY
        startX = event.rawX
        startOffset = onDragStart().toFloat()
        currentOffset = startOffset
        dragging = false
        return true
    }

    private fun updateDrag(headerView: View, event: MotionEvent): Boolean {
        val deltaY = event.rawY - startY
        val deltaX = event.rawX - startX
        // Once dragging is set the slop check is skipped, so later moves follow even if they turn
        // sideways.
        if (!dragging && !shouldStartDrag(headerView, deltaY, deltaX)) return true

        // Example: startOffset 100 and deltaY -150 give -50, clamped to 0, so the reported offset
        // never goes below 0.
        currentOffset = (startOffset + deltaY).coerceAtLeast(0f)
        onDrag(currentOffset)
        return true
    }

    private fun endDrag(headerView: View): Boolean {
        if (dragging) {
            onDragEnd(currentOffset)
        }
        resetDragState(headerView)
        return true
    }

    private fun isInsideCloseButton(headerView: View, event: MotionEvent): Boolean {
        val closeButton = headerView.findViewById<View>(R.id.iv_comment_close) ?: return false
        val rect = Rect()
        closeButton.getHitRect(rect)
        return rect.contains(event.x.toInt(), event.y.toInt())
    }

    private fun resetDragState(headerView: View) {
        dragging = false
        headerView.parent?.requestDisallowInterceptTouchEvent(false)
    }

    private fun shouldStartDrag(headerView: View, deltaY: Float, deltaX: Float): Boolean {
        // With a slop of 8, deltaY 6 does not start a drag, nor does deltaY 20 with deltaX 25,
        // since vertical movement must exceed both.
        if (abs(deltaY) <= touchSlop || abs(deltaY) <= abs(deltaX)) {
            return false
        }
        dragging = true
        headerView.parent?.requestDisallowInterceptTouchEvent(true)
        return true
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
        view.setOnTouchListener(DraggableHeaderTouchListener(this))
    }

    companion object {
        @JvmStatic
        fun onHeaderTouch(component: DraggablePostDetailHeaderComponent, view: View, event: MotionEvent): Boolean =
            component.handleTouch(view, event)
    }
}
