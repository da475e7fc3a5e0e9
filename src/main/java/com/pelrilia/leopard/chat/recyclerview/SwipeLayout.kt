/*
 * Keeps one horizontal offset, the content child's translationX, which dragging and the open and
 * close calls both change. onInterceptTouchEvent records where a gesture begins and claims it once
 * it is clearly horizontal. onTouchEvent then moves the content and, on release, hands the end
 * offset to settle, which keeps opened in step and tells listeners only when that state flips.
 */
package com.pelrilia.leopard.chat.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A row whose content (the last child) slides towards the start to uncover the menu laid out under it
 * at the end (the first child). A drag past half the menu width opens it, a shorter one closes it.
 */
class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface Listener {
        fun onMenuOpened(menuView: View) {}
        fun onMenuClosed(menuView: View) {}
    }

    private val listeners = ArrayList<Listener>()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startOffset = 0f
    private var dragging = false
    private var opened = false

    /**
     * With a single child there is no menu and that child is the content, so a drag is never
     * started.
     */
    private val menu: View? get() = if (childCount > 1) getChildAt(0) else null
    private val content: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null

    fun addListener(listener: Listener) {
        if (listener !in listeners) listeners.add(listener)
    }

    /**
     * The offset is negative because the content moves towards the start; a menu width of 0 gives
     * offset 0, which counts as closed.
     */
    fun openEndMenu(animate: Boolean) = settle(-(menu?.width ?: 0).toFloat(), animate)

    fun closeEndMenu(animate: Boolean) = settle(0f, animate)

    private fun settle(offset: Float, animate: Boolean) {
        val view = content ?: return
        view.animate().cancel()
        if (animate) view.animate().translationX(offset).setDuration(200).start() else view.translationX = offset
        // opened flips as soon as the target is set, before any animation ends; listeners run on a
        // copy of the list, so one may add a listener while it is being called.
        val open = offset != 0f
        if (open != opened) {
            opened = open
            menu?.let { m -> listeners.toList().forEach { if (open) it.onMenuOpened(m) else it.onMenuClosed(m) } }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x; downY = ev.y; startOffset = content?.translationX ?: 0f; dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                // The drag is taken only when the x distance passes the touch slop and exceeds the
                // y distance, so vertical scrolling of the parent list is left alone.
                if (menu != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val width = (menu?.width ?: return super.onTouchEvent(event)).toFloat()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            // The offset follows the finger from where it was at ACTION_DOWN and is clamped to
            // [-width, 0]: with a 200 px menu, starting closed and moving 250 px towards the start
            // gives -200.
            MotionEvent.ACTION_MOVE -> content?.translationX = (startOffset + event.x - downX).coerceIn(-width, 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // With a 200 px menu, an offset below -100 opens fully; anything from -100 to 0
                // closes.
                if ((content?.translationX ?: 0f) < -width / 2) openEndMenu(true) else closeEndMenu(true)
            }
        }
        return true
    }
}
