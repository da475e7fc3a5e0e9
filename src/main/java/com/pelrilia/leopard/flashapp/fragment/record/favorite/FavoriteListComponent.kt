/*
 * Shows the user's saved flash apps as a refreshable, paged list, and can save an app passed in
 * through launch extras before listing. Queries go to AppWallFavoriteDataCenter through
 * sendRequest, which answers through onQuerySuccess or onQueryFailed; both close the refresh and
 * load-more states and hand results to a FavoriteListAdapter, whose type every adapter callback
 * checks first. Favorite and modify events reach the component only between onViewCreated, which
 * registers it with both event helpers, and onDestroy, which unregisters it. A new intent replaces
 * the stored instanceId and subAction and reruns loadData. showMoreMenu keeps at most one pop menu
 * open, held in popMenu until dismissal clears it.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite

import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.LPExecutor
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.appwall.detail.FlashAppMoreMenuItem
import com.pelrilia.leopard.appwall.detail.createMenuItem
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter
import com.pelrilia.leopard.appwall.list.AppWallListImageItem
import com.pelrilia.leopard.appwall.service.AppWallListService
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.component.api.extension.OnNewIntentExtension
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.flashApp.event.FlashAppFavoriteEventHelper
import com.pelrilia.leopard.flashApp.event.FlashAppModifyEventHelper
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseListAdapter
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseRefreshListComponent
import com.pelrilia.leopard.flashApp.fragment.record.favorite.model.FavoriteAppCardItem
import com.pelrilia.leopard.flashApp.menu.FlashAppMenuHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.share.bridge.LeopardShareFormat
import com.pelrilia.leopard.share.bridge.LeopardShareFrom
import com.pelrilia.leopard.share.bridge.LeopardShareOriginal
import com.pelrilia.leopard.share.bridge.SharePanelFacade
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass
import com.pelrilia.leopard.favorite2.FavoriteListThunk
import com.pelrilia.leopard.favorite2.FavoriteMenuClickThunk
import com.pelrilia.leopard.favorite2.FavoriteMoreMenuThunk

/**
 * Extends the refreshable list base with favorite loading, and acts as the data center's query
 * callback and as an AppWallListService.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class FavoriteListComponent(extraInstanceId: String?, extraSubAction: String?,
                            enableFlashAppSquare: Boolean) : BaseRefreshListComponent(), AppWallListService,
    AppWallFavoriteDataCenter.FavoriteQueryCallback, OnNewIntentExtension {

    /**
     * The same tagged logger is returned by getLogger, so the base class logs under this tag too.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FavoriteListComponent")

    /**
     * Menu opened by showMoreMenu; while non-null, the next showMoreMenu call only closes it
     * instead of opening another.
     */
    private var popMenu: FavoritePopMenu? = null
    /**
     * Launch extras that onNewIntent may overwrite; loadData saves an app only when instanceId is
     * non-empty and subAction is exactly "save".
     */
    private var instanceId = extraInstanceId
    private var subAction = extraSubAction
    /**
     * Chooses the success toast wording in loadData and is passed on to FavoritePopMenu.
     */
    private var enableFlashAppSquare = enableFlashAppSquare

    /**
     * Whether the base class may show cached data is decided by the config helper, not by this
     * component.
     */
    override fun isCacheEnabled(): Boolean {
        return FlashAppConfigHelper.instance.isFavoriteUseCache()
    }

    override fun createAdapter(): BaseListAdapter {
        return FavoriteListAdapter(this)
    }

    override fun getLogger(): Logger {
        return logger
    }

    /**
     * Either lists favorites directly or first saves the app named by the extras and then reloads
     * the list.
     */
    override fun loadData(byNewIntent: Boolean) {
        val instanceId = this.instanceId
        val subAction = this.subAction
        logger.debug("initData, byNewIntent=$byNewIntent, instanceId=$instanceId, subAction=$subAction")
        // A missing id or any subAction other than "save" means plain listing; on a new intent
        // this path loads nothing and keeps the current list.
        if (instanceId.isNullOrEmpty() || "save" != subAction) {
            if (!byNewIntent) {
                loadRecentList()
            } else {
                logger.warn("initData, extraInstanceId is empty, and is byNewIntent")
            }
            return
        }

        // On first load the cached list is shown at once, so the page is not blank while the save
        // call runs.
        if (!byNewIntent) {
            // 先加载缓存数据
            loadCompanySticker()
        }
        // The save result arrives in the callback below, which shows a toast, may reload and
        // reports tracking events.
        AppWallFavoriteDataCenter.instance.addToFavoriteWithoutDoAfter(
            instanceId,
            object : AppWallFavoriteDataCenter.AddFavoriteCallback {
                override fun onAddFavorite(success: Boolean, instanceId: String?) {
                    logger.info("initData, onAddFavorite, success=$success, byNewIntent=$byNewIntent, instanceId=$instanceId")
                    // Three texts are possible: two success wordings chosen by
                    // enableFlashAppSquare, and one failure text.
                    val toast = if (success) {
                        if (isEnableFlashAppSquare()) "收藏成功" else "已收藏至我的闪应用"
                    } else {
                        "收藏失败，请重试"
                    }
                    val resId = if (success) R.drawable.icon_green_select else R.drawable.icon_red_fail
                    showToast(toast, resId)
                    // Reloads after a successful save, or after any result on first load. Example:
                    // a failed save on a new intent skips the reload and keeps the list as it was.
                    if (success || !byNewIntent) {
                        // Resets the paging flags before reloading, so the reload fetches from the
                        // first page with load-more enabled again.
                        isLoadingData = true
                        hasMore = true
                        setEnableLoadMore(true)
                        resetPagination()
                        reloadWithoutCache()
                    }

                    // 发送曝光和点击埋点
                    val m = HashMap<String, String>()
                    // Expose and click are sent with the same code after every save attempt,
                    // success or not; a null instanceId is sent as "".
                    m["instanceId"] = instanceId ?: ""
                    LPSpmUtil.expose("a5053.b135737.c442734.d641987", m)
                    LPSpmUtil.click("a5053.b135737.c442734.d641987", m)
                }
            })
    }

    /**
     * A failed cache read changes nothing on screen; only an RPC failure ends the loading
     * indicators and shows an error.
     */
    override fun onQueryFailed(isFromRPC: Boolean) {
        logger.debug("onFavoriteListFromRPCFailed, cardCount=" + adapter?.contentCount)
        if (!isFromRPC) {
            logger.warn("onFavoriteListFromRPCFailed, do not update view when getting cache data failed")
            return
        }
        finishRefresh()
        finishLoadMore()
        isLoadingData = false
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onFavoriteListFromRPCFailed, listAdapter is null")
            return
        }

        // The footer status is set before the content check, so it changes even when the error
        // state then hides the list.
        listAdapter.updateFooterStatus(3L)
        val containerView = view ?: run {
            logger.error("onFavoriteListFromRPCFailed, containerView is null")
            return
        }

        // When cards are already shown, a toast reports the failure and the list stays; with no
        // cards, the error state replaces the list.
        if (listAdapter.contentCount > 0 && containerView.context != null) {
            showToast("请求失败，请稍后重试")
        } else {
            notifyIfListError()
        }
    }

    /**
     * Forwards the page and source flags unchanged and passes this component as the callback for
     * the result.
     */
    override fun sendRequest(isFirstPage: Boolean, enableRpc: Boolean, enableCache: Boolean) {
        AppWallFavoriteDataCenter.instance.queryFavoriteList(isFirstPage, enableRpc, enableCache, this)
    }

    override fun onQuerySuccess(
        isFirstPage: Boolean, data: FlashAppQueryResultPB, appWallListImageItem: AppWallListImageItem?,
        isFromRPC: Boolean
    ) {
        logger.debug("onFavoriteListFromRPCSuccess, isFirstPage=" + isFirstPage + ", hasMore=" +
            data.hasMore + ", isFromRPC=" + isFromRPC + ", cardCount=" + adapter?.contentCount +
            ", imageItem=" + appWallListImageItem + ", flashAppList=" + data.flashAppList)
        // Indicators and the loading flag are cleared before the adapter checks, so they stop even
        // if the adapter is missing.
        finishRefresh()
        finishLoadMore()
        isLoadingData = false
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onFavoriteListFromRPCSuccess, listAdapter is null")
            return
        }
        if (listAdapter !is FavoriteListAdapter) {
            logger.error("onFavoriteListFromRPCSuccess, listAdapter must be FavoriteListAdapter")
            return
        }

        listAdapter.updateFavoriteData(isFirstPage, data, appWallListImageItem, isFromRPC)
        // A null hasMore counts as false, which turns off load-more.
        hasMore = data.hasMore ?: false
        setEnableLoadMore(hasMore)
    }

    /**
     * Declares AppWallListService as the service this component provides.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(AppWallListService::class)
    }

    fun isEnableFlashAppSquare(): Boolean {
        return enableFlashAppSquare
    }

    /**
     * An empty list is hidden and the empty state is shown. Each service is optional and skipped
     * when it is not found. Example: true gives GONE, showEmptyState(true) and
     * updateViewIfListEmpty(true).
     */
    fun notifyIfListEmpty(listEmpty: Boolean) {
        logger.debug("notifyIfListEmpty, empty=$listEmpty")
        setVisibility(if (listEmpty) View.GONE else View.VISIBLE)
        (componentContext.findService(FavoriteErrorService::class) as FavoriteErrorService?)?.showEmptyState(listEmpty)
        (componentContext.findService(FavoriteEmptyService::class) as FavoriteEmptyService?)?.updateViewIfListEmpty(listEmpty)
    }

    /**
     * Removes the card by instanceId, with the same null and type guards as the other adapter
     * callbacks.
     */
    override fun notifyFavoriteItemRemoved(instanceId: String) {
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("notifyFavoriteItemRemoved, listAdapter is null")
            return
        }
        if (listAdapter !is FavoriteListAdapter) {
            logger.error("notifyFavoriteItemRemoved, listAdapter must be FavoriteListAdapter")
            return
        }

        listAdapter.removeFavoriteItem(instanceId)
    }

    /**
     * Always hides the list first; the warning branch runs when the safe call yields null, which
     * includes a missing service.
     */
    fun notifyIfListError() {
        logger.debug("notifyIfListError")
        // 外部空页面管理
        setVisibility(View.GONE)
        (componentContext.findService(FavoriteEmptyService::class) as FavoriteEmptyService?)
            ?.updateViewIfListError() ?: run {
            logger.warn("notifyIfListError, ListEmptyService is null")
            return
        }
    }

    /**
     * Unregisters from both event helpers, matching the registration in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        logger.debug("onDestroy")
        FlashAppFavoriteEventHelper.instance.removeService(this)
        FlashAppModifyEventHelper.instance.removeService(this)
    }

    /**
     * Passes the new cover URL and size to the adapter for the card with this instanceId.
     */
    override fun onFlashAppCoverModify(
        flashAppInstanceId: String,
        newImageUrl: String,
        newImageWidth: Int,
        newImageHeight: Int
    ) {
        logger.debug("onFlashAppCoverModify, instanceId=$flashAppInstanceId, newImageUrl=$newImageUrl, width=$newImageWidth, height=$newImageHeight")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onFlashAppCoverModify, listAdapter is null")
            return
        }
        if (listAdapter !is FavoriteListAdapter) {
            logger.error("onFlashAppCoverModify, listAdapter must be FavoriteListAdapter")
            return
        }

        listAdapter.updateAppCover(flashAppInstanceId, newImageUrl, newImageWidth, newImageHeight)
    }

    /**
     * Passes the new name to the adapter for the card with this instanceId.
     */
    override fun onFlashAppNameModify(instanceId: String, newAppName: String) {
        logger.debug("onFlashAppNameModify, instanceId=$instanceId, newAppName=$newAppName")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onFlashAppNameModify, listAdapter is null")
            return
        }
        if (listAdapter !is FavoriteListAdapter) {
            logger.error("onFlashAppNameModify, listAdapter must be FavoriteListAdapter")
            return
        }

        listAdapter.updateAppName(instanceId, newAppName)
    }

    /**
     * Passes the remix switch state to the adapter for the matching card, with no debug log.
     */
    override fun onFlashAppRemixSwitchModify(instanceId: String, remixSwitchOn: Boolean) {
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onFlashAppRemixSwitchModify, listAdapter is null")
            return
        }
        if (listAdapter !is FavoriteListAdapter) {
            logger.error("onFlashAppRemixSwitchModify, listAdapter must be FavoriteListAdapter")
            return
        }

        listAdapter.updateRemixStatus(instanceId, remixSwitchOn)
    }

    override fun onNewIntent(intent: Intent?) {
        // A null intent or missing extras give "", which counts as "not provided" below.
        val newExtrasInstanceId = intent?.extras?.getString("instanceId") ?: ""
        val newExtraSubAction = intent?.extras?.getString("subAction") ?: ""
        logger.debug("onNewIntent, extraInstanceId=$instanceId, newExtrasInstanceId=$newExtrasInstanceId" +
            ", extraSubAction=$subAction, newExtraSubAction=$newExtraSubAction")
        // Skips only an exact repeat: a non-empty id equal to the stored one plus the same
        // subAction. Example: stored ("A","save") and intent ("A","save") are skipped;
        // ("A","view") reloads.
        if (newExtrasInstanceId.isNotEmpty() && TextUtils.equals(newExtrasInstanceId, instanceId) &&
                TextUtils.equals(newExtraSubAction, subAction)) {
            logger.info("onNewIntent, skip duplicate, same instanceId and subAction")
            return
        }

        // Empty extras keep the stored values, so an intent carrying only a subAction reuses the
        // earlier instanceId.
        if (newExtrasInstanceId.isNotEmpty()) {
            instanceId = newExtrasInstanceId
        }
        if (newExtraSubAction.isNotEmpty()) {
            subAction = newExtraSubAction
        }
        // Runs as a new-intent load: no cache preload, and no listing if the extras are not a save
        // request.
        loadData(true)
    }

    /**
     * Listeners are registered after the base view setup, and both are removed again in onDestroy.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // 监听闪应用收藏事件
        FlashAppFavoriteEventHelper.instance.addService(this)
        // 监听闪应用修改事件
        FlashAppModifyEventHelper.instance.addService(this)
        preloadContainerUrl()
    }

    /**
     * Posts a call to a newly created FavoriteListThunk to the main thread instead of running it
     * at once.
     */
    fun preloadContainerUrl() {
        logger.debug("preloadContainerUrl")
        LPExecutor.postToMainThread(FavoriteListThunk()::invoke)
    }

    /**
     * Builds the five-item menu for one card and opens it at anchorView; a second call while a
     * menu is open only closes it.
     */
    fun showMoreMenu(cardItem: FavoriteAppCardItem, anchorView: View) {
        if(popMenu!=null){
            logger.warn("showMoreMenu, morePopMenu exists, try to dismiss")
            popMenu?.dismiss(true)
            popMenu = null
            return
        }

        val context = anchorView.context
        if (context == null) {
            logger.error("showMoreMenu, context is null")
            return
        }

        // Menu order is share, cancel favorite, add to desktop, edit, publish.
        val menuList = ArrayList<FlashAppMoreMenuItem>()
        menuList.add(
            createMenuItem(
                "share",
                context.getString(R.string.app_wall_share),
                R.drawable.icon_flash_app_pop_menu_share
            )
        )
        menuList.add(
            createMenuItem(
                "favorite", context.getString(R.string.app_wall_collection_cancel),
                R.drawable.icon_flash_app_pop_menu_unfavorite
            )
        )

        menuList.add(
            createMenuItem(
                "addDesktop",
                context.getString(R.string.app_wall_desktop),
                R.drawable.icon_flash_app_pop_menu_desktop
            )
        )
        val menuItemEdit = createMenuItem(
            "edit",
            context.getString(R.string.app_wall_edit),
            R.drawable.icon_flash_app_pop_menu_edit
        )
        // The author check uses the original author's id; a missing id is checked as "".
        val isAuthor = FlashMetadataHelper.isAuthorSelf(cardItem.appInfo.originAuthor?.alipayUserId.orEmpty())
        // Edit stays in the menu but is disabled unless the app can be remixed or the current user
        // is its author.
        if (!FlashAppInfoHelper.canRemix(cardItem.appInfo) && !isAuthor) {
            menuItemEdit.isEnabled = false
        }
        menuList.add(menuItemEdit)

        val menuItemPublish = createMenuItem(
            "publish",
            FlashMarketConfigHelperV2.getActionSheetTipString(),
            R.drawable.icon_flash_app_pop_menu_publish
        )
        // Publish is marked selected, and its label comes from the market config helper.
        menuItemPublish.isSelected = true
        menuList.add(menuItemPublish)

        // Dispatches on the item id; each matched branch dismisses the menu and returns, while an
        // unmatched id leaves it open.
        val onMenuItemClickListener = object : IFlashAppMorePopMenu.OnMenuItemClickListener<FavoriteAppCardItem> {
            override fun onMenuItemClick(item: FlashAppMoreMenuItem, popMenu: IFlashAppMorePopMenu<*>) {
                logger.debug("showMoreMenu, onMenuItemClick, item=$item")
                val appInfo = cardItem.appInfo
                if (TextUtils.equals(item.id, "share")) {
                    val params = HashMap<String, String>()
                    // Tracking defaults a missing version to "1", while spmInfo below defaults it
                    // to "".
                    params["artifact_version"] = appInfo.version ?: "1"
                    params["artifact_id"] = appInfo.artifactId ?: ""
                    LPSpmUtil.click(PerfMonitorConst.SPM_CODE_APPWALL_SHARE, params)
                    LPSpmUtil.expose(PerfMonitorConst.SPM_CODE_APPWALL_SHARE, params)

                    val forwardParam = HashMap<String, String>()
                    forwardParam["instanceId"] = appInfo.instanceId ?: ""
                    forwardParam["appName"] = appInfo.appName ?: ""
                    forwardParam["coverImageUrl"] = appInfo.coverImage?.imageUrl ?: ""
                    forwardParam["appDesc"] = appInfo.appDesc ?: ""
                    // Nickname and avatar come from the current user's profile; alipayUserId is
                    // the app's original author.
                    forwardParam["nickname"] = AccountManagerService.getUserProfile().nickname ?: ""
                    forwardParam["avatarUrl"] = AccountManagerService.getUserProfile().avatar ?: ""
                    forwardParam["alipayUserId"] = appInfo.originAuthor?.alipayUserId ?: ""
                    forwardParam["isFlashApp"] = "true"
                    val spmInfo = JSONObject()
                    spmInfo.put("content_id", appInfo.instanceId ?: "")
                    spmInfo.put("content_type", "FLASH_APP")
                    spmInfo.put("instance_id", appInfo.instanceId ?: "")
                    spmInfo.put("artifact_id", appInfo.artifactId ?: "")
                    spmInfo.put("artifact_version", appInfo.version ?: "")
                    spmInfo.put("scene", FlashAppScene.MY_SAVED_APPS.scene)
                    // query_id 取 relatedBizId 以 '|' 分隔的第三段
                    spmInfo.put("query_id", appInfo.relatedBizId?.split('|')?.getOrNull(2) ?: "")
                    // spmInfo is sent as JSON text. Example: relatedBizId "a|b|c|d" gives query_id
                    // "c"; "a|b" or null gives "".
                    forwardParam["spmInfo"] = spmInfo.toString()
                    // The cast requires the anchor view's context to be a FragmentActivity.
                    SharePanelFacade.showSharePanel(
                        context as FragmentActivity,
                        appMap = forwardParam,
                        shareOriginal = LeopardShareOriginal.FLASH_APP_MY_COLLECT,
                        shareFrom = LeopardShareFrom.FAVOR_FASH,
                        format = LeopardShareFormat.APP
                    )
                    popMenu.dismiss(true)
                    return
                }

                if (TextUtils.equals(item.id, "favorite")) {
                    val map = HashMap<String, String>()
                    // Sends an empty query_id and chat_session_id in the cancel-save tracking
                    // event.
                    map.put("artifact_version", appInfo.version)
                    map.put("artifact_id", appInfo.artifactId)
                    map.put("query_id", "")
                    map.put("chat_session_id", "")
                    LPSpmUtil.click(PerfMonitorConst.SPM_CODE_APPWALL_CANCEL_SAVE, map)

                    // Unfavorites with the first flag set to true and a new FavoriteMenuClickThunk
                    // as the callback.
                    FlashAppMenuHelper.instance.unFavoriteByAppInfo(context, true, appInfo, FavoriteMenuClickThunk()::invoke)
                    popMenu.dismiss(true)
                    return
                }

                if (TextUtils.equals(item.id, "addDesktop")) {
                    // Sends a click event with an empty parameter map before adding the desktop
                    // shortcut.
                    LPSpmUtil.click("a5053.b135737.c442734.d658077", emptyMap())
                    FlashAppMenuHelper.instance.addToDesktopFromAppInfo(context, appInfo)
                    popMenu.dismiss(true)
                    return
                }

                if (TextUtils.equals(item.id, "edit")) {
                    val map = HashMap<String, String>()
                    map["artifact_version"] = appInfo.version ?: "1"
                    map["artifact_id"] = appInfo.artifactId ?: ""
                    LPSpmUtil.click("a5053.b135737.c442734.d651833", map)

                    // Opens the editor with the first flag set to true and the source tag
                    // "my_favorite_app_edit".
                    FlashAppMenuHelper.instance.editFromAppInfo(context, true, appInfo, "my_favorite_app_edit")
                    popMenu.dismiss(true)
                    return
                }

                if (TextUtils.equals(item.id, "publish")) {
                    // Publishes with the saved-apps scene value, the same scene used in the share
                    // spmInfo.
                    FlashAppMenuHelper.instance.doFlashPublish(appInfo, FlashAppScene.MY_SAVED_APPS.scene)
                    popMenu.dismiss(true)
                    return
                }
            }
        }

        // The menu is stored before it is shown, so a new showMoreMenu call finds it; the dismiss
        // listener is handed this component.
        popMenu = FavoritePopMenu(context, enableFlashAppSquare, onMenuItemClickListener)
        popMenu?.setOnDismissListener(FavoriteMoreMenuThunk(this)::invoke)
        logger.debug("showMoreMenu, cardItem=$cardItem")
        popMenu!!.show(anchorView, menuList, cardItem)
    }

    /**
     * Scrolls to the top and then reloads without cache, so the changed item shows fresh data.
     */
    override fun updateFavoriteItem(instanceId: String) {
        logger.debug("updateFavoriteItem, instanceId=$instanceId")
        scrollToTop()
        reloadWithoutCache()
    }

    /**
     * Static helpers; the public bridges return Unit typed as Any.
     */
    companion object {
        @JvmStatic
        fun onFavoriteResult(added: Boolean, instanceId: String?): Any {
            if (added && instanceId != null) {
                // 通知“收藏”页收藏变更
                FlashAppFavoriteEventHelper.instance.dispatchFavoriteItemRemoved(instanceId = instanceId)
            }
            return Unit
        }

        /**
         * Clears the field only if the menu is no longer showing, so a call made while it is still
         * visible keeps the reference.
         */
        private fun clearPopMenuIfDismissed(component: FavoriteListComponent, popMenu: IFlashAppMorePopMenu<*>) {
            if (!popMenu.isShowing()) {
                component.popMenu = null
            }
        }

        private fun refreshFlashAppConfig() {
            // Starts the container URL pre-download through the config helper.
            FlashAppConfigHelper.instance.preDownloadContainerUrl()
        }

        @JvmStatic
        fun refreshFlashAppConfigBridge(): Any {
            refreshFlashAppConfig()
            return Unit
        }

        @JvmStatic
        fun clearPopMenuBridge(component: FavoriteListComponent, popMenu: IFlashAppMorePopMenu<*>): Any {
            clearPopMenuIfDismissed(component, popMenu)
            return Unit
        }
    }
}
