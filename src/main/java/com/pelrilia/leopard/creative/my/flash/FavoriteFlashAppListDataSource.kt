/*
 * Adapts AppWallFavoriteDataCenter's favorite-list queries to the FlashAppListDataSource contract.
 * Each load method stores the caller's callback and whether a first page is wanted, then starts a
 * query with this object as the query callback. loadFirstPage and loadNextPage go through
 * requestFavoriteList, while refresh reads through queryFavoriteListFromLocalStorage. Replies
 * arrive in onQuerySuccess or onQueryFailed, which pass a PageResult or a failure to the stored
 * callback. Only one callback is held, so a new request also redirects the replies of any earlier
 * request still running.
 */
package com.pelrilia.leopard.creative.my.flash

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter
import com.pelrilia.leopard.appwall.list.AppWallListImageItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 基于 AppWallFavoriteDataCenter 拉取收藏列表的 DataSource，
 * 把查询回调转换成 [FlashAppListDataSource.PageResult] 回写给 [FlashAppListDataSource.Callback]。
 */
@MpaasClassInfo(ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class FavoriteFlashAppListDataSource : FlashAppListDataSource, AppWallFavoriteDataCenter.FavoriteQueryCallback {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
          .tag("FavoriteFlashAppListDataSource")

    /**
     * Stays null until the first load call, and until then replies are dropped by the safe calls
     * below.
     */
    private var callback: FlashAppListDataSource.Callback? = null

    /**
     * 最近一次请求是否是首页，失败回调时回传给 callback。
     */
    private var pendingIsFirstPage = false

    override fun loadFirstPage(callback: FlashAppListDataSource.Callback) {
        this.callback = callback
        this.pendingIsFirstPage = true
        AppWallFavoriteDataCenter.requestFavoriteList(true, this, true)
    }

    override fun loadNextPage(callback: FlashAppListDataSource.Callback) {
        this.callback = callback
        this.pendingIsFirstPage = false
        AppWallFavoriteDataCenter.requestFavoriteList(false, this, false)
    }

    override fun refresh(callback: FlashAppListDataSource.Callback) {
        this.callback = callback
        this.pendingIsFirstPage = true
        AppWallFavoriteDataCenter.queryFavoriteListFromLocalStorage(true, this)
    }

    override fun onQuerySuccess(isFirstPage: Boolean, data: FlashAppQueryResultPB,
                                appWallListImageItem: AppWallListImageItem?, isFromRPC: Boolean) {
        logger.debug("onSuccess, isFirstPage=" + isFirstPage + ", isFromRPC=" + isFromRPC
              + ", hasMore=" + data.hasMore)
        // 过滤掉列表中的 null 元素
        val list = (data.flashAppList ?: ArrayList<FlashAppInfoVOPB>()).filterNotNull()
        // The page flag comes from the data center, not pendingIsFirstPage, and a null hasMore
        // becomes false, giving PageResult(list, false).
        callback?.onSuccess(isFirstPage, FlashAppListDataSource.PageResult(
              list,
              data.hasMore == true
        ))
    }

    override fun onQueryFailed(isFromRPC: Boolean) {
        logger.warn("onFail, isFromRPC=" + isFromRPC + ", pendingIsFirstPage="
              + pendingIsFirstPage)
        // The failure reply carries no page flag, so the one saved at request time is used;
        // isNetWorkError keeps its default of false.
        callback?.onFail(pendingIsFirstPage, null)
    }
}
