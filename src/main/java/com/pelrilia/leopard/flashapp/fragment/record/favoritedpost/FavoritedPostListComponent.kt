/*
 * Shows the user's favorited posts as a refreshable card list and keeps those cards in step with
 * like, comment, favorite, rename, cover and remix events raised elsewhere in the app. Pages come
 * from FlashAppFavoritedPostDataCenter, which answers through onCardPageLoaded or onQueryFailed.
 * The adapter then owns the card data, and every event handler later changes that data in place.
 * Handlers set needsRefresh, and the next onListUpdated turns that into one reload without cache.
 * Each card's more menu is built in showMoreMenu, and its results come back through invoker
 * objects that call the companion's dispatch methods.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favoritedpost

import com.pelrilia.leopard.favoritedpost.callbacks.FavoritedPostMenuItemClickInvoker
import com.pelrilia.leopard.favoritedpost.callbacks.FavoritedPostMenuItemSelectInvoker
import com.pelrilia.leopard.favoritedpost.callbacks.FavoritedPostMoreMenuInvoker
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.detail.FlashAppMoreMenuItem
import com.pelrilia.leopard.appwall.detail.createMenuItem
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.appwall.list.AppWallListImageItem
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.flashApp.event.FlashAppCommentEventHelper
import com.pelrilia.leopard.flashApp.event.FlashAppContentFavoritePostEventHelper
import com.pelrilia.leopard.flashApp.event.FlashAppModifyEventHelper
import com.pelrilia.leopard.flashApp.event.FlashAppPraiseEventHelper
import com.pelrilia.leopard.flashApp.event.service.ContentFavoritePostEventService
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseListAdapter
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseRefreshListComponent
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.data.FlashAppFavoritedPostDataCenter
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.delegete.FavoritedPostAppCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model.FavoritedPostAppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model.FavoritedPostAppCardPage
import com.pelrilia.leopard.flashApp.menu.FlashAppMenuHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.share.bridge.LeopardShareFormat
import com.pelrilia.leopard.share.bridge.LeopardShareFrom
import com.pelrilia.leopard.share.bridge.LeopardShareOriginal
import com.pelrilia.leopard.share.bridge.SharePanelFacade
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ExtInfoHelper
import kotlin.reflect.KClass

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Acts as the list component, the service found by FavoritedPostListService, the data center's
 * query callback, a listener for app favorite changes and a receiver of content favorite events.
 * One instance receives all of them, and they all work on the same adapter data.
 */
class FavoritedPostListComponent : BaseRefreshListComponent(), FavoritedPostListService, FlashAppFavoritedPostDataCenter.FavoritedPostQueryCallback, AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener,
    ContentFavoritePostEventService {

    /**
     * Set to true by updatePraise and updateContentFavorite, then read and cleared by
     * onListUpdated. Several edits between list updates therefore collapse into a single reload
     * without cache.
     */
    @JvmField
    var needsRefresh = false

    /**
     * Holds the menu currently open, if any. showMoreMenu uses it to decide whether to close or
     * open, and it is cleared once a dismissed menu reports that it is no longer showing.
     */
    @JvmField
    var morePopMenu: FavoritedPostPopMenu? = null

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FavoritedPostListComponent")

    /**
     * Read from config on each call, so the cache choice follows the current config value rather
     * than being fixed when the component is created.
     */
    override fun isCacheEnabled(): Boolean {
        return FlashAppConfigHelper.isFavoriteUseCache()
    }

    override fun getLogger(): Logger {
        return logger
    }
    
    /**
     * The byNewIntent flag is not used here; every load goes through loadRecentList from the base
     * class.
     */
    override fun loadData(byNewIntent: Boolean) {
        loadRecentList()
    }

    /**
     * This component is passed as the callback, so results arrive in onCardPageLoaded or
     * onQueryFailed.
     */
    override fun sendRequest(isFirstPage: Boolean, enableRpc: Boolean, enableCache: Boolean) {
        FlashAppFavoritedPostDataCenter.queryFavoritedPostList(isFirstPage, enableRpc, enableCache, this)
    }

    override fun createAdapter(): BaseListAdapter {
        return FavoritedPostListAdapter(this)
    }

    /**
     * Only FavoritedPostListService is published, and other components find this instance through
     * it to call its update methods.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf<KClass<*>>(FavoritedPostListService::class)
    }

    /**
     * Finds every card with the same contentId and asks its holder to refresh. The data index is
     * used directly as the adapter position, so this relies on the two lining up. Cards with no
     * laid-out holder get null from findViewHolderForAdapterPosition and are skipped; they show
     * the change when next bound.
     */
    fun refreshCardHolder(cardItem: AppCardItem) {
        val contentId = cardItem.cardInfo.contentId
        val adapterWithoutHeader = this.adapter
        if (adapterWithoutHeader != null) {
            adapterWithoutHeader.data.forEachIndexed { index, item ->
                if (item is FavoritedPostAppCardItem && item.cardInfo.contentId == contentId) {
                    val viewHolder = adapterWithoutHeader.recyclerView.findViewHolderForAdapterPosition(index)
                    if (viewHolder is FavoritedPostAppCardItemViewDelegate.ViewHolder) {
                        viewHolder.refresh()
                    }
                }
            }
        }
    }

    /**
     * Every card gets the same 16dp top gap, whatever its position.
     */
    override fun getItemTopOffset(position: Int): Int {
        return dp2px(16)
    }

    /**
     * Uses the same lookup as refreshCardHolder but calls reset on each matching visible holder
     * instead of refresh.
     */
    fun resetCardHolder(cardItem: AppCardItem) {
        val contentId = cardItem.cardInfo.contentId
        val adapterWithoutHeader = this.adapter
        if (adapterWithoutHeader != null) {
            adapterWithoutHeader.data.forEachIndexed { index, item ->
                if (item is FavoritedPostAppCardItem && item.cardInfo.contentId == contentId) {
                    val viewHolder = adapterWithoutHeader.recyclerView.findViewHolderForAdapterPosition(index)
                    if (viewHolder is FavoritedPostAppCardItemViewDelegate.ViewHolder) {
                        viewHolder.reset()
                    }
                }
            }
        }
    }

    /**
     * Pushes the count straight to visible holders only; the count stored in the card model is not
     * changed here.
     */
    fun updatePraiseCount(cardItem: AppCardItem, praiseCount: Int) {
        val contentId = cardItem.cardInfo.contentId
        val adapterWithoutHeader = this.adapter
        if (adapterWithoutHeader != null) {
            adapterWithoutHeader.data.forEachIndexed { index, item ->
                if (item is FavoritedPostAppCardItem && item.cardInfo.contentId == contentId) {
                    val viewHolder = adapterWithoutHeader.recyclerView.findViewHolderForAdapterPosition(index)
                    if (viewHolder is FavoritedPostAppCardItemViewDelegate.ViewHolder) {
                        viewHolder.updatePraiseCount(praiseCount)
                    }
                }
            }
        }
    }

    /**
     * The three modify handlers work only when the adapter is a FavoritedPostListAdapter.
     * Otherwise they log an error and drop the change. Matching cards by instanceId is left to the
     * adapter.
     */
    override fun onFlashAppCoverModify(instanceId: String, newImageUrl: String, width: Int, height: Int) {
        logger.debug("onFlashAppCoverModify, instanceId=$instanceId")
        val myAdapter = this.adapter
        if (myAdapter !is FavoritedPostListAdapter) {
            logger.error("onFlashAppCoverModify, listAdapter invalid")
        } else {
            myAdapter.notifyAppCoverChanged(instanceId, newImageUrl, width, height)
        }
    }

    override fun onFlashAppNameModify(instanceId: String, newAppName: String) {
        logger.debug("onFlashAppNameModify, instanceId=$instanceId")
        val myAdapter = this.adapter
        if (myAdapter !is FavoritedPostListAdapter) {
            logger.error("onFlashAppNameModify, listAdapter invalid")
        } else {
            myAdapter.notifyAppNameChanged(instanceId, newAppName)
        }
    }

    override fun onFlashAppRemixSwitchModify(instanceId: String, remixSwitchOn: Boolean) {
        logger.debug("onFlashAppRemixSwitchModify, instanceId=$instanceId")
        val myAdapter = this.adapter
        if (myAdapter !is FavoritedPostListAdapter) {
            logger.error("onFlashAppRemixSwitchModify, listAdapter invalid")
        } else {
            myAdapter.notifyRemixStatusChanged(instanceId, remixSwitchOn)
        }
    }

    /**
     * Runs the deferred reload. The flag is cleared before reloadWithoutCache, so a second list
     * update during that reload starts no further reload unless an event sets the flag again.
     */
    override fun onListUpdated() {
        logger.debug("refreshIfNeeded, needsRefresh=$needsRefresh")
        if (needsRefresh) {
            needsRefresh = false
            reloadWithoutCache()
        }
    }

    /**
     * Called through dispatchPraiseUpdate with the boolean from the praise callback. True resets
     * matching holders and false refreshes them; in both cases the count is then written to those
     * holders.
     */
    private fun applyPraiseUpdate(cardItem: FavoritedPostAppCardItem, needsRefresh: Boolean, praiseCount: Int) {
        if (needsRefresh) {
            resetCardHolder(cardItem)
        } else {
            refreshCardHolder(cardItem)
        }
        updatePraiseCount(cardItem, praiseCount)
    }

    /**
     * Edits the model in place for each card with this contentId and redraws it. Example:
     * praiseCount 3 with isPraise true becomes 4, and count 0 with isPraise false drops to -1 and
     * is clamped back to 0. The flag is set even when no card matched. A null adapter returns
     * early without setting it.
     */
    override fun updatePraise(contentId: String, isPraise: Boolean) {
        logger.debug("updatePraise, contentId=$contentId, isPraise=$isPraise")
        val myAdapter = this.adapter ?: return
        for ((index, data) in myAdapter.data.withIndex()) {
            if (data is FavoritedPostAppCardItem && data.cardInfo.contentId == contentId) {
                data.cardInfo.appInfo.interactInfo.praised = isPraise
                if (isPraise) {
                    data.cardInfo.appInfo.interactInfo.praiseCount += 1
                } else {
                    data.cardInfo.appInfo.interactInfo.praiseCount -= 1
                }
                if (data.cardInfo.appInfo.interactInfo.praiseCount < 0) {
                    data.cardInfo.appInfo.interactInfo.praiseCount = 0
                }
                myAdapter.notifyItemChanged(index)
            }
        }
        needsRefresh = true
    }

    /**
     * Works as a toggle: if a menu is already open, this call only dismisses it and opens nothing
     * for the new card. Otherwise it builds four items in order (praise, comment, favorite removal
     * and share), whose ids onMenuItemClick matches on.
     */
    fun showMoreMenu(cardItem: FavoritedPostAppCardItem, anchorView: View) {
        if (this.morePopMenu != null) {
            logger.warn("showMoreMenu, morePopMenu exists, try to dismiss")
            this.morePopMenu?.dismiss(true)
            this.morePopMenu = null
        } else {
            val anchorContext = anchorView.context
            if (anchorContext == null) {
                logger.error("showMoreMenu, context is null")
            } else {
                val menuItems = ArrayList<FlashAppMoreMenuItem>()
                val isPraised = cardItem.cardInfo.appInfo.interactInfo.praised
                val praiseCount = cardItem.cardInfo.appInfo.interactInfo.praiseCount
                // A count of zero or less drops the bracketed number from the title. For example,
                // 5 gives the word followed by "（5）", and 0 gives the bare word. Comment and
                // favorite titles follow the same rule.
                val praiseTitle = if (praiseCount > 0) "点赞（$praiseCount）" else "点赞"
                menuItems.add(
                    createMenuItem(
                        "praise",
                        praiseTitle,
                        if (isPraised) R.drawable.icon_square_like else R.drawable.icon_flash_app_pop_menu_praise,
                        if (isPraised) 0 else ColorToken.COLOR_ICON_TERTIARY.color
                    )
                )
                val commentCount = cardItem.cardInfo.appInfo.interactInfo.commentCount
                val commentTitle = if (commentCount > 0) "评论（$commentCount）" else "评论"
                menuItems.add(
                    createMenuItem(
                        "comment",
                        commentTitle,
                        R.drawable.icon_flash_app_pop_menu_comment
                    )
                )
                val favoriteCount = cardItem.cardInfo.appInfo.interactInfo.favoriteCount
                val cancelCollectTitle = anchorContext.getString(R.string.app_wall_collection_cancel)
                val favoriteTitle = if (favoriteCount > 0) "$cancelCollectTitle（$favoriteCount）" else cancelCollectTitle
                menuItems.add(
                    createMenuItem(
                        "favorite",
                        favoriteTitle,
                        R.drawable.icon_flash_app_more_menu_favorite_remove
                    )
                )
                val shareTitle = anchorContext.getString(R.string.app_wall_share)
                menuItems.add(
                    createMenuItem(
                        "share",
                        shareTitle,
                        R.drawable.icon_flash_app_pop_menu_share
                    )
                )
                // Every branch dismisses the menu after starting its action. An id that matches
                // none of the four does nothing and leaves the menu open.
                val itemClickListener = object : IFlashAppMorePopMenu.OnMenuItemClickListener<FavoritedPostAppCardItem> {
                    override fun onMenuItemClick(item: FlashAppMoreMenuItem, popMenu: IFlashAppMorePopMenu<*>) {
                        logger.debug("showMoreMenu, onMenuItemClick, item=$item")
                        when {
                            TextUtils.equals(item.id, "praise") -> {
                                // The result comes back as a (Boolean, Int) callback that ends in
                                // applyPraiseUpdate for this card.
                                FlashAppMenuHelper.doLike(
                                    this@FavoritedPostListComponent,
                                    false,
                                    false,
                                    cardItem,
                                    fnPraise(FavoritedPostMenuItemClickInvoker(this@FavoritedPostListComponent, cardItem))
                                )
                                popMenu.dismiss(true)
                            }
                            TextUtils.equals(item.id, "comment") -> {
                                FlashAppMenuHelper.doComment(this@FavoritedPostListComponent, cardItem)
                                popMenu.dismiss(true)
                            }
                            TextUtils.equals(item.id, "favorite") -> {
                                val contentId = cardItem.cardInfo.contentId
                                logger.debug("showMoreMenu, 取消收藏, contentId=$contentId")
                                // This item only ever removes the favorite. Its result goes
                                // through the invoker to onContentUnFavoriteResult, which only
                                // logs it.
                                FlashAppMenuHelper.doContentUnFavorite(
                                    this@FavoritedPostListComponent,
                                    anchorContext,
                                    contentId,
                                    true,
                                    fnFlag(FavoritedPostMenuItemSelectInvoker(this@FavoritedPostListComponent, contentId))
                                )
                                popMenu.dismiss(true)
                            }
                            TextUtils.equals(item.id, "share") -> {
                                // Builds the flat string map the share panel reads. createTime is
                                // turned into text, and isFlashApp is always "false" for posts
                                // from this list.
                                val shareParams = HashMap<String, String>().apply {
                                    put("instanceId", cardItem.cardInfo.appInfo.instanceId)
                                    put("appName", cardItem.cardInfo.appInfo.appName)
                                    put("postTitle", cardItem.cardInfo.appInfo.title)
                                    put("coverImageUrl", cardItem.cardInfo.appInfo.coverImage.imageUrl)
                                    put("appDesc", cardItem.cardInfo.appInfo.appDesc)
                                    put("summary", cardItem.cardInfo.appInfo.summary)
                                    put("nickname", cardItem.cardInfo.appInfo.originAuthor.nickName)
                                    put("avatarUrl", cardItem.cardInfo.appInfo.originAuthor.avatar)
                                    put("contentId", cardItem.cardInfo.contentId)
                                    put("alipayUserId", cardItem.cardInfo.appInfo.originAuthor.alipayUserId)
                                    put("isFlashApp", "false")
                                    put("createTime", cardItem.cardInfo.appInfo.createTime.toString())
                                    // The extra tracking fields are packed as JSON and stored
                                    // under the single spmInfo key.
                                    val extra = JSONObject()
                                    extra.put("content_id", cardItem.cardInfo.contentId)
                                    extra.put("content_type", cardItem.cardInfo.contentType)
                                    extra.put("instance_id", cardItem.cardInfo.appInfo.instanceId)
                                    extra.put("artifact_id", cardItem.cardInfo.appInfo.artifactId)
                                    extra.put("artifact_version", cardItem.cardInfo.appInfo.version)
                                    extra.put("scene", FlashAppScene.MY_SAVED_APPS.scene)
                                    // query_id is the third '|' part of relatedBizId: "a|b|c"
                                    // gives "c", while "a|b" has no third part and gives "".
                                    extra.put("query_id", cardItem.cardInfo.appInfo.relatedBizId.split('|').getOrNull(2) ?: "")
                                    put("spmInfo", extra.toString())
                                }

                                // The anchor's context is cast to FragmentActivity, so the menu
                                // must be opened from a view hosted in one, or the cast throws.
                                SharePanelFacade.showSharePanel(
                                    anchorContext as FragmentActivity,
                                    appMap = shareParams,
                                    shareOriginal = LeopardShareOriginal.FLASH_APP_MY_COLLECT_POST,
                                    shareFrom = LeopardShareFrom.FAVOR_FASH,
                                    format = LeopardShareFormat.POST
                                )
                                popMenu.dismiss(true)
                            }
                        }
                    }
                }

                // The dismiss callback ends in clearMorePopMenuIfHidden, which releases
                // morePopMenu so the next tap opens a fresh menu.
                morePopMenu = FavoritedPostPopMenu(anchorContext, itemClickListener).also {
                    it.setOnDismissListener(fnDismiss(FavoritedPostMoreMenuInvoker(this)))
                }
                logger.debug("showMoreMenu, cardItem=$cardItem")
                morePopMenu?.show(anchorView, menuItems, cardItem)
            }
        }
    }

    /**
     * Adding needs both a cardInfo and a FavoritedPostListAdapter. The card is copied, marked
     * favorited, given one more favorite, inserted and scrolled to the top. Removing marks every
     * matching card unfavorited and lowers a positive count by one, then lets the adapter drop the
     * card. The flag is set in both cases, even when an add was skipped.
     */
    override fun updateContentFavorite(contentId: String, isFavorite: Boolean, cardInfo: AppCardItem.CardInfo?) {
        logger.debug("updateContentFavorite, contentId=$contentId, isFavorite=$isFavorite, hasCardInfo=${cardInfo != null}")
        val myAdapter = this.adapter
        if (myAdapter == null) {
            logger.error("updateContentFavorite, listAdapter is null")
            return
        } else if (isFavorite) {
            if (cardInfo != null && myAdapter is FavoritedPostListAdapter) {
                val copiedCardInfo = AppCardItem.copyCardInfo(cardInfo)
                copiedCardInfo.appInfo.contentFavorited = true
                copiedCardInfo.appInfo.interactInfo.favoriteCount += 1
                // The favorited state is kept both as a field and as a string in extInfo, and both
                // are written here. The removal branch below writes the same pair.
                ExtInfoHelper.putValue(copiedCardInfo.appInfo.extInfo, "contentFavorited", "true")
                val item = FavoritedPostAppCardItem().also { it.cardInfo = copiedCardInfo }
                myAdapter.notifyFavoritedPostItemInserted(item)
                scrollToTop()
            }
        } else {
            for (data in myAdapter.data) {
                if (data is FavoritedPostAppCardItem && data.cardInfo.contentId == contentId) {
                    data.cardInfo.appInfo.contentFavorited = false
                    ExtInfoHelper.putValue(data.cardInfo.appInfo.extInfo, "contentFavorited", "false")
                    if (data.cardInfo.appInfo.interactInfo.favoriteCount > 0) {
                        data.cardInfo.appInfo.interactInfo.favoriteCount -= 1
                    }
                }
            }
            if (myAdapter is FavoritedPostListAdapter) {
                myAdapter.notifyFavoritedPostItemRemoved(contentId)
            }
        }
        needsRefresh = true
    }

    /**
     * Sets the count as given rather than adding to it, so a repeated event with the same count
     * leaves the card unchanged. This path does not set needsRefresh.
     */
    override fun updateCommentCount(contentId: String, commentCount: Int) {
        logger.debug("updateCommentCount, contentId=$contentId, commentCount=$commentCount")
        val myAdapter = this.adapter
        if (myAdapter != null) {
            for ((index, data) in myAdapter.data.withIndex()) {
                if (data is FavoritedPostAppCardItem && data.cardInfo.contentId == contentId) {
                    data.cardInfo.appInfo.interactInfo.commentCount = commentCount
                    myAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Hides the list when empty and shows it otherwise. It then tells the error service, if one is
     * registered in the component context, to switch its empty state to match.
     */
    fun notifyIfListEmpty(empty: Boolean) {
        logger.debug("notifyIfListEmpty, empty=$empty")
        this.setVisibility(if (empty) View.GONE else View.VISIBLE)
        val errorService = this.componentContext.findService(FavoritedPostErrorService::class) as FavoritedPostErrorService?
        if (errorService != null) {
            errorService.setEmptyState(empty)
        }
    }

    /**
     * Releases the menu only if it is no longer showing, so a dismiss report from a menu still on
     * screen keeps the reference.
     */
    private fun clearMorePopMenuIfHidden(popMenu: IFlashAppMorePopMenu<*>) {
        if (!popMenu.isShowing()) {
            this.morePopMenu = null
        }
    }

    /**
     * A card matches if the given instanceId equals either the card's own instanceId or the
     * appInstanceId stored in its extInfo. The state is recorded as the string "true" or "false"
     * under appFavorited. No item is redrawn here, so the change shows only when a card is next
     * bound.
     */
    override fun onFlashAppFavoriteStatusChange(instanceId: String, isFavorite: Boolean) {
        logger.debug("onFlashAppFavoriteStatusChange, instanceId=$instanceId, isFavorite=$isFavorite")
        val myAdapter = this.adapter
        if (myAdapter != null) {
            for (data in myAdapter.data) {
                if (data is FavoritedPostAppCardItem) {
                    val appInfo = data.cardInfo.appInfo
                    val appInstanceId = ExtInfoHelper.findMapString(appInfo.extInfo, "appInstanceId")
                    if (instanceId == appInfo.instanceId || instanceId == appInstanceId) {
                        ExtInfoHelper.putValue(data.cardInfo.appInfo.extInfo, "appFavorited", isFavorite.toString())
                    }
                }
            }
        }
    }

    /**
     * Stops the refresh and load-more indicators and clears isLoadingData before checking the
     * adapter. A failed type check therefore still leaves the list ready for another request.
     * Load-more stays on only while the page reports hasMore.
     */
    override fun onCardPageLoaded(isFirstPage: Boolean, cardPage: FavoritedPostAppCardPage, imageItem: AppWallListImageItem?, isFromRPC: Boolean) {
        logger.debug("onFavoritedPostListFromRPCSuccess, isFirstPage=$isFirstPage, hasMore=${cardPage.hasMore}, isFromRPC=$isFromRPC")
        finishRefresh()
        finishLoadMore()
        isLoadingData = false
        val myAdapter = this.adapter
        if (myAdapter !is FavoritedPostListAdapter) {
            logger.error("onFavoritedPostListFromRPCSuccess, listAdapter invalid")
        } else {
            myAdapter.updateFavoritedPostData(isFirstPage, cardPage, imageItem, isFromRPC)
            hasMore = cardPage.hasMore
            this.setEnableLoadMore(hasMore)
        }
    }

    /**
     * With cards already shown and a context available, the user gets a toast and keeps the list.
     * With no cards, the list is hidden and the error state is shown instead. If the view is gone,
     * nothing happens after the footer update.
     */
    override fun onQueryFailed() {
        logger.debug("onFavoritedPostListFromRPCFailed, cardCount=${this.adapter?.contentCount}")
        finishRefresh()
        finishLoadMore()
        isLoadingData = false
        val myAdapter = this.adapter
        if (myAdapter != null) {
            myAdapter.updateFooterStatus(3L)
            val currentView = view
            if (currentView != null) {
                if (myAdapter.contentCount > 0 && currentView.context != null) {
                    showToast("请求失败，请稍后重试")
                } else {
                    notifyIfListError()
                }
            }
        }
    }

    /**
     * Hides this component and asks the error service, when one is registered, to show its error
     * state.
     */
    private fun notifyIfListError() {
        logger.debug("notifyIfListError")
        setVisibility(View.GONE)
        val errorService = this.componentContext.findService(FavoritedPostErrorService::class) as FavoritedPostErrorService?
        if (errorService != null) {
            errorService.showErrorState()
        }
    }

    /**
     * Only logs; the parameter named needsRefresh carries the success flag from the unfavorite
     * callback.
     */
    private fun onContentUnFavoriteResult(targetContentId: String, needsRefresh: Boolean) {
        logger.info("doContentUnFavorite callback, success=$needsRefresh, contentId=$targetContentId")
    }

    /**
     * Joins five event sources once the view exists. Each has a matching removal in onDestroy, and
     * the two lists should stay in step when a source is added.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        AppWallFavoriteHelper.addListener(this)
        FlashAppPraiseEventHelper.addService(this)
        FlashAppCommentEventHelper.register(this)
        FlashAppModifyEventHelper.addService(this)
        FlashAppContentFavoritePostEventHelper.addService(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppWallFavoriteHelper.removeListener(this)
        FlashAppPraiseEventHelper.removeService(this)
        FlashAppCommentEventHelper.unregister(this)
        FlashAppModifyEventHelper.removeService(this)
        FlashAppContentFavoritePostEventHelper.removeService(this)
    }

    companion object {
        /**
         * These casts are unchecked at compile time. The invoker object must be a function of
         * exactly this shape at runtime, or the cast throws.
         */
        @Suppress("UNCHECKED_CAST") private fun fnPraise(f: Any) = f as (Boolean, Int) -> Unit
        @Suppress("UNCHECKED_CAST") private fun fnFlag(f: Any) = f as (Boolean) -> Unit
        @Suppress("UNCHECKED_CAST") private fun fnDismiss(f: Any) = f as (IFlashAppMorePopMenu<*>) -> Unit

        // The more menu's answers reach the list through these (favoritedpost/callbacks pieces).
        @JvmStatic
        fun dispatchPraiseUpdate(component: FavoritedPostListComponent, cardItem: FavoritedPostAppCardItem, praised: Boolean, count: Int): Any {
            // The boolean is passed on as applyPraiseUpdate's reset flag. Each dispatch method
            // returns Unit typed as Any.
            component.applyPraiseUpdate(cardItem, praised, count)
            return Unit
        }

        @JvmStatic
        fun dispatchContentUnFavoriteResult(component: FavoritedPostListComponent, contentId: String, success: Boolean): Any {
            // Forwards to the private handler, which only logs the result.
            component.onContentUnFavoriteResult(contentId, success)
            return Unit
        }

        @JvmStatic
        fun clearMorePopMenu(component: FavoritedPostListComponent, popMenu: IFlashAppMorePopMenu<*>): Any {
            // Lets the dismiss invoker reach the private clear step, which keeps the menu
            // reference while the menu is still showing.
            component.clearMorePopMenuIfHidden(popMenu)
            return Unit
        }
    }
}
