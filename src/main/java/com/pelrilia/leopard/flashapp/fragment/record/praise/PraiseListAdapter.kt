/*
 * Backs the praise record list: an adapter whose items mix praised app cards, an optional image
 * card and a footer, each drawn by the delegate registered for its class. updatePraiseData fills
 * pages from the component's results, placing the image card by its slot id and adding a footer
 * when no further page exists. The update methods find app cards by instance id or origin instance
 * id, edit their app info in place and refresh that position. removePraiseItem deletes a card and
 * calls back into the shared PraiseListComponent to load the next page or report an empty list.
 */
package com.pelrilia.leopard.flashApp.fragment.record.praise

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.FlashAppFrom
import com.pelrilia.leopard.appwall.list.AppWallListImageItem
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseListAdapter
import com.pelrilia.leopard.flashApp.fragment.record.base.delegete.ImageCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.base.model.FooterCardItem
import com.pelrilia.leopard.flashApp.fragment.record.base.model.ImageCardItem
import com.pelrilia.leopard.flashApp.fragment.record.praise.delegete.PraiseAppCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.praise.delegete.PraiseFooterCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.praise.model.PraiseAppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.praise.model.PraiseAppCardPage
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import kotlin.math.max
import kotlin.math.min

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class PraiseListAdapter(private val praiseListComponent: PraiseListComponent) : BaseListAdapter() {
    
    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PraiseListAdapter")
    
    init {
        // One delegate per item class: image cards are tagged with the mine-praise-list source,
        // and app cards get the component so their views can reach it.
        register(ImageCardItem::class.java, ImageCardItemViewDelegate(FlashAppFrom.FROM_MINE_PRAISE_LIST))
        register(PraiseAppCardItem::class.java, PraiseAppCardItemViewDelegate(praiseListComponent))
        register(FooterCardItem::class.java, PraiseFooterCardItemViewDelegate())
    }
    
    /**
     * 点赞的列表中是否没有点赞应用
     */
    private fun hasNoAppCards(): Boolean = getItems().all { it !is PraiseAppCardItem }
    
    /**
     * 修改应用封面
     */
    fun updateAppCover(instanceId: String, newImageUrl: String, width: Int, height: Int) {
        logger.debug("notifyAppCoverChanged, instanceId=$instanceId, newImageUrl=$newImageUrl, width=$width, height=$height")
        var changedPosition = -1
        // Every matching card is edited, but changedPosition ends as the index of the last match,
        // and only that position is refreshed.
        getItems().forEachIndexed { index, flashAppAdapterItem ->
            if (flashAppAdapterItem is PraiseAppCardItem) {
                val appInfo = flashAppAdapterItem.cardInfo.appInfo
                val originInstanceId = ExtInfoHelper.findValue(appInfo.extInfo, "originInstanceId")
                // A card matches either on its own instanceId or on the "originInstanceId" entry
                // in its extInfo, so an event carrying the origin id still reaches the card.
                if (instanceId == appInfo.instanceId || instanceId == originInstanceId) {
                    logger.debug("notifyAppNameChanged, find target, instanceId=$instanceId, appInfo.instanceId=${appInfo.instanceId}, originInstanceId=$originInstanceId, position=$index")
                    appInfo.coverImage.imageUrl = newImageUrl
                    appInfo.coverImage.width = width
                    appInfo.coverImage.height = height
                    changedPosition = index
                }
            }
        }
        logger.debug("notifyAppCoverChanged, changedPosition=$changedPosition")
        // -1 means no card matched, so nothing is redrawn.
        if (changedPosition != -1) {
            notifyItemChanged(changedPosition)
        }
    }
    
    /**
     * 修改应用名称
     */
    fun updateAppName(instanceId: String, newAppName: String) {
        logger.debug("notifyAppNameChanged, instanceId=$instanceId, newAppName=$newAppName")
        var changedPosition = -1
        getItems().forEachIndexed { index, flashAppAdapterItem ->
            if (flashAppAdapterItem is PraiseAppCardItem) {
                val appInfo = flashAppAdapterItem.cardInfo.appInfo
                val originInstanceId = ExtInfoHelper.findValue(appInfo.extInfo, "originInstanceId")
                if (instanceId == appInfo.instanceId || instanceId == originInstanceId) {
                    logger.debug("notifyAppNameChanged, find target, instanceId=$instanceId, appInfo.instanceId=${appInfo.instanceId}, originInstanceId=$originInstanceId, position=$index")
                    appInfo.appName = newAppName
                    changedPosition = index
                }
            }
        }
        logger.debug("notifyAppNameChanged, changedPosition=$changedPosition")
        if (changedPosition != -1) {
            notifyItemChanged(changedPosition)
        }
    }
    
    /**
     * 移除点赞列表中的条目
     */
    fun removePraiseItem(contentId: String) {
        logger.info("notifyPraiseItemRemoved, contentId=$contentId, data=${getItems()}")
        var changedPosition = -1
        getItems().forEachIndexed { index, flashAppAdapterItem ->
            if (flashAppAdapterItem is PraiseAppCardItem && contentId == flashAppAdapterItem.cardInfo.contentId) {
                logger.debug("notifyPraiseItemRemoved, find target, contentId=$contentId, position=$index, cardItem=$flashAppAdapterItem")
                changedPosition = index
            }
        }
        logger.debug("notifyPraiseItemRemoved, removedPosition=$changedPosition")
        if (changedPosition != -1) {
            // The item is removed from the backing list before notifyItemRemoved so the adapter's
            // count already matches the notification.
            getItems().removeAt(changedPosition)
            notifyItemRemoved(changedPosition)
            
            // With more pages pending, six or fewer remaining items trigger loadNext; for example,
            // removing one of seven items leaves six and requests the next page.
            if (praiseListComponent.hasMore) {
                // 还有下一页且剩余条目不多时，加载下一页
                if (getItems().size <= 6) {
                    praiseListComponent.loadNext()
                }
            } else {
                // With no further pages, leftovers such as an image card or footer without any app
                // card are cleared, so no orphaned decorations stay on screen.
                if (hasNoAppCards()) {
                    // 已没有点赞应用，清空剩余条目
                    getItems().clear()
                    notifyDataSetChanged()
                }
                // This check also fires when the removal itself emptied the list, telling the
                // component to show its empty state.
                if (getItems().isEmpty()) {
                    logger.debug("notifyPraiseItemRemoved, data is empty")
                    praiseListComponent.notifyIfListEmpty(true)
                }
            }
        }
    }
    
    /**
     * 修改应用的 remix 开关状态
     */
    fun updateRemixStatus(instanceId: String, remixStatus: Boolean) {
        logger.debug("notifyRemixStatusChanged, instanceId=$instanceId, remixStatus=$remixStatus")
        var changedPosition = -1
        getItems().forEachIndexed { index, flashAppAdapterItem ->
            if (flashAppAdapterItem is PraiseAppCardItem) {
                val appInfo = flashAppAdapterItem.cardInfo.appInfo
                val originInstanceId = ExtInfoHelper.findValue(appInfo.extInfo, "originInstanceId")
                if (instanceId == appInfo.instanceId || instanceId == originInstanceId) {
                    logger.debug("notifyRemixStatusChanged, find target, instanceId=$instanceId, appInfo.instanceId=${appInfo.instanceId}, originInstanceId=$originInstanceId, position=$index")
                    // The remix switch is stored as the string "true" or "false" in the app's
                    // settingParams.
                    ExtInfoHelper.putValue(flashAppAdapterItem.cardInfo.appInfo.settingParams, "remixSwitch", remixStatus.toString())
                    changedPosition = index
                }
            }
        }
        logger.debug("notifyRemixStatusChanged, changedPosition=$changedPosition")
    }
    
    /**
     * 更新点赞列表
     */
    fun updatePraiseData(isFirstPage: Boolean, cardPage: PraiseAppCardPage, imageItem: AppWallListImageItem?, isFromRPC: Boolean) {
        // The old footer goes first so new cards land directly after existing content; a footer is
        // appended again below only when this page reports no more.
        removeFooter()
        
        val insertPosition: Int
        if (isFirstPage) {
            logger.info("updatePraiseData, clear when isFirstPage is true")
            getItems().clear()
            insertPosition = -1
        } else if (isInsertedItemEnabled() && contentCount > 0 && cardPage.cardItemList.isNotEmpty()) {
            insertPosition = contentCount
        } else {
            insertPosition = -1
        }
        
        val cardItems = ArrayList<Any>()
        if (cardPage.cardItemList.isNotEmpty()) {
            cardItems.addAll(cardPage.cardItemList)
            if (imageItem != null) {
                var imageItemPosition = 0
                try {
                    // slotId is clamped into 0..cardItems.size: with 5 cards, "3" inserts at 3,
                    // "9" appends at 5, "-2" goes to 0, and a non-numeric slotId throws, leaving 0
                    // so the image card leads the page.
                    imageItemPosition = Integer.parseInt(imageItem.slotId)
                    imageItemPosition = min(cardItems.size, max(imageItemPosition, 0))
                } catch (e: Exception) {
                    logger.error("updatePraiseData, parse imageItemPosition error", e)
                }
                logger.debug("updatePraiseData, imageItemPosition=$imageItemPosition, cardItems.size=${cardItems.size}")
                // The image card is added only when the page has cards, so an empty page never
                // shows a lone image.
                cardItems.add(imageItemPosition, ImageCardItem(imageItem))
            }
        }
        
        getItems().addAll(cardItems)
        
        // Reported before the footer is added, so the footer alone never counts as content.
        praiseListComponent.notifyIfListEmpty(getItems().isEmpty())
        
        // 仅在列表非空、且没有后续页时，添加footer
        if (getItems().isNotEmpty() && !cardPage.hasMore) {
            getItems().add(FooterCardItem().apply { status = 2L })
        }
        
        logger.debug("updatePraiseData, hasMore=${praiseListComponent.hasMore}, data.hasMore=${cardPage.hasMore}, cardPage.cardItemList.size=${cardPage.cardItemList.size}, cardItems.size=${cardItems}, data.size=${getItems().size}")
        if (isFirstPage || cardPage.cardItemList.isNotEmpty()) {
            if (insertPosition == -1) {
                notifyDataSetChanged()
            } else {
                // The inserted range covers the new cards plus footerCount, which includes the
                // footer appended above when this was the last page.
                notifyItemRangeInserted(insertPosition, cardItems.size + footerCount)
            }
        } else if (!cardPage.hasMore) { // 列表为空且没有后续页
            logger.warn("updatePraiseData, contentCardList is empty, and hasMore is false")
            // 标定 FooterCardItem 为没有更多
            updateFooterStatus(2L)
        }
    }
}
