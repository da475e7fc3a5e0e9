/*
 * Keeps the favorited-post list: a mix of app cards, an optional image card and a trailing footer,
 * shown through one view delegate per item type. updateFavoritedPostData builds each loaded page
 * into items and picks a full refresh or a ranged insert. The notify* methods then change or
 * remove cards in place, matching them by instance id or content id. The shared
 * FavoritedPostListComponent gets empty-list signals and hasMore checks, and is asked to load the
 * next page.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favoritedpost

import android.annotation.SuppressLint
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.FlashAppFrom
import com.pelrilia.leopard.appwall.list.AppWallListImageItem
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseListAdapter
import com.pelrilia.leopard.flashApp.fragment.record.base.delegete.ImageCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.base.model.FooterCardItem
import com.pelrilia.leopard.flashApp.fragment.record.base.model.ImageCardItem
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.delegete.FavoritedPostAppCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.delegete.FavoritedPostFooterCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model.FavoritedPostAppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model.FavoritedPostAppCardPage
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import kotlin.math.max
import kotlin.math.min

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FavoritedPostListAdapter(
    listComponent: FavoritedPostListComponent,
) : BaseListAdapter() {

    /**
     * Points to the same component handed to the app card delegate in init, so both report to one
     * owner.
     */
    @JvmField
    var component: FavoritedPostListComponent = listComponent

    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FavoritedPostListAdapter")

    init {
        // Each delegate is keyed by model class, so every object put in items must be one of these
        // three types.
        register(ImageCardItem::class.java, ImageCardItemViewDelegate(FlashAppFrom.FROM_MINE_PRAISE_LIST))
        register(FavoritedPostAppCardItem::class.java, FavoritedPostAppCardItemViewDelegate(listComponent))
        register(FooterCardItem::class.java, FavoritedPostFooterCardItemViewDelegate())
    }

    /**
     * The logger property already compiles to a JVM getLogger(), so this method needs a different
     * JVM name to avoid a signature clash.
     */
    @JvmName("tagLogger")
    fun getLogger(): Logger {
        return logger
    }

    fun updateFavoritedPostData(
        isFirstPage: Boolean,
        cardPage: FavoritedPostAppCardPage,
        imageItem: AppWallListImageItem?,
        isFromRPC: Boolean
    ) {
        //  删除FooterCardItem
        removeFooter()

        // -1 marks a full notifyDataSetChanged; any other value is the start of a ranged insert.
        val insertPosition = if (isFirstPage) {
            // 如果是第一页，则清空之前的数据，插入的位置索引为-1
            getLogger().info("updateFavoritedPostData, clear when isFirstPage is true")
            items.clear()
            -1
        } else if (isInsertedItemEnabled() && contentCount > 0 && cardPage.cardItemList.isNotEmpty()) {
            // 如果是插入数据，插入的位置索引为最后一条数据的索引
            contentCount
        } else {
            -1
        }

        // 插入卡片
        val cardItems = ArrayList<Any>()
        if (cardPage.cardItemList.isNotEmpty()) {
            // The image card is only placed when the page has content cards, so an empty page
            // never shows it alone.
            cardItems.addAll(cardPage.cardItemList)
            imageItem?.let {
                // 插入图片卡片
                val pos = try {
                    val position = Integer.parseInt(it.slotId)
                    // slotId is clamped to the valid insert range: with 2 cards, "3" gives
                    // min(2,3)=2 and is appended at the end, while "-1" gives 0.
                    max(min(cardItems.size, position), 0)
                } catch (e: Exception) {
                    getLogger().error("updateFavoritedPostData, parse imageItemPosition error", e)
                    // A slotId that is not a number puts the image card first.
                    0
                }

                cardItems.add(pos, ImageCardItem(it))
            }
        }
        this.items.addAll(cardItems)

        // 通知是否列表为空
        component.notifyIfListEmpty(items.isEmpty())

        // 添加FooterCardItem
        if (items.isNotEmpty() && !cardPage.hasMore) {
            this.items.add(FooterCardItem().apply {
                // Uses the same status value that is passed to updateFooterStatus for an empty
                // last page below.
                this.status = 2L
            })
        }

        getLogger().debug(
            "updateFavoritedPostData, " +
                    "hasMore=${component.hasMore}, " +
                    "data.hasMore=${cardPage.hasMore}, " +
                    "cardPage.cardItemList.size=${cardPage.cardItemList.size}, " +
                    "cardItems.size=${cardItems.size}, " +
                    "data.size=${items.size}"
        )

        // A first page always refreshes the whole list. An empty later page that has more pages
        // triggers no notification, and an empty later last page only updates the footer status.
        if (cardPage.cardItemList.isNotEmpty() || isFirstPage) {
            if (insertPosition == -1) {
                notifyDataSetChanged()
            } else {
                // The range starts at the old content count and adds footerCount, because a footer
                // may have been appended after the new cards.
                notifyItemRangeInserted(insertPosition, cardItems.size + footerCount)
            }
        } else if (!cardPage.hasMore) {
            getLogger().warn("updateFavoritedPostData, contentCardList is empty, and hasMore is false")
            updateFooterStatus(2L)
        }
    }

    fun notifyAppCoverChanged(
        instanceId: String,
        newImageUrl: String,
        width: Int,
        height: Int
    ) {
        getLogger().debug("notifyAppCoverChanged, instanceId=${instanceId}, newImageUrl=$newImageUrl")

        var changedIndex = -1

        // Every matching card is changed, but changedIndex keeps only the last match, so only that
        // row is notified.
        items.forEachIndexed { index, obj ->
            if (obj is FavoritedPostAppCardItem) {
                val appInfo = obj.cardInfo.appInfo
                val originInstanceId = ExtInfoHelper.findValue(
                    extInfo = appInfo.extInfo,
                    key = "originInstanceId"
                )
                // A card matches on its own instanceId or on the originInstanceId stored in its
                // extInfo.
                if (instanceId == appInfo.instanceId || instanceId == originInstanceId) {
                    appInfo.coverImage.run {
                        imageUrl = newImageUrl
                        this.width = width
                        this.height = height
                    }
                    changedIndex = index
                }
            }
        }

        if (changedIndex != -1) {
            notifyItemChanged(changedIndex)
        }
    }

    fun notifyAppNameChanged(instanceId: String, newAppName: String) {
        getLogger().debug("notifyAppNameChanged, instanceId=${instanceId}, newAppName=$newAppName")

        var changedIndex = -1

        // Same matching as notifyAppCoverChanged, here applied to the app name.
        items.forEachIndexed { index, obj ->
            if (obj is FavoritedPostAppCardItem) {
                val appInfo = obj.cardInfo.appInfo
                val originInstanceId = ExtInfoHelper.findValue(
                    extInfo = appInfo.extInfo,
                    key = "originInstanceId"
                )
                if (instanceId == appInfo.instanceId || instanceId == originInstanceId) {
                    appInfo.appName = newAppName
                    changedIndex = index
                }
            }
        }

        if (changedIndex != -1) {
            notifyItemChanged(changedIndex)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyFavoritedPostItemInserted(cardItem: FavoritedPostAppCardItem) {
        val contentId = cardItem.cardInfo.contentId
        getLogger().info("notifyFavoritedPostItemInserted, contentId=$contentId")

        // Duplicate contentIds are skipped; a new card goes to the top of the list, and the list
        // then counts as non-empty.
        if (items.isNullOrEmpty()
            || items.find { it is FavoritedPostAppCardItem && it.cardInfo.contentId == contentId } == null
        ) {
            items.add(0, cardItem)
            notifyDataSetChanged()
            // 更新列表为空状态
            component.notifyIfListEmpty(false)
        } else {
            getLogger().warn("notifyFavoritedPostItemInserted, contentId=$contentId already exists, skip")
        }
    }

    fun notifyFavoritedPostItemRemoved(contentId: String) {
        getLogger().info("notifyFavoritedPostItemRemoved, contentId=$contentId")

        var position = -1

        // If several cards share the contentId, only the last one is removed.
        items.forEachIndexed { index, obj ->
            if (obj is FavoritedPostAppCardItem
                && contentId == obj.cardInfo.contentId
            ) {
                position = index
            }
        }

        if (position != -1) {
            items.removeAt(position)
            notifyDataSetChanged()

            if (component.hasMore) {
                // 在删除数据之后，当剩余数据不超过6条时，主动触发加载下一页操作
                if (items.size <= 6) {
                    component.loadNext()
                }
            } else {
                // 如果最后一页数据仅剩封面卡，则清空列表
                // FIXME: 删除和修改单条数据时，应该调用notifyItemRemoved而不是notifyDataSetChanged
                if (hasNoAppCard()) {
                    items.clear()
                    notifyDataSetChanged()
                }

                if (items.isNullOrEmpty()) {
                    component.notifyIfListEmpty(true)
                }
            }
        }
    }

    fun notifyRemixStatusChanged(instanceId: String, remixStatus: Boolean) {
        getLogger().debug("notifyRemixStatusChanged, instanceId=$instanceId, remixStatus=$remixStatus")

        // Writes the remix switch into settingParams of every matching card without any adapter
        // notification.
        items.forEachIndexed { _, item ->
            if (item is FavoritedPostAppCardItem) {
                val appInfo = item.cardInfo.appInfo
                val originInstanceId = ExtInfoHelper.findValue(
                    appInfo.extInfo,
                    "originInstanceId"
                )

                if (instanceId == appInfo.instanceId || instanceId == originInstanceId) {
                    ExtInfoHelper.putValue(
                        item.cardInfo.appInfo.settingParams,
                        "remixSwitch",
                        remixStatus.toString()
                    )
                }
            }
        }
    }

    /**
     * Non-app items such as the image card and the footer do not count.
     */
    private fun hasNoAppCard(): Boolean {
        for (item in items) {
            if (item is FavoritedPostAppCardItem) {
                return false
            }
        }

        return true
    }
}
