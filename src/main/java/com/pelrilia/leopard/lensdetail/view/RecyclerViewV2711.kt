/*
 * Extends RecyclerView so that a fling is first offered to a listener of this class's own nested
 * OnFlingListener type, before the default handling runs. fling repeats the usual early checks,
 * zeroing any velocity that is too small or lies on an axis the layout manager cannot scroll. It
 * then calls the listener and falls back to super.fling when the listener declines.
 */
package com.pelrilia.leopard.lensdetail.view

import android.content.Context
import android.graphics.PointF
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

class RecyclerViewV2711 : RecyclerView {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("RecyclerViewV2711")

    private var mOnFlingListener: OnFlingListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Example: with minFlingVelocity 50 and a vertical-only layout manager, (120, 30) becomes (0,
     * 0) and returns false without consulting the listener. (120, 300) becomes (0, 300), and that
     * pair goes to the listener and then, if the listener declines, to super.fling.
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        var velocityX = velocityX
        var velocityY = velocityY
        val layoutManager: RecyclerView.LayoutManager = layoutManager!!
        if (isLayoutFrozen) {
            return false
        }
        val canScrollHorizontal = layoutManager.canScrollHorizontally()
        val canScrollVertical = layoutManager.canScrollVertically()
        if (!canScrollHorizontal || Math.abs(velocityX) < minFlingVelocity) {
            velocityX = 0
        }
        if (!canScrollVertical || Math.abs(velocityY) < minFlingVelocity) {
            velocityY = 0
        }
        if (velocityX == 0 && velocityY == 0) {
            return false
        }

        if (mOnFlingListener != null) {
            if (mOnFlingListener!!.onFling(velocityX, velocityY)) {
                return true
            }
        }
        //没有抛上去 就自己处理
        return super.fling(velocityX, velocityY)
    }

    override fun getOnFlingListener(): OnFlingListener? {
        return mOnFlingListener
    }

    /**
     * Takes the nested OnFlingListener type, so it is an overload that sets only this class's
     * field, which fling and getOnFlingListener read.
     */
    fun setOnFlingListener(onFlingListener: OnFlingListener?) {
        mOnFlingListener = onFlingListener
    }

    abstract class OnFlingListener : RecyclerView.OnFlingListener() {
        abstract override fun onFling(velocityX: Int, velocityY: Int): Boolean
    }

    interface ScrollVectorProvider {
        fun computeScrollVectorForPosition(targetPosition: Int): PointF?
    }
}
