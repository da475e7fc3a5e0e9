/*
 * Keeps the favorite list's rows and tells the list which rows changed. Rows are header, favorite
 * app, image and footer cards, each drawn by the delegate registered for its class.
 * `updateFavoriteData` rebuilds the list for a first page or appends a later page, placing an
 * optional image card, header and footer. The rename, cover, remix and remove calls find app cards
 * whose `instanceId` or extInfo `originInstanceId` equals the given id and change them in place.
 * Removing a card can ask `listComponent` to load the next page or report an empty list, depending
 * on its `hasMore`.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite

import com.alipay.cognicore.biz.service.rpc.base.model.ImageItemVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppQueryResultPB
import com.pelrilia.leopard.appwall.FlashAppFrom
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallListImageItem
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseListAdapter
import com.pelrilia.leopard.flashApp.fragment.record.base.delegete.ImageCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.base.model.FooterCardItem
import com.pelrilia.leopard.flashApp.fragment.record.base.model.ImageCardItem
import com.pelrilia.leopard.flashApp.fragment.record.favorite.delegete.FavoriteAppCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.favorite.delegete.FavoriteFooterCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.favorite.delegete.FavoriteHeaderCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.favorite.model.FavoriteAppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.favorite.model.FavoriteHeaderCardItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper

/**
 * The delegates registered in `init` decide how each row class in `items` is drawn, so a new card
 * type needs its own `register` call here.
 */
class FavoriteListAdapter(favoriteListComponent: FavoriteListComponent) : BaseListAdapter() {
    /**
     * Gives access to `hasMore`, `loadNext`, `notifyIfListEmpty` and `isEnableFlashAppSquare`,
     * which the paging and empty-state logic below depends on.
     */
    val listComponent: FavoriteListComponent = favoriteListComponent

    private val tagLogger = ServiceLoader.findGlobalService(Logger::class).tag("FavoriteListAdapter")

    /**
     * Counts only the cards between the header and the footer; for example, 12 rows with one
     * header and one footer give 10.
     */
    override val contentCount: Int
        get() = itemCount - footerCount - getHeaderCount()

    override val logger: Logger
        get() = tagLogger

    init {
        register(FavoriteHeaderCardItem::class.java, FavoriteHeaderCardItemViewDelegate())
        // The image card delegate is given the mine-favorite-list source, so this list's image
        // cards are tagged with it.
        register(ImageCardItem::class.java, ImageCardItemViewDelegate(FlashAppFrom.FROM_MINE_FAVORITE_LIST))
        register(FavoriteAppCardItem::class.java, FavoriteAppCardItemViewDelegate(favoriteListComponent))
        register(FooterCardItem::class.java, FavoriteFooterCardItemViewDelegate())
    }

    /**
     * Only the first row is checked, so the result is 0 or 1, and a header anywhere else is not
     * counted.
     */
    fun getHeaderCount(): Int {
        // 返回headerCount=1的情况：第一项是Header卡片时
        return if (items.isNotEmpty() && items.first() is FavoriteHeaderCardItem) {
            1
        } else {
            0
        }
    }

    /**
     * Returns true when no favorite app card remains, even if header, image or footer rows are
     * still in `items`; an empty list also returns true.
     */
    fun isAppListEmpty(): Boolean {
        // 检查aiAppList是否为空
        var isEmpty = true
        for (cardItem in items) {
            if (cardItem is FavoriteAppCardItem) {
                isEmpty = false
                break
            }
        }

        return isEmpty
    }

    /**
     * 更新APP封面
     */
    fun updateAppCover(instanceId: String, newImageUrl: String, width: Int, height: Int) {
        logger.debug("notifyAppCoverChanged, instanceId=$instanceId, newImageUrl=$newImageUrl, width=$width, height=$height")

        // The loop does not stop at a match, so every matching card is changed but only the last
        // matching index is notified.
        var changedPosition = -1
        for ((i, cardItem) in items.withIndex()) {
            if (cardItem is FavoriteAppCardItem) {
                val appInfo = cardItem.appInfo

                // 匹配instanceId或originInstanceId
                var originInstanceId = ""
                val extInfo = appInfo.extInfo
                if (extInfo != null) {
                    // A card without extInfo keeps an empty `originInstanceId` and can then match
                    // only by its own `instanceId`.
                    originInstanceId = ExtInfoHelper.findValue(extInfo, "originInstanceId")
                }
                if (instanceId == appInfo.instanceId || instanceId == originInstanceId) {
                    logger.debug("notifyAppNameChanged, find target, instanceId=$instanceId, appInfo.instanceId=${appInfo.instanceId}, originInstanceId=$originInstanceId, position=${i}")
                    // An existing cover object is changed in place; when there is none, a new one
                    // is filled and attached to the app info.
                    var coverImage: ImageItemVOPB? = appInfo.coverImage
                    if (coverImage != null) {
                        coverImage.imageUrl = newImageUrl
                        coverImage.width = width
                        coverImage.height = height
                    } else {
                        coverImage = ImageItemVOPB()
                        coverImage.imageUrl = newImageUrl
                        coverImage.width = width
                        coverImage.height = height
                        appInfo.coverImage = coverImage
                    }
                    // 只更新相关item
                    changedPosition = i
                }
            }
        }

        logger.debug("notifyAppCoverChanged, changedPosition=${changedPosition}")
        // When nothing matches, no notification is sent and the list is left as it was.
        if (changedPosition != -1) {
            notifyItemChanged(changedPosition)
        }
    }

    /**
     * 更新APP名称
     */
    fun updateAppName(instanceId: String, newAppName: String) {
        logger.debug("notifyAppNameChanged, instanceId=$instanceId, newAppName=$newAppName")

        var changedPosition = -1
        for ((i, cardItem) in items.withIndex()) {
            if (cardItem is FavoriteAppCardItem) {
                val appInfo = cardItem.appInfo

                // 匹配instanceId或originInstanceId
                var originInstanceId = ""
                val extInfo = appInfo.extInfo
                if (extInfo != null) {
                    originInstanceId = ExtInfoHelper.findValue(extInfo, "originInstanceId")
                }
                if (instanceId == appInfo.instanceId || instanceId == originInstanceId) {
                    logger.debug("notifyAppNameChanged, find target, instanceId=$instanceId, appInfo.instanceId=${appInfo.instanceId}, originInstanceId=$originInstanceId, position=${i}")
                    // The name is written straight into the shared app info, so the rebind after
                    // `notifyItemChanged` shows it.
                    appInfo.appName = newAppName
                    // 只更新相关item
                    changedPosition = i
                }
            }
        }

        logger.debug("notifyAppNameChanged, changedPosition=${changedPosition}")
        if (changedPosition != -1) {
            notifyItemChanged(changedPosition)
        }
    }

    /**
     * 移除收藏的APP卡片
     */
    fun removeFavoriteItem(instanceId: String) {
        logger.debug("notifyFavoriteItemRemoved, instanceId=$instanceId, data=$items")

        // Holds the last matching index; only that one row is removed.
        var changedPosition = -1
        for ((i, cardItem) in items.withIndex()) {
            if (cardItem is FavoriteAppCardItem) {
                val appInfo = cardItem.appInfo
                // 匹配instanceId或originInstanceId
                var originInstanceId = ""
                val extInfo = appInfo.extInfo
                if (extInfo != null) {
                    originInstanceId = ExtInfoHelper.findValue(extInfo, "originInstanceId")
                }
                if (instanceId == appInfo.instanceId || instanceId == originInstanceId) {
                    logger.debug("notifyFavoriteItemRemoved, find target, instanceId=$instanceId, appInfo.instanceId=${appInfo.instanceId}, originInstanceId=$originInstanceId, position=${i}")
                    changedPosition = i
                }
            }
        }
        logger.debug("notifyFavoriteItemRemoved, removedPosition=${changedPosition}")
        if (changedPosition != -1) {
            // The row is removed and then announced at the same index, so the list's positions
            // stay in step with `items`.
            items.removeAt(changedPosition)
            notifyItemRemoved(changedPosition)
            if (listComponent.hasMore) {
                // The count includes header and other rows; for example, a header plus 5 app cards
                // gives 6, which triggers loading the next page.
                if (items.size <= 6) {
                   // Item过少
                    listComponent.loadNext()
                }
            } else {
                // With no further pages and no app cards left, the leftover header, image and
                // footer rows are cleared and the whole list refreshed before the empty state is
                // reported.
                if (isAppListEmpty()) {
                    items.clear()
                    notifyDataSetChanged()
                }
                if (items.isEmpty()) {
                    logger.debug("notifyFavoriteItemRemoved, data is empty")
                    listComponent.notifyIfListEmpty(true)
                }
            }
        }
    }

    //更新分发状态
    fun updateRemixStatus(instanceId: String, remixStatus: Boolean) {
        logger.debug("notifyRemixStatusChanged, instanceId=$instanceId, remixStatus=$remixStatus")

        var changedPosition = -1
        for ((i, cardItem) in items.withIndex()) {
            if (cardItem is FavoriteAppCardItem) {
                val appInfo = cardItem.appInfo

                // 匹配instanceId或originInstanceId
                var originInstanceId = ""
                val extInfo = appInfo.extInfo
                if (extInfo != null) {
                    originInstanceId = ExtInfoHelper.findValue(extInfo, "originInstanceId")
                }
                if (instanceId == appInfo.instanceId || instanceId == originInstanceId) {
                    logger.debug("notifyRemixStatusChanged, find target, instanceId=$instanceId, appInfo.instanceId=${appInfo.instanceId}, originInstanceId=$originInstanceId, position=${i}")

                    // Only the remix switch in the app info is changed; no row notification
                    // follows, and `changedPosition` is only logged.
                    FlashAppInfoHelper.updateRemixSwitch(appInfo, remixStatus)
                    changedPosition = i
                }
            }
        }
        logger.debug("notifyRemixStatusChanged, changedPosition=${changedPosition}")
    }

    fun updateFavoriteData(
        isFirstPage: Boolean,
        resultPB: FlashAppQueryResultPB,
        imageItem: AppWallListImageItem?,
        isFromRPC: Boolean
    ) {
        // A null list is treated as empty and a null `hasMore` as false.
        val flashAppList = resultPB.flashAppList ?: mutableListOf()
        val hasMoreInData = resultPB.hasMore ?: false
        var refreshAll = false
        // 移除页脚
        removeFooter()
        // A first page clears every old row, announces their removal and forces a full refresh
        // later.
        if (isFirstPage) {
            logger.info("updateFavoriteData, clear when isFirstPage is true")
            val oldSize = items.size
            items.clear()
            notifyItemRangeRemoved(0, oldSize)
            refreshAll = true
        } else if (!isInsertedItemEnabled() || contentCount <= 0 || flashAppList.isEmpty()) {
            refreshAll = true
        }

        // Read before appending, so it marks where the new cards begin.
        val lastCardCount = contentCount
        // 将flashAppList转成cardItems
        val cardItems = ArrayList<Any>()
        if (flashAppList.isNotEmpty()) {
            for (appInfo in flashAppList) {
                // Null entries in the page are skipped.
                if (appInfo != null) {
                    cardItems.add(FavoriteAppCardItem(appInfo))
                }
            }

            if (imageItem != null) {
                var imageItemPosition = 0
                try {
                    // The slot is clamped to the range from 0 to the page's card count; for
                    // example, slot 15 with 10 cards gives 10 (last) and -3 gives 0. A parse
                    // failure leaves 0, so the image goes first.
                    imageItemPosition = imageItem.slotId.toInt()
                    imageItemPosition = cardItems.size.coerceAtMost(imageItemPosition.coerceAtLeast(0))
                } catch (tr: Exception) {
                    logger.error("updateFavoriteData, parse imageItemPosition error", tr)
                }
                logger.debug("updateFavoriteData, imageItemPosition=$imageItemPosition, cardItems.size=${cardItems.size}")
                cardItems.add(imageItemPosition, ImageCardItem(imageItem))
            }
        }

        items.addAll(cardItems)
        // The empty state is reported from app and image rows only, before any header or footer is
        // added.
        listComponent.notifyIfListEmpty(items.isEmpty())

        val enableFlashAppSquare = listComponent.isEnableFlashAppSquare()
        val headerTips = FlashAppConfigHelper.instance.getFlashAppHeadContent(null)
        // A header is added only when the square is disabled, tip text exists, the list has rows
        // and no header is present yet.
        if (!enableFlashAppSquare && headerTips.isNotEmpty() && items.isNotEmpty() && getHeaderCount() <= 0) {
            val headerCardItem = FavoriteHeaderCardItem(headerTips)
            items.add(0, headerCardItem)
            notifyItemInserted(0)
        }
        if (items.isNotEmpty() && !hasMoreInData) {
            val footerCardItem = FooterCardItem()
            // A footer with status 2 is appended only when the server reports no more data and the
            // list has rows.
            footerCardItem.status = 2L
            items.add(footerCardItem)
        }
        logger.debug(
            "updateFavoriteData, hasMore=${listComponent.hasMore}, data.hasMore=${hasMoreInData}" +
                    ", flashAppList.size=${flashAppList.size}, cardItems.size=${cardItems.size}" +
                    ", data.size=${items.size}, lastCardCount=${lastCardCount}, headerCount=${getHeaderCount()}" +
                    ", enableFlashAppSquare=${enableFlashAppSquare}, headerTips=${headerTips}"
        )
        if (flashAppList.isNotEmpty()) {
            if (refreshAll) {
                notifyDataSetChanged()
            } else {
                // The range starts after the old cards and any header; for example, a header, 10
                // old cards, 5 new cards and a footer give start 11 and count 6.
                notifyItemRangeInserted(lastCardCount + getHeaderCount(), cardItems.size + footerCount)
            }
        } else if (!hasMoreInData) {
            logger.warn("updateFavoriteData, data.flashAppList is empty, and hasMore is false")
            // An empty page with no more data changes only the footer's status to 2 and inserts no
            // rows.
            updateFooterStatus(2L)
        }
    }
}
