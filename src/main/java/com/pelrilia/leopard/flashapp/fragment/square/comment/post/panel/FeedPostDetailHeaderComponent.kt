/*
 * Turns touches on the header's drag area into vertical drag callbacks. A down event records the
 * start point and opens a fresh VelocityTracker. A move starts a drag once the finger is past the
 * slop and moving mostly vertically. Up reports the final offset and fling velocity, cancel
 * reports zeros, and both free the tracker.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.UIComponent
import kotlin.math.abs
import com.pelrilia.leopard.feedpost.callbacks.FeedPostDetailTouchListener

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务",
    ExportJarName = "api"
)
class FeedPostDetailHeaderComponent(
    private val onDragStart: () -> Unit,
    private val onDrag: (Float) -> Unit,
    private val onDragEnd: (Float, Float) -> Unit
) : UIComponent() {

    /**
     * Both stay 0 until onViewCreated reads them from ViewConfiguration.
     */
    private var touchSlop = 0
    private var maxFlingVelocity = 0
    private var downRawX = 0f
    private var downRawY = 0f
    private var dragging = false
    /**
     * Non-null only between a down event and the following up or cancel.
     */
    private var velocityTracker: VelocityTracker? = null

    private fun processTouchEvent(event: MotionEvent): Boolean {
        // Every event is fed to the tracker first, so the up event counts toward the final
        // velocity; on a down event this feeds the old tracker, which startVelocityTracking then
        // discards.
        addVelocityMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startVelocityTracking(event)
                downRawX = event.rawX
                downRawY = event.rawY
                dragging = false
                return true
            }

            MotionEvent.ACTION_MOVE -> return handleDragMove(event)
            MotionEvent.ACTION_UP -> return finishDrag(event)
            MotionEvent.ACTION_CANCEL -> return cancelDrag()
        }
        return true
    }

    private fun handleDragMove(event: MotionEvent): Boolean {
        val offsetY = event.rawY - downRawY
        val offsetX = event.rawX - downRawX
        // Example: with a slop of 24 px, a move 30 px down and 10 px across starts the drag, but
        // 30 down and 40 across does not. Once started, the drag stays on even if the finger later
        // moves sideways.
        if (!dragging && abs(offsetY) > touchSlop && abs(offsetY) > abs(offsetX)) {
            dragging = true
            onDragStart()
        }
        if (dragging) {
            // Passes the total offset from the down point, not the change since the last move.
            onDrag(offsetY)
        }
        return true
    }

    private fun finishDrag(event: MotionEvent): Boolean {
        // A tap or sideways swipe that never started a drag still calls onDragEnd, with zero
        // offset and velocity.
        val translationY = if (dragging) event.rawY - downRawY else 0f
        val yVelocity = if (dragging) computeYVelocity() else 0f
        onDragEnd(translationY, yVelocity)
        dragging = false
        // Released only after computeYVelocity, which needs the tracker.
        releaseVelocityTracker()
        return true
    }

    private fun cancelDrag(): Boolean {
        onDragEnd(0f, 0f)
        dragging = false
        releaseVelocityTracker()
        return true
    }

    private fun startVelocityTracking(event: MotionEvent) {
        releaseVelocityTracker()
        velocityTracker = VelocityTracker.obtain()
        addVelocityMovement(event)
    }

    private fun addVelocityMovement(event: MotionEvent) {
        velocityTracker?.let { tracker ->
            // Velocity is tracked in raw screen coordinates.
            val moved = MotionEvent.obtain(event)
            // Shifting by raw minus local coordinates moves the copy into screen space; the copy
            // leaves the caller's event unchanged and is recycled once added.
            moved.offsetLocation(event.rawX - event.x, event.rawY - event.y)
            tracker.addMovement(moved)
            moved.recycle()
        }
    }

    private fun computeYVelocity(): Float {
        val tracker = velocityTracker ?: return 0f
        // Units of 1000 give pixels per second, clamped to the maximum fling velocity; positive
        // values mean downward.
        tracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
        return tracker.yVelocity
    }

    private fun releaseVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    override fun layoutResource(): Int = R.layout.biz_feed_post_detail_header

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val configuration = ViewConfiguration.get(view.context)
        touchSlop = configuration.scaledTouchSlop
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
        view.findViewById<View>(R.id.fl_feed_post_detail_drag_area)?.setOnTouchListener(FeedPostDetailTouchListener(this))
    }

    companion object {
        /**
         * Static entry point that forwards the event to the private handler.
         */
        @JvmStatic
        fun dispatchTouch(component: FeedPostDetailHeaderComponent, view: View, event: MotionEvent): Boolean = component.processTouchEvent(event)
    }
}
