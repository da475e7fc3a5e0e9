/*
 * Snaps a RecyclerView laid out by a LinearLayoutManager so that one item's decorated leading edge
 * sits on the padding edge, moving at most one item per fling. attachToRecyclerView adds a scroll
 * listener that snaps to the nearest item whenever scrolling goes idle, and links itself to a
 * PagerSnapRecyclerView. onFling picks the neighbour of the current snap item in the fling's
 * direction and starts a fixed-duration smooth scroll to it. Both paths share the
 * isSmoothScrolling flag: it is set before a scroll starts and cleared by a posted Runnable or the
 * companion functions, and while it is set, idle snaps are skipped.
 */
package com.pelrilia.leopard.flashApp.fragment.square.view

import android.content.Context
import android.graphics.PointF
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import android.support.v7.widget.LinearSmoothScroller

/**
 * Pager-style snapping for a RecyclerView with a LinearLayoutManager, aligning items to the padding edge.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CompatPagerSnapHelper {

    /**
     * The attached view; null until attachToRecyclerView is called and reset to null by
     * detachFromRecyclerView.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Runs after every scroll settles, including the helper's own snaps; a repeat snap then finds
     * a zero distance and does nothing.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                snapToNearestItem()
            }
        }
    }
    /**
     * True from the start of a snap scroll until a posted Runnable or a companion function clears
     * it.
     */
    private var isSmoothScrolling = false

    /**
     * Returns true when the fling is consumed. For example, horizontal at position 3 with
     * velocityX 2000 above minFlingVelocity gives target 4, and -2000 gives 2; at the last item of
     * 10 (position 9) a forward fling clamps to 9, so it snaps in place.
     */
    fun onFling(velocityX: Int, velocityY: Int): Boolean {
        val manager = recyclerView?.layoutManager as? LinearLayoutManager ?: return false
        val rv = recyclerView ?: return false
        // An upward fling at the top of a vertical list returns false and is left to the
        // RecyclerView.
        if (isTopEdgeFling(rv, manager, velocityY)) return false
        if (!canHandleFling(rv, manager, velocityX, velocityY)) return false
        val currentPosition = findSnapPositionForManager(manager)
        if (currentPosition == RecyclerView.NO_POSITION) return false
        val adapter = rv.adapter ?: return false
        val targetPosition = computeTargetPosition(manager, currentPosition, adapter.itemCount, velocityX, velocityY)
        if (targetPosition == currentPosition) {
            snapToNearestItem()
            return true
        }
        smoothScrollToSnapPosition(rv, manager, targetPosition)
        return true
    }

    private fun canHandleFling(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Boolean {
        val adapter = recyclerView.adapter ?: return false
        return adapter.itemCount > 0 && isFlingVelocityEnough(recyclerView, layoutManager, velocityX, velocityY)
    }

    /**
     * Adapter position of the child nearest the padding edge, or NO_POSITION when no child is laid
     * out.
     */
    internal fun getSnapPosition(rv: RecyclerView): Int {
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return RecyclerView.NO_POSITION
        return findSnapPositionForManager(layoutManager)
    }

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Re-attaching the same view returns early, so the listener is never added twice.
        if (this.recyclerView === recyclerView) return
        detachFromRecyclerView()
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
        (recyclerView as? PagerSnapRecyclerView)?.pagerSnapHelper = this
    }

    private fun detachFromRecyclerView() {
        val rv = recyclerView ?: return
        rv.removeOnScrollListener(scrollListener)
        (rv as? PagerSnapRecyclerView)?.let {
            // Clears the back-reference only if it still points here, so another helper attached
            // later keeps its link.
            if (it.pagerSnapHelper === this) {
                it.pagerSnapHelper = null
            }
        }
        recyclerView = null
        isSmoothScrolling = false
    }

    private fun findSnapPositionForManager(layoutManager: LinearLayoutManager): Int {
        val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }

    /**
     * Scans only laid-out children along the scroll axis; the strict comparison keeps the earlier
     * child on a tie. With padding 0, lefts of -300 and 500 pick the first, since 300 < 500.
     */
    private fun findSnapView(layoutManager: LinearLayoutManager): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) return null
        var closestView: View? = null
        var minDistance = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val candidate = layoutManager.getChildAt(i) ?: continue
            val distance = distanceToPadding(layoutManager, candidate, layoutManager.canScrollHorizontally())
            val absDistance = abs(distance)
            if (absDistance < minDistance) {
                minDistance = absDistance
                closestView = candidate
            }
        }
        return closestView
    }

    private fun isTopEdgeFling(recyclerView: RecyclerView, layoutManager: LinearLayoutManager, velocityY: Int): Boolean {
        if (!layoutManager.canScrollVertically()) return false
        return velocityY < 0 && !recyclerView.canScrollVertically(-1)
    }

    private fun isFlingVelocityEnough(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Boolean {
        // Only velocity along the scroll axis counts, and it must strictly exceed
        // minFlingVelocity.
        val velocity = if (layoutManager.canScrollHorizontally()) velocityX else velocityY
        return abs(velocity) > recyclerView.minFlingVelocity
    }

    private fun computeTargetPosition(
        layoutManager: LinearLayoutManager,
        currentPosition: Int,
        itemCount: Int,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val moveForward = if (layoutManager.canScrollHorizontally()) velocityX > 0 else velocityY > 0
        val target = if (moveForward) currentPosition + 1 else currentPosition - 1
        // Keeps the target inside the adapter: with 5 items, -1 becomes 0 and 5 becomes 4.
        return min(max(target, 0), itemCount - 1)
    }

    private fun smoothScrollToSnapPosition(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        targetPosition: Int
    ) {
        isSmoothScrolling = true
        // Halts any running fling so the smooth scroller alone drives the motion.
        recyclerView.stopScroll()
        val context = recyclerView.context
        smoothScrollToPosition(context, layoutManager, targetPosition)
        // The posted Runnable clears the flag once the main thread handles it after this call.
        Runnable { isSmoothScrolling = false }.let(recyclerView::post)
    }

    private fun smoothScrollToPosition(context: Context, layoutManager: LinearLayoutManager, targetPosition: Int) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? =
                layoutManager.computeScrollVectorForPosition(targetPosition)

            override fun onTargetFound(
                targetView: View,
                state: RecyclerView.State,
                action: RecyclerView.SmoothScroller.Action
            ) {
                // Distances are measured against the laid-out target view, so the scroll ends with
                // its edge on the padding edge rather than at LinearSmoothScroller's default
                // alignment.
                val distances = calculateDistanceToTarget(layoutManager, targetView)
                val dx = distances[0]
                val dy = distances[1]
                val time = calculateTimeForDeceleration(max(abs(dx), abs(dy)))
                // With the fixed duration below, this check always passes.
                if (time > 0) {
                    action.update(dx, dy, time, DecelerateInterpolator())
                }
            }

            // Every snap animates over 150 ms, whatever the distance.
            override fun calculateTimeForDeceleration(dx: Int): Int = 150
        }
        smoothScroller.targetPosition = targetPosition
        layoutManager.startSmoothScroll(smoothScroller)
    }

    fun snapToCurrentSection(): Boolean = snapToNearestItem()

    private fun snapToNearestItem(): Boolean {
        val rv = recyclerView ?: return false
        // While a snap is in progress this reports success without starting another scroll.
        if (isSmoothScrolling) return true
        val manager = rv.layoutManager as? LinearLayoutManager ?: return false
        if (isAtTopEdge(rv, manager)) return false
        val targetView = findSnapView(manager) ?: return false
        val distances = calculateDistanceToTarget(manager, targetView)
        // The nearest item is already aligned, so nothing scrolls and false is returned.
        if (distances[0] == 0 && distances[1] == 0) return false
        isSmoothScrolling = true
        rv.smoothScrollBy(distances[0], distances[1])
        Runnable { isSmoothScrolling = false }.let(rv::post)
        return true
    }

    private fun isAtTopEdge(recyclerView: RecyclerView, layoutManager: LinearLayoutManager): Boolean {
        if (!layoutManager.canScrollVertically()) return false
        return !recyclerView.canScrollVertically(-1)
    }

    /**
     * Moves one item forward without a fling. With 4 items at position 3, coerceAtMost keeps the
     * target at 3, so nothing scrolls.
     */
    fun snapToNextItem(rv: RecyclerView) {
        val manager = rv.layoutManager as? LinearLayoutManager ?: return
        val currentPosition = findSnapPositionForManager(manager)
        if (currentPosition == RecyclerView.NO_POSITION) return
        val adapter = rv.adapter ?: return
        val itemCount = adapter.itemCount
        if (itemCount <= 0) return
        val target = (currentPosition + 1).coerceAtMost(itemCount - 1)
        if (target != currentPosition) {
            smoothScrollToSnapPosition(rv, manager, target)
        }
    }

    /**
     * Returns [dx, dy]; any axis the manager cannot scroll stays 0.
     */
    fun calculateDistanceToTarget(layoutManager: LinearLayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToPadding(layoutManager, targetView, true)
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToPadding(layoutManager, targetView, false)
        }
        return out
    }

    /**
     * A positive value means the item starts past the padding edge; scrolling by it brings the
     * item to that edge. Decorated edges include item-decoration insets.
     */
    private fun distanceToPadding(layoutManager: LinearLayoutManager, targetView: View, horizontal: Boolean): Int {
        return if (horizontal) {
            layoutManager.getDecoratedLeft(targetView) - layoutManager.paddingLeft
        } else {
            layoutManager.getDecoratedTop(targetView) - layoutManager.paddingTop
        }
    }

    companion object {
        /** Ends the snap-in-progress flag after a snap to the current section (squareview/SnapToCurrentRunnable). */
        @JvmStatic
        fun resetSmoothScrollFlag(helper: CompatPagerSnapHelper) {
            helper.isSmoothScrolling = false
        }

        /** The same after a fling's snap (squareview/SnapToNextRunnable). */
        @JvmStatic
        fun resetSmoothScrollFlagAfterFling(helper: CompatPagerSnapHelper) {
            helper.isSmoothScrolling = false
        }
    }
}
