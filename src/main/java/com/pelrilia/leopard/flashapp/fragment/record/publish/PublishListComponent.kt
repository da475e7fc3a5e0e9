/*
 * Shows a refreshable, paged list of published cards, either for the current user or for another
 * user whose id comes from the start params. loadData records that user, sendRequest queries
 * FlashAppPublishDataCenter with this component as the callback, and onQueryResult or onQueryFail
 * feed the PublishListAdapter and the load-more state. Between onViewCreated and onDestroy the
 * component is registered with six event helpers, whose callbacks patch matching cards in place by
 * contentId or instanceId. showPopMenu builds the per-card more menu, MenuItemClickListener
 * dispatches on the item ids, and the companion's static handlers take the results of the
 * favourite, like and unpublish actions.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish

import com.pelrilia.leopard.publish2.MoreMenuItemLabelInvoker
import com.pelrilia.leopard.publish2.PublishMenuItemClickInvokerA
import com.pelrilia.leopard.publish2.PublishMenuItemClickInvokerB
import com.pelrilia.leopard.publish2.PublishMoreMenuInvoker
import android.content.Context
import android.graphics.Rect
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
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
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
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
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.FlashAppPublishDataCenter
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.FlashAppPublishHelper
import com.pelrilia.leopard.flashApp.fragment.record.publish.delegete.PublishAppCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.PublishAppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.PublishAppCardPage
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.PublishPromptCardItem
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.flashApp.menu.FlashAppMenuHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.share.bridge.LeopardShareFormat
import com.pelrilia.leopard.share.bridge.LeopardShareFrom
import com.pelrilia.leopard.share.bridge.LeopardShareOriginal
import com.pelrilia.leopard.share.bridge.SharePanelFacade
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ExtInfoHelper
import java.util.ArrayList
import java.util.HashMap
import kotlin.reflect.KClass
import com.pelrilia.leopard.publish2.PublishListMoreMenuInvoker

/**
 * Implements the query callback, the publish-status, favourite and content-favourite listeners and
 * PublishListService. Each of these is driven by outside helpers once onViewCreated has registered
 * the component.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class PublishListComponent() : BaseRefreshListComponent(), PublishListService, FlashAppPublishDataCenter.PublishQueryCallback, FlashAppPublishHelper.FlashAppPublishStatusChangedListener, AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener, ContentFavoritePostEventService {

    /**
     * The menu that is currently open, or null when none is. showPopMenu treats it as a toggle,
     * and handleMoreMenu clears it once the menu stops showing.
     */
    private var morePopMenu: PublishPopMenu? = null

    /**
     * Also handed out through getLogger, so MenuItemClickListener and the companion handlers write
     * under the same tag.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("PublishListComponent")

    /**
     * An empty value means the list belongs to the current user. It is set only in loadData, and
     * resolveUserId, isOwnList and the edit action's "from" value all read it.
     */
    private var otherUserId = ""

    /**
     * Used when a load fails with no content on screen. It hides the whole component and asks
     * PublishErrorService, if the component context provides one, to show its error state instead.
     */
    private fun notifyIfListError() {
        logger.debug("notifyIfListError")
        setVisibility(View.GONE)
        componentContext.findService(PublishErrorService::class)?.showError()
    }

    /**
     * Callback for queryPublishList. Both indicators and isLoadingData are reset before any
     * adapter check, so the list goes idle and can request again even when an early return
     * follows.
     */
    override fun onQueryResult(
        isFirstPage: Boolean,
        cardPage: PublishAppCardPage,
        imageItem: AppWallListImageItem?,
        isFromRPC: Boolean
    ) {
        logger.debug("onPublishListFromRPCSuccess, isFirstPage=$isFirstPage, hasMore=${cardPage.hasMore}, isFromRPC=$isFromRPC, cardCount=${adapter?.contentCount}, imageItem=$imageItem, cardItemList=${cardPage.cardItemList}")
        finishRefresh()
        finishLoadMore()
        isLoadingData = false
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onPublishListFromRPCSuccess, listAdapter is null")
            return
        }
        // Only PublishListAdapter has updatePublishData, and createAdapter returns that type.
        if (listAdapter !is PublishListAdapter) {
            logger.error("onPublishListFromRPCSuccess, listAdapter must be PublishListAdapter")
            return
        }
        listAdapter.updatePublishData(isFirstPage, cardPage, imageItem, isFromRPC)
        // Stored for the base class's paging. A page with hasMore=false turns load-more off, so no
        // further page is requested.
        hasMore = cardPage.hasMore
        setEnableLoadMore(hasMore)
    }

    /**
     * Whether cached pages may be used is read from remote config on each call, not fixed per
     * component.
     */
    override fun isCacheEnabled(): Boolean {
        return FlashAppConfigHelper.isPublishUseCache()
    }

    override fun createAdapter(): BaseListAdapter {
        return PublishListAdapter(this)
    }

    /**
     * Each laid-out card gets 8dp on both sides. Top and bottom come from getItemTopOffset and
     * getBottomOffset.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // getChildAdapterPosition returns -1 for a view with no valid adapter position,
                // and such a view gets no offsets.
                if (position == -1) {
                    logger.error("getItemOffsets, invalid position=$position")
                    return
                }
                outRect.apply {
                    right = 8.dp2px()
                    // left copies right, so both sides share the same 8dp.
                    left = right
                    top = getItemTopOffset(position)
                    bottom = getBottomOffset(position)
                }
            }
        }
    }

    /**
     * Only a PublishPromptCardItem at position 0 sits flush at the top; every other item gets
     * 16dp. For a list of [prompt, card, card] the top offsets are 0, 16dp and 16dp.
     */
    override fun getItemTopOffset(position: Int): Int {
        return if (position == 0 && adapter?.data?.firstOrNull() is PublishPromptCardItem) {
            0
        } else {
            16.dp2px()
        }
    }

    override fun getLogger(): Logger {
        return logger
    }

    /**
     * Failure path of queryPublishList. It resets the same flags as onQueryResult, then sets a
     * failure footer status on the adapter.
     */
    override fun onQueryFail() {
        logger.debug("onPublishListFromRPCFailed, cardCount=${adapter?.contentCount}")
        finishRefresh()
        finishLoadMore()
        isLoadingData = false
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onPublishListFromRPCFailed, listAdapter is null")
            return
        }
        listAdapter.updateFooterStatus(3L)
        // Without a view, neither the toast nor the error state is shown.
        val containerView = view
        if (containerView == null) {
            logger.error("onFavoriteListFromRPCFailed, containerView is null")
            return
        }
        // With content already on screen, a toast keeps the existing cards. With nothing loaded,
        // the component is replaced by the error state.
        if (listAdapter.contentCount > 0 && containerView?.context != null) {
            showToast("请求失败，请稍后重试")
        } else {
            notifyIfListError()
        }
    }

    /**
     * If the start params name a user with a non-empty id who is not the current user, later
     * requests go to that user. Otherwise otherUserId keeps its current value, which is empty on a
     * first load.
     */
    override fun loadData(byNewIntent: Boolean) {
        val homePageUserInfoUtils = FlashAppHomePageUserInfoUtils
        val appWallListType = homePageUserInfoUtils.getUserInfoFromBundle(
            componentContext.startParams
        )
        if (appWallListType != null && appWallListType.alipayUserId.isNotEmpty() && !homePageUserInfoUtils.isMyself(
                appWallListType
            )
        ) {
            logger.info("initData, user is not myself")
            otherUserId = appWallListType.alipayUserId
        }
        loadRecentList()
    }

    /**
     * The user id is resolved on every request, so a change to otherUserId in loadData affects all
     * later pages. The result comes back through onQueryResult or onQueryFail.
     */
    override fun sendRequest(isFirstPage: Boolean, enableRpc: Boolean, enableCache: Boolean) {
        FlashAppPublishDataCenter.queryPublishList(resolveUserId(), isFirstPage, enableRpc, enableCache, this)
    }

    /**
     * Makes this component findable as PublishListService by other parts of the component context.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(PublishListService::class)
    }

    /**
     * A new publish does not insert the card locally. The list reloads without cache, and the
     * arguments are only logged.
     */
    override fun onPublished(instanceId: String, summary: String, cardInfo: AppCardItem.CardInfo) {
        logger.debug("onFlashAppPublish, instanceId=$instanceId, summary=$summary, cardInfo=$cardInfo")
        reloadWithoutCache()
    }

    /**
     * The adapter removes the card matching contentId, so the list changes without a reload.
     */
    override fun onUnpublished(contentId: String) {
        logger.debug("onFlashAppUnpublish, contentId=$contentId")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onFlashAppUnpublish, listAdapter is null")
            return
        }
        if (listAdapter !is PublishListAdapter) {
            logger.error("onFlashAppUnpublish, listAdapter must be PublishListAdapter")
            return
        }
        listAdapter.removePublishItem(contentId)
    }

    /**
     * Scans every PublishAppCardItem with the same contentId. findViewHolderForAdapterPosition
     * returns null for cards that are not laid out, so only visible copies animate.
     */
    fun animDislikeLottie(cardItem: AppCardItem) {
        val contentId = cardItem.cardInfo.contentId
        logger.debug("animDislikeLottie, contentId=$contentId")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("animDislikeLottie, listAdapter is null")
            return
        }
        listAdapter.data.forEachIndexed { position, item ->
            if (item is PublishAppCardItem && item.cardInfo.contentId == contentId) {
                val viewHolder = listAdapter.recyclerView?.findViewHolderForAdapterPosition(position)
                logger.debug("animDislikeLottie, contentId=$contentId, position=$position, viewHolder=$viewHolder")
                (viewHolder as? PublishAppCardItemViewDelegate.ViewHolder)?.playDislikeLottie()
            }
        }
    }

    /**
     * Same lookup as animDislikeLottie, but it plays the like animation.
     */
    fun animLikeLottie(cardItem: AppCardItem) {
        val contentId = cardItem.cardInfo.contentId
        logger.debug("animLikeLottie, contentId=$contentId")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("animLikeLottie, listAdapter is null")
            return
        }
        listAdapter.data.forEachIndexed { position, item ->
            if (item is PublishAppCardItem && item.cardInfo.contentId == contentId) {
                val viewHolder = listAdapter.recyclerView?.findViewHolderForAdapterPosition(position)
                logger.debug("animLikeLottie, contentId=$contentId, position=$position, viewHolder=$viewHolder")
                (viewHolder as? PublishAppCardItemViewDelegate.ViewHolder)?.playLikeLottie()
            }
        }
    }

    /**
     * Returns another user's id when one was set in loadData, else the current user's id. This
     * value is also passed to PublishPopMenu.
     */
    fun resolveUserId(): String {
        if (otherUserId.isNotEmpty()) {
            logger.info("getUserId, user is not myself")
            return otherUserId
        } else {
            return FlashAppHomePageUserInfoUtils.getMyAlipayUserId()
        }
    }

    /**
     * Same prompt rule as the top offset, with 8dp otherwise. Adjacent offsets add up, so two
     * normal cards are 8dp + 16dp = 24dp apart.
     */
    fun getBottomOffset(position: Int): Int {
        return if (position == 0 && adapter?.data?.firstOrNull() is PublishPromptCardItem) {
            0
        } else {
            8.dp2px()
        }
    }

    /**
     * True while no other user was recorded in loadData.
     */
    fun isOwnList(): Boolean {
        return otherUserId.isEmpty()
    }

    /**
     * Hides the component for an empty list and shows it otherwise. The same flag goes to
     * PublishErrorService so its empty state shows or hides to match.
     */
    fun notifyIfListEmpty(empty: Boolean) {
        logger.debug("notifyIfListEmpty, empty=$empty")
        setVisibility(if (empty) View.GONE else View.VISIBLE)
        componentContext.findService(PublishErrorService::class)?.showEmpty(empty)
    }

    /**
     * Unregisters from the same six helpers that onViewCreated registers with. Keep the two lists
     * matching when adding or removing a helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppWallFavoriteHelper.removeListener(this)
        FlashAppPublishHelper.removeListener(this)
        FlashAppPraiseEventHelper.removeService(this)
        FlashAppCommentEventHelper.unregister(this)
        FlashAppModifyEventHelper.removeService(this)
        FlashAppContentFavoritePostEventHelper.removeService(this)
    }

    /**
     * Forwards the new cover and its size to the adapter, which finds the card by instanceId.
     */
    override fun onFlashAppCoverModify(
        instanceId: String,
        newImageUrl: String,
        width: Int,
        height: Int
    ) {
        logger.debug("onFlashAppCoverModify, instanceId=$instanceId, newImageUrl=$newImageUrl, width=$width, height=$height")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onFlashAppCoverModify, listAdapter is null")
            return
        }
        if (listAdapter !is PublishListAdapter) {
            logger.error("onFlashAppCoverModify, listAdapter must be PublishListAdapter")
            return
        }
        listAdapter.updateAppCover(instanceId, newImageUrl, width, height)
    }

    /**
     * A card matches when instanceId equals either appInfo.instanceId or the "appInstanceId" entry
     * in extInfo. The flag is written into extInfo as the string "true" or "false", and the
     * adapter is not notified.
     */
    override fun onFlashAppFavoriteStatusChange(instanceId: String, isFavorite: Boolean) {
        logger.debug("onFlashAppFavoriteStatusChange, instanceId=$instanceId, isFavorite=$isFavorite")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onFlashAppFavoriteStatusChange, listAdapter is null")
            return
        }
        listAdapter.data.forEachIndexed { position, item ->
            if (item is PublishAppCardItem) {
                val appInfo = item.cardInfo.appInfo
                val appInstanceId =
                    ExtInfoHelper.findMapString(appInfo.extInfo, "appInstanceId")
                logger.debug("onFlashAppFavoriteStatusChange, instanceId=$instanceId, appInfo.instanceId=${appInfo.instanceId}, appInstanceId=$appInstanceId, isFavorite=$isFavorite, position=$position")
                if (instanceId == appInfo.instanceId || instanceId == appInstanceId) {
                    ExtInfoHelper.putValue(
                        item.cardInfo.appInfo.extInfo, "appFavorited", isFavorite.toString()
                    )
                }
            }
        }
    }

    /**
     * The adapter finds the card by instanceId and renames it.
     */
    override fun onFlashAppNameModify(instanceId: String, newAppName: String) {
        logger.debug("onFlashAppNameModify, instanceId=$instanceId, newAppName=$newAppName")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onFlashAppNameModify, listAdapter is null")
            return
        }
        if (listAdapter !is PublishListAdapter) {
            logger.error("onFlashAppNameModify, listAdapter must be PublishListAdapter")
            return
        }
        listAdapter.updateAppName(instanceId, newAppName)
    }

    /**
     * The adapter finds the card by instanceId and stores the new remix switch state.
     */
    override fun onFlashAppRemixSwitchModify(instanceId: String, remixSwitchOn: Boolean) {
        logger.debug("onFlashAppRemixSwitchModify, instanceId=$instanceId, remixSwitchOn=$remixSwitchOn")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onFlashAppRemixSwitchModify, listAdapter is null")
            return
        }
        if (listAdapter !is PublishListAdapter) {
            logger.error("onFlashAppRemixSwitchModify, listAdapter must be PublishListAdapter")
            return
        }
        listAdapter.updateRemixStatus(instanceId, remixSwitchOn)
    }

    /**
     * Registration comes after super.onViewCreated and is undone in onDestroy.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        AppWallFavoriteHelper.addListener(this)
        FlashAppPublishHelper.addListener(this)
        FlashAppPraiseEventHelper.addService(this)
        FlashAppCommentEventHelper.register(this)
        FlashAppModifyEventHelper.addService(this)
        FlashAppContentFavoritePostEventHelper.addService(this)
    }

    fun showPopMenu(cardItem: PublishAppCardItem, anchorView: View) {
        // If a menu is already open, this call only closes it and returns. A second tap on the
        // same trigger closes the menu instead of stacking a new one.
        if (morePopMenu != null) {
            logger.warn("showPopMenu, morePopMenu exists, try to dismiss")
            morePopMenu?.dismiss(true)
            morePopMenu = null
            return
        }
        val context = anchorView.getContext() ?: run {
            logger.error("showMoreMenu, context is null")
            return
        }
        // Items are added in a fixed order: praise, comment, favorite, share, addDesktop, edit and
        // unpublish. MenuItemClickListener matches on these id strings.
        val menuItemList = ArrayList<FlashAppMoreMenuItem>()
        val praised = cardItem.cardInfo.appInfo.interactInfo.praised
        val praiseCount = cardItem.cardInfo.appInfo.interactInfo.praiseCount
        val commentCount = cardItem.cardInfo.appInfo.interactInfo.commentCount
        // The count is appended in full-width parentheses only when it is above zero: 12 likes
        // adds "（12）" and 0 adds nothing. A praised card gets the filled icon with tint 0,
        // otherwise the outline icon tinted tertiary.
        menuItemList.add(
            createMenuItem(
                "praise",
                if (praiseCount > 0) "点赞（$praiseCount）" else "点赞",
                if (praised) R.drawable.icon_square_like else R.drawable.icon_flash_app_pop_menu_praise,
                if (praised) 0 else ColorToken.COLOR_ICON_TERTIARY.color
            )
        )
        menuItemList.add(
            createMenuItem(
                "comment",
                if (commentCount > 0) "评论（$commentCount）" else "评论",
                R.drawable.icon_flash_app_pop_menu_comment
            )
        )
        // This state picks the cancel or save label, and the same value is passed to the listener.
        // Clicking therefore acts on the state that was shown.
        val contentFavorited = cardItem.cardInfo.appInfo.contentFavorited
        val favoriteCount = cardItem.cardInfo.appInfo.interactInfo.favoriteCount
        var favoriteText =
            context.getString(if (contentFavorited) R.string.app_wall_collection_cancel else R.string.app_wall_save)
        if (favoriteCount > 0) {
            favoriteText += "（$favoriteCount）"
        }
        menuItemList.add(
            createMenuItem(
                "favorite",
                favoriteText,
                if (contentFavorited) R.drawable.icon_flash_app_more_menu_favorite_remove else R.drawable.icon_flash_app_more_menu_favorite_add
            )
        )
        val shareText = context.getString(R.string.app_wall_share)
        menuItemList.add(createMenuItem("share", shareText, R.drawable.icon_flash_app_pop_menu_share))
        val addDesktopText = context.getString(R.string.app_wall_desktop)
        menuItemList.add(
            createMenuItem(
                "addDesktop",
                addDesktopText,
                R.drawable.icon_flash_app_pop_menu_desktop
            )
        )
        val editText = context.getString(R.string.app_wall_edit)
        val editMenuItem =
            createMenuItem("edit", editText, R.drawable.icon_flash_app_pop_menu_edit)
        val flashAppInfo =
            AppCardItem.convertToFlashAppInfo(cardItem)
        // Edit is disabled only when the app cannot be remixed and its original author is not the
        // current user. Either condition alone keeps it enabled.
        val isMyInstance =
            FlashMetadataHelper.isAuthorSelf(cardItem.cardInfo.appInfo.originAuthor.alipayUserId)
        if (!FlashAppInfoHelper.canRemix(flashAppInfo) && !isMyInstance) {
            editMenuItem.isEnabled = false
        }
        menuItemList.add(editMenuItem)
        menuItemList.add(
            createMenuItem(
                "unpublish",
                context.getString(R.string.flash_app_dialog_unpublish_title),
                R.drawable.icon_flash_app_pop_menu_unpublish
            )
        )
        // The listener captures the card, the context and the favourite state at the moment the
        // menu opens.
        val menuItemClickListener =
            MenuItemClickListener(this, cardItem, context, contentFavorited)
        morePopMenu = PublishPopMenu(resolveUserId(), context, menuItemClickListener)
        // Forget the menu once it is no longer showing
        morePopMenu?.setOnDismissListener(fn1(PublishListMoreMenuInvoker(this)))
        logger.debug("showMoreMenu, cardItem=$cardItem")
        // morePopMenu is assigned before show, so a tap during showing already sees the open menu.
        morePopMenu?.show(anchorView,menuItemList,cardItem)
    }

    /**
     * Updates only the views of visible matching cards. The item data is not changed here.
     */
    fun updateLikeCount(cardItem: AppCardItem, praiseCount: Int) {
        val contentId = cardItem.cardInfo.contentId
        logger.debug("updateLikeCount, contentId=$contentId, praiseCount=$praiseCount")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("updateLikeCount, listAdapter is null")
            return
        }
        listAdapter.data.forEachIndexed { position, item ->
            if (item is PublishAppCardItem && item.cardInfo.contentId == contentId) {
                val viewHolder = listAdapter.recyclerView?.findViewHolderForAdapterPosition(position)
                logger.debug("updateLikeCount, contentId=$contentId, position=$position, viewHolder=$viewHolder")
                (viewHolder as? PublishAppCardItemViewDelegate.ViewHolder)?.updateLikeCount(praiseCount)
            }
        }
    }

    /**
     * Writes the count into the item data and notifies that position, so off-screen cards also
     * show it when they are next bound.
     */
    override fun updateCommentCount(contentId: String, commentCount: Int) {
        logger.debug("updateCommentCount, contentId=$contentId, commentCount=$commentCount")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("updateCommentCount, listAdapter is null")
            return
        }
        listAdapter.data.forEachIndexed { position, item ->
            if (item is PublishAppCardItem && item.cardInfo.contentId == contentId) {
                logger.debug("updateCommentCount, contentId=$contentId, commentCount=$commentCount, position=$position")
                item.cardInfo.appInfo.interactInfo.commentCount = commentCount
                listAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Updates the flag both as a field and as an extInfo string. The adapter is not notified, so
     * the new values appear when the card is next bound or the menu reads them.
     */
    override fun updateContentFavorite(
        contentId: String,
        isFavorite: Boolean,
        cardInfo: AppCardItem.CardInfo?
    ) {
        logger.debug("updateContentFavorite, contentId=$contentId, isFavorite=$isFavorite")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("updateContentFavorite, listAdapter is null")
            return
        }
        listAdapter.data.forEachIndexed { position, item ->
            if (item is PublishAppCardItem) {
                if (item.cardInfo.contentId == contentId) {
                    logger.debug("updateContentFavorite, contentId=$contentId, isFavorite=$isFavorite, position=$position")
                    item.cardInfo.appInfo.contentFavorited = isFavorite
                    ExtInfoHelper.putValue(
                        item.cardInfo.appInfo.extInfo,
                        "contentFavorited",
                        isFavorite.toString()
                    )
                    // Favouriting adds one. Unfavouriting subtracts one but never goes below zero,
                    // so a count of 0 stays 0.
                    if (isFavorite) {
                        item.cardInfo.appInfo.interactInfo.favoriteCount++
                    } else {
                        if (item.cardInfo.appInfo.interactInfo.favoriteCount > 0) {
                            item.cardInfo.appInfo.interactInfo.favoriteCount--
                        }
                    }
                }
            }
        }
    }

    /**
     * Flips praised, moves the count by one and notifies the position so the card redraws.
     */
    override fun updatePraise(contentId: String, isPraise: Boolean) {
        logger.debug("updatePraise, contentId=$contentId, isPraise=$isPraise")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("updateCommentCount, listAdapter is null")
            return
        }
        listAdapter.data.forEachIndexed { position, item ->
            if (item is PublishAppCardItem) {
                if (item.cardInfo.contentId == contentId) {
                    logger.debug("updatePraise, contentId=$contentId, isPraise=$isPraise, position=$position")
                    item.cardInfo.appInfo.interactInfo.praised = isPraise
                    if (isPraise) {
                        item.cardInfo.appInfo.interactInfo.praiseCount++
                    } else {
                        item.cardInfo.appInfo.interactInfo.praiseCount--
                    }
                    // Clamps after the decrement: un-praising a count of 0 gives -1, which is
                    // reset to 0.
                    if (item.cardInfo.appInfo.interactInfo.praiseCount < 0) {
                        item.cardInfo.appInfo.interactInfo.praiseCount = 0
                    }
                    listAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Dispatches on the item ids set in showPopMenu, and an unknown id does nothing. Every branch
     * except unpublish dismisses the menu right after starting its action; unpublish instead hands
     * the menu to its callback.
     */
    class MenuItemClickListener(
        private val component: PublishListComponent,
        private val cardItem: PublishAppCardItem,
        private val context: Context,
        private val contentFavorited: Boolean,
    ) :
        IFlashAppMorePopMenu.OnMenuItemClickListener<PublishAppCardItem> {
        override fun onMenuItemClick(item: FlashAppMoreMenuItem, popMenu: IFlashAppMorePopMenu<*>) {
            component.getLogger().debug("showMoreMenu, onMenuItemClick, item=$item")
            if (TextUtils.equals(item.id, "share")) {
                // Every value is passed as a string: isFlashApp is "false", createTime is
                // converted to text, and spmInfo is serialized JSON.
                val bundle = HashMap<String, String>()
                bundle["instanceId"] = cardItem.cardInfo.appInfo.instanceId
                bundle["appName"] = cardItem.cardInfo.appInfo.appName
                bundle["postTitle"] = cardItem.cardInfo.appInfo.title
                bundle["coverImageUrl"] = cardItem.cardInfo.appInfo.coverImage.imageUrl
                bundle["appDesc"] = cardItem.cardInfo.appInfo.appDesc
                bundle["summary"] = cardItem.cardInfo.appInfo.summary
                bundle["nickname"] = cardItem.cardInfo.appInfo.originAuthor.nickName
                bundle["avatarUrl"] = cardItem.cardInfo.appInfo.originAuthor.avatar
                bundle["contentId"] = cardItem.cardInfo.contentId
                bundle["alipayUserId"] = cardItem.cardInfo.appInfo.originAuthor.alipayUserId
                bundle["isFlashApp"] = false.toString()
                bundle["createTime"] = cardItem.cardInfo.appInfo.createTime.toString()
                val spmInfo = JSONObject()
                spmInfo["content_id"] = cardItem.cardInfo.contentId
                spmInfo["content_type"] = cardItem.cardInfo.contentType
                spmInfo["instance_id"] = cardItem.cardInfo.appInfo.instanceId
                spmInfo["artifact_id"] = cardItem.cardInfo.appInfo.artifactId
                spmInfo["artifact_version"] = cardItem.cardInfo.appInfo.version
                spmInfo["scene"] = FlashAppScene.MY_POSTED_APPS.scene
                // The query id is the third '|'-separated part of relatedBizId
                spmInfo["query_id"] = cardItem.cardInfo.appInfo.relatedBizId.split('|').elementAtOrElse(2) { _ -> "" }
                bundle["spmInfo"] = spmInfo.toString()
                SharePanelFacade.showSharePanel(
                    context as FragmentActivity,
                    appMap = bundle,
                    shareOriginal = LeopardShareOriginal.FLASH_APP_MY_POST,
                    shareFrom = LeopardShareFrom.SPACE,
                    format = LeopardShareFormat.POST
                )
                popMenu.dismiss(true)
            } else if (TextUtils.equals(item.id, "favorite")) {
                val contentId = cardItem.cardInfo.contentId
                component.getLogger()
                    .debug(
                        "showMoreMenu, isFavorite=$contentFavorited, contentId=$contentId"
                    )
                // Uses the state captured when the menu opened, not a fresh read of the card.
                if (contentFavorited) {
                    FlashAppMenuHelper.doContentUnFavorite(
                        component,
                        context,
                        contentId,
                        true,
                        fn1(PublishMenuItemClickInvokerA(component, contentId))
                    )
                } else {
                    FlashAppMenuHelper.doContentFavorite(
                        component,
                        context,
                        contentId,
                        cardItem.cardInfo,
                        fn1(PublishMenuItemClickInvokerB(component, contentId))
                    )
                }
                popMenu.dismiss(true)
            } else if (TextUtils.equals(item.id, "addDesktop")) {
                FlashAppMenuHelper.addToDesktopFromCard(context, cardItem)
                popMenu.dismiss(true)
            } else if (TextUtils.equals(item.id, "edit")) {
                // The edit source depends on whose list this is: another user's posts or the
                // current user's own.
                val from = if (component.otherUserId.isNotEmpty()) {
                    "others_post_edit"
                } else {
                    "my_post_edit"
                }
                FlashAppMenuHelper.editFromCard(context, cardItem, from)
                popMenu.dismiss(true)
            } else if (TextUtils.equals(item.id, "unpublish")) {
                // The menu is not dismissed here. Its closing is left to the callback built from
                // popMenu.
                FlashAppMenuHelper.doFlashUnpublish(
                    context,
                    cardItem,
                    fn0(MoreMenuItemLabelInvoker(popMenu))
                )
            } else if (TextUtils.equals(item.id, "praise")) {
                FlashAppMenuHelper.doLike(
                    component, false, false, cardItem,
                    @Suppress("UNCHECKED_CAST")
                    (PublishMoreMenuInvoker(component, cardItem) as (Boolean, Int) -> Unit)
                )
                popMenu.dismiss(true)
            } else if (TextUtils.equals(item.id, "comment")) {
                FlashAppMenuHelper.doComment(component, cardItem)
                popMenu.dismiss(true)
            }
        }
    }


    companion object {
        // The publish2 pieces are Java Function classes; this cast hands them on as the Kotlin function type.
        @Suppress("UNCHECKED_CAST")
        private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit

        // ---- The more menu's favourite, like and unpublish answers (publish2 pieces) ----

        @JvmStatic fun handlePrimaryItemResult(component: PublishListComponent, contentId: String, success: Boolean): Any {
            // Only logs the unfavourite outcome. The card's own state is changed through
            // updateContentFavorite.
            component.getLogger().info("doContentUnFavorite callback, success=$success, contentId=$contentId")
            return Unit
        }

        /**
         * Only logs the favourite outcome, like handlePrimaryItemResult.
         */
        @JvmStatic fun handleSecondaryItemResult(component: PublishListComponent, contentId: String, success: Boolean): Any {
            component.getLogger().info("doContentFavorite callback, success=$success, contentId=$contentId")
            return Unit
        }

        @JvmStatic fun handleCardItemResult(component: PublishListComponent, cardItem: PublishAppCardItem, success: Boolean, praiseCount: Int): Any {
            // A successful like plays the like animation and a failure plays the dislike
            // animation. In both cases the visible count is then set to praiseCount.
            if (success) {
                component.animLikeLottie(cardItem)
            } else {
                component.animDislikeLottie(cardItem)
            }
            component.updateLikeCount(cardItem, praiseCount)
            return Unit
        }

        /**
         * Closes the given menu without touching morePopMenu. handleMoreMenu clears that field.
         */
        @JvmStatic fun handleMenu(popMenu: IFlashAppMorePopMenu<*>): Any {
            popMenu.dismiss(true)
            return Unit
        }

        /**
         * f must implement a no-argument function, or the cast throws when it is made.
         */
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit

        /**
         * Clears the component's morePopMenu only if the given menu is no longer showing, which
         * lets the next showPopMenu open a fresh menu.
         */
        @JvmStatic fun handleMoreMenu(list: PublishListComponent, popMenu: IFlashAppMorePopMenu<*>): Any {
            if (!popMenu.isShowing()) {
                list.morePopMenu = null
            }
            return Unit
        }
    }
}
