/*
 * Runs the follow list screen. It builds a FollowListAdapter, asks FlashAppUserRelationDataCenter
 * for pages with itself as the callback, and hands each page to the adapter. loadData stores the
 * target user and then either shows cached rows or starts an automatic refresh. Success and
 * failure both stop the refresh and load-more indicators and clear isLoadingData before touching
 * the list. Between onViewCreated and onDestroy it also forwards relation type changes to the
 * adapter.
 */
package com.pelrilia.leopard.flashApp.user.relation.follow

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseListAdapter
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseRefreshListComponent
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.user.relation.FlashAppUserRelationHelper
import com.pelrilia.leopard.flashApp.user.relation.data.FlashAppUserRelationDataCenter
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType
import com.pelrilia.leopard.flashApp.user.relation.model.FollowListPage
import com.pelrilia.leopard.flashApp.user.relation.utils.FlashAppUserRelationUtils
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FollowListComponent : BaseRefreshListComponent(),
    FollowListService,
    FlashAppUserRelationDataCenter.FollowQueryCallback,
    FlashAppUserRelationDataCenter.OnUserRelationTypeChangedListener {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FollowListComponent")

    protected var userInfo: HomePageUserInfo? = null

    override fun createAdapter(): BaseListAdapter {
        return FollowListAdapter(this)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // getChildAdapterPosition gives NO_POSITION (-1) for a view with no adapter row,
                // and the offsets are then left untouched.
                var position = parent.getChildAdapterPosition(view)
                if (position == -1) {
                    getLogger().error("getItemOffsets, invalid position=${position}")
                    return
                }
                // Every valid row gets zero spacing on all four sides.
                outRect.apply {
                    left = 0
                    right = 0

                    top = 0
                    bottom = 0
                }
            }
        }
    }

    override fun getLogger(): Logger {
        return logger
    }

    override fun loadData(byNewIntent: Boolean) {
        // The start params may carry the user whose list is shown; without them a default user
        // info is built.
        val userInfo =
            FlashAppUserRelationUtils.getUserInfoFromBundle(componentContext.startParams)
                ?: FlashAppUserRelationUtils.buildHomePageUserInfo()

        getLogger().info("initData, userInfo=${userInfo}")

        // Kept so that sendRequest can later query this user's list.
        this.userInfo = userInfo

        //已有缓存数据
        if (FlashAppUserRelationDataCenter.hasFollowCache(userInfo.alipayUserId)) {
            loadRecentList()
        }
        //没有数据开始刷新并加载数据，自动刷新期间不能拖动
        else {
            // Pulling stays blocked until onFollowPageLoaded or onFollowQueryFailed enables it
            // again.
            refreshLayout?.let {
                it.setEnabled(false)
            }
            refreshLayout?.let {
                it.autoRefresh()
            }
        }
    }

    override fun initLayoutManager(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context, OrientationHelper.VERTICAL, false
        )
    }

    override fun isCacheEnabled(): Boolean {
        return FlashAppUserRelationHelper.isFollowListUseCache()
    }

    override fun onFollowQueryFailed() {
        getLogger().debug("onFollowListFailed, cardCount=${adapter?.contentCount}")
        // The failure callback carries no page flag, so both the refresh and the load-more
        // indicators are stopped.
        refreshLayout?.let {
            it.setEnabled(true)
        }
        finishRefresh()
        finishLoadMore()

        isLoadingData = false

        //刷新失败，无本地缓存的情况下显示异常状态页面
        if ((adapter?.contentCount ?: 0) > 0) {
            //刷新期间已有本地缓存数据，提示用户
            showToast("请求失败，请稍后重试")
        } else {
            notifyIfListError()
        }
    }

    override fun sendRequest(isFirstPage: Boolean, enableRpc: Boolean, enableCache: Boolean) {
        getLogger().info("requestList, userInfo=${userInfo}")
        // Passes the user id stored by loadData, with this component as the callback for both page
        // and failure results.
        val targetAlipayUserId = userInfo?.alipayUserId ?: ""
        FlashAppUserRelationDataCenter.queryFollowList(
            isFirstPage,
            enableRpc,
            enableCache,
            targetAlipayUserId,
            this
        )
    }

    private fun notifyIfListError() {
        getLogger().debug("notifyIfListError")
        // The list is hidden so that only the error page from FollowErrorService is visible, if
        // such a service is registered.
        setVisibility(View.GONE)
        componentContext.findService(FollowErrorService::class)?.let {
            it.showErrorState()
        }
    }

    override fun defineServices(): Array<KClass<*>> {
        // Only FollowListService is published to the component context.
        return arrayOf(FollowListService::class)
    }

    /**
     * Called by the adapter after each page: true hides the list and shows the empty page, false
     * shows the list and hides the empty page.
     */
    fun notifyIfListEmpty(empty: Boolean) {
        getLogger().debug("notifyIfListEmpty, empty=${empty}")
        setVisibility(if (empty) View.GONE else View.VISIBLE)
        componentContext.findService(FollowErrorService::class)?.let {
            it.showEmptyState(empty)
        }
    }

    override fun onFollowPageLoaded(
        isFirstPage: Boolean,
        listPage: FollowListPage,
        isFromRPC: Boolean
    ) {
        getLogger().debug(
            "onFollowListSuccess, isFirstPage=${isFirstPage}" +
                    ", listPage.itemList.size=${listPage.infoItemList.size}" +
                    ", hasMore=${listPage.hasMore}" +
                    ", isFromRPC=${isFromRPC}"
        )

        refreshLayout?.let {
            it.setEnabled(true)
        }
        finishRefresh()
        finishLoadMore()
        isLoadingData = false

        // Only a FollowListAdapter receives the page.
        adapter?.let {
            if (it is FollowListAdapter) {
                it.updateFollowData(isFirstPage, listPage, isFromRPC)
            }
        }

        // hasMore also decides whether load-more stays on; a page with hasMore false stops further
        // paging.
        hasMore = listPage.hasMore
        setEnableLoadMore(listPage.hasMore)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, so no relation changes reach this
        // component once it is destroyed.
        FlashAppUserRelationDataCenter.removeUserRelationTypeChangedListener(this)
    }

    override fun onUserRelationTypeChanged(
        alipayUserId: String,
        oldRelationType: FlashAppUserRelationType,
        newRelationType: FlashAppUserRelationType
    ) {
        getLogger().debug(
            "onUserRelationTypeChanged" +
                    ", alipayUserId=${alipayUserId}" +
                    ", oldRelationType=${oldRelationType}" +
                    ", newRelationType=${newRelationType}"
        )

        adapter?.let {
            if (it is FollowListAdapter) {
                it.updateUserRelationType(alipayUserId, oldRelationType, newRelationType)
            }
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        FlashAppUserRelationDataCenter.addUserRelationTypeChangedListener(this)
    }
}
