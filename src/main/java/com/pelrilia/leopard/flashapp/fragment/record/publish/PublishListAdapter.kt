/*
 * Keeps the rows of a RecyclerView-style list of published cards, with image cards and a footer
 * row mixed in, and applies page loads and single-card changes to them. updatePublishData drops
 * the old footer, appends or replaces page rows, places an optional image card, adds an "all
 * loaded" footer when paging ends, and picks a full or ranged refresh. The update methods look up
 * a card by instanceId or by the originInstanceId in its extInfo and change that card's data in
 * place. removePublishItem uses the shared component to load more pages or to show the empty view
 * once rows run out.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.FlashAppFrom
import com.pelrilia.leopard.appwall.list.AppWallListImageItem
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseListAdapter
import com.pelrilia.leopard.flashApp.fragment.record.base.delegete.ImageCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.base.model.FooterCardItem
import com.pelrilia.leopard.flashApp.fragment.record.base.model.ImageCardItem
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.FlashAppPublishDataCenter
import com.pelrilia.leopard.flashApp.fragment.record.publish.delegete.PublishAppCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.publish.delegete.PublishFooterCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.PublishAppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.PublishAppCardPage
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper

/**
 * @desc 已发布的瞬间列表适配器
 */
@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class PublishListAdapter(component: PublishListComponent) : BaseListAdapter() {
    /**
     * Held so removals and page loads can read hasMore, request the next page and toggle the empty
     * view on the owning component.
     */
    private var component: PublishListComponent = component
    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PublishListAdapter")

    /**
     * Maps each row class placed in items to the delegate that binds it; the image delegate is
     * tagged with the mine-publish-list source.
     */
    init {
        register(ImageCardItem::class.java, ImageCardItemViewDelegate(FlashAppFrom.FROM_MINE_PUBLISH_LIST))
        register(PublishAppCardItem::class.java, PublishAppCardItemViewDelegate(component))
        register(FooterCardItem::class.java, PublishFooterCardItemViewDelegate())
    }

    /**
     * For example, 10 rows of which 1 is a footer gives 9; updatePublishData uses this as the
     * start index when inserting a later page.
     */
    override val contentCount: Int
        // 减去footer卡片数和本地卡片数
        get() = itemCount - footerCount - getLocalCardCount()

    /**
     * 获取本地卡片数
     */
    private fun getLocalCardCount(): Int {
        // Always 0 here, so contentCount subtracts only footer rows.
        return 0
    }

    /**
     * 获取是否没有已发布的卡片
     */
    private fun hasNoPublishCards(): Boolean {
        // Returns true even when image or footer rows remain, as long as no PublishAppCardItem
        // does; removePublishItem relies on this to clear those leftovers.
        for (item in items) {
            if (item is PublishAppCardItem) {
                return false
            }
        }
        return true
    }


    /**
     * 嵌入本地未发布的小程序卡片
     */
    fun prependLocalCards(cardPage: PublishAppCardPage) {
        // Each card not already in the page, compared with equals, is inserted at index 0, so the
        // added cards end up in reverse order, ahead of the page's own cards.
        for (card in FlashAppPublishDataCenter.instance.getPublishedCardPage().cardItemList) {
            if (!cardPage.cardItemList.contains(card)) {
                cardPage.cardItemList.add(0, card)
            }
        }

    }

    /**
     * 通知小程序推荐图片变更
     *
     * @param instanceId     - 小程序 id
     * @param newImageUrl    - 新的图片地址
     * @param imageWidth     - 新图的宽
     * @param imageHeight    - 新图的高
     */
    fun updateAppCover(instanceId: String, newImageUrl: String, imageWidth: Int, imageHeight: Int) {
        logger.debug("notifyAppCoverChanged, instanceId=$instanceId, newImageUrl=$newImageUrl, width=$imageWidth, height=$imageHeight")
        // Every matching row is updated, but only the last matching index is kept and refreshed.
        var changedPosition = -1
        for ((index, item) in items.withIndex()) {

            if (item is PublishAppCardItem) {
                val cardItem = item
                val appInfo = cardItem.cardInfo.appInfo
                // A card may also match through the originInstanceId stored in its extInfo, not
                // only through its own instanceId.
                val originInstanceId = ExtInfoHelper.findValue(appInfo.extInfo, "originInstanceId")

                // 匹配instanceId相等，或者originInstanceId相等
                if (instanceId == appInfo.instanceId || instanceId == originInstanceId) {
                    logger.debug("notifyAppNameChanged, find target, instanceId=$instanceId, appInfo.instanceId=${appInfo.instanceId}, originInstanceId=$originInstanceId, position=$index")

                    appInfo.coverImage.imageUrl = newImageUrl
                    appInfo.coverImage.width = imageWidth
                    appInfo.coverImage.height = imageHeight

                    changedPosition = index
                }
            }
        }

        logger.debug("notifyAppCoverChanged, changedPosition=${changedPosition}")

        // When nothing matches, no refresh is sent.
        if (changedPosition != -1) {
            // 通知某张卡片修改数据
            notifyItemChanged(changedPosition)
        }
    }

    /**
     * 通知小程序昵称变更
     *
     * @param instanceId     - 小程序 id
     * @param newAppName     - 新的昵称
     */
    fun updateAppName(instanceId: String, newAppName: String) {
        logger.debug("notifyAppNameChanged, instanceId=$instanceId, newAppName=$newAppName")

        // Same lookup as updateAppCover: all matches are renamed in place, and the last matching
        // index is refreshed.
        var changedPosition = -1
        for ((index, item) in items.withIndex()) {
            if (item is PublishAppCardItem) {
                val cardItem = item
                val appInfo = cardItem.cardInfo.appInfo
                val originInstanceId = ExtInfoHelper.findValue(appInfo.extInfo, "originInstanceId")

                // 匹配instanceId相等，或者originInstanceId相等
                if (instanceId == appInfo.instanceId || instanceId == originInstanceId) {
                    logger.debug("notifyAppNameChanged, find target, instanceId=$instanceId, appInfo.instanceId=${appInfo.instanceId}, originInstanceId=$originInstanceId, position=$index")
                    appInfo.appName = newAppName
                    changedPosition = index
                }
            }
        }

        logger.debug("notifyAppNameChanged, changedPosition=${changedPosition}")

        if (changedPosition != -1) {
            // 通知某张卡片修改数据
            notifyItemChanged(changedPosition)
        }

    }

    /**
     * 通知删除发布内容
     *
     * @param contentId 被删除的发布内容ID
     */
    fun removePublishItem(contentId: String) {
        logger.info("notifyPublishItemRemoved, contentId=$contentId, data=${items}")
        // If several rows share the contentId, only the last matching one is removed.
        var removedPosition = -1
        for ((index, item) in items.withIndex()) {
            if (item is PublishAppCardItem) {
                // 匹配 contentId
                if (contentId == item.cardInfo.contentId) {
                    logger.debug("notifyPublishItemRemoved, find target, contentId=$contentId, position=$index, cardItem=${item}")
                    removedPosition = index
                }
            }
        }

        logger.debug("notifyPublishItemRemoved, removedPosition=${removedPosition}")

        if (removedPosition != -1) {
            items.removeAt(removedPosition)
            notifyItemRemoved(removedPosition)

            // With more pages pending, a short list refills itself: for example, 7 rows dropping
            // to 6 triggers loadNext.
            if (component.hasMore) {
                if (items.size <= 6) {
                    // 当前列表数据较少，尝试去请求下一页
                    component.loadNext()
                }
            } else {
                // Once paging is over, leftover image and footer rows with no published card
                // beside them are cleared, so the empty view can show.
                if (hasNoPublishCards()) {
                    // 没有已发布卡片时，清空剩余的footer等卡片
                    items.clear()
                    notifyDataSetChanged()
                }

                // 数据为空，显示EmptyView
                if (items.isEmpty()) {
                    logger.debug("notifyPublishItemRemoved, data is empty")
                    component.notifyIfListEmpty(true)
                }
            }
        }
    }

    /**
     * 更新已发布小程序的二次创作开关
     *
     * @param instanceId  小程序ID
     * @param remixStatus 二次创作开关状态
     */
    fun updateRemixStatus(instanceId: String, remixStatus: Boolean) {
        logger.debug("notifyRemixStatusChanged, instanceId=$instanceId, remixStatus=$remixStatus")
        // The switch is written into settingParams as the string "true" or "false";
        // changedPosition is only logged here.
        var changedPosition = -1
        for ((index, item) in items.withIndex()) {
            if (item is PublishAppCardItem) {
                val cardItem = item
                val appInfo = cardItem.cardInfo.appInfo
                val originInstanceId = ExtInfoHelper.findValue(appInfo.extInfo, "originInstanceId")

                // 匹配instanceId相等，或者originInstanceId相等
                if (instanceId == appInfo.instanceId || instanceId == originInstanceId) {
                    logger.debug("notifyRemixStatusChanged, find target, instanceId=$instanceId, appInfo.instanceId=${appInfo.instanceId}, originInstanceId=$originInstanceId, position=$index")
                    ExtInfoHelper.putValue(cardItem.cardInfo.appInfo.settingParams, "remixSwitch", remixStatus.toString())
                    changedPosition = index
                }
            }
        }

        logger.debug("notifyRemixStatusChanged, changedPosition=${changedPosition}")
    }

    /**
     * 更新瞬间数据
     *
     * @param isFirstPage     是否第一页，是的话，清空列表中的数据
     * @param cardPage        本轮数据
     * @param imageItem       图片卡片数据
     * @param isFromRPC       是否来自RPC请求
     */
    fun updatePublishData(
        isFirstPage: Boolean,
        cardPage: PublishAppCardPage,
        imageItem: AppWallListImageItem?,
        isFromRPC: Boolean) {
        // The old footer is removed first, so contentCount counts only content rows and the new
        // footer ends up after the appended page.
        removeFooter()

        var startPosition = -1

        if (isFirstPage) {
            logger.info("updatePublishData, clear when isFirstPage is true")
            // On the first page, local cards are merged into cardPage itself, so they take part in
            // the emptiness checks and the copy below.
            items.clear()

            // 嵌入本地未发布的小程序卡片
            prependLocalCards(cardPage)
        } else if (isInsertedItemEnabled() && contentCount > 0 && cardPage.cardItemList.isNotEmpty()) {
            // For a later page, a ranged insert starts right after the existing content; in every
            // other case startPosition stays -1 and the whole list is refreshed.
            startPosition = contentCount
        }

        val cardItems: MutableList<Any> = mutableListOf()

        // 列表数据
        if (cardPage.cardItemList.isNotEmpty()) {
            cardItems.addAll(cardPage.cardItemList)

            // 图片卡片数据
            if (imageItem != null) {
                // The slot is clamped into 0..cardItems.size: with 2 cards, slotId "3" gives 2
                // (appended) and "-1" gives 0; a non-numeric slotId throws, stays 0 and puts the
                // image first.
                var imageItemPosition = 0

                try {
                    imageItemPosition = imageItem.slotId.toInt()
                    imageItemPosition = minOf(cardItems.size, maxOf(imageItemPosition, 0))
                } catch (e: Exception) {
                    logger.error("updatePublishData, parse imageItemPosition error", e)
                }

                logger.debug("updatePublishData, imageItemPosition=${imageItemPosition}, cardItems.size=${cardItems.size}")
                cardItems.add(imageItemPosition, ImageCardItem(imageItem))
            }

        }

        items.addAll(cardItems)
        // The empty state is reported before the footer is added, so it reflects content rows
        // only.
        component.notifyIfListEmpty(items.isEmpty())

        // 非空且没有下一页， footer显示"已加载全部"
        if (items.isNotEmpty() && !cardPage.hasMore) {
            // Status 2 marks the footer as "all loaded"; it is added only to a non-empty list with
            // no further page.
            items.add(FooterCardItem().apply { status = 2L })
        }

        logger.debug("updatePublishData, hasMore=${component.hasMore}, data.hasMore=${cardPage.hasMore}, cardPage.cardItemList.size=${cardPage.cardItemList.size}, cardItems.size=${cardItems.size}, data.size=${items.size}")

        if (isFirstPage || cardPage.cardItemList.isNotEmpty()) {
            // startPosition = -1，表示通知全量刷新
            if (startPosition == -1) {
                notifyDataSetChanged()
            } else {
                // The range covers the new cards plus footerCount, taken from the base adapter,
                // for the footer row just appended.
                notifyItemRangeInserted(startPosition, cardItems.size + footerCount)
            }
        } else if (!cardPage.hasMore) {
            // 防御异常：contentCardList为空，没有下一页，底部显示"已加载全部"
            logger.warn("updatePublishData, contentCardList is empty, and hasMore is false")
            // An empty later page with no next page adds no rows and only switches the footer
            // status to "all loaded".
            updateFooterStatus(2L)
        }
    }
}
