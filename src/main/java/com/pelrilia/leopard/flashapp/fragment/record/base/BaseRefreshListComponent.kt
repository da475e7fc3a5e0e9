/*
 * Base for a component that shows a pull-to-refresh, paged list in two staggered columns.
 * onViewCreated sets up the SmartRefreshLayout first, then the RecyclerView (padding, adapter,
 * item offsets, layout manager, animator), and only then calls loadData. Pull-down and pull-up
 * events end in requestData, which uses its flags and isCacheEnabled to decide how sendRequest
 * should use RPC and cache. Subclasses fill the adapter and call finishRefresh or finishLoadMore
 * to stop the layout's indicators. hasMore and isLoadingData are shared with subclasses and decide
 * whether load-more runs.
 */
package com.pelrilia.leopard.flashApp.fragment.record.base

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.annotation.CallSuper
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ToastUtils
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import widget.animator.CustomItemAnimator

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
abstract class BaseRefreshListComponent : UIComponent(), BaseRefreshListService,
    OnRefreshLoadMoreListener {

    abstract fun getLogger(): Logger

    /**
     * Read again on each requestData call, so a subclass can switch cache use at run time.
     */
    abstract fun isCacheEnabled(): Boolean

    var refreshLayout: SmartRefreshLayout? = null
        private set

    private var recyclerView: RecyclerView? = null

    var adapter: BaseListAdapter? = null
        private set

    /**
     * Controls onLoadMore: while it is false, pulling up sends no request. onRefresh sets it back
     * to true.
     */
    var hasMore = false

    /**
     * Also controls onLoadMore: while it is true, no next page is requested. onRefresh sets it to
     * true before asking for the first page.
     */
    var isLoadingData: Boolean = false

    private var isLoadingMore: Boolean = false

    private var mainHandler = Handler(Looper.getMainLooper())

    /**
     * initAdapter calls this once the RecyclerView is found. A null result leaves both the field
     * and the RecyclerView without an adapter.
     */
    abstract fun createAdapter(): BaseListAdapter?

    abstract fun sendRequest(
        isFirstPage: Boolean, enableRpc: Boolean, enableCache: Boolean,
    )

    /**
     * Called once at the end of onViewCreated with false. Both layouts and the adapter already
     * exist by then, so a subclass may use them here.
     */
    abstract fun loadData(byNewIntent: Boolean)

    @LayoutRes
    override fun layoutResource(): Int = R.layout.biz_flash_app_cmp_base_refresh_list

    /**
     * Default top gap of 8dp for every position. ItemOffsetDecoration asks for it per item, so
     * overriding it by position changes only the top spacing.
     */
    open fun getItemTopOffset(position: Int): Int = dp2px(8)

    open fun getItemDecoration(): RecyclerView.ItemDecoration =
        ItemOffsetDecoration(this)

    open fun initLayoutManager(recyclerView: RecyclerView) {
        // Two vertical spans. GAP_HANDLING_NONE keeps items where they were laid out instead of
        // moving them to close gaps between the columns.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        recyclerView.layoutManager = layoutManager
    }

    open fun initRecyclerViewPadding(recyclerView: RecyclerView) {
        // Adds 8dp on the left, right and bottom, and none on top. With the decoration's 8dp side
        // offsets, the outer columns sit 16dp from the edge and the two columns are 16dp apart.
        val padding = dp2px(8)
        recyclerView.setPadding(padding, 0, padding, padding)
    }

    @CallSuper
    open fun initRecyclerView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        // Stored before the null check because initAdapter reads this field. The check then stops
        // setup if the layout has no recycler_view.
        this.recyclerView = recyclerView
        if (recyclerView == null) {
            getLogger().error("initRecyclerView, recyclerView is null")
            return
        }

        initRecyclerViewPadding(recyclerView)
        initAdapter()

        val itemDecoration = getItemDecoration()
        recyclerView.addItemDecoration(itemDecoration)
        initLayoutManager(recyclerView)

        val itemAnimator = CustomItemAnimator()
        // A zero add duration makes newly inserted items, such as an appended page, appear at once
        // instead of animating in.
        itemAnimator.addDuration = 0
        recyclerView.itemAnimator = itemAnimator
    }

    fun initAdapter() {
        val recyclerView = recyclerView
        if (recyclerView == null) {
            getLogger().error("initAdapter, recyclerView is null")
            return
        }

        this.adapter = createAdapter()
        recyclerView.adapter = adapter
    }

    fun initRefreshLayout(view: View) {
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        this.refreshLayout = refreshLayout
        if (refreshLayout == null) {
            getLogger().error("initRefreshLayout, refreshLayout is null")
            return
        }

        val pullRefreshHeader: MaterialHeader =
            view.findViewById(R.id.refresh_header)
        pullRefreshHeader.setColorSchemeColors(ColorToken.COLOR_TEXT_SECONDARY.getColor())
        pullRefreshHeader.setProgressBackgroundColorSchemeColor(ColorToken.COLOR_BG_PRE_TERTIARY.getColor())
        refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    /**
     * Maps the flags to sendRequest(isFirstPage, enableRpc, enableCache), checked in this order:
     * skipCache gives RPC only; onlyCache with cache on gives cache only; cache on gives both;
     * onlyCache with cache off sends nothing; otherwise RPC only. For example, loadRecentList with
     * cache off reaches the last branch and calls sendRequest(true, true, false).
     */
    fun requestData(firstPage: Boolean, skipCache: Boolean, onlyCache: Boolean) {
        val enableCache = isCacheEnabled()
        getLogger().info("requestData, firstPage=$firstPage, skipCache=$skipCache, onlyCache=$onlyCache, enableCache=$enableCache")

        if (skipCache) {
            getLogger().debug("requestData, skip cache, just send rpc")
            sendRequest(firstPage, true, false)
            return
        }

        if (enableCache && onlyCache) {
            getLogger().debug("requestData, only cache")
            sendRequest(firstPage, false, true)
            return
        }

        if (enableCache) {
            getLogger().debug("requestData, use cache, and send rpc")
            sendRequest(firstPage, true, true)
            return
        }

        // With cache disabled, a cache-only request such as loadCompanySticker stops here without
        // calling sendRequest.
        if (onlyCache) {
            getLogger().warn("requestData, only cache, but enableCache is false")
            return
        }

        getLogger().debug("requestData, enableCache is false, just send rpc")
        if (firstPage) {
            startRefreshing()
        }
        sendRequest(firstPage, true, false)
    }

    fun loadCompanySticker() {
        requestData(firstPage = true, skipCache = false, onlyCache = true)
    }

    fun reloadWithoutCache() {
        requestData(firstPage = true, skipCache = true, onlyCache = false)
    }

    fun loadRecentList() {
        requestData(true, false, false)
    }

    /**
     * Asks for the next page with cache allowed. onLoadMore reaches this only when hasMore is true
     * and no load is running.
     */
    fun loadNext() {
        requestData(false, false, false)
    }

    /** Paging starts over with the next first-page request (the data centers page by isFirstPage); a pending load-more ends. */
    fun resetPagination() {
        isLoadingMore = false
    }

    /**
     * A retry skips the cache and asks for the first page over RPC only, whatever isCacheEnabled
     * returns.
     */
    override fun tryAgainRequest() {
        getLogger().debug("tryAgainRequest")
        reloadWithoutCache()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        val context = view.context
        getLogger().info("onViewCreated, context=$context")

        initRefreshLayout(view)
        initRecyclerView(view)
        loadData(false)
    }

    fun setEnableLoadMore(enable: Boolean) {
        val refreshLayout = refreshLayout
        if (refreshLayout == null) {
            getLogger().error("setEnableLoadMore, refreshLayout is null")
            return
        }

        getLogger().debug("setEnableLoadMore, enable=$enable")
        refreshLayout.setEnableLoadMore(enable)
    }

    override fun attachContext(componentContext: ComponentContext) {
        super.attachContext(componentContext)
        getLogger().info("attachContext")
    }

    override fun onDestroy() {
        super.onDestroy()
        getLogger().info("onDestroy")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getLogger().debug("onRefresh")
        isLoadingData = true
        // A refresh restarts paging, so more pages are assumed and load-more is turned back on in
        // case setEnableLoadMore(false) was called earlier.
        hasMore = true
        setEnableLoadMore(true)
        loadRecentList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getLogger().debug("onLoadMore, hasMore=$hasMore, mIsLoadingData=$isLoadingData")
        // When this check fails, nothing is requested and finishLoadMore is not called here.
        if (hasMore && !isLoadingData) {
            loadNext()
        }
    }

    fun startRefreshing() {
        val refreshLayout = refreshLayout
        if (refreshLayout == null) {
            getLogger().error("startRefreshing, refreshLayout is null")
            return
        }

        getLogger().debug("startRefreshing, isRefreshing=${refreshLayout.isRefreshing}, refreshState=${refreshLayout.state}")
    }

    fun finishRefresh() {
        val refreshLayout = refreshLayout
        if (refreshLayout == null) {
            getLogger().error("finishRefresh, refreshLayout is null")
            return
        }
        getLogger().debug("finishRefresh, isRefreshing=${refreshLayout.isRefreshing}, isLoading=${refreshLayout.isLoading}, refreshState=${refreshLayout.state}")

        // The check means a call after a cache-only result or a load-more leaves a layout that is
        // not refreshing untouched.
        if (refreshLayout.isRefreshing) {
            refreshLayout.finishRefresh()
        }
    }

    fun finishLoadMore() {
        val refreshLayout = refreshLayout
        if (refreshLayout == null) {
            getLogger().error("finishLoadMore, refreshLayout is null")
            return
        }
        // Cleared before the isLoading check, so it resets even when the layout shows no load-more
        // indicator.
        isLoadingMore = false
        getLogger().debug("finishLoadMore, isRefreshing=${refreshLayout.isRefreshing}, isLoading=${refreshLayout.isLoading}, refreshState=${refreshLayout.state}")

        if (refreshLayout.isLoading) {
            refreshLayout.finishLoadMore()
        }
    }

    override fun finishActivity() {
        getLogger().debug("finishActivity")
        val containerView = view
        if (containerView == null) {
            getLogger().error("finishActivity, containerView is null")
            return
        }

        // The Activity finishes only when the view's context is itself an Activity. A wrapped
        // context makes the as? cast yield null, and nothing happens.
        val context = containerView.context
        (context as? Activity)?.finish()
    }

    fun scrollToTop() {
        try {
            recyclerView?.scrollToPosition(0)
        } catch (e: Exception) {
            getLogger().error("scrollToTop, error", e)
        }
    }

    override fun refreshIfEmpty() {

        val itemCount = adapter?.itemCount ?: 0
        getLogger().debug("refreshIfEmpty, itemCount=$itemCount")

    }

    fun setVisibility(visibility: Int) {
        val containerView = view
        if (containerView == null) {
            getLogger().error("setVisibility, containerView is null")
            return
        }

        containerView.visibility = visibility

    }

    /**
     * The toast shows only when there is a view, its context exists, any Activity context is not
     * finishing or destroyed, and, unless force is true, a Fragment owner is user-visible. Each
     * failed check is logged and drops the toast.
     */
    fun showToast(
        content: String,
        @DrawableRes leftIconResId: Int = 0,
        force: Boolean = false,
    ) {
        val containerView = view
        if (containerView == null) {
            getLogger().error("showToast, containerView is null")
            return
        }

        val context: Context? = containerView.context
        if (context == null) {
            getLogger().error("showToast, context is null")
            return
        }
        if (context is Activity) {
            val testContext = context
            if (testContext.isFinishing || testContext.isDestroyed) {
                getLogger().error("showToast, context is Activity and invalid")
                return
            }
        }

        val lifeCycleOwner = componentContext.lifecycleOwner
        getLogger().info("showToast, lifecycleOwner=${lifeCycleOwner}, userVisibleHint=${(lifeCycleOwner as? Fragment)?.userVisibleHint}")
        // Only a Fragment owner is checked. Any other lifecycle owner lets the toast through.
        if (!force && lifeCycleOwner is Fragment) {
            if (!lifeCycleOwner.userVisibleHint) {
                getLogger().error("showToast, fragment is not visible")
                return
            }
        }

        getLogger().info("showToast, force=$force, content=$content")
        ToastUtils.showCustomToast(context, content, leftIconResId, 0)
    }

}
