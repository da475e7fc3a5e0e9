/*
 * Runs the fans list inside a refreshable list component. It decides at start whether to force a
 * refresh, sends page queries to FlashAppUserRelationDataCenter with itself as the callback, and
 * hands the results to FansListAdapter. The success and failure callbacks both re-enable the
 * refresh layout, finish refresh and load-more, and clear isLoadingData before they touch the
 * adapter or the error state. Relation-type changes are subscribed to in onViewCreated,
 * unsubscribed in onDestroy, and forwarded to the adapter. Empty and error states hide this list
 * and are reported to a FansErrorService looked up in the component context.
 */
package com.pelrilia.leopard.flashApp.user.relation.fans

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseListAdapter
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseRefreshListComponent
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.user.relation.FlashAppUserRelationHelper
import com.pelrilia.leopard.flashApp.user.relation.data.FlashAppUserRelationDataCenter
import com.pelrilia.leopard.flashApp.user.relation.model.FansListPage
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType
import com.pelrilia.leopard.flashApp.user.relation.utils.FlashAppUserRelationUtils
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FansListComponent : BaseRefreshListComponent(), FansListService,
    FlashAppUserRelationDataCenter.FansQueryCallback,
    FlashAppUserRelationDataCenter.OnUserRelationTypeChangedListener {
    /**
     * Set in loadData and read by sendRequest; while it is still null, requests go out with an
     * empty user id.
     */
    private var userInfo: HomePageUserInfo? = null

    private val logger: Logger

    init {
        this.logger = ServiceLoader.findGlobalService(Logger::class).tag("FansListComponent")
    }

    override fun isCacheEnabled(): Boolean {
        return FlashAppUserRelationHelper.isFollowListUseCache()
    }

    override fun createAdapter(): BaseListAdapter {
        return FansListAdapter(this)
    }

    /**
     * Every bound row gets zero offsets on all sides; a view with no adapter position is only
     * logged and its rect is left as passed in.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: android.graphics.Rect, view: android.view.View,
                parent: RecyclerView, state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) {
                    logger.error("getItemOffsets, invalid position=$position")
                    return
                }

                outRect.left = 0
                outRect.right = 0
                outRect.top = 0
                outRect.bottom = 0
            }
        }
    }

    override fun getLogger(): Logger {
        return logger
    }

    /**
     * Takes the user from the start params, or builds a default one. Without a fans cache for that
     * user, it forces an auto refresh and skips loadRecentList.
     */
    override fun loadData(byNewIntent: Boolean) {
        val userInfo = FlashAppUserRelationUtils.getUserInfoFromBundle(componentContext.startParams)
            ?: FlashAppUserRelationUtils.buildHomePageUserInfo()
        logger.info("initData, userInfo=$userInfo")
        this.userInfo = userInfo
        if (!FlashAppUserRelationDataCenter.hasFansCache(userInfo.alipayUserId)) {
            val layout = refreshLayout
            if (null != layout) {
                // Pull-to-refresh stays off until onFansPageLoaded or onFansQueryFailed turns it
                // back on.
                layout.setEnabled(false)
            }
            refreshLayout?.autoRefresh()
            return
        }
        loadRecentList()
    }

    override fun initLayoutManager(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    override fun sendRequest(isFirstPage: Boolean, enableRpc: Boolean, enableCache: Boolean) {
        logger.info("requestList, userInfo=$userInfo")
        val alipayUserId = userInfo?.alipayUserId ?: ""
        FlashAppUserRelationDataCenter.queryFansList(
            isFirstPage,
            enableRpc,
            enableCache,
            alipayUserId,
            this
        )
    }

    /**
     * Ends the refresh and loading state first, then updates the adapter, and only after that sets
     * hasMore and load-more from this page.
     */
    override fun onFansPageLoaded(
        isFirstPage: Boolean,
        listPage: FansListPage,
        isFromRPC: Boolean
    ) {
        logger.debug(
            "onFansListSuccess, isFirstPage=" + isFirstPage +
                    ", listPage.itemList.size=" + listPage.infoItemList.size + ", hasMore=" + listPage.hasMore
                    + ", isFromRPC=" + isFromRPC
        )

        val layout = refreshLayout
        if (null != layout) {
            layout.setEnabled(true)
        }

        finishRefresh()
        finishLoadMore()

        isLoadingData = false

        val adapter = adapter
        if (adapter is FansListAdapter) {
            adapter.updateFansData(isFirstPage, listPage, isFromRPC)
        }

        hasMore = listPage.hasMore
        setEnableLoadMore(listPage.hasMore)
    }

    /**
     * If rows are already shown, they are kept and only a retry-later toast appears; only an empty
     * list switches to the error state.
     */
    override fun onFansQueryFailed() {
        logger.debug("onFansListFailed, cardCount=" + adapter?.contentCount)
        val layout = refreshLayout
        if (null != layout) {
            layout.setEnabled(true)
        }

        finishRefresh()
        finishLoadMore()

        isLoadingData = false

        // A null adapter counts as zero rows, so it leads to the error state.
        if ((adapter?.contentCount ?: 0) > 0) {
            showToast("请求失败，请稍后重试")
            return
        }
        notifyIfListError()
    }

    /**
     * Registers this component under FansListService so other components can look it up.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(FansListService::class)
    }

    /**
     * Called by the adapter after every append. An empty list hides this view and sets the empty
     * state on FansErrorService; if no such service is found, the update is skipped.
     */
    fun notifyIfListEmpty(empty: Boolean) {
        logger.debug("notifyIfListEmpty, empty=$empty")
        setVisibility(if (empty) View.GONE else View.VISIBLE)
        componentContext.findService(FansErrorService::class)?.setEmpty(empty)
    }

    /**
     * Hides the list no matter what, and asks FansErrorService, if present, to show its error
     * view.
     */
    private fun notifyIfListError() {
        logger.debug("notifyIfListError")
        setVisibility(View.GONE)
        componentContext.findService(FansErrorService::class)?.showError()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onViewCreated, so a destroyed component stops receiving
        // relation changes.
        FlashAppUserRelationDataCenter.removeUserRelationTypeChangedListener(this)
    }

    override fun onUserRelationTypeChanged(
        alipayUserId: String,
        oldRelationType: FlashAppUserRelationType,
        newRelationType: FlashAppUserRelationType
    ) {
        logger.debug(
            "onUserRelationTypeChanged, alipayUserId="
                    + alipayUserId
                    + ", oldRelationType="
                    + oldRelationType
                    + ", newRelationType="
                    + newRelationType
        )

        // The changes reach the rows only when the adapter is a FansListAdapter, which
        // createAdapter always returns.
        val adapter = adapter
        if (adapter is FansListAdapter) {
            adapter.updateUserRelationType(alipayUserId, oldRelationType, newRelationType)
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Registration happens here, not in init, so changes are forwarded only once the view
        // exists.
        FlashAppUserRelationDataCenter.addUserRelationTypeChangedListener(this)
    }
}
