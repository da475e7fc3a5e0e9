/*
 * A vertical LinearLayout that stacks an inflated header above a RecyclerView child. It lets the
 * user drag the header down to refresh, and it asks for more data when the list is scrolled to its
 * last item. On the first layout pass that reports a change, it hides the header with a negative
 * top margin, takes child 1 as the list and attaches a scroll listener. onInterceptTouchEvent
 * claims downward drags made while the list is at its top, and onTouchEvent then moves the header.
 * On release, the layout either animates into the refreshing state or slides the header back. The
 * caller must call finishRefreshing and finishLoadMore to end each cycle.
 */
package com.pelrilia.leopard.chat.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import kotlin.jvm.JvmOverloads

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class RefreshLoadMoreLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {


    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("RefreshLoadMoreLayout")

    /**
     * Starts at 0 (pull-to-refresh), but init replaces it with the finished state at once.
     */
    private var currentStatus: Int = 0

    /**
     * Recomputed by checkPullToRefresh on every intercepted event. It is true only while item 0
     * sits flush with the list's top edge.
     */
    private var canPullToRefresh = true

    /**
     * Set only through setAblePullToRefresh; when false, drags are not intercepted while item 0 is
     * visible.
     */
    private var ableToPull = true

    val STATUS_RELEASE_TO_REFRESH = 1

    val STATUS_REFRESHING = 2

    val STATUS_REFRESH_FINISHED = 3

    val STATUS_PULL_TO_REFRESH = 0

    private var headerView: View? = null

    /**
     * The header's own params object; its top margin runs from hideHeaderHeight (fully hidden) up
     * through 0 (fully shown) and beyond while dragging.
     */
    private var headerLayoutParams: ViewGroup.MarginLayoutParams? = null

    /**
     * Minimum downward finger travel, in pixels, before a move is intercepted.
     */
    private var touchSlop: Int = 0

    private val mHandler = Handler(Looper.getMainLooper())

    private var recyclerView: RecyclerView? = null

    private var enableLayoutTry = false

    /**
     * Raw screen Y where the current pull is measured from; checkPullToRefresh also resets it when
     * the list first reaches its top mid-gesture.
     */
    private var yDown: Float = 0f

    private var hasMoreData = true


    /**
     * Pixels moved per 10 ms animation step; for example, a margin of 50 reaches 0 in three steps
     * (30, 10, then -10 clamped to 0).
     */
    val SCROLL_SPEED = -20

    /**
     * The negated header height, so a 150 px header gives -150.
     */
    private var hideHeaderHeight: Int = 0

    private var mRefreshListener: RefreshListener? = null

    /**
     * Set after the first layout set-up so that later layouts do not re-hide the header;
     * onAttachedToWindow re-adds the listener only once this is true.
     */
    private var loadOnce: Boolean = false

    /**
     * Blocks repeated onLoadMore calls; only finishLoadMore clears it.
     */
    private var isLoadingMore: Boolean = false

    private var scrollDy: Int = 0

    private var scrollListener: RecyclerView.OnScrollListener? = null

    interface RefreshListener {

        fun onLoadMore()

        fun onRefresh()

    }

    /**
     * The status starts as finished so that a release without a drag triggers nothing. The header
     * is inflated without a parent and gets default LinearLayout params from addView, which are
     * MarginLayoutParams.
     */
    init {
        currentStatus = STATUS_REFRESH_FINISHED
        enableLayoutTry = ConfigHelper.enableRefreshLayout()
        logger.info("enableLayoutTry=$enableLayoutTry")
        headerView = LayoutInflater.from(context).inflate(R.layout.biz_item_pull_to_refresh_header_normal, null, true)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        orientation = VERTICAL
        addView(headerView, 0)
    }

    fun setOnRefreshListener(listener: RefreshListener?) {
        mRefreshListener = listener
    }

    /**
     * Removes any earlier listener first, so repeated calls leave a single listener registered.
     */
    fun listenerRecyclerView() {

        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                scrollDy = dy

                // Only downward scrolling, or a zero-delta callback, is checked for load-more.
                if (dy >= 0) {

                    if (isLoadingMore || !hasMoreData) {
                        logger.info("onScrolled isLoadingMore or !hasMoreData return")
                        return
                    }

                    // The `!!` throws if the list has no layout manager.
                    val totalItemCount = recyclerView.layoutManager!!.itemCount

                    if (totalItemCount == 0) {
                        logger.info("onScrolled totalItemCount == 0 return")
                        return
                    }

                    // 滑到底部加载下页
                    if (findLastVisibleItemPosition() == totalItemCount - 1) {
                        // Set before the callback, so scroll events that arrive while loading do
                        // not request again.
                        isLoadingMore = true
                        mRefreshListener?.onLoadMore()
                    }

                }


            }

        }
        recyclerView?.addOnScrollListener(scrollListener!!)


    }


    fun setHasMoreData(hasMoreData: Boolean) {
        this.hasMoreData = hasMoreData
    }


    /**
     * Restores the listener that onDetachedFromWindow removed; before the first layout, onLayout
     * attaches it instead.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loadOnce) {
            scrollListener?.let { recyclerView?.addOnScrollListener(it) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        // Cancels any running header animation, so no step runs after detachment.
        mHandler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        super.onLayout(changed, l, t, r, b)

        // Header height is known only after layout; with a 150 px header, the margin becomes -150
        // and the header sits entirely above the view.
        if (changed && !loadOnce) {
            hideHeaderHeight = -headerView!!.height
            headerLayoutParams = headerView!!.layoutParams as MarginLayoutParams
            headerLayoutParams!!.topMargin = hideHeaderHeight

            // A missing child gives null, but a child of another type throws ClassCastException.
            recyclerView = getChildAt(1) as RecyclerView?

            listenerRecyclerView()

            loadOnce = true

            headerView!!.requestLayout()
        }

    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Runs before the checks below because they read the canPullToRefresh value it computes.
        checkPullToRefresh(ev)
        val firstVisiblePos = findFirstVisibleItemPosition()

        if (!ableToPull && firstVisiblePos == 0) {
            logger.info("onInterceptTouchEvent ableToPull return, firstVisiblePos=$firstVisiblePos")
            return super.onInterceptTouchEvent(ev)
        } else if (!canPullToRefresh && firstVisiblePos > 0) {
            logger.info("onInterceptTouchEvent canHeightToPull return, firstVisiblePos=$firstVisiblePos")
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.action) {


            // The down event is never intercepted, so the list still receives it.
            MotionEvent.ACTION_DOWN -> yDown = ev.rawY

            MotionEvent.ACTION_MOVE -> {

                val offsetY = (ev.rawY - yDown).toInt()

                val offsetInsideY = recyclerView?.computeVerticalScrollOffset() ?: 0
                // Upward drags while the header is already hidden scroll the list normally.
                if (offsetY <= 0 && headerLayoutParams!!.topMargin <= hideHeaderHeight) {
                    logger.info("onInterceptTouchEvent ACTION_MOVE false 1")
                    return super.onInterceptTouchEvent(ev)
                }

                // Also rejects any upward movement while the header is partly shown.
                if (offsetY < touchSlop) {
                    logger.info("onInterceptTouchEvent ACTION_MOVE false 2")
                    return super.onInterceptTouchEvent(ev)
                }

                // If the list still has internal scroll offset, a downward drag scrolls the list
                // back first.
                if (offsetInsideY > 0 && offsetY > 0) {
                    logger.info("onInterceptTouchEvent ACTION_MOVE false 3")
                    return super.onInterceptTouchEvent(ev)
                }


                logger.info("onInterceptTouchEvent ACTION_MOVE currentStatus:$currentStatus")

                // Intercepting sends the rest of the gesture to onTouchEvent.
                return true
            }

        }

        return super.onInterceptTouchEvent(ev)

    }


    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {

            MotionEvent.ACTION_MOVE -> {

                val offsetY = (event.rawY - yDown).toInt()

                //当前状态为非正在刷新状态

                if (currentStatus == STATUS_REFRESHING) {
                    // While refreshing, moves fall through to the default handling and the header
                    // stays put.
                    logger.info("onTouch ACTION_MOVE false 3")
                } else {

                    // The status is taken from the margin before this move's update, so it lags
                    // one event behind.
                    if (headerLayoutParams!!.topMargin > 0) {

                        currentStatus = STATUS_RELEASE_TO_REFRESH

                    } else {

                        currentStatus = STATUS_PULL_TO_REFRESH

                    }

                    //动态调整头部的下拉高度

                    headerLayoutParams!!.topMargin = offsetY / 2 + hideHeaderHeight

                    // The header follows the finger at half speed. Example: with hidden -150 and a
                    // 400 px drag, the margin becomes 50, and the next move marks
                    // release-to-refresh.
                    headerView!!.layoutParams = headerLayoutParams

                    return true

                }

            }

        }

        // Only up and cancel reach the release handling below; other non-move events are passed on.
        if (event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL) {
            return super.onTouchEvent(event)
        }
        // Past the threshold it refreshes, otherwise the header slides back. While refreshing
        // nothing changes.
        when (currentStatus) {

            // onRefresh fires at once, while the header is still sliding to a margin of 0.
            STATUS_RELEASE_TO_REFRESH -> {
                startRefreshing()

                mRefreshListener?.onRefresh()

            }

            STATUS_PULL_TO_REFRESH -> {

                startHideHeader()

            }

        }


        return super.onTouchEvent(event)
    }

    /**
     * When the list goes from not-at-top to at-top, yDown is reset so the pull counts from there.
     * Otherwise the header snaps hidden. An empty list can never pull.
     */
    fun checkPullToRefresh(event: MotionEvent) {
        val view = recyclerView!!.getChildAt(0)
        if (view != null) {
            if (findFirstVisibleItemPosition() == 0 && view.top == 0) {
                if (!canPullToRefresh) {
                    yDown = event.rawY
                }
                canPullToRefresh = true
            } else {

                if (headerLayoutParams!!.topMargin != hideHeaderHeight) {
                    headerLayoutParams!!.topMargin = hideHeaderHeight
                    headerView!!.layoutParams = headerLayoutParams
                }
                canPullToRefresh = false
            }
        } else {
            canPullToRefresh = false
        }
    }


    /**
     * Returns -1 with no manager or an unsupported one; -1 matches neither early-return check in
     * onInterceptTouchEvent.
     */
    fun findFirstVisibleItemPosition(): Int {
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager == null) {
            logger.error("findFirstVisibleItemPosition, layoutManager is null")
            return -1
        }
        when (layoutManager) {
            is LinearLayoutManager -> return layoutManager.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                val count = layoutManager.spanCount
                val array = IntArray(count)
                layoutManager.findFirstVisibleItemPositions(array)
                logger.debug("findFirstVisibleItemPosition, positions=${array.contentToString()}")
                // Takes the lowest position across spans, so any column showing item 0 counts as
                // being at the top.
                return array.min()
            }
            else -> return -1
        }
    }

    fun findLastVisibleItemPosition(): Int {
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager == null) {
            logger.error("findLastVisibleItemPosition, layoutManager is null")
            return -1
        }
        when (layoutManager) {
            is LinearLayoutManager -> return layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                val count = layoutManager.spanCount
                val array = IntArray(count)
                layoutManager.findLastVisibleItemPositions(array)
                logger.debug("findLastVisibleItemPosition, positions=${array.contentToString()}")
                // Takes the highest position across spans, so load-more fires when any column
                // shows the last item.
                return array.max()
            }
            else -> return -1
        }
    }

    fun finishRefreshing() {
        // startHideHeader sets the same status again once hidden; setting it now lets touches move
        // the header during the slide.
        currentStatus = STATUS_REFRESH_FINISHED
        startHideHeader()
    }


    fun finishLoadMore() {
        logger.info("finishLoadMore")
        // Re-enables onLoadMore on the next qualifying scroll.
        isLoadingMore = false
    }


    fun setAblePullToRefresh(canRefresh: Boolean) {
        ableToPull = canRefresh
    }

    fun startHideHeader() {
        // Also cancels a pending startRefreshing step, so the two animations never run together.
        mHandler.removeCallbacksAndMessages(null)
        // Move the header up by SCROLL_SPEED each step until it is fully hidden
        mHandler.postDelayed({
            // Covers calls made before the first layout has captured the params.
            if (headerLayoutParams == null) {
                headerLayoutParams = headerView!!.layoutParams as MarginLayoutParams
            }
            val topMargin = headerLayoutParams!!.topMargin + SCROLL_SPEED
            // Example: from a margin of 50 with hidden -150, this takes ten steps, about 100 ms.
            if (topMargin <= hideHeaderHeight) {
                headerLayoutParams!!.topMargin = hideHeaderHeight
                headerView!!.layoutParams = headerLayoutParams
                currentStatus = STATUS_REFRESH_FINISHED
            } else {
                headerLayoutParams!!.topMargin = topMargin
                headerView!!.layoutParams = headerLayoutParams
                startHideHeader()
            }
        }, 10)

    }


    /**
     * Each step sets the refreshing status, which keeps onTouchEvent from moving the header. Any
     * margin at or below 20 becomes 0 in one step.
     */
    fun startRefreshing() {

        if (headerLayoutParams == null) {
            headerLayoutParams = headerView!!.layoutParams as MarginLayoutParams
        }

        mHandler.removeCallbacksAndMessages(null)
        // Move the header up by SCROLL_SPEED each step until its top margin reaches 0
        mHandler.postDelayed({
            var topMargin = headerLayoutParams!!.topMargin + SCROLL_SPEED
            if (topMargin <= 0) {
                topMargin = 0
            } else {
                // Posts the next step; the current margin is still applied below, because that
                // step runs only after the 10 ms delay.
                startRefreshing()
            }
            headerLayoutParams!!.topMargin = topMargin
            headerView!!.layoutParams = headerLayoutParams
            currentStatus = STATUS_REFRESHING
        }, 10)

    }

}
