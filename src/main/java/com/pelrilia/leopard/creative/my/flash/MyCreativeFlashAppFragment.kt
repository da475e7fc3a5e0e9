/*
 * Shows the user's own creations as a two-column staggered grid with pull-to-refresh and paged
 * load-more, and switches to an empty or error page when there is nothing to show. Page requests
 * go to dataSource; its onSuccess and onFail callbacks post work to UiHandler, and the page then
 * lands in handlePageLoaded or handleLoadError. Those handlers change the shared flashApps list
 * that the adapter reads, send the matching RecyclerView notifications, and finish in
 * updateEmptyState. Favourite, rename, cover and remix events are received through listeners
 * registered in onViewCreated and removed in onDestroyView, and each patches the matching row in
 * place. The companion holds public static entry points that reach the fragment's private state
 * and methods.
 */
package com.pelrilia.leopard.creative.my.flash

import com.pelrilia.leopard.creative.flash.callbacks.FlashAppMenuItemClickHandler
import com.pelrilia.leopard.creative.flash.callbacks.FlashAppMenuItemSecondClickHandler
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alipay.cognicore.biz.service.rpc.base.model.ImageItemVOPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.appwall.FlashAppFrom
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.appwall.config.FlashMarketStyleHelper
import com.pelrilia.leopard.appwall.detail.FlashAppMoreMenuItem
import com.pelrilia.leopard.appwall.detail.createMenuItem
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.flashApp.event.FlashAppFavoriteEventHelper
import com.pelrilia.leopard.flashApp.event.FlashAppModifyEventHelper
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.fragment.record.creative.model.CreativeAppCardItem
import com.pelrilia.leopard.flashApp.launcher.RemixLauncher
import com.pelrilia.leopard.flashApp.menu.FlashAppMenuHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.share.bridge.LeopardShareFormat
import com.pelrilia.leopard.share.bridge.LeopardShareFrom
import com.pelrilia.leopard.share.bridge.LeopardShareOriginal
import com.pelrilia.leopard.share.bridge.SharePanelFacade
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.UiHandler
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import java.util.HashMap
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.creative.flash.callbacks.*

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MyCreativeFlashAppFragment : Fragment(), FlashAppListDataSource.Callback,
    FlashAppModifyEventService, AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener,
    OnRefreshLoadMoreListener {

    // region UI 控件
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyContainer: View? = null
    private var emptyNormalView: View? = null
    private var emptyErrorView: View? = null
    // Non-null while a more menu is open; showMoreMenu treats a tap in that state as a close, and
    // the dismiss bridge clears it once the menu no longer shows.
    private var morePopMenu: MyCreativeFlashAppMorePopMenu? = null
    // Set only by a failed refresh while the list is empty; updateEmptyState then shows the error
    // view instead of the plain empty view, and any non-empty list clears it again.
    private var showErrorState: Boolean = false
    // Picks the network or generic image and title in updateErrorView; it only matters while
    // showErrorState is true.
    private var networkError: Boolean = false
    // endregion

    // region 数据层
    private var dataSource: FlashAppListDataSource = MyCreativeFlashAppListDataSource()
    // The adapter is built around this same list object and it is never reassigned, so each change
    // to it must be followed by the matching adapter notification.
    private var flashApps = mutableListOf<FlashAppInfoVOPB>()
    // fn1 and fn2 only cast the given objects, so these callback objects must implement Kotlin's
    // one- and two-argument function interfaces or the cast fails when the fragment is
    // constructed.
    private var adapter = CreativeFlashAppCardAdapter(
        mode = CreativeFlashAppCardAdapter.Mode.MY_CREATIVE,
        flashApps = flashApps,
        appInfoProvider = fn1(FragmentAppInfoFunction(this)),
        clickListener = fn2(FragmentClickFunction(this))

    )
    // endregion

    // region 状态管理
    private var loading = false
    // Last hasMore value reported by the data source; loadFirstPage sets it back to true so a
    // refresh can reopen paging.
    private var hasMore = true
    // Set by every successful page, first or later.
    private var firstPageLoaded = false
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MyCreativeFlashAppFragment")
    // endregion

    // region SmartRefreshLayout 相关方法
    private fun initRefreshLayout(rootView: View) {
        // Does nothing if the layout was not bound first, so it must run after onViewCreated has
        // assigned refreshLayout.
        val refreshLayout = this.refreshLayout ?: return
        val refreshHeader = rootView.findViewById<MaterialHeader>(R.id.refresh_header)
        refreshHeader?.setColorSchemeColors(ColorToken.COLOR_TEXT_SECONDARY.getColor())
        refreshHeader?.setProgressBackgroundColorSchemeColor(ColorToken.COLOR_BG_PRE_TERTIARY.getColor())

        // The fragment itself receives both pull-to-refresh and load-more events from the layout.
        refreshLayout.setOnRefreshLoadMoreListener(this)
        // Load-more starts enabled; handlePageLoaded turns it off once the source reports no more
        // pages.
        refreshLayout.setEnableLoadMore(true)
    }

    /**
     * 处理页面加载成功
     */
    private fun handlePageLoaded(hasMore: Boolean, items: List<FlashAppInfoVOPB>, refresh: Boolean) {
        // Any success clears the error flags, even when the result is empty, so an empty first
        // page shows the plain empty view rather than the error page.
        firstPageLoaded = true
        showErrorState = false
        networkError = false
        loading = false
        this.hasMore = hasMore

        refreshLayout?.apply {
            // With load-more disabled the layout stops firing onLoadMore at the end of the list.
            setEnableLoadMore(hasMore)
            finishRefresh()
            finishLoadMore()
        }

        // The no-more footer is taken out before the rows change and put back at the end if still
        // needed, so it stays the last adapter position; its removal index is read from itemCount
        // after the flag is cleared.
        if (adapter.isShowNoMore()) {
            adapter.setShowNoMore(false)
            adapter.notifyItemRemoved(adapter.itemCount)
        }

        if (refresh) {
            // When isSameFlashAppList reports the same list, the rows are swapped in place and
            // rebound with the partial payload instead of being removed and reinserted; for
            // example 10 old rows and 10 matching items give one range change over positions 0 to
            // 9.
            if (items.isNotEmpty() && flashApps.isNotEmpty() && isSameFlashAppList(flashApps, items)) {
                flashApps.clear()
                flashApps.addAll(items)
                adapter.notifyItemRangeChanged(0, adapter.itemCount, CreativeFlashAppCardAdapter.partialUpdatePayload())
            } else {
                // Otherwise old rows are removed and new ones inserted as two notifications, so 5
                // old rows and 3 new items give remove(0, 5) then insert(0, 3). The size checks
                // skip zero-length notifications, such as an empty refresh of an empty list.
                val oldSize = flashApps.size
                flashApps.clear()
                if (oldSize > 0) {
                    adapter.notifyItemRangeRemoved(0, oldSize)
                }
                flashApps.addAll(items)
                if (items.isNotEmpty()) {
                    adapter.notifyItemRangeInserted(0, items.size)
                }
            }
        } else {
            // A next page is appended after the current rows; with 20 rows and 10 new items the
            // insert covers positions 20 to 29.
            val startIndex = flashApps.size
            flashApps.addAll(items)
            if (items.isNotEmpty()) {
                adapter.notifyItemRangeInserted(startIndex, items.size)
            }
        }

        // The footer is added only when paging is over and at least one row exists, so an empty
        // list never shows a lone footer; after the flag is set, itemCount - 1 is taken as the
        // footer's position.
        if (!hasMore && flashApps.isNotEmpty()) {
            adapter.setShowNoMore(true)
            adapter.notifyItemInserted(adapter.itemCount - 1)
        }

        // Runs last so the visibility switch sees the final list size.
        updateEmptyState()
    }

    /**
     * 处理页面加载失败
     */
    private fun handleLoadError(refresh: Boolean, isNetworkError: Boolean) {
        // Only loading is reset; hasMore and the load-more switch keep their old values, so a
        // failed next page can be tried again by scrolling.
        loading = false

        refreshLayout?.apply {
            finishRefresh()
            finishLoadMore()
        }

        // Rows already shown are kept on failure. The error page is prepared only for a failed
        // first page with an empty list; a failed next page never shows it.
        if (refresh && flashApps.isEmpty()) {
            showErrorState = true
            networkError = isNetworkError
        }

        updateEmptyState()
    }

    /**
     * 更新错误页面
     */
    private fun updateErrorView() {
        // Only the image and title depend on networkError; the retry button and tip are made
        // visible in both cases.
        emptyErrorView?.apply {
            findViewById<ImageView>(R.id.image)?.setImageResource(
                if (networkError) R.drawable.icon_empty_network else R.drawable.icon_empty_airplane
            )
            findViewById<TextView>(R.id.title)?.setText(
                if (networkError) R.string.app_wall_internet_error_main_tips else R.string.my_creation_empty_failed
            )
            findViewById<View>(R.id.retry)?.visibility = View.VISIBLE
            findViewById<View>(R.id.tv_tip)?.visibility = View.VISIBLE
        }
    }
    // endregion

    // region 业务方法
    private fun refreshAppItem(appInfo: FlashAppInfoVOPB) {
        val index = flashApps.indexOf(appInfo)
        // A negative index means the item is no longer in the list, and then no row is notified.
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    private fun loadFirstPage() {
        this.loading = true
        // Resetting hasMore lets a refresh page again after the last page was reached; the result
        // comes back through onSuccess or onFail.
        this.hasMore = true
        this.dataSource.loadFirstPage(this)
    }

    // Called only from onLoadMore, which has already checked hasMore and loading.
    private fun loadNextPage() {
        this.loading = true
        this.dataSource.loadNextPage(this)
    }

    // endregion

    // region AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener
    override fun onFlashAppFavoriteStatusChange(instanceId: String, isFavorite: Boolean) {
        logger.info("onFlashAppFavoriteStatusChange, instanceId: $instanceId, isFavorite: $isFavorite")
        // A row matches if its own instanceId, or the appInstanceId or originInstanceId stored in
        // its extInfo, equals the changed id. Each matching row is updated, and missing ext values
        // count as empty strings.
        flashApps.forEachIndexed { index, appInfo ->
            val extInfo = appInfo.extInfo
            val appInstanceId = extInfo?.let { ExtInfoHelper.findValue(it, "appInstanceId") } ?: ""
            val originFromExt = extInfo?.let { ExtInfoHelper.findValue(it, "originInstanceId") } ?: ""
            if (appInfo.instanceId == instanceId || appInstanceId == instanceId || originFromExt == instanceId) {
                logger.info("onFlashAppFavoriteStatusChange, instanceId: $instanceId, appInstanceId: $appInstanceId, originFromExt: $originFromExt")
                setAppFavorited(appInfo, isFavorite)
                adapter.notifyItemChanged(index)
            }
        }
    }
    // endregion

    // region 核心API

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.biz_fragment_my_creative_flash_app, container, false)
    }

    // Binds the views, styles the create button and sets up the grid. Loading and listener
    // registration run only if the recycler view was found.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化RefreshLayout
        refreshLayout = view.findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout
        recyclerView = view.findViewById(R.id.recycler_view)

        // 空页面
        emptyContainer = view.findViewById(R.id.fl_empty_container)
        emptyNormalView = view.findViewById(R.id.flash_app_empty_normal)
        emptyErrorView = view.findViewById(R.id.flash_app_empty_error)
        emptyErrorView?.findViewById<View>(R.id.retry)
            ?.setOnClickListener(FragmentClickListener(this))
        val optionButton = emptyContainer?.findViewById<View>(R.id.fl_square_button)
        // The debounced setter takes the listener's onClick as a function reference.
        optionButton?.setOnClickListenerWithDebounce(FragmentOptionClickListener(this)::onClick)
        val optionText = view.findViewById<TextView>(R.id.tv_add)
        val optionImage = view.findViewById<ImageView>(R.id.iv_add_icon)
        if (optionButton != null) {
            // The button gets a 20 dp corner value from dp2px before the market style is applied.
            FlashMarketStyleHelper.applyButtonMarketStyleV2(dp2px(20f), optionButton)
        }

        if (optionText != null) {
            FlashMarketStyleHelper.applyTextMarketStyleV2(optionText, "创建赢大奖")
            // The configured string is set after the style call, so it is the text that ends up
            // shown.
            optionText.text = FlashMarketConfigHelperV2.getCreateButtonString()
        }

        if (optionImage != null) {
            FlashMarketStyleHelper.applyImageTintV2(optionImage)
            // The promo icon replaces the layout's own image only while promo is on.
            if (FlashMarketConfigHelperV2.isPromoOn()) {
                optionImage.setImageResource(R.drawable.icon_market_add)
            }
        }

        initRefreshLayout(view)
        recyclerView?.let {
            // 初始化瀑布流布局
            val layoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
            // With gap handling off, the staggered layout does not move cards between columns to
            // fill gaps after scrolling.
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            it.layoutManager = layoutManager
            it.adapter = adapter
            // Without an item animator, the change, insert and remove notifications redraw rows
            // without the default animations.
            it.itemAnimator = null

            // 初始化间隔
            val padding = dp2px(8)
            it.setPadding(padding, padding, padding, padding)
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.left = padding
                    outRect.right = padding
                    outRect.bottom = padding
                    // 第一行的两个卡片不留顶部间距
                    outRect.top = when (parent.getChildAdapterPosition(view)) {
                        // Positions 0 and 1 are the first two cards, one in each column, and they
                        // sit right under the recycler's top padding; any other position,
                        // including NO_POSITION, gets the normal top offset.
                        0, 1 -> 0
                        else -> padding
                    }
                }
            })

            // 刷新数据
            dataSource.refresh(this)

            // 加载数据
            loadFirstPage()

            // 监听收藏状态变化
            AppWallFavoriteHelper.addListener(this)

            // 注册事件监听器
            FlashAppModifyEventHelper.addService(this)
        }
    }

    override fun onDestroyView() {
        // Undoes the two registrations made in onViewCreated before the views are torn down.
        AppWallFavoriteHelper.removeListener(this)

        // 取消事件监听器
        FlashAppModifyEventHelper.removeService(this)

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    //endregion

    //region OnRefreshLoadMoreListener
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // If a request is running or the last page was reached, the event only stops the layout's
        // load-more spinner.
        if (hasMore && !loading) {
            loadNextPage()
            return
        }
        refreshLayout.finishLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // No check of loading here, so a refresh can start while a next-page request is still
        // running.
        dataSource.refresh(this)
        loadFirstPage()
    }
    //endregion

    //region FlashAppListDataSource.Callback
    override fun onSuccess(
        isFirstPage: Boolean,
        result: FlashAppListDataSource.PageResult
    ) {
        logger.debug("onSuccess, isFirstPage=$isFirstPage, hasMore=${result.hasMore}")
        val items = result.items
        val hasMore = result.hasMore
        // The callback does not change the list itself. It posts a runnable that carries the same
        // values handlePageLoaded takes, with isFirstPage in the refresh slot, so the list and
        // views are changed on UiHandler.
        UiHandler.post(FragmentRefreshRunnable(this, hasMore, items, isFirstPage))
    }

    override fun onFail(isFirstPage: Boolean, throwable: Throwable?, isNetWorkError: Boolean) {
        logger.warn("onFail, isFirstPage=$isFirstPage, throwable=$throwable, isNetWorkError=$isNetWorkError")
        // Failures are also handed to UiHandler, carrying isFirstPage and the network-error flag
        // that handleLoadError takes.
        UiHandler.post(FlashFragmentRefreshTask(this, isFirstPage, isNetWorkError))
    }
    //endregion

    //region FlashAppModifyEventService
    override fun onFlashAppNameModify(instanceId: String, newAppName: String) {
        logger.info("onFlashAppNameModify, instanceId=$instanceId, newAppName=$newAppName")
        // Only the first row with that exact instanceId is renamed; the ext ids used by the
        // favourite handler are not checked here.
        val index = flashApps.indexOfFirst { it.instanceId == instanceId }.takeIf { it >= 0 } ?: run {
            logger.info("onFlashAppNameModify, instanceId not found")
            return
        }
        flashApps[index].appName = newAppName
        adapter.notifyItemChanged(index)
    }

    override fun onFlashAppCoverModify(instanceId: String, newImageUrl: String, width: Int, height: Int) {
        logger.info("onFlashAppCoverModify, instanceId=$instanceId, newImageUrl=$newImageUrl")
        val index = flashApps.indexOfFirst { it.instanceId == instanceId }.takeIf { it >= 0 } ?: run {
            logger.info("onFlashAppCoverModify, instanceId not found")
            return
        }
        // A new image object replaces the old cover, so no other fields of the old cover are
        // carried over.
        flashApps[index].coverImage = ImageItemVOPB().also {
            it.imageUrl = newImageUrl
            it.height = height
            it.width = width
        }
        adapter.notifyItemChanged(index)
    }

    override fun onFlashAppRemixSwitchModify(instanceId: String, remixSwitchOn: Boolean) {
        logger.info("onFlashAppRemixSwitchModify, instanceId=$instanceId, remixSwitchOn=$remixSwitchOn")
        val index = flashApps.indexOfFirst { it.instanceId == instanceId }.takeIf { it >= 0 } ?: run {
            logger.info("onFlashAppRemixSwitchModify, instanceId not found")
            return
        }
        val appInfo = flashApps[index]
        // FlashAppInfoHelper writes the new switch onto the shown item, and the row is then
        // rebound to show it.
        FlashAppInfoHelper.updateRemixSwitch(appInfo, remixSwitchOn)
        adapter.notifyItemChanged(index)
    }

    //endregion

    // region MorePopMenu
    /**
     * 显示列表页面更多按钮弹出的菜单
     */
    private fun showMoreMenu(appInfo: FlashAppInfoVOPB, anchorView: View) {
        // A tap while a menu is open only closes it and returns, even if the tap was for a
        // different app; the reference is cleared here as well as by the dismiss listener.
        if (this.morePopMenu != null) {
            logger.warn("showMoreMenu, morePopMenu exists, try to dismiss")
            this.morePopMenu!!.dismiss(true)
            this.morePopMenu = null
            return
        }
        val context = anchorView.context ?: run {
            logger.error("showMoreMenu, context is null")
            return
        }
        val menuItems: MutableList<FlashAppMoreMenuItem> = mutableListOf()
        menuItems.add(
            createMenuItem(
                "share",
                context.getString(R.string.app_wall_share),
                R.drawable.icon_flash_app_pop_menu_share
            )
        )

        val extInfo = appInfo.extInfo
        // The flag is true only when extInfo holds "appFavorited" equal to "true", the key
        // setAppFavorited writes. It is read once here, so the click handler acts on the state
        // from when the menu opened.
        val isFavorite = extInfo != null
                && ExtInfoHelper.findValue(extInfo, "appFavorited") == "true"
        menuItems.add(
            createMenuItem(
                "favorite",
                context.getString(if (isFavorite) R.string.app_wall_collection_cancel else R.string.app_wall_save),
                if (isFavorite) R.drawable.icon_flash_app_pop_menu_unfavorite else R.drawable.icon_flash_app_pop_menu_favorite
            )
        )
        menuItems.add(
            createMenuItem(
                "addDesktop",
                context.getString(R.string.app_wall_desktop),
                R.drawable.icon_flash_app_pop_menu_desktop
            )
        )
        val editMenuItem = createMenuItem(
            "edit",
            context.getString(R.string.app_wall_edit),
            R.drawable.icon_flash_app_pop_menu_edit
        )
        // An unknown author becomes an empty id before the self check.
        val authorId = appInfo.originAuthor?.alipayUserId ?: ""
        val authorSelf = FlashMetadataHelper.isAuthorSelf(authorId)
        // Edit is disabled only when the app cannot be remixed and the user is not its author; in
        // every other case it stays enabled.
        if (!FlashAppInfoHelper.canRemix(appInfo) && !authorSelf) {
            editMenuItem.isEnabled = false
        }
        menuItems.add(editMenuItem)
        menuItems.add(createMenuItem(
            "publish",
            FlashMarketConfigHelperV2.getActionSheetTipString(),
            R.drawable.icon_flash_app_pop_menu_publish
        ).also { it.isSelected = true })

        val menuItemClickListener = object :
            IFlashAppMorePopMenu.OnMenuItemClickListener<FlashAppInfoVOPB> {
            override fun onMenuItemClick(menuItem: FlashAppMoreMenuItem, menu: IFlashAppMorePopMenu<*>) {
                logger.debug("showMoreMenu, onMenuItemClick, item=$menuItem")
                if (TextUtils.equals(menuItem.id, "share")) {
                    val spmRds = HashMap<String, String>()
                    // A missing version is reported as "1" in this tracking map but as an empty
                    // string in spmInfo below.
                    spmRds["artifact_version"] = appInfo.version ?: "1"
                    spmRds["artifact_id"] = appInfo.artifactId ?: ""
                    LPSpmUtil.click(PerfMonitorConst.SPM_CODE_APPWALL_SHARE, spmRds)
                    LPSpmUtil.expose(PerfMonitorConst.SPM_CODE_APPWALL_SHARE, spmRds)

                    val params: HashMap<String, String> = hashMapOf()
                    params["instanceId"] = appInfo.instanceId ?: ""
                    params["appName"] = appInfo.appName ?: ""
                    params["coverImageUrl"] = appInfo.coverImage?.imageUrl ?: ""
                    params["appDesc"] = appInfo.appDesc ?: ""
                    params["nickname"] = AccountManagerService.getUserProfile().nickname ?: ""
                    params["avatarUrl"] = AccountManagerService.getUserProfile().avatar ?: ""
                    params["alipayUserId"] = appInfo.originAuthor?.alipayUserId ?: ""
                    params["isFlashApp"] = "true"

                    val spmInfo = JSONObject()
                    spmInfo.put("content_id", appInfo.instanceId ?: "")
                    spmInfo.put("content_type", "FLASH_APP")
                    spmInfo.put("instance_id", appInfo.instanceId ?: "")
                    spmInfo.put("artifact_id", appInfo.artifactId ?: "")
                    spmInfo.put("artifact_version", appInfo.version ?: "")
                    spmInfo.put("scene", FlashAppScene.MY_CREATIVE.scene)
                    // query_id is the third '|' separated field of relatedBizId, so "a|b|c|d"
                    // gives "c"; a null id or fewer than three fields give an empty string.
                    spmInfo.put("query_id", appInfo.relatedBizId?.split('|')?.getOrNull(2) ?: "")

                    params["spmInfo"] = spmInfo.toString()

                    SharePanelFacade.showSharePanel(
                        context as FragmentActivity,
                        appMap = params,
                        shareOriginal = LeopardShareOriginal.FLASH_APP_MY_CREATIVE,
                        shareFrom = LeopardShareFrom.SPACE,
                        format = LeopardShareFormat.APP
                    )
                    menu.dismiss(true)
                } else if (TextUtils.equals(menuItem.id, "favorite")) {
                    logger.debug("showMoreMenu, isFavorite=$isFavorite")
                    if (isFavorite) {
                        val instanceId = appInfo.instanceId ?: ""
                        val appInstanceId = extInfo?.let { ExtInfoHelper.findValue(it, "appInstanceId") } ?: ""
                        // The unfavourite call uses appInstanceId from extInfo when it is
                        // non-empty, and the item's own instanceId otherwise; with appInstanceId
                        // "X" and instanceId "Y" it sends "X".
                        val favoriteInstanceId = appInstanceId.takeIf { it.isNotEmpty() } ?: instanceId
                        val originInstanceId =
                            extInfo?.let { ExtInfoHelper.findValue(it, "originInstanceId") } ?: ""
                        FlashAppMenuHelper.doUnFavorite(
                            context,
                            true,
                            favoriteInstanceId,
                            originInstanceId,
                            fn2(FlashAppMenuItemClickHandler(this@MyCreativeFlashAppFragment, appInfo))
                        )
                    } else {
                        FlashAppMenuHelper.favoriteByAppInfo(
                            context,
                            appInfo,
                            fn2(FlashAppMenuItemSecondClickHandler(this@MyCreativeFlashAppFragment, appInfo))
                        )
                    }
                    // The menu closes right away, before the favourite or unfavourite result
                    // arrives.
                    menu.dismiss(true)
                } else if (TextUtils.equals(menuItem.id, "addDesktop")) {
                    FlashAppMenuHelper.addToDesktopFromAppInfo(context, appInfo)
                    menu.dismiss(true)
                } else if (TextUtils.equals(menuItem.id, "edit")) {
                    FlashAppMenuHelper.editFromAppInfo(context, true, appInfo)
                    menu.dismiss(true)
                } else if (TextUtils.equals(menuItem.id, "publish")) {
                    FlashAppMenuHelper.doFlashPublish(appInfo, FlashAppScene.MY_CREATIVE.scene)
                    menu.dismiss(true)
                }
            }
        }
        // The menu is stored before it is shown, so a second tap reaches the close branch above.
        this.morePopMenu = MyCreativeFlashAppMorePopMenu(context, menuItemClickListener)
        this.morePopMenu!!.setOnDismissListener(fn1(MorePopMenuFunction(this)))
        logger.debug("showMoreMenu, appInfo=$appInfo")
        this.morePopMenu!!.show(anchorView, menuItems, appInfo)
    }

    // endregion

    // region 通用方法
    private fun updateEmptyState() {
        // A non-empty list hides both empty views and clears showErrorState. An empty list hides
        // the refresh layout as well, so pull-to-refresh cannot be used until retry or create.
        if (flashApps.isNotEmpty()) {
            showErrorState = false
            emptyNormalView?.visibility = View.GONE
            emptyErrorView?.visibility = View.GONE
            emptyContainer?.visibility = View.GONE
            refreshLayout?.visibility = View.VISIBLE
        } else {
            emptyContainer?.visibility = View.VISIBLE
            refreshLayout?.visibility = View.GONE
            if (showErrorState) {
                emptyNormalView?.visibility = View.GONE
                emptyErrorView?.visibility = View.VISIBLE
                updateErrorView()
            } else {
                emptyNormalView?.visibility = View.VISIBLE
                emptyErrorView?.visibility = View.GONE
            }
        }
    }

    private fun setAppFavorited(appInfo: FlashAppInfoVOPB, favorited: Boolean) {
        // extInfo is created when missing, so the flag can be stored on items that arrived without
        // one.
        if (appInfo.extInfo == null) {
            appInfo.extInfo = MapStringString()
        }
        // The boolean is stored as the string "true" or "false", matching the check in
        // showMoreMenu.
        ExtInfoHelper.putValue(appInfo.extInfo, "appFavorited", favorited.toString())
    }

    // endregion


    companion object {
        // Bodies of the page's listeners; the creative.flash.callbacks pieces carry the captured values here.
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        @Suppress("UNCHECKED_CAST") private fun <A, B> fn2(f: Any) = f as (A, B) -> Unit

        /**
         * The un-favourite answer of the more menu. The local flag and row change only on success;
         * the event is sent only when the result also carries an id.
         */
        @JvmStatic fun handleMenuItemClick(f: MyCreativeFlashAppFragment, appInfo: FlashAppInfoVOPB, success: Boolean, resultInstanceId: String?): Any {
            // The flag is cleared before the row is rebound, so the card is drawn from the new
            // state.
            if (success) {
                f.setAppFavorited(appInfo, false)
                f.refreshAppItem(appInfo)
            }
            if (success && resultInstanceId != null) {
                FlashAppFavoriteEventHelper.dispatchFavoriteItemRemoved(instanceId = resultInstanceId)
            }
            return Unit
        }

        /** The favourite answer of the more menu. */
        @JvmStatic fun handleMenuItemSecondClick(f: MyCreativeFlashAppFragment, appInfo: FlashAppInfoVOPB, success: Boolean, resultInstanceId: String?): Any {
            // A failed call leaves the item and the other listeners untouched.
            if (success) {
                f.setAppFavorited(appInfo, true)
                f.refreshAppItem(appInfo)
            }
            if (success && resultInstanceId != null) {
                FlashAppFavoriteEventHelper.dispatchFavoriteItemUpdated(instanceId = resultInstanceId)
            }
            return Unit
        }

        /**
         * The fragment and appInfo must be non-null. With no attached context the click does
         * nothing; otherwise the app opens as a CreativeAppCardItem with the my-creative source
         * and scene.
         */
        @JvmStatic fun onAppItemClickBridge(f: MyCreativeFlashAppFragment?, appInfo: FlashAppInfoVOPB?): Any {
            val context = f!!.context
            if (context != null) {
                FlashAppTurn2Helper.openFlashApp(
                    context,
                    CreativeAppCardItem(appInfo!!),
                    FlashAppFrom.FROM_MINE_CREATIVE_LIST,
                    FlashAppScene.MY_CREATIVE.scene
                )
            }
            return Unit
        }

        /**
         * Returns the Unit from showMoreMenu typed as Any; the fragment, app and anchor must all
         * be non-null.
         */
        @JvmStatic fun onAppMoreClickBridge(f: MyCreativeFlashAppFragment?, appInfo: FlashAppInfoVOPB?, anchorView: View?): Any =
            f!!.showMoreMenu(appInfo!!, anchorView!!)

        @JvmStatic fun onRetryClickBridge(f: MyCreativeFlashAppFragment?, v: View?) {
            // Only the flags are cleared here. updateEmptyState is not called, so the error page
            // stays on screen until the new result is handled.
            f!!.showErrorState = false
            f.networkError = false
            f.dataSource.refresh(f)
            f.loadFirstPage()
        }

        @JvmStatic fun onCreateButtonClickBridge(f: MyCreativeFlashAppFragment?, v: View?): Any {
            f!!
            // The click is tracked with the visit_id from the activity's intent, or an empty
            // string if it is absent.
            val visitId = f.activity?.intent?.getStringExtra("visit_id") ?: ""
            val spmParams = HashMap<String, String>()
            spmParams["visit_id"] = visitId
            LPSpmUtil.click("a5053.b162250.c464501.d683246", spmParams)
            // Tracking has already happened, so a detached fragment skips only the launch.
            val fragmentActivity = f.activity ?: return Unit
            RemixLauncher.openMyCreation(fragmentActivity, FlashAppDataSource.MY_CREATIVE.source, "my_creation_empty", true)
            return Unit
        }

        /**
         * The fragment and items must be non-null for the page to be applied.
         */
        @JvmStatic fun handlePageLoadedBridge(f: MyCreativeFlashAppFragment?, hasMore: Boolean, items: List<FlashAppInfoVOPB>?, refresh: Boolean) =
            f!!.handlePageLoaded(hasMore, items!!, refresh)

        /**
         * The fragment must be non-null; isNetworkError is used only if the failure leaves an
         * empty list after a refresh.
         */
        @JvmStatic fun onLoadFailedBridge(f: MyCreativeFlashAppFragment?, refresh: Boolean, isNetworkError: Boolean) =
            f!!.handleLoadError(refresh, isNetworkError)

        @JvmStatic fun onMorePopMenuDismissBridge(f: MyCreativeFlashAppFragment?, popMenu: IFlashAppMorePopMenu<*>?): Any {
            // The reference is dropped only if the menu reports it is no longer showing; otherwise
            // it is kept.
            if (!popMenu!!.isShowing()) {
                f!!.morePopMenu = null
            }
            return Unit
        }
    }
}
