package com.pelrilia.leopard.flashApp.fragment.square

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.Window
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem
import com.pelrilia.leopard.flashApp.fragment.square.comment.SquareCommentService
import com.pelrilia.leopard.flashApp.fragment.square.data.request.RequestContext
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.flashApp.fragment.square.delegate.DividerItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.square.delegate.FinishItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.square.delegate.FlashAppHtmlItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.square.delegate.FlashGuideTopItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.square.delegate.MenuItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.square.delegate.NoteItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserInfoItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem
import com.pelrilia.leopard.flashApp.fragment.square.model.DividerItem
import com.pelrilia.leopard.flashApp.fragment.square.model.FinishItem
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashGuideTopItem
import com.pelrilia.leopard.flashApp.fragment.square.model.MenuItem
import com.pelrilia.leopard.flashApp.fragment.square.model.NoteItem
import com.pelrilia.leopard.flashApp.fragment.square.model.UserInfoItem
import com.pelrilia.leopard.flashApp.fragment.square.render.WebViewManager
import com.pelrilia.leopard.flashApp.fragment.square.render.WebViewPoolPolicy
import com.pelrilia.leopard.flashApp.fragment.square.render.pref.PowerWindowReport
import com.pelrilia.leopard.flashApp.fragment.square.render.pref.ScrollPerformanceContext
import com.pelrilia.leopard.flashApp.fragment.square.render.pref.ScrollPerformanceMonitor
import com.pelrilia.leopard.flashApp.fragment.square.render.pref.ScrollPerformanceReporter
import com.pelrilia.leopard.flashApp.fragment.square.render.pref.ScrollPerformanceResult
import com.pelrilia.leopard.flashApp.fragment.square.render.pref.SquarePowerContext
import com.pelrilia.leopard.flashApp.fragment.square.render.pref.SquarePowerReporter
import com.pelrilia.leopard.flashApp.fragment.square.render.pref.SquarePowerSampler
import com.pelrilia.leopard.flashApp.launcher.FlashPostDetailLauncher
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.square.callbacks.ComponentResultProvider
import com.pelrilia.leopard.square.callbacks.ComponentRunnable
import com.pelrilia.leopard.square.callbacks.PowerWindowReporter
import com.pelrilia.leopard.square.callbacks.SquareListEmptyCheck
import com.pelrilia.leopard.square.callbacks.SquareListScrollFunction
import com.pelrilia.leopard.square.callbacks.SquareRefreshListener
import java.util.HashMap
import kotlin.reflect.KClass
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * The square feed list: a pull-to-refresh list of the category's feed, asked for through
 * [SquareDataManager] and rendered by [SquareListDataListener] (which also tells the loading, empty
 * and error components); holds the list state the scroll listeners read and write (load-more flags,
 * scroll performance session, power scroll mode) and the page settings the fragments set.
 */
open class SquareListComponent(val trackVisitId: String) : UIComponent(), SquareListService {
    @JvmField
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("SquareListComponent")
    var pageCategory: String? = null
    var tabIndex: Int = -1
    var recyclerView: RecyclerView? = null
    val adapter: MultiTypeAdapter = MultiTypeAdapter()

    /** Latest vertical scroll delta, overwritten on every onScrolled. */
    var scrollDy: Int = 0
    var isLoadingMore: Boolean = false
    var hasMore: Boolean = true
    var freshLayout: SwipeRefreshLayout? = null

    /** A post just published (JSON of its card), put first into the next first page. */
    var flashPublishContent: String = ""

    /** When the first page was asked for; the refresh indicator shows at least a second from then. */
    var initRequestTime: Long = 0L

    /** The page a link asked to open once the first page is in ("postDetail"), and its extras. */
    var jumpPage: String = ""
    var lastIntentExtras: Bundle? = null
    private var sessionId: String = ""
    private val dataListener = SquareListDataListener(this)

    var scrollPerfSessionActive: Boolean = false
    var scrollPerfTotalDy: Int = 0
    private var scrollPerfStartTime: Long = 0L
    private var scrollPerfStartPosition: Int = RecyclerView.NO_POSITION
    /** Measures the frames of the current scroll session; a result counts when the list was shown at its start. */
    private var scrollMonitor: ScrollPerformanceMonitor? = null

    var powerScrollActive: Boolean = false
        private set
    private val mainHandler = Handler(Looper.getMainLooper())
    private val powerIdleTask = Runnable {
        powerScrollActive = false
        logger.info("power scroll idle")
    }

    /** Samples power use while the list is shown; a sample taken in power scroll mode counts as active. */
    @Suppress("UNCHECKED_CAST")
    private val powerSampler = SquarePowerSampler(
        SquareListEmptyCheck(this) as () -> Number,
        { WebViewManager.poolSize() },
        { powerScrollActive },
        PowerWindowReporter(this) as (PowerWindowReport) -> Unit,
    )

    open fun enableJumpPageFlow(): Boolean = true

    open fun enablePublishBackFlow(): Boolean = true

    fun findLastVisibleItemPosition(): Int =
        (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION

    /** Load more once the last visible item is within [LOAD_MORE_THRESHOLD] items of the end. */
    open fun shouldTriggerLoadMore(totalItemCount: Int, lastVisibleItemPosition: Int): Boolean =
        lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition >= totalItemCount - LOAD_MORE_THRESHOLD

    open fun onLoadMore() {
        logger.info("onLoadMore category: $pageCategory")
        if (isLoadingMore || !hasMore) return
        isLoadingMore = true
        requestPage(firstPage = false, refresh = false)
    }

    override fun onCreateView(parent: View): View {
        val context = parent.context
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        // The feed's rows; the web page of a flash app is owned by the category (the fragment pauses and resumes it by that tag).
        adapter.register(FlashAppItem::class.java, FlashAppHtmlItemViewDelegate(pageCategory.orEmpty()))
        adapter.register(MenuItem::class.java, MenuItemViewDelegate(this))
        adapter.register(UserInfoItem::class.java, UserInfoItemViewDelegate())
        adapter.register(DividerItem::class.java, DividerItemViewDelegate())
        adapter.register(FlashGuideTopItem::class.java, FlashGuideTopItemViewDelegate())
        adapter.register(FinishItem::class.java, FinishItemViewDelegate())
        adapter.register(NoteItem::class.java, NoteItemViewDelegate(this))
        list.adapter = adapter
        // Power mode, the publish banner and the next page follow the scroll; a scroll is a perf session.
        list.addOnScrollListener(SquareListPowerScrollListener(this))
        list.addOnScrollListener(SquareListPerfScrollListener(this))
        recyclerView = list
        val refresh = SwipeRefreshLayout(context)
        refresh.addView(list)
        freshLayout = refresh
        return refresh
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        freshLayout?.setOnRefreshListener(SquareRefreshListener(this))
        // Posted: the loading, empty and error components of the page are assembled after the list.
        view.post(ComponentRunnable(this))
        // The list is built when its page is shown (or preloaded for it); sampling stops while the page is hidden.
        powerSampler.start()
    }

    /** The first page of the category, with the loading state until its result. */
    fun initRequest() {
        initRequestTime = System.currentTimeMillis()
        componentContext.findService(SquareListLoadingService::class)?.initRequest()
        requestPage(firstPage = true, refresh = false)
    }

    private fun requestPage(firstPage: Boolean, refresh: Boolean) {
        val request = RequestContext()
        request.sceneId = pageCategory?.takeIf { it.isNotEmpty() } ?: RequestContext.defaultScene
        request.hasMore = firstPage
        request.loaded = refresh
        request.sourceId = sessionId
        request.index = adapter.itemCount
        request.jumpPage = jumpPage
        logger.info("requestPage, firstPage=$firstPage, refresh=$refresh, category=${request.sceneId}")
        SquareDataManager.requestData(request, dataListener)
    }

    fun onDataResultReceived(result: DataResult) {
        logger.info("onDataResultReceived, success=${result.success}, code=${result.errorCode}, size=${result.list.size}")
    }

    /** The feed's session goes on with the id the server gave (kept for the next pages). */
    fun updateSessionId(result: DataResult) {
        val id = result.params.entries.firstOrNull { it.key == "sessionId" }?.value
        if (!id.isNullOrEmpty()) sessionId = id
    }

    /** A page after the first one that ends the feed says so at once. */
    fun shouldNotifyNoMoreDataImmediately(result: DataResult): Boolean = !result.request.isFirstPage()

    fun onNoMoreData() {
        logger.info("onNoMoreData category: $pageCategory")
    }

    fun renderSquareData(result: DataResult) = SquareDataManager.renderData(result, adapter, flashPublishContent)

    fun tryFixZeroHeight() = fixZeroHeight(this)

    fun tryForceLayoutForPreload() {
        recyclerView?.requestLayout()
    }

    fun launchAutoPostDetailWithWebViewReuse(templateData: String, contentId: String, position: Int, visitId: String, category: String?, extras: Bundle?) {
        FlashPostDetailLauncher.launchWithIntentExtras(context, templateData, contentId, position, visitId, category.orEmpty(), extras)
    }

    /** The page holding the list was shown or hidden; a hidden list ends its scroll measurement and power-scroll state. */
    override fun onFragmentVisibilityChanged(visible: Boolean) {
        logger.info("onFragmentVisibilityChanged visible=$visible category: $pageCategory")
        if (visible) {
            powerSampler.start()
        } else {
            stopScrollPerformanceSession()
            resetPowerScroll(this)
            ScrollPerformanceReporter.flushAll("invisible")
            powerSampler.stop()
        }
    }

    fun markPowerScrollActive() {
        mainHandler.removeCallbacks(powerIdleTask)
        powerScrollActive = true
    }

    fun schedulePowerIdle() {
        mainHandler.removeCallbacks(powerIdleTask)
        if (isPowerMonitorNeeded(this)) {
            mainHandler.postDelayed(powerIdleTask, getPowerMonitorDelay())
        } else {
            powerScrollActive = false
        }
    }

    fun startScrollPerformanceSession() {
        if (scrollPerfSessionActive) return
        scrollPerfSessionActive = true
        scrollPerfTotalDy = 0
        scrollPerfStartTime = SystemClock.uptimeMillis()
        scrollPerfStartPosition = findLastVisibleItemPosition()
        @Suppress("UNCHECKED_CAST")
        scrollMonitor = ScrollPerformanceMonitor(null, SquareListScrollFunction(recyclerView?.isShown == true, this) as (ScrollPerformanceResult) -> Unit,
            ComponentResultProvider(this) as () -> Window?).also { it.startMonitoring() }
    }

    fun stopScrollPerformanceSession() {
        if (!scrollPerfSessionActive) return
        scrollPerfSessionActive = false
        logger.info("scroll session cost: " + (SystemClock.uptimeMillis() - scrollPerfStartTime) + ", dy: " + scrollPerfTotalDy)
        scrollMonitor?.stopMonitoring()
        scrollMonitor = null
    }

    override fun defineServices(): Array<KClass<out ComponentService>> = arrayOf(SquareListService::class)

    val context: Context? get() = runCatching { componentContext.context }.getOrNull()

    override val visitId: String get() = trackVisitId

    /** Pull-to-refresh is held off while set (a pager page drags the list). */
    var swipeRefreshIntercepted: Boolean = false
        private set

    override fun setSwipeRefreshIntercept(intercept: Boolean) {
        swipeRefreshIntercepted = intercept
    }

    private fun indexOf(contentId: String, itemType: String?): Int = adapter.data.indexOfFirst {
        it is DataItem && it.contentId == contentId && (itemType == null || it.itemType == itemType)
    }

    override fun findItem(contentId: String, itemType: String): DataItem? = adapter.data.getOrNull(indexOf(contentId, itemType)) as? DataItem

    fun findFlashAppItem(contentId: String): FlashAppItem? = findItem(contentId, "item_flash_html") as? FlashAppItem

    /** The row's menu of a post, changed in place and rebound. */
    private fun updateMenu(contentId: String, change: (MenuItem) -> Unit) {
        val index = indexOf(contentId, "item_menu")
        val item = adapter.data.getOrNull(index) as? MenuItem ?: return
        change(item)
        adapter.notifyItemChanged(index)
    }

    override fun updateItem(contentId: String, itemType: String, dataItem: DataItem) {
        val index = indexOf(contentId, itemType)
        if (index < 0) return
        (adapter.data[index] as DataItem).applyFrom(dataItem)
        adapter.notifyItemChanged(index)
    }

    override fun updatePraise(contentId: String, isPraise: Boolean) = updateMenu(contentId) {
        if (it.liked != isPraise) it.praiseCount = (it.praiseCount + if (isPraise) 1 else -1).coerceAtLeast(0)
        it.liked = isPraise
    }

    override fun updateCommentCount(contentId: String, commentCount: Int) = updateMenu(contentId) { it.commentCount = commentCount }

    override fun updateContentFavorite(contentId: String, isFavorite: Boolean, cardInfo: AppCardItem.CardInfo?) = updateMenu(contentId) {
        if (it.contentFavorite != isFavorite) it.contentFavoriteCount = (it.contentFavoriteCount + if (isFavorite) 1 else -1).coerceAtLeast(0)
        it.contentFavorite = isFavorite
    }

    /** Remix counts are keyed by the app instance id (the item's tag). */
    override fun updateRemix(instanceId: String, remixCount: Int) {
        adapter.data.forEachIndexed { i, it -> if (it is MenuItem && it.tag == instanceId) { it.shareCount = remixCount; adapter.notifyItemChanged(i) } }
    }

    /** A nickname change shows on the rows of the user's own posts. */
    override fun onUserInfoChanged(nickName: String) {
        val me = AccountManagerService.getAlipayUserId()
        adapter.data.forEachIndexed { i, it -> if (it is MenuItem && it.originAuthor?.alipayUserId == me) { it.menuSubtitle = nickName; adapter.notifyItemChanged(i) } }
    }

    /** Every row of the post leaves the list. */
    override fun notifyDataRemoved(contentId: String) {
        if (adapter.data.removeAll { it is DataItem && it.contentId == contentId }) adapter.notifyDataSetChanged()
    }

    override fun unPublished(contentId: String) = notifyDataRemoved(contentId)

    override fun onPostBlocked(contentId: String) = notifyDataRemoved(contentId)

    override fun jumpToFlashPost(contentId: String) {
        logger.info("jumpToFlashPost, contentId=$contentId")
        FlashPostDetailLauncher.launchFlashPostActivity(context, "", contentId, indexOf(contentId, null), trackVisitId, pageCategory.orEmpty())
    }

    /** A page that shows the post's detail handles the comment itself; the plain list does not. */
    open fun openPostDetailComment(contentId: String): Boolean = false

    fun findSquareCommentService(): SquareCommentService? = componentContext.findService(SquareCommentService::class)

    override fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

    override fun smoothScrollToNextPosition() {
        val first = (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        if (first + 1 < adapter.itemCount) recyclerView?.smoothScrollToPosition(first + 1)
    }

    override fun onTabRepeatClickRefresh() = scrollToTop()

    override fun onReload(retry: Boolean) {
        logger.info("onReload, retry=$retry, category=$pageCategory")
        hasMore = true
        initRequest()
    }

    override fun clickTab(oldCategory: String, newCategory: String) {
        logger.info("clickTab, $oldCategory -> $newCategory, category=$pageCategory")
        onFragmentVisibilityChanged(newCategory == pageCategory)
    }

    override fun tryInterruptBySync(queryId: String, data: String) {
        logger.info("tryInterruptBySync, queryId=$queryId")
    }

    override fun onPublished(ext: HashMap<String, String>) {
        logger.info("onPublished, ext=$ext")
        scrollToTop()
    }

    override fun observePageModeGuideTarget(onTargetChanged: (Rect) -> Unit, onTargetInvalidated: () -> Unit): (() -> Unit)? = null

    override fun onDestroy() {
        mainHandler.removeCallbacks(powerIdleTask)
        stopScrollPerformanceSession()
        powerSampler.stop()
        super.onDestroy()
    }

    companion object {
        const val LOAD_MORE_THRESHOLD = 3
        const val POWER_IDLE_DELAY_MS = 1000L

        @JvmStatic
        fun getPowerMonitorDelay(): Long = POWER_IDLE_DELAY_MS

        /** Power mode is only tracked while the list is shown. */
        @JvmStatic
        fun isPowerMonitorNeeded(component: SquareListComponent): Boolean = component.isActive

        /** Leaves power scroll mode at once and drops a pending idle switch. */
        @JvmStatic
        fun resetPowerScroll(component: SquareListComponent) {
            component.mainHandler.removeCallbacks(component.powerIdleTask)
            component.powerScrollActive = false
        }

        /** The list's own WebViews (owned by its category) that the power sampler counts. */
        @JvmStatic
        fun getPowerWindowCount(component: SquareListComponent): Int = WebViewManager.countByTag(component.pageCategory.orEmpty())

        /** A window of power samples goes to the power report with the list's tab and category. */
        @JvmStatic
        fun onPowerWindowReport(component: SquareListComponent, report: PowerWindowReport): Any {
            val category = component.pageCategory.orEmpty()
            SquarePowerReporter.reportWindow(report, SquarePowerContext(RequestContext.toFeedTab(category), category, WebViewPoolPolicy.isOptimizeEnabled()))
            return Unit
        }

        /** A finished scroll session of a shown list goes to the scroll report with the list's tab, category and pool size. */
        @JvmStatic
        fun recordScrollPerformanceIfEnabled(visible: Boolean, component: SquareListComponent, result: ScrollPerformanceResult): Any {
            if (!visible) return Unit
            val category = component.pageCategory.orEmpty()
            val density = component.context?.resources?.displayMetrics?.density ?: 1f
            ScrollPerformanceReporter.record(result, ScrollPerformanceContext(component.trackVisitId, RequestContext.toFeedTab(category), category,
                WebViewManager.poolSize(), (Math.abs(component.scrollPerfTotalDy) / density).toInt(),
                component.findLastVisibleItemPosition() != component.scrollPerfStartPosition))
            return Unit
        }

        /** A list laid out before its parent had a size is laid out again. */
        @JvmStatic
        fun fixZeroHeight(component: SquareListComponent) {
            val list = component.recyclerView ?: return
            if (list.height == 0) {
                component.logger.info("recyclerView height is 0, request layout")
                list.requestLayout()
            }
        }

        @JvmStatic
        fun scheduleInitRequest(component: SquareListComponent) = component.initRequest()

        /** Pull to refresh: the first page again. */
        @JvmStatic
        fun handleViewCreated(component: SquareListComponent) {
            component.initRequestTime = System.currentTimeMillis()
            component.requestPage(firstPage = true, refresh = true)
        }

        @JvmStatic
        fun onRefreshDialogClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun resolveWindow(component: SquareListComponent): Window? =
            (component.containerView?.context as? Activity)?.window
    }
}
