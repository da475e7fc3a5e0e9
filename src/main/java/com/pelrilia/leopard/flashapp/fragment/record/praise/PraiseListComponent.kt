/*
 * Shows the user's praised cards in a refreshable list, fetching pages from
 * FlashAppPraiseDataCenter and drawing them through PraiseListAdapter. sendRequest passes this
 * component as the query callback, so onResult and onFailure receive every answer and update the
 * adapter, the footer, the load-more switch and the PraiseErrorService state. onViewCreated
 * registers the component with six event helpers and onDestroy removes it from the same six; while
 * it is registered, the event handlers patch rows that match by contentId or instanceId.
 * showMoreMenu builds a pop-up menu for each card whose actions go through FlashAppMenuHelper, and
 * morePopMenu tracks at most one open menu until the dismiss handler in the companion clears it.
 */
package com.pelrilia.leopard.flashApp.fragment.record.praise

import com.pelrilia.leopard.praise.PraiseMenuItemConfirmCallback
import com.pelrilia.leopard.praise.PraiseMenuItemDeleteCallback
import com.pelrilia.leopard.praise.PraiseMenuItemShareCallback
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
import com.pelrilia.leopard.flashApp.fragment.record.praise.data.FlashAppPraiseDataCenter
import com.pelrilia.leopard.flashApp.fragment.record.praise.data.FlashAppPraiseHelper
import com.pelrilia.leopard.flashApp.fragment.record.praise.delegete.PraiseAppCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.praise.model.PraiseAppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.praise.model.PraiseAppCardPage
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
import com.pelrilia.leopard.praise.PraiseListMoreMenuCallback

/**
 * One instance acts as the list component, the published PraiseListService, the praise query
 * callback, and a listener for favourite, praise and content-favourite events, so every handler
 * below works on the same adapter.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PraiseListComponent : BaseRefreshListComponent(), PraiseListService, FlashAppPraiseDataCenter.PraiseQueryCallback, AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener, FlashAppPraiseHelper.FlashAppPraiseStatusChangeListener, ContentFavoritePostEventService {

    /**
     * getLogger returns this logger, so the menu listener and the companion handlers log under the
     * same tag.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PraiseListComponent")
    /**
     * Non-null while a menu is tracked; showMoreMenu uses it to toggle the menu, and
     * onPopMenuDismissed sets it back to null once that menu is no longer showing.
     */
    private var morePopMenu: PraisePopMenu? = null

    override fun getLogger(): Logger {
        return logger
    }

    /**
     * Read from the config helper on every call, so a config change takes effect on the next query
     * without rebuilding the component.
     */
    override fun isCacheEnabled(): Boolean {
        return FlashAppConfigHelper.isPraiseUseCache()
    }

    /**
     * Several handlers below check for PraiseListAdapter, so changing this return type turns those
     * handlers into logged no-ops.
     */
    override fun createAdapter(): BaseListAdapter {
        return PraiseListAdapter(this)
    }

    /**
     * Every row gets the same 16dp top offset, whatever its position.
     */
    override fun getItemTopOffset(position: Int): Int {
        return dp2px(16)
    }

    /**
     * Ends both the refresh and the load-more indicators and clears isLoadingData before any
     * adapter check, so a missing or wrong adapter still leaves the list out of its loading state.
     */
    override fun onResult(isFirstPage: Boolean, cardPage: PraiseAppCardPage, imageItem: AppWallListImageItem?, isFromRPC: Boolean) {
        logger.debug("onPraiseListFromRPCSuccess, isFirstPage=$isFirstPage, hasMore=${cardPage.hasMore}, isFromRPC=$isFromRPC, cardCount=${adapter?.contentCount}, imageItem=$imageItem, cardItemList=${cardPage.cardItemList}")
        finishRefresh()
        finishLoadMore()
        isLoadingData = false

        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onPraiseListFromRPCSuccess, listAdapter is null")
            return
        }
        // updatePraiseData exists only on PraiseListAdapter; with any other adapter the page is
        // dropped and hasMore and the load-more switch keep their old values.
        if (listAdapter !is PraiseListAdapter) {
            logger.error("onPraiseListFromRPCSuccess, listAdapter must be PraiseListAdapter")
            return
        }

        // isFirstPage and isFromRPC are passed on unchanged, so the adapter decides how the page
        // joins the rows it already holds.
        listAdapter.updatePraiseData(isFirstPage, cardPage, imageItem, isFromRPC)

        //更新hasMore
        hasMore = cardPage.hasMore
        //更新加载更多开关
        setEnableLoadMore(hasMore)
    }

    /**
     * byNewIntent is ignored; every load goes through loadRecentList in the base class.
     */
    override fun loadData(byNewIntent: Boolean) {
        loadRecentList()
    }

    /**
     * Resets the loading state in the same order as onResult, then picks either a toast or the
     * error state, depending on whether any rows are already shown.
     */
    override fun onFailure() {
        logger.debug("onPraiseListFromRPCFailed, cardCount=${adapter?.contentCount}")
        finishRefresh()
        finishLoadMore()
        isLoadingData = false

        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onPraiseListFromRPCFailed, listAdapter is null")
            return
        }
        // The footer status is set before the view check, so the footer still changes when the
        // component has no view.
        listAdapter.updateFooterStatus(3L);

        val containerView = view
        if (containerView == null) {
            logger.error("onPraiseListFromRPCFailed, containerView is null")
            return
        }

        //列表中有内容，则toast请求失败
        if (listAdapter.contentCount > 0) {
            // The return sits inside let, so the error state is skipped only when a context
            // exists; with rows shown but a null context, the code falls through to
            // notifyIfListError.
            containerView.context?.let {
                showToast("请求失败，请稍后重试")
                return
            }
        }

        notifyIfListError()
    }

    /**
     * Passing this as the callback routes the answer back to onResult or onFailure; the three
     * flags go to the data center unchanged.
     */
    override fun sendRequest(isFirstPage: Boolean, enableRpc: Boolean, enableCache: Boolean) {
        FlashAppPraiseDataCenter.queryPraiseList(isFirstPage, enableRpc, enableCache, this)
    }

    /**
     * Makes this component findable under PraiseListService through the component context, the
     * same way this class looks up PraiseErrorService.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(PraiseListService::class)
    }

    /**
     * Scans every adapter row and animates each PraiseAppCardItem whose contentId matches. A row
     * that is off screen has no bound ViewHolder, so the lookup gives null and nothing plays;
     * duplicate contentIds each animate.
     */
    fun playDislikeAnimation(cardItem: AppCardItem) {
        val contentId = cardItem.cardInfo.contentId
        logger.debug("animDislikeLottie, contentId=$contentId")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("animDislikeLottie, listAdapter is null")
            return
        }
        listAdapter.getData().forEachIndexed { position, item ->
            if (item is PraiseAppCardItem) {
                if (item.cardInfo.contentId == contentId) {
                    val viewHolder = listAdapter.recyclerView.findViewHolderForAdapterPosition(position)
                    logger.debug("animDislikeLottie, contentId=$contentId, position=$position, viewHolder=$viewHolder")
                    (viewHolder as? PraiseAppCardItemViewDelegate.ViewHolder)?.animDislikeLottie()
                }
            }
        }
    }

    /**
     * Same scan as playDislikeAnimation, but starts the like animation on every matching visible
     * row.
     */
    fun playLikeAnimation(cardItem: AppCardItem) {
        val contentId = cardItem.cardInfo.contentId
        logger.debug("animLikeLottie, contentId=$contentId")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("animLikeLottie, listAdapter is null")
            return
        }
        listAdapter.getData().forEachIndexed { position, item ->
            if (item is PraiseAppCardItem) {
                if (item.cardInfo.contentId == contentId) {
                    val viewHolder = listAdapter.recyclerView.findViewHolderForAdapterPosition(position)
                    logger.debug("animLikeLottie, contentId=$contentId, position=$position, viewHolder=$viewHolder")
                    (viewHolder as? PraiseAppCardItemViewDelegate.ViewHolder)?.animLikeLottie()
                }
            }
        }
    }

    /**
     * An empty list hides this component and passes the flag to PraiseErrorService; if that
     * service is not found, only the visibility changes.
     */
    fun notifyIfListEmpty(empty: Boolean) {
        logger.debug("notifyIfListEmpty, empty=$empty")
        setVisibility(if (empty) View.GONE else View.VISIBLE)
        val service = componentContext.findService(PraiseErrorService::class) as PraiseErrorService?
        service?.setEmptyState(empty)
    }

    /**
     * Hides the list whatever it holds; onFailure reaches this only when no toast was shown.
     */
    private fun notifyIfListError() {
        logger.debug("notifyIfListError")
        setVisibility(View.GONE)
        val service = componentContext.findService(PraiseErrorService::class) as PraiseErrorService?
        service?.showErrorState()
    }

    /**
     * A new praise is not inserted into the rows: the list scrolls to the top and reloads without
     * cache. An unpraise removes the row locally by contentId, which needs PraiseListAdapter.
     */
    override fun onPraiseStatusChanged(contentId: String, isPraise: Boolean) {
        logger.debug("onFlashAppPraiseStatusChange, contentId=$contentId, isPraise=$isPraise")
        if (isPraise) {
            scrollToTop()
            reloadWithoutCache()
            return
        }
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onFlashAppPraiseStatusChange, listAdapter is null")
            return
        }
        if (listAdapter !is PraiseListAdapter) {
            logger.error("onFlashAppPraiseStatusChange, listAdapter must be PraiseListAdapter")
            return
        }
        listAdapter.removePraiseItem(contentId)
    }

    /**
     * Works as a toggle: if a menu is already tracked, this call only dismisses it and returns, so
     * tapping a second card while a menu is open closes the menu without opening a new one.
     */
    fun showMoreMenu(cardItem: PraiseAppCardItem, anchorView: View) {
        if (morePopMenu != null) {
            logger.warn("showPopMenu, morePopMenu exists, try to dismiss")
            morePopMenu?.dismiss(true)
            morePopMenu = null
            return
        }
        // The context comes from the anchor view, so menu strings and the share panel use the
        // anchor's context.
        val context = anchorView.getContext() ?: run {
            logger.error("showMoreMenu, context is null")
            return
        }
        val menuItemList = arrayListOf<FlashAppMoreMenuItem>()

        val isPraised = cardItem.cardInfo.appInfo.interactInfo.praised
        val praiseCount = cardItem.cardInfo.appInfo.interactInfo.praiseCount
        val commentCount = cardItem.cardInfo.appInfo.interactInfo.commentCount
        // The count shows only when it is positive: praiseCount 5 gives "点赞（5）", while 0 gives
        // "点赞". A praised card gets the filled icon with tint 0; otherwise the default icon is
        // tinted with the tertiary icon colour.
        menuItemList.add(createMenuItem("praise",  (if (praiseCount > 0) "点赞（${praiseCount}）" else "点赞"), (if (isPraised) R.drawable.icon_square_like else R.drawable.icon_flash_app_pop_menu_praise), if(isPraised) 0 else ColorToken.COLOR_ICON_TERTIARY.color))
        menuItemList.add(createMenuItem("comment", (if (commentCount > 0) "评论（${commentCount}）" else "评论"), R.drawable.icon_flash_app_pop_menu_comment))
        val isFavorite = cardItem.cardInfo.appInfo.contentFavorited
        val favoriteCount = cardItem.cardInfo.appInfo.interactInfo.favoriteCount
        // The title is cancel or save depending on contentFavorited, and the count is appended in
        // the same way as the praise item when favoriteCount is above 0.
        var favoriteTitle = context.getString(if (isFavorite) R.string.app_wall_collection_cancel else R.string.app_wall_save)
        menuItemList.add(createMenuItem("favorite", (if (favoriteCount > 0) "$favoriteTitle（${favoriteCount}）" else "$favoriteTitle"), (if (isFavorite) R.drawable.icon_flash_app_more_menu_favorite_remove else R.drawable.icon_flash_app_more_menu_favorite_add)))
        menuItemList.add(createMenuItem("share", context.getString(R.string.app_wall_share), R.drawable.icon_flash_app_pop_menu_share))
        menuItemList.add(createMenuItem("addDesktop", context.getString(R.string.app_wall_desktop), R.drawable.icon_flash_app_pop_menu_desktop))
        // The edit item is always added but is disabled unless the app can be remixed or the
        // original author is the current user; either condition alone keeps it enabled.
        val editItem = createMenuItem("edit", context.getString(R.string.app_wall_edit), R.drawable.icon_flash_app_pop_menu_edit)
        val flashAppInfo = AppCardItem.convertToFlashAppInfo(cardItem)
        val isSelf = FlashMetadataHelper.isAuthorSelf(cardItem.cardInfo.appInfo.originAuthor.alipayUserId)
        if (!FlashAppInfoHelper.canRemix(flashAppInfo) && !isSelf) {
            editItem.isEnabled = false
        }
        menuItemList.add(editItem)
        // Matches on item.id. Each known branch starts its action and then dismisses the menu; an
        // id with no branch does nothing and leaves the menu open.
        val menuItemClickListener = object : IFlashAppMorePopMenu.OnMenuItemClickListener<PraiseAppCardItem> {
            override fun onMenuItemClick(item: FlashAppMoreMenuItem, popMenu: IFlashAppMorePopMenu<*>) {
                getLogger().debug("showMoreMenu, onMenuItemClick, item=$item")
                when {
                    TextUtils.equals(item.id, "share") -> {
                        // Every value is turned into a string by mapValues before the map reaches
                        // the share panel, so the createTime and spmInfo strings and the plain
                        // fields all arrive as text.
                        var share = HashMap<String, Any>()
                        share["instanceId"] = cardItem.cardInfo.appInfo.instanceId
                        share["appName"] = cardItem.cardInfo.appInfo.appName
                        share["postTitle"] = cardItem.cardInfo.appInfo.title
                        share["coverImageUrl"] = cardItem.cardInfo.appInfo.coverImage.imageUrl
                        share["appDesc"] = cardItem.cardInfo.appInfo.appDesc
                        share["summary"] = cardItem.cardInfo.appInfo.summary
                        share["nickname"] = cardItem.cardInfo.appInfo.originAuthor.nickName
                        share["avatarUrl"] = cardItem.cardInfo.appInfo.originAuthor.avatar
                        share["contentId"] = cardItem.cardInfo.contentId
                        share["alipayUserId"] = cardItem.cardInfo.appInfo.originAuthor.alipayUserId
                        share["isFlashApp"] = "false"
                        share["createTime"] = cardItem.cardInfo.appInfo.createTime.toString()
                        // The tracking fields are built as JSON and stored in the share map as one
                        // serialized string under "spmInfo".
                        var spm = JSONObject()
                        spm.put("content_id", cardItem.cardInfo.contentId)
                        spm.put("content_type", cardItem.cardInfo.contentType)
                        spm.put("instance_id", cardItem.cardInfo.appInfo.instanceId)
                        spm.put("artifact_id", cardItem.cardInfo.appInfo.artifactId)
                        spm.put("artifact_version", cardItem.cardInfo.appInfo.version)
                        spm.put("scene", FlashAppScene.MY_PRAISED_APPS.scene)
                        // Takes the third '|' segment of relatedBizId: "a|b|q" gives "q", while
                        // "a|b" gives null from getOrNull, which becomes "".
                        spm.put("query_id", cardItem.cardInfo.appInfo.relatedBizId.split('|').getOrNull(2) ?: "")
                        share["spmInfo"] = spm.toString()
                        // The anchor's context must be a FragmentActivity, because this cast has
                        // no fallback.
                        SharePanelFacade.showSharePanel(context as FragmentActivity, null, share.mapValues { it.value.toString() }, null, LeopardShareOriginal.FLASH_APP_MY_PRAISE, LeopardShareFrom.FAVOR_FASH, LeopardShareFormat.POST);
                        popMenu.dismiss(true)
                    }
                    TextUtils.equals(item.id, "favorite") -> {
                        val contentId = cardItem.cardInfo.contentId
                        getLogger().debug("showMoreMenu, isFavorite=$isFavorite, contentId=$contentId")
                        // isFavorite was captured when the menu was built, so the action taken
                        // always matches the label the user saw, even if the state changed while
                        // the menu was open.
                        if (isFavorite) {
                            // Unfavorite passes true plus a callback adapted by fn1; the favorite
                            // call passes the card's cardInfo instead of that flag.
                            FlashAppMenuHelper.doContentUnFavorite(this@PraiseListComponent, context, contentId, true, fn1(PraiseMenuItemDeleteCallback(this@PraiseListComponent, contentId)))
                        } else {
                            FlashAppMenuHelper.doContentFavorite(this@PraiseListComponent, context, contentId, cardItem.cardInfo, fn1(PraiseMenuItemShareCallback(this@PraiseListComponent, contentId)))
                        }
                        popMenu.dismiss(true)
                    }
                    TextUtils.equals(item.id, "addDesktop") -> {
                        FlashAppMenuHelper.addToDesktopFromCard(context, cardItem)
                        popMenu.dismiss(true)
                    }
                    TextUtils.equals(item.id, "edit") -> {
                        FlashAppMenuHelper.editFromCard(context, cardItem, "my_like_edit")
                        popMenu.dismiss(true)
                    }
                    // doLike expects a callback that takes a Boolean and an Int, so the praise
                    // callback object is cast to that function type; the two true flags are passed
                    // unchanged.
                    TextUtils.equals(item.id, "praise") -> {
                        @Suppress("UNCHECKED_CAST")
                        FlashAppMenuHelper.doLike(this@PraiseListComponent, true, true, cardItem, PraiseMenuItemConfirmCallback(this@PraiseListComponent, cardItem) as (Boolean, Int) -> Unit)
                        popMenu.dismiss(true)
                    }
                    TextUtils.equals(item.id, "comment") -> {
                        FlashAppMenuHelper.doComment(this@PraiseListComponent, cardItem)
                        popMenu.dismiss(true)
                    }
                }
            }
        }
        // The menu is stored before show, so a showMoreMenu call while it is displayed finds it
        // and dismisses it.
        morePopMenu = PraisePopMenu(context, menuItemClickListener)
        // Drop the menu reference once it is no longer showing
        morePopMenu?.setOnDismissListener(fn1(PraiseListMoreMenuCallback(this)))
        logger.debug("showMoreMenu, cardItem=$cardItem")
        // cardItem is passed along with the items, which makes it available to the
        // PraiseAppCardItem-typed click listener.
        morePopMenu?.show(anchorView, menuItemList, cardItem)
    }

    /**
     * Only the bound ViewHolder of each matching row gets the new count; the item's model is not
     * changed, so a row that rebinds later shows the count stored in the model.
     */
    fun updateLikeCount(cardItem: AppCardItem, praiseCount: Int) {
        val contentId = cardItem.cardInfo.contentId
        logger.debug("updateLikeCount, contentId=$contentId, praiseCount=$praiseCount")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("updateLikeCount, listAdapter is null")
            return
        }
        listAdapter.getData().forEachIndexed { position, item ->
            if (item is PraiseAppCardItem) {
                if (item.cardInfo.contentId == contentId) {
                    val viewHolder = listAdapter.recyclerView.findViewHolderForAdapterPosition(position)
                    logger.debug("updateLikeCount, contentId=$contentId, position=$position, viewHolder=$viewHolder")
                    (viewHolder as? PraiseAppCardItemViewDelegate.ViewHolder)?.updatePraiseCount(praiseCount)
                }
            }
        }
    }

    /**
     * Mirrors the registrations in onViewCreated one for one; any helper added there needs its
     * removal here.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppWallFavoriteHelper.removeListener(this)
        FlashAppPraiseHelper.removeListener(this);
        FlashAppPraiseEventHelper.removeService(this);
        FlashAppCommentEventHelper.unregister(this);
        FlashAppModifyEventHelper.removeService(this)
        FlashAppContentFavoritePostEventHelper.removeService(this)
    }

    /**
     * Forwards the cover change to the adapter by instanceId; it needs PraiseListAdapter, like the
     * name and remix handlers below.
     */
    override fun onFlashAppCoverModify(instanceId: String, newImageUrl: String, width: Int, height: Int) {
        logger.debug("onFlashAppCoverModify, instanceId=$instanceId, newImageUrl=$newImageUrl, width=$width, height=$height")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onFlashAppCoverModify, listAdapter is null")
            return
        }
        if (listAdapter !is PraiseListAdapter) {
            logger.error("onFlashAppCoverModify, listAdapter must be PraiseListAdapter")
            return
        }
        listAdapter.updateAppCover(instanceId, newImageUrl, width, height)
    }

    /**
     * A row matches if either its appInfo.instanceId or the "appInstanceId" entry in extInfo
     * equals instanceId. Only the "appFavorited" string in extInfo is written, with no
     * notifyItemChanged, so visible rows redraw only when they next rebind.
     */
    override fun onFlashAppFavoriteStatusChange(instanceId: String, isFavorite: Boolean) {
        logger.debug("onFlashAppFavoriteStatusChange, instanceId=$instanceId, isFavorite=$isFavorite")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onFlashAppFavoriteStatusChange, listAdapter is null")
            return
        }
        listAdapter.getData().forEachIndexed { position, item ->
            if (item is PraiseAppCardItem) {
                val appInfo = item.cardInfo.appInfo
                val appInstanceId = ExtInfoHelper.findMapString(appInfo.extInfo, "appInstanceId")
                logger.debug("onFlashAppFavoriteStatusChange, instanceId=$instanceId, appInfo.instanceId=${appInfo.instanceId}, appInstanceId=$appInstanceId, isFavorite=$isFavorite, position=$position")
                if (instanceId == appInfo.instanceId || instanceId == appInstanceId) {
                    ExtInfoHelper.putValue(item.cardInfo.appInfo.extInfo, "appFavorited", isFavorite.toString())
                }
            }

        }

    }

    /**
     * Forwards the new app name to the adapter, which finds the matching rows by instanceId.
     */
    override fun onFlashAppNameModify(instanceId: String, newAppName: String) {
        logger.debug("onFlashAppNameModify, instanceId=$instanceId, newAppName=$newAppName")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onFlashAppNameModify, listAdapter is null")
            return
        }
        if (listAdapter !is PraiseListAdapter) {
            logger.error("onFlashAppNameModify, listAdapter must be PraiseListAdapter")
            return
        }
        listAdapter.updateAppName(instanceId, newAppName)
    }

    /**
     * Forwards the remix switch to the adapter; the menu reads remix state from the card when it
     * is next built.
     */
    override fun onFlashAppRemixSwitchModify(instanceId: String, remixSwitchOn: Boolean) {
        logger.debug("onFlashAppRemixSwitchModify, instanceId=$instanceId, remixSwitchOn=$remixSwitchOn")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("onFlashAppRemixSwitchModify, listAdapter is null")
            return
        }
        if (listAdapter !is PraiseListAdapter) {
            logger.error("onFlashAppRemixSwitchModify, listAdapter must be PraiseListAdapter")
            return
        }
        listAdapter.updateRemixStatus(instanceId, remixSwitchOn)

    }

    /**
     * Registration happens after super.onViewCreated, so events can reach this component only once
     * its view exists.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        AppWallFavoriteHelper.addListener(this);
        FlashAppPraiseHelper.addListener(this);
        FlashAppPraiseEventHelper.addService(this);
        FlashAppCommentEventHelper.register(this);
        FlashAppModifyEventHelper.addService(this)
        FlashAppContentFavoritePostEventHelper.addService(this)
    }

    /**
     * The count is written into the model before notifyItemChanged, so the rebind and the next
     * menu both show the new value.
     */
    override fun updateCommentCount(contentId: String, commentCount: Int) {
        logger.debug("updateCommentCount, contentId=$contentId, commentCount=$commentCount")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("updateCommentCount, listAdapter is null")
            return
        }
        listAdapter.getData().forEachIndexed { position, item ->
            if (item is PraiseAppCardItem) {
                if (item.cardInfo.contentId == contentId) {
                    logger.debug("updateCommentCount, contentId=$contentId, commentCount=$commentCount, position=$position")
                    item.cardInfo.appInfo.interactInfo.commentCount = commentCount
                    listAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Writes the flag both to contentFavorited and to the extInfo string, then moves favoriteCount
     * by one: 3 with a favorite gives 4, while 0 with an unfavorite stays 0. No row is notified;
     * the next menu built reads the new values.
     */
    override fun updateContentFavorite(contentId: String, isFavorite: Boolean, cardInfo: AppCardItem.CardInfo?) {
        logger.debug("updateContentFavorite, contentId=$contentId, isFavorite=$isFavorite")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("updateContentFavorite, listAdapter is null")
            return
        }
        listAdapter.getData().forEachIndexed { position, item ->
            if (item is PraiseAppCardItem) {
                if (item.cardInfo.contentId == contentId) {
                    logger.debug("updateContentFavorite, contentId=$contentId, isFavorite=$isFavorite, position=$position")
                    item.cardInfo.appInfo.contentFavorited = isFavorite
                    ExtInfoHelper.putValue(item.cardInfo.appInfo.extInfo, "contentFavorited", isFavorite.toString())
                    if (isFavorite) {
                        item.cardInfo.appInfo.interactInfo.favoriteCount ++
                    } else {
                        if (item.cardInfo.appInfo.interactInfo.favoriteCount > 0) {
                            item.cardInfo.appInfo.interactInfo.favoriteCount --
                        }
                    }
                }
            }
        }
    }

    /**
     * Adjusts praiseCount by one and then clamps it: 0 with an unpraise goes to -1 and is reset to
     * 0, while 4 with a praise gives 5. The row is then notified so it rebinds from the model.
     */
    override fun updatePraise(contentId: String, isPraise: Boolean) {
        logger.debug("updatePraise, contentId=$contentId, isPraise=$isPraise")
        val listAdapter = adapter
        if (listAdapter == null) {
            logger.error("updateCommentCount, listAdapter is null")
            return
        }
        listAdapter.getData().forEachIndexed { position, item ->
            if (item is PraiseAppCardItem) {
                if (item.cardInfo.contentId == contentId) {
                    logger.debug("updatePraise, contentId=$contentId, isPraise=$isPraise, position=$position")
                    item.cardInfo.appInfo.interactInfo.praised = isPraise
                    if (isPraise) {
                        item.cardInfo.appInfo.interactInfo.praiseCount = item.cardInfo.appInfo.interactInfo.praiseCount + 1
                    } else {
                        item.cardInfo.appInfo.interactInfo.praiseCount = item.cardInfo.appInfo.interactInfo.praiseCount - 1
                    }
                    if (item.cardInfo.appInfo.interactInfo.praiseCount < 0) {
                        item.cardInfo.appInfo.interactInfo.praiseCount = 0
                    }
                    listAdapter.notifyItemChanged(position)
                }
            }
        }
    }


    /**
     * The companion holds the helpers that the menu callbacks use; each one takes the component as
     * an explicit argument.
     */
    companion object {
        // The praise pieces are Java Function classes; this cast hands them on as the Kotlin function type.
        @Suppress("UNCHECKED_CAST")
        private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit

        // ---- The more-menu's favourite and like answers (praise pieces) ----

        @JvmStatic fun onContentUnfavoriteResult(list: PraiseListComponent, contentId: String, success: Boolean): Any {
            // Only logs the outcome and returns Unit; no row or count changes here.
            list.getLogger().info("doContentUnFavorite callback, success=$success, contentId=$contentId")
            return Unit
        }

        /**
         * Logs the favourite outcome and returns Unit, matching the unfavourite handler above.
         */
        @JvmStatic fun onContentFavoriteResult(list: PraiseListComponent, contentId: String, success: Boolean): Any {
            list.getLogger().info("doContentFavorite callback, success=$success, contentId=$contentId")
            return Unit
        }

        /**
         * Plays the like or dislike animation and sets the count on the visible row, whatever the
         * state was when the menu opened.
         */
        @JvmStatic fun onPraiseActionResult(list: PraiseListComponent, cardItem: PraiseAppCardItem, isPraised: Boolean, praiseCount: Int): Any {
            // isPraised picks the animation, and the count then goes through updateLikeCount; both
            // reach only rows that are bound on screen.
            if (isPraised) {
                list.playLikeAnimation(cardItem)
            } else {
                list.playDislikeAnimation(cardItem)
            }
            list.updateLikeCount(cardItem, praiseCount)
            return Unit
        }

        /**
         * Clears morePopMenu only when the given menu is no longer showing. It does not compare
         * that menu with morePopMenu, so any menu that is not showing clears the stored reference.
         */
        @JvmStatic fun onPopMenuDismissed(list: PraiseListComponent, popMenu: IFlashAppMorePopMenu<*>): Any {
            if (!popMenu.isShowing()) {
                list.morePopMenu = null
            }
            return Unit
        }
    }
}
