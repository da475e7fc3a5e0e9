/*
 * Holds the rows of the follow list and keeps them in step with the data layer.
 * FollowListComponent creates it and passes each loaded page to updateFollowData. That method
 * clears or appends rows, flags them as cached or not, tells the component whether the list is
 * empty, then chooses between a full redraw and a range insert. updateUserRelationType rewrites a
 * matching row's relation type in place and redraws that row.
 */
package com.pelrilia.leopard.flashApp.user.relation.follow

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseListAdapter
import com.pelrilia.leopard.flashApp.user.relation.delegate.FollowHeaderViewDelegate
import com.pelrilia.leopard.flashApp.user.relation.delegate.FollowItemViewDelegate
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType
import com.pelrilia.leopard.flashApp.user.relation.model.FollowHeaderItem
import com.pelrilia.leopard.flashApp.user.relation.model.FollowListItem
import com.pelrilia.leopard.flashApp.user.relation.model.FollowListPage
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FollowListAdapter(followListComponent: FollowListComponent) : BaseListAdapter() {

    private val component: FollowListComponent = followListComponent

    override val logger = ServiceLoader.findGlobalService(Logger::class).tag("FollowListAdapter")

    /**
     * Rows are matched to delegates by class: FollowHeaderItem rows go to the header delegate and
     * FollowListItem rows to the user delegate.
     */
    init {
        register(FollowHeaderItem::class.java, FollowHeaderViewDelegate())
        register(FollowListItem::class.java, FollowItemViewDelegate())
    }

    /**
     * The logger property already compiles to a JVM method named getLogger, so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("tagLogger")
    fun getLogger(): Logger {
        return logger
    }

    fun updateUserRelationType(
        alipayUserId: String,
        oldRelationType: FlashAppUserRelationType,
        newRelationType: FlashAppUserRelationType
    ) {
        getLogger().debug(
            "notifyUserRelationTypeChanged" +
                    ", alipayUserId=${alipayUserId}" +
                    ", oldRelationType=${oldRelationType}" +
                    ", newRelationType=${newRelationType}"
        )

        // Stays -1 unless a matching row really changes type; if several rows match, it ends as
        // the index of the last one changed.
        var changedPosition = -1
        getItems().forEachIndexed { index, item ->
            if (item is FollowListItem &&
                alipayUserId == item.userInfo.alipayUserId
            ) {
                getLogger().debug(
                    "notifyUserRelationTypeChanged, find target" +
                            ", alipayUserId=${alipayUserId}" +
                            ", item=${item}" +
                            ", position=${index}"
                )

                // A row that already holds the new type is left alone, so a repeated event causes
                // no redraw; a row at index 3 that changes type leads to notifyItemChanged(3).
                if (item.relationTypeInfo.getType() != newRelationType) {
                    item.relationTypeInfo.updateType(newRelationType)
                    changedPosition = index
                } else {
                    getLogger().info("notifyUserRelationTypeChanged, relationType not changed")
                }
            }
        }

        getLogger().debug("notifyUserRelationTypeChanged, changedPosition=${changedPosition}")
        if (changedPosition != -1) {
            notifyItemChanged(changedPosition)
        }
    }

    fun updateFollowData(isFirstPage: Boolean, followListPage: FollowListPage, isFromRPC: Boolean) {
        getLogger().debug(
            "updateFollowData" +
                    ", isFirstPage=${isFirstPage}" +
                    ", followListPage.size=${followListPage.infoItemList.size}" +
                    ", hasMore=${followListPage.hasMore}" +
                    ", isFromRPC=${isFromRPC}"
        )

        var positionStart: Int

        // A first page replaces the list, so the old rows are dropped and -1 forces a full redraw.
        if (isFirstPage) {
            getLogger().info("updateFollowData, clear when isFirstPage is true")
            getItems().clear()
            positionStart = -1
        } else {
            // Read before the append, so it is the first new row's index: with 20 rows shown and a
            // page of 10 it is 20, giving notifyItemRangeInserted(20, 10).
            positionStart = if (isInsertedItemEnabled() &&
                contentCount > 0 && !followListPage.infoItemList.isNullOrEmpty()
            ) {
                contentCount
            } else {
                -1
            }
        }

        val isFromCache = !isFromRPC

        val appendItemList = ArrayList<FollowListItem>()

        if (!followListPage.infoItemList.isNullOrEmpty()) {
            followListPage.infoItemList.forEach {
                it.isFromCache = isFromCache
            }
            appendItemList.addAll(followListPage.infoItemList)
        }

        getItems().addAll(appendItemList)
        // Reported after the append for the whole list, so the empty state shows only when no rows
        // remain at all.
        component.notifyIfListEmpty(getItems().isNullOrEmpty())

        // A later page with no items sends no adapter notification; an empty first page redraws
        // the cleared list.
        if (isFirstPage || !followListPage.infoItemList.isNullOrEmpty()) {
            if (positionStart == -1) {
                notifyDataSetChanged()
            } else {
                // The inserted range is the number of appended items, so with 10 items and one
                // footer the range is 10.
                notifyItemRangeInserted(positionStart, appendItemList.size)
            }
        }
    }
}
