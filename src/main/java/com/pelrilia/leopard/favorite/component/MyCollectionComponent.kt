/*
 * Shows the user's saved favorites as a paged list inside a pull-to-refresh layout, fetched ten at
 * a time over a favorite-query RPC. onViewCreated sets up the views and listeners and starts the
 * first load. The listener objects call back through the companion functions into
 * queryHistoryFavorite, which uses the createTime of the last shown item as the cursor and either
 * replaces or appends adapter data. updateEmptyView switches between the list and an empty or
 * error page after each load or delete, and cancelFavorite removes one item over RPC. queryRequest
 * keeps the running query so a newer one can cancel it.
 */
package com.pelrilia.leopard.favorite.component

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alipay.cognicore.biz.service.rpc.favorite.model.FavoriteInfoVOPB
import com.alipay.cognicore.biz.service.rpc.favorite.result.FavoriteDeleteResultPB
import com.alipay.cognicore.biz.service.rpc.favorite.result.FavoriteQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.rpc.RpcReqRes
import com.pelrilia.leopard.chat.conversation.ui.delegate.FooterItemViewDelegate
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.popwindow.SecondInterPopupInstance
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.favorite.FavoriteDetailCache
import com.pelrilia.leopard.favorite.MyCollectionAdapter
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.reflect.KClass
import com.pelrilia.leopard.favorite.listener.EmptyRefreshClickListener
import com.pelrilia.leopard.favorite.listener.LoadMoreListener
import com.pelrilia.leopard.favorite.listener.RefreshListener

/**
 * Published as a MyCollectionController service through defineServices; the adapter and the three
 * listener objects are all built with this instance.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class MyCollectionComponent(): UIComponent(), MyCollectionController {

  private var logger = ServiceLoader.findGlobalService(Logger::class).tag("MyCollectionComponent")
  /**
   * Both views and the adapter are assigned only in onViewCreated, so any method reading them
   * before that throws.
   */
  private lateinit var recyclerView: RecyclerView
  private lateinit var refreshLayout: SmartRefreshLayout

  /**
   * Its data list drives the paging cursor, the delete lookup and the choice between list and
   * empty page.
   */
  private lateinit var adapter: MyCollectionAdapter
  private var isLoadingMore = false
  private var lastCreateTime: Long = ServerTimeUtils.getCurrentServerTime()
  // 句柄
  private var queryRequest: RpcReqRes<*, *>? = null


  /**
   * 服务发现
   */
  override fun defineServices(): Array<KClass<*>> {
    // Other code can look this component up by the controller type.
    return arrayOf(MyCollectionController::class)
  }

  /**
   * 静默请求历史收藏
   */
  private fun silenceQueryHistoryFavorite() {
    // The config flag is read with true as the fallback, and when it is off no request is sent at
    // all.
    val isNeedCache: Boolean = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(ConfigConst.LP_COLLECT_LIST_CACHE_ENABLE, true)
    logger.info("silenceQueryHistoryFavorite isNeedCache: $isNeedCache")
    if (!isNeedCache) {
      return
    }

    val lastTime = ServerTimeUtils.getCurrentServerTime()
    // Asks for the newest page of ten, stamped with the current server time, with caching switched
    // on; the result itself is ignored.
    Rpc.queryHistoryFavorite().assembleReq(lastTime, 10).cache(true).request2(object : RpcCallback<FavoriteQueryResultPB>() {
      override fun onSuccess(result: FavoriteQueryResultPB) {
      }
    })
  }

  /**
   * 更新空页面
   */
  private fun updateEmptyView(isError: Boolean = false, isNetworkError: Boolean = false) {
    // Throws if the component's view has not been created yet.
    val view = this.view!!
    val emptyContainer = view.findViewById<View>(R.id.ns_my_collection_empty)
    val tvEmptyTitle = emptyContainer.findViewById<TextView>(R.id.tv_my_collection_empty_title)
    val tvEmptyTip = emptyContainer.findViewById<View>(R.id.tv_my_collection_empty_tip)
    val tvEmptyRefresh = emptyContainer.findViewById<View>(R.id.tv_my_collection_empty_refresh)
    val ivEmpty = emptyContainer.findViewById<ImageView>(R.id.iv_my_collection_empty)
    val list = adapter.data
    // A non-empty list wins over the error flag, so a failed load-more keeps the existing items on
    // screen.
    if (list.isNotEmpty()) {
      refreshLayout.visibility = View.VISIBLE
      emptyContainer.visibility = View.GONE
    } else if (isError) {
      refreshLayout.visibility = View.GONE
      emptyContainer.visibility = View.VISIBLE
      tvEmptyTip.visibility = View.VISIBLE
      tvEmptyRefresh.visibility = View.VISIBLE
      // The network variant is chosen by the caller from the RPC error code; any other failure
      // gets the generic failure title and image.
      if (isNetworkError) {
        tvEmptyTitle.setText(R.string.app_wall_internet_error_main_tips)
        ivEmpty.setImageResource(R.drawable.icon_empty_network)
      } else {
        tvEmptyTitle.setText(R.string.my_creation_empty_failed)
        ivEmpty.setImageResource(R.drawable.icon_empty_airplane)
      }
    } else {
      // The no-error empty case hides the tip and the retry button and uses a fixed title text.
      ivEmpty.setImageResource(R.drawable.icon_empty_content)
      tvEmptyTip.visibility = View.GONE
      tvEmptyRefresh.visibility = View.GONE
      refreshLayout.visibility = View.GONE
      emptyContainer.visibility = View.VISIBLE
      tvEmptyTitle.text = "暂无收藏记录"
    }
  }

  /**
   * 首页场景下空页面靠上显示
   */
  private fun setupEmptyLayout(contentView: View) {
    // Only scenes whose name begins with the home-page scene name get the top-aligned layout;
    // every other scene keeps the layout's own gravity.
    if (componentContext.scene.name.startsWith(ComponentScene.SCENE_FLASH_APP_HOME_PAGE.getScene())) {
      val container = contentView.findViewById<FrameLayout>(R.id.fl_my_collection_empty)
      // The empty page's content is expected as the first child of this frame; if it is missing or
      // not in a FrameLayout, nothing changes.
      val contentLayout = container?.getChildAt(0)
      (contentLayout?.layoutParams as? FrameLayout.LayoutParams)?.let {
        it.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        // Pushes the content 60dp down from the top instead of centring it vertically.
        it.topMargin = contentView.resources.getDimensionPixelSize(R.dimen.dp_60)
        contentLayout.layoutParams = it
        val loginContainer = contentView.findViewById<FrameLayout>(R.id.fl_my_collection_empty_container)

        (loginContainer?.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
          params.gravity = Gravity.TOP
          loginContainer.layoutParams = params
        }
      }
    }
  }


  /**
   * 完成下拉刷新
   */
  private fun finishRefresh(isUserPullRefresh: Boolean) {
    // With false and no refresh running it returns, so a button or first load does not touch the
    // header; with true, as from a pull, it always finishes.
    if (!isUserPullRefresh && !refreshLayout.isRefreshing) {
      return
    }
    refreshLayout.finishRefresh()
  }

  /**
   * 取消收藏 回调形式
   */
  override fun cancelFavorite(favoriteId: String, call: () -> Unit) {
    logger.info("cancelCollection favoriteId: $favoriteId")
    FavoriteDetailCache.removeFavoriteDetail(favoriteId)
    val req = Rpc.deleteFavorite().assembleReq(favoriteId)
    // A blocking loading indicator runs on the list's context while the delete is in flight.
    req.loading(recyclerView.context, "取消收藏中").request2(object : RpcCallback<FavoriteDeleteResultPB>() {
      override fun onSuccess(result: FavoriteDeleteResultPB) {
        // Clears the shared lastFavoriteId only when it still points at the favorite just deleted.
        if (FooterItemViewDelegate.lastFavoriteId == favoriteId) {
          FooterItemViewDelegate.lastFavoriteId = ""
        }
        toast("取消成功", R.drawable.icon_green_select)
        val index = adapter.data.indexOfFirst {
          it.favoriteId == favoriteId
        }
        // indexOfFirst gives -1 when the item is no longer in the list, in which case nothing is
        // removed.
        if (index >= 0) {
          adapter.remove(index)
        }

        // The caller's callback runs after the row is gone but before the empty page is
        // re-evaluated.
        call()
        updateEmptyView(false)
        val messenger = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.getScene())
        // The main chat scene's messenger is reloaded if one is registered, and skipped otherwise.
        messenger?.reloadPage()
      }

      override fun onFail(rpcError: RpcError) {
        super.onFail(rpcError)
        // On failure the adapter and the list are left as they were.
        toast("取消收藏失败，请重试", R.drawable.icon_red_fail)
      }
    })
  }

  /**
   * 查询历史收藏
   *
   * @param isFirst 是否首次加载
   */
  private fun queryHistoryFavorite(isFirst: Boolean, isOnlyRpc: Boolean = false) {
    // The cache flag is read again on every query, so a config change applies to the next request.
    val isNeedCache: Boolean = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(ConfigConst.LP_COLLECT_LIST_CACHE_ENABLE, true)
    this.isLoadingMore = !isFirst
    // Example: if the last shown item has createTime 5000, a load-more asks for items older than
    // 5000; a first load or an empty list uses the current server time instead.
    val lastTime = if (!isFirst && adapter.data.isNotEmpty()) {
      adapter.data.last().createTime
    } else {
      ServerTimeUtils.getCurrentServerTime()
    }
    logger.info("queryHistoryFavorite isFirst: $isFirst lastTime: $lastTime isNeedCache: $isNeedCache")
    // 请求历史收藏

    if (isNeedCache || isFirst) {
      // A new query drops the one still running when caching is on or when it loads the first
      // page. With caching off, a load-more leaves an older request running, which can still
      // deliver after this one.
      queryRequest?.cancel()
    }
    // Caching is used only for a first load with the flag on; a pull refresh (isOnlyRpc) then sets
    // it back to false, so the pull always goes to the network.
    val req = Rpc.queryHistoryFavorite().assembleReq(lastTime, 10).cache(isNeedCache && isFirst).also {
      if (isOnlyRpc) {
        it.cache(false)
      }
    }
    // The handle is stored before the request is sent, so a later query can cancel this one while
    // it runs.
    req.loading(componentContext.context, "内容加载中").also { queryRequest = it }.request2(object : RpcCallback<FavoriteQueryResultPB>() {
      override fun onSuccess(result: FavoriteQueryResultPB, isCache: Boolean) {
        super.onSuccess(result, isCache)
        // Each first-page answer turns load-more back on and ends the pull header if it is
        // showing.
        if (isFirst) {
          adapter.setEnableLoadMore(true)
          finishRefresh(isOnlyRpc)
        }
        val contentList = result.favoriteList

        // An empty page ends paging during load-more; on a first load it clears the adapter and
        // shows the plain empty page.
        if (contentList.isEmpty()) {
          logger.info("favoriteList is empty")
          if (!isFirst) {
            adapter.loadMoreEnd()
          } else {
            adapter.setNewData(null)
            updateEmptyView(false)
          }
          return
        }
        val list: MutableList<FavoriteInfoVOPB> = contentList.toMutableList()
        lastCreateTime = list.first().createTime
        if (isFirst) {
          adapter.setNewData(list)
        } else {
          adapter.addData(list)
        }
        // hasMore decides whether the footer offers another page or shows the end.
        if (!result.hasMore) {
          adapter.loadMoreEnd()
        } else {
          adapter.loadMoreComplete()
        }
        updateEmptyView(false)
      }

      override fun onFail(rpcError: RpcError) {
        super.onFail(rpcError)
        if (isFirst) {
          adapter.setEnableLoadMore(true)
          finishRefresh(isOnlyRpc)
        }
        // An error code of 6 selects the network variant of the error page.
        updateEmptyView(true, rpcError.errorCode == 6)
        adapter.loadMoreFail()
        // The toast only appears when items are still shown, because an empty list already
        // displays the error page.
        if (adapter.data.isNotEmpty()) {
          "请求内容失败，请稍后重试".toast()
        }
      }

      // Results are handled in the two-argument onSuccess above; this override is left empty.
      override fun onSuccess(result: FavoriteQueryResultPB) {
      }
    })
  }

  /**
   * 界面
   */
  override fun layoutResource(): Int {
    return R.layout.biz_block_my_collection
  }

  /**
   * 销毁
   */
  override fun onDestroy() {
    super.onDestroy()
    // A silent first-page query is sent after teardown, with its result ignored.
    silenceQueryHistoryFavorite()
    // Closes the shared popup tied to this context so it does not outlive the component.
    SecondInterPopupInstance.getInstance(componentContext.context).dismiss()
  }

  /**
   * 页面初始化
   */
  override fun onViewCreated(contentView: View) {
    super.onViewCreated(contentView)
    // The empty layout is adjusted before any load can show it.
    setupEmptyLayout(contentView)
    // A debounced click on the retry button reloads the first page.
    contentView.findViewById<View>(R.id.tv_my_collection_empty_refresh).setOnClickListenerWithDebounce(EmptyRefreshClickListener(this))

    // 初始化 SmartRefreshLayout
    refreshLayout = findViewById(R.id.rv_my_collection_swipe_refresh)
    val refreshHeader: MaterialHeader = findViewById(R.id.my_collection_refresh_header)
    // Spinner and background colours come from the theme colour tokens.
    val primaryColor = ColorToken.COLOR_TEXT_SECONDARY.getColor()
    refreshHeader.setColorSchemeColors(primaryColor)
    val backgroundColor = ColorToken.COLOR_BG_PRE_TERTIARY.getColor()
    refreshHeader.setProgressBackgroundColorSchemeColor(backgroundColor)
    refreshLayout.setOnRefreshListener(RefreshListener(this))

    // 初始化 RecyclerView
    recyclerView = findViewById(R.id.rv_my_collection_list)
    recyclerView.layoutManager = LinearLayoutManager(contentView.context)
    adapter = MyCollectionAdapter(this)
    // The load-more listener is bound to the RecyclerView, so the adapter must exist before it is
    // attached.
    adapter.setOnLoadMoreListener(LoadMoreListener(this), recyclerView)
    recyclerView.adapter = adapter

    // 加载收藏数据
    queryHistoryFavorite(true)
  }

  /**
   * Static entry points that the listener classes call with the component, giving them access to
   * its private query method.
   */
  companion object {
    /** The empty page's refresh button: queries the first page again. */
    @JvmStatic
    fun onEmptyClick(component: MyCollectionComponent, view: View) {
      component.logger.info("onClick empty")
      // A retry is a normal first load, cached when the config allows it.
      component.queryHistoryFavorite(true)
    }

    /** Load-more of the adapter: the next page from the current cursor. */
    @JvmStatic
    fun reloadFirstPage(component: MyCollectionComponent) = component.queryHistoryFavorite(false)

    /** Pull to refresh: the first page again, as a refresh. */
    @JvmStatic
    fun onPullRefresh(component: MyCollectionComponent, layout: RefreshLayout) = component.queryHistoryFavorite(true, true)
  }
}
