/*
 * Loads a paged list of praised content through an RPC, keeps a cached copy of its first page, and
 * sends praise or cancel requests for single items. queryPraiseList is the entry point: it can
 * answer from the cache, from the RPC, or both, and forwards each result to one caller callback. A
 * shared pageNo counter decides which page comes next, and only a successful RPC load that has a
 * callback moves it. A successful praise or cancel refreshes the first page, updates the publish
 * data center's like status and broadcasts the new state, while a favorite change touches only the
 * cache.
 */
package com.pelrilia.leopard.flashApp.fragment.record.praise.data

import android.content.Context
import android.text.TextUtils

import com.alipay.cognicore.biz.service.rpc.content.result.ContentQueryResultPB
import com.alipay.cognicore.biz.service.rpc.content.result.PraiseResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallListImageItem
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardPage
import com.pelrilia.leopard.flashApp.fragment.record.praise.data.cache.PraiseQueryDataCache
import com.pelrilia.leopard.flashApp.fragment.record.praise.model.PraiseAppCardPage
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.FlashAppPublishDataCenter
import com.pelrilia.leopard.flashApp.fragment.square.monitor.LingGuangPerfMonitor
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 点赞列表数据中心
 * 负责分页管理与点赞状态联动
 */
@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
  ExportJarName = "api",
  Level = "product",
  Product = "默认业务",
)
object FlashAppPraiseDataCenter {
  private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppPraiseDataCenter")
  
  /**
   * Number of the last page loaded by a request that had a callback. It starts at 1, so the first
   * call for a page other than the first asks for page 2.
   */
  private var pageNo = 1
  private val queryDataCache: PraiseQueryDataCache = PraiseQueryDataCache()
  
  /**
   * 最近一次请求得到的点赞列表数据
   */
  private var currentCardPage: PraiseAppCardPage? = null
  
  /**
   * Refreshes the first page with no callback, so pageNo is kept and the cached first page
   * is rewritten. Listeners receive the new praised state, which is the opposite of cancel.
   */
  private fun applyPraiseChange(contentId: String, cancel: Boolean) {
    queryPraiseListFromRpc(isFirstPage = true, callback = null)
    FlashAppPublishDataCenter.updateLikeStatus(cancel, contentId)
    FlashAppPraiseHelper.broadcastPraiseStatus(contentId, !cancel)
  }
  
  /**
   * Returns the page to request without moving the shared page counter; the counter moves only
   * when that request succeeds. For example, after pages 1 and 2, the next call asks for page 3.
   */
  private fun nextPageNo(isFirstPage: Boolean): Int {
    var next = pageNo
    if (isFirstPage) {
      next = 1
      logger.warn("getPageNo, isFirstPage is true")
    } else {
      next++
      logger.warn("getPageNo, pageNo=$next")
    }
    return next
  }
  
  /**
   * Requests one page of 10 items. When isFirstPage is true, the page number is 1, and a
   * successful result also replaces the cached first page that queryPraiseListFromLocalStorage
   * reads later.
   */
  fun queryPraiseListFromRpc(isFirstPage: Boolean, callback: PraiseQueryCallback?) {
    logger.info("queryPraiseList, isFirstPage=$isFirstPage")
    
    val uid = AccountManagerService.getAlipayUserId()
    // Without a user id no request is made and onFailure is called.
    if (uid.isNullOrEmpty()) {
      logger.info("queryPraiseList, uid is empty return")
      callback?.onFailure()
      return
    }
    
    // Computed before the request but written to pageNo only in onSuccess, so a failed load leaves
    // the counter unchanged and a retry asks for the same page.
    val requestPageNo = nextPageNo(isFirstPage)
    Rpc.flashAppPraiseList().assembleReq(requestPageNo, 10).request2(
      object : RpcCallback<ContentQueryResultPB>() {
        override fun onSuccess(t: ContentQueryResultPB) {
          logger.debug("queryPraiseList, onSuccess, resultPB=$t")
          val page = AppCardPage.toPraisePage(t)
          // A refresh without a callback keeps the list's current page position.
          if (callback != null) {
            pageNo = requestPageNo
          }
          currentCardPage = page
          callback?.onResult(isFirstPage, page, null, true)
          if (isFirstPage) {
            // Saved after the callback, so the caller sees the fresh page before the cache is
            // rewritten.
            queryDataCache.saveFirstPage(page)
          }
        }
        
        override fun onFail(error: RpcError) {
          super.onFail(error)
          logger.error("queryPraiseList, onFail, error=$error")
          // On failure, pageNo and the cache keep their previous values.
          callback?.onFailure()
        }
      }
    )
  }
  
  /**
   * 对外的查询接口
   */
  fun queryPraiseList(
    isFirstPage: Boolean,
    enableRpc: Boolean,
    enableCache: Boolean,
    callback: PraiseQueryCallback?
  ) {
    logger.info("queryPraiseList, isFirstPage=$isFirstPage, enableRpc=$enableRpc, "
      + "enableCache=$enableCache, callback=$callback")
    
    // With both flags true, the cache is read first and the RPC is sent right after, so the
    // callback can get onResult twice for the first page: first with isFromRPC false from the
    // cache, then with true from the network.
    if (enableCache) {
      queryPraiseListFromLocalStorage(isFirstPage, object : PraiseQueryCallback {
        override fun onResult(
          isFirstPage: Boolean,
          cardPage: PraiseAppCardPage,
          imageItem: AppWallListImageItem?,
          isFromRPC: Boolean
        ) {
          callback?.onResult(isFirstPage, cardPage, imageItem, isFromRPC)
        }
        
        override fun onFailure() {
          callback?.onFailure()
        }
      })
    }
    
    if (enableRpc) {
      queryPraiseListFromRpc(isFirstPage, object : PraiseQueryCallback {
        override fun onResult(
          isFirstPage: Boolean,
          cardPage: PraiseAppCardPage,
          imageItem: AppWallListImageItem?,
          isFromRPC: Boolean
        ) {
          callback?.onResult(isFirstPage, cardPage, imageItem, isFromRPC)
        }
        
        override fun onFailure() {
          callback?.onFailure()
        }
      })
    }
  }
  
  private fun queryPraiseListFromLocalStorage(
    isFirstPage: Boolean,
    callback: PraiseQueryCallback
  ) {
    logger.info("queryPraiseListFromLocalStorage")
    
    val result = queryDataCache.restoreFirstPage()
    // 只支持第一页缓存
    if (!isFirstPage) {
      logger.warn("queryPraiseListFromLocalStorage, only support firstPage cache")
      return
    }
    
    // A missing cache and a cached page with no card items both count as a miss. Neither case
    // calls onResult or onFailure, so with enableRpc false the caller gets no reply.
    if (result == null || result.cardItemList.isEmpty()) {
      logger.warn("queryPraiseListFromLocalStorage, no firstPage cache")
    } else {
      logger.debug("queryPraiseListFromLocalStorage result is not null")
      // imageItem is always null here and isFromRPC is false, which lets the caller tell cached
      // data from network data.
      callback.onResult(true, result, null, false)
    }
  }
  
  /**
   * 点赞/取消点赞
   * @param context 用于显示loading，可传空
   * @param cancel 是否为取消点赞
   * @param contentId 点赞内容ID
   * @param callback 结果回调
   */
  fun toPraise(
    context: Context?,
    cancel: Boolean,
    contentId: String,
    callback: (Boolean) -> Unit
  ) {
    // An empty contentId fails at once and synchronously, without sending a request.
    if (TextUtils.isEmpty(contentId)) {
      logger.info("toPraise, contentId is empty return")
      callback.invoke(false)
      return
    }
    val action = if (cancel) "CANCEL" else "PRAISE"
    val req = Rpc.squarePraise().assembleReq(action, contentId, null)
    if (null != context) {
      // A loading indicator appears only when a context is given; with a null context the request
      // is sent without one.
      req.loadingAtOnce(context)
    }
    req.request2(object : RpcCallback<PraiseResultPB>() {
      override fun onSuccess(t: PraiseResultPB) {
        logger.info("toPraise, onSuccess")
        val param = HashMap<String, String>()
        param["contentId"] = contentId
        param["action"] = action
        // Success and failure are reported under the same event id, each with the content id and
        // action, so both outcomes can be matched.
        LingGuangPerfMonitor.reportSuccess("4138", param)
        // Runs before the caller's callback, so by the time callback(true) fires, the refresh
        // request has been sent and listeners have the new praised state.
        applyPraiseChange(contentId, cancel)
        callback.invoke(true)
      }
      
      override fun onFail(error: RpcError) {
        super.onFail(error)
        logger.error("toPraise, onFail")
        // Uses the server's praise result carried in the error when there is one. Otherwise it
        // falls back to the error's own code and message, and to an empty message when neither has
        // one.
        val resultPB = error.data as? PraiseResultPB
        val code = resultPB?.resultCode ?: error.errorCode
        val msg = resultPB?.resultMsg ?: error.errorMsg ?: ""
        val param = HashMap<String, String>()
        param["contentId"] = contentId
        param["action"] = action
        //埋点：点赞
        LingGuangPerfMonitor.reportFailed("4138", code, msg, param)
        callback.invoke(false)
      }
    })
  }
  
  /**
   * 收藏
   */
  fun setFavorite(instanceId: String, isFavorite: Boolean) {
    // Updates only the cached data; no request is sent and pageNo is not touched.
    queryDataCache.updateCacheAfterFavoriteStatusChanged(instanceId, isFavorite)
  }
  
  /**
   * 点赞列表数据获取卡片数据回调
   */
  interface PraiseQueryCallback {
    /**
     * 获取点赞列表
     * @param isFirstPage 是否为第一页
     * @param cardPage 点赞列表
     * @param imageItem 列表内置图片数据
     * @param isFromRPC 是否来源于Rpc
     */
    fun onResult(
      isFirstPage: Boolean,
      cardPage: PraiseAppCardPage,
      imageItem: AppWallListImageItem?,
      isFromRPC: Boolean
    )
    
    /**
     * Called when no user id is available or the RPC fails; a cache miss does not call it.
     */
    fun onFailure()
  }
}
