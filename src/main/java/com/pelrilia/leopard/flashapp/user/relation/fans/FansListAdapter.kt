/*
 * Turns pages of fans into list rows: header items and fan items are drawn by two registered view
 * delegates. The owning FansListComponent passes each loaded page to updateFansData. That method
 * appends the page, reports back whether the list is empty, and then picks either a full redraw or
 * a ranged insert. updateUserRelationType is called on its own when a user's relation changes, and
 * redraws only the row it changed. Both methods read and change the same item list from
 * getItems().
 */
package com.pelrilia.leopard.flashApp.user.relation.fans

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseListAdapter
import com.pelrilia.leopard.flashApp.user.relation.delegate.FansHeaderViewDelegate
import com.pelrilia.leopard.flashApp.user.relation.delegate.FansItemViewDelegate
import com.pelrilia.leopard.flashApp.user.relation.model.FansHeaderItem
import com.pelrilia.leopard.flashApp.user.relation.model.FansListItem
import com.pelrilia.leopard.flashApp.user.relation.model.FansListPage
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationInfoItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FansListAdapter(fansListComponent: FansListComponent) : BaseListAdapter() {
    /**
     * Back-reference to the owner, used only to report whether the item list is empty after each
     * page is appended.
     */
    private val listComponent: FansListComponent
    override val logger: Logger

    init {
        listComponent = fansListComponent
        logger = ServiceLoader.findGlobalService(Logger::class).tag("FansListAdapter")

        // Items are matched to delegates by class, so the single item list can mix header entries
        // and fan rows.
        this.register(FansHeaderItem::class.java, FansHeaderViewDelegate())
        this.register(FansListItem::class.java, FansItemViewDelegate())
    }

    /**
     * The overridden logger property already creates a JVM getter named getLogger, so this
     * function is renamed to tagLogger to avoid a clashing signature.
     */
    @JvmName("tagLogger")
    public fun getLogger(): Logger {
        return logger
    }

    /**
     * Looks through every item for fan rows whose alipayUserId matches, and updates the relation
     * type only where it differs from newRelationType; oldRelationType is only logged.
     */
    fun updateUserRelationType(
        alipayUserId: String,
        oldRelationType: FlashAppUserRelationType,
        newRelationType: FlashAppUserRelationType
    ) {
        logger.debug(
            "notifyUserRelationTypeChanged, alipayUserId="
                    + alipayUserId
                    + ", oldRelationType="
                    + oldRelationType
                    + ", newRelationType="
                    + newRelationType
        )
        // Counts every item, headers included, so position is the item's index in getItems().
        var position = 0
        // -1 means no row changed, and then nothing is redrawn.
        var changedPosition = -1
        for (item in getItems()) {
            if (item is FansListItem) {
                val infoItem: UserRelationInfoItem = item
                if (alipayUserId == (infoItem.userInfo.alipayUserId)) {
                    logger.debug(
                        "notifyUserRelationTypeChanged, find target, alipayUserId="
                                + alipayUserId
                                + ", item="
                                + item
                                + ", position="
                                + position
                    )

                    // If a row already holds newRelationType, it is only logged and
                    // changedPosition stays as it was, so a repeated event causes no redraw.
                    if (infoItem.relationTypeInfo.getType() != newRelationType) {
                        infoItem.relationTypeInfo.updateType(newRelationType)
                        changedPosition = position
                    } else {
                        logger.info("notifyUserRelationTypeChanged, relationType not changed")
                    }
                }
            }
            position++
        }

        logger.debug("notifyUserRelationTypeChanged, changedPosition=$changedPosition")
        if (changedPosition != -1) {
            notifyItemChanged(changedPosition)
        }
    }

    /**
     * Appends one page and chooses how to redraw; isFromRPC decides whether the new items are
     * marked as cached.
     */
    fun updateFansData(isFirstPage: Boolean, fansListPage: FansListPage, isFromRPC: Boolean) {
        logger.debug(
            "updateFansData, isFirstPage=" + isFirstPage + ", fansListPage.size=" + fansListPage.infoItemList.size
                    + ", hasMore=" + fansListPage.hasMore + ", isFromRPC=" + isFromRPC
        )
        // -1 asks for a full redraw. For example, with contentCount 20, insertion enabled and a
        // page of 10, this is 20 and rows 20 to 29 are inserted.
        val startInsertPosition: Int
        if (isFirstPage) {
            logger.info("updateFansData, clear when isFirstPage is true")
            // 清空可能存在的数据
            getItems().clear()
            startInsertPosition = -1
        } else if (isInsertedItemEnabled() && contentCount > 0 && !fansListPage.infoItemList.isEmpty()) {
            startInsertPosition = contentCount
        } else {
            startInsertPosition = -1
        }
        val fromCache = !isFromRPC

        val list = ArrayList<FansListItem>()
        if (fansListPage.infoItemList.isNotEmpty()) {
            // Marks the page's own item objects in place before they are added to the list.
            for (item in fansListPage.infoItemList) {
                item.isFromCache = fromCache
            }
            list.addAll(fansListPage.infoItemList)
        }

        getItems().addAll(list)
        // This runs even for an empty later page, so an empty first page hides the list through
        // the component.
        listComponent.notifyIfListEmpty(getItems().isEmpty())

        // An empty later page triggers no redraw at all.
        if (isFirstPage || !fansListPage.infoItemList.isEmpty()) {
            if (startInsertPosition == -1) {
                notifyDataSetChanged()
            } else {
                // The range covers only the newly added items.
                notifyItemRangeInserted(startInsertPosition, list.size)
            }
        }
    }

}
