/*
 * Builds a vertical layout that hosts nested scrolling, with a title bar above a view pager that
 * is as tall as the layout. This makes the content taller than the screen by the title bar height.
 * Inflation finds both children, onMeasure stacks them, and onSizeChanged records the title bar
 * height as the scroll limit. During nested scrolls, onNestedPreScroll moves this layout before
 * the child moves. scrollTo keeps the offset between 0 and that limit.
 */
package com.pelrilia.leopard.flashApp.fragment.record.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.OverScroller
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import android.support.v4.view.NestedScrollingParent

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class MinNestedLinearLayout : LinearLayout, NestedScrollingParent {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MinNestedLinearLayout")

    /**
     * Assigned in onFinishInflate, so reading it before inflation finishes throws.
     */
    private lateinit var titleBar: MineTitleBarLayout
    private lateinit var viewPager: MineViewPager
    /**
     * Stays 0 until onSizeChanged runs, so before the first layout the clamp in scrollTo allows no
     * scrolling.
     */
    private var titleBarHeight = 0
    private var scroller: OverScroller

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
        scroller = OverScroller(context)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    override fun computeScroll() {
        // While the scroller is running, each frame jumps to its current Y through the clamping
        // scrollTo and invalidates to request the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.currY)
            invalidate()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        logger.debug("onFinishInflate")

        titleBar = findViewById(R.id.title_bar)
        viewPager = findViewById(R.id.view_pager)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Measured with no height limit, so the title bar takes its natural height.
        titleBar.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        // The pager is made exactly as tall as this layout. For example, with a 1000 px layout and
        // a 150 px bar, the total height is 1150 and the bar can scroll fully out of view.
        viewPager.layoutParams.height = measuredHeight
        viewPager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))

        setMeasuredDimension(measuredWidth, titleBar.measuredHeight + viewPager.measuredHeight)
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        logger.debug(
            "onNestedFling, target=${target.javaClass.simpleName}, velocityX=$velocityX, velocityY=$velocityY, consumed=$consumed"
        )
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // A direction of -1 asks whether the child can still scroll toward its top.
        val canScrollUp = target.canScrollVertically(-1)

        logger.debug(
            "onNestedPreScroll, target=${target.javaClass.simpleName}, dx=$dx, dy=$dy, consumed=${consumed.contentToString()}, canScrollVertically=$canScrollUp, scrollY=${scrollY}, titleBarHeight=${titleBarHeight}"
        )

        // When the finger moves up, the parent scrolls first until the bar is hidden. For example,
        // with scrollY 100 and dy 30, the layout moves to 130 and the child gets nothing.
        val scrollUpEnable = dy > 0 && scrollY < titleBarHeight
        // When the finger moves down, the parent scrolls back only after the child has reached its
        // top.
        val scrollDownEnable = dy < 0 && scrollY > 0 && !canScrollUp
        if (scrollUpEnable || scrollDownEnable) {
            // View.scrollBy routes through the overridden scrollTo, so this move is clamped too.
            scrollBy(0, dy)
            consumed[1] = dy
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        logger.debug(
            "onNestedScroll, target=${target.javaClass.simpleName}, dxConsumed=$dxConsumed, dyConsumed=$dyConsumed, dxUnconsumed=$dxUnconsumed, dyUnconsumed=$dyUnconsumed"
        )
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This is read here because the title bar has been measured by this point.
        titleBarHeight = titleBar.measuredHeight
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        logger.debug(
            "onStartNestedScroll, child=${child.javaClass.simpleName}, target=${target.javaClass.simpleName}, nestedScrollAxes=$nestedScrollAxes"
        )
        // Every nested scroll is accepted, whatever its axes.
        return true

    }

    override fun onStopNestedScroll(child: View) {
        logger.debug("onStopNestedScroll, child=${child.javaClass.simpleName}")
        super.onStopNestedScroll(child)
    }

    // Clamps the vertical scroll between 0 and the title bar height
    override fun scrollTo(x: Int, y: Int) {
        val safeY = when {
            y < 0 -> 0
            y > titleBarHeight -> titleBarHeight
            else -> y
        }
        // The super call is skipped when the offset is unchanged, which avoids a redundant scroll
        // change and redraw.
        if (safeY != scrollY) {
            super.scrollTo(x, safeY)
        }
    }
}
