/*
 * Renders lens-detail chat results into the list container on top of GRPCChatViewRender. Non-sync
 * messages first get a loading message tagged with their ext info. Incoming middle sections are
 * then merged on the render's handler: an unknown section is pushed whole, and a known one gets
 * new items appended and existing items updated field by field by matching type. Skeleton
 * placeholder items are later stripped from the last section whenever the loading view is removed.
 * When isAmaOrFunFact is set, a section counts as finished once it holds a ChatTextListItem with
 * no next part.
 */
package com.pelrilia.leopard.lensdetail.render

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.render.GRPCChatViewRender
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.conversation.ui.ErrorItem
import com.pelrilia.leopard.chat.conversation.ui.FinishItem
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.listitem.BaseAbstractItem
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoConciseItem
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoItem
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoMuscleItem
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoParagraphsItem
import com.pelrilia.leopard.lensdetail.listitem.ReferenceSourceItem
import com.pelrilia.leopard.lensdetail.listitem.RelatedProductItem
import com.pelrilia.leopard.lensdetail.listitem.SyncItem
import com.pelrilia.leopard.lensdetail.listitem.SyncLoadingItem
import com.pelrilia.leopard.lensdetail.listitem.SyncTitleHeaderItem
import com.pelrilia.leopard.lensdetail.listitem.TitleHeaderItem
import com.pelrilia.leopard.lensdetail.listitem.TitleInfoAnimationItem
import com.pelrilia.leopard.lensdetail.listitem.TitleInfoItem
import com.pelrilia.leopard.lensdetail.util.ListUtil
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product", Product = ":com" +
            "-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
/**
 * isAmaOrFunFact only changes isSectionFinishOrAbort; every other path behaves the same either
 * way.
 */
class LensDetailRPCAndSyncViewRender(private val isAmaOrFunFact: Boolean) : GRPCChatViewRender() {

    /**
     * The !! throws at construction if no global Logger service is registered.
     */
    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class)!!.tag("LensDetailRPCAndSyncViewRender")

    /**
     * Builds a loading message with the same session and query ids as the incoming message, so
     * later content can be matched to that query.
     */
    private fun loading(scene: String, message: Message) {
        // Messages whose extInfo type is "sync" get no loading message at all.
        if (message.extInfo["type"] == "sync") {
            return
        }

        logger.error("loading scene=$scene sessionId:${message.sessionId} queryId:${message.queryId}")
        val loading = MessageFactory.createLoading(message.sessionId, message.queryId)
        // Missing extInfo keys are stored as empty strings, so customData never holds null for
        // these four keys.
        loading.customData["category"] = message.extInfo["category"] ?: ""
        loading.customData["intentId"] = message.extInfo["intentId"] ?: ""
        loading.customData["queryContent"] = message.extInfo["queryContent"] ?: ""
        loading.customData["queryIcon"] = message.extInfo["queryIcon"] ?: ""
        processOnNext(loading)
    }

    /**
     * Both entry points share one path, so a query shows a single loading message whichever
     * callback arrives.
     */
    override fun addLoading(message: Message) {
        loading("addLoading", message)
    }

    override fun addUserInput(message: Message) {
        loading("addUserInput", message)
    }

    /**
     * Only collects skeleton items and does not remove them; the caller removes them afterwards,
     * which keeps the section's item list unchanged while it is iterated here.
     */
    fun findSkeletonItem(section: LuiSection): ArrayList<LuiItem> {
        logger.info("findSkeletonItems, section is: " + section.getId())
        val itemsToRemove: ArrayList<LuiItem> = ArrayList()
        for (item in section.getItems()) {
            if (item is BaseAbstractItem && item.isSkeleton) {
                itemsToRemove.add(item)
                logger.info("findSkeletonItems, needRemoveItem is: " + item.getId())
            }
        }
        return itemsToRemove
    }

    /**
     * Returns true at the first ChatTextListItem whose hasNext is false; a section with no items
     * returns false.
     */
    fun isCompleteSection(section: LuiSection): Boolean {
        for (item in section.getItems()) {
            if (item is ChatTextListItem && !item.hasNext) {
                return true
            }
        }
        return false
    }

    /**
     * Outside the isAmaOrFunFact mode, no section is ever reported finished or aborted from here.
     */
    override fun isSectionFinishOrAbort(section: LuiSection): Boolean {
        if (isAmaOrFunFact) {
            return isCompleteSection(section)
        }
        return false
    }

    /**
     * True only when the last item is a SyncTitleHeaderItem; an empty item list gives false.
     */
    fun isUserSection(middleSection: MiddleSection): Boolean {
        if (middleSection.items.isEmpty()) {
            return false
        }
        if (middleSection.items.last() is SyncTitleHeaderItem) {
            return true
        }

        return false
    }

    /**
     * The base merge runs first, then fields are copied from newItem into oldItem. Only a
     * same-type pair from the list below gets this extra copy; any other pair, mismatched types
     * included, gets only the base behaviour.
     */
    override fun processIncrementalContent(oldItem: LuiItem, newItem: LuiItem) {
        super.processIncrementalContent(oldItem, newItem)
        if (oldItem is TitleInfoItem && newItem is TitleInfoItem) {
            oldItem.isSkeleton = newItem.isSkeleton
            oldItem.encyclopediaResult = newItem.encyclopediaResult
            oldItem.itemId = newItem.itemId
            logger.error("processIncrementalContent 组装 TitleInfoItem 成功")
        } else if (oldItem is TitleInfoAnimationItem && newItem is TitleInfoAnimationItem) {
            oldItem.isSkeleton = newItem.isSkeleton
            oldItem.encyclopediaResult = newItem.encyclopediaResult
            oldItem.itemId = newItem.itemId
            logger.error("processIncrementalContent 组装 TitleInfoAnimationItem 成功")
        } else if (oldItem is SyncItem && newItem is SyncItem) {
            oldItem.isSkeleton = newItem.isSkeleton
            // SyncItem fields are only overwritten when the new value is present. For example, a
            // chunk with a null syncResponse and an empty videoUrl keeps the earlier response and
            // video and updates only what it carries.
            if (newItem.syncResponse != null) {
                oldItem.syncResponse = newItem.syncResponse
            }
            if (!TextUtils.isEmpty(newItem.sound)) {
                oldItem.sound = newItem.sound
            }
            if (!TextUtils.isEmpty(newItem.videoUrl)) {
                oldItem.videoUrl = newItem.videoUrl
            }
            oldItem.itemId = newItem.itemId

            logger.error("processIncrementalContent 组装 SyncItem 成功")
        } else if (oldItem is ReferenceSourceItem && newItem is ReferenceSourceItem) {
            // Reference lists are merged and deduplicated by url, keeping the first occurrence.
            // For example, old [a,b] and new [b',c] with b' sharing b's url give [a,b,c], where b
            // is the old entry.
            oldItem.list = (oldItem.list + newItem.list).distinctBy { it.url }.toMutableList()
            oldItem.itemId = newItem.itemId
            logger.error("processIncrementalContent 组装 ReferenceSourceItem 成功")
        } else if (oldItem is ParamInfoConciseItem && newItem is ParamInfoConciseItem) {
            oldItem.isSkeleton = newItem.isSkeleton
            // Unlike references, parameter lists are replaced wholesale by the newest chunk rather
            // than appended.
            oldItem.list = newItem.list
            oldItem.itemId = newItem.itemId
            logger.error("processIncrementalContent 组装 ParamInfoConciseItem 成功")
        } else if (oldItem is ParamInfoParagraphsItem && newItem is ParamInfoParagraphsItem) {
            oldItem.isSkeleton = newItem.isSkeleton
            oldItem.list = newItem.list
            oldItem.itemId = newItem.itemId
            logger.error("processIncrementalContent 组装 ParamInfoParagraphsItem 成功")
        } else if (oldItem is ParamInfoItem && newItem is ParamInfoItem) {
            oldItem.isSkeleton = newItem.isSkeleton
            oldItem.list = newItem.list
            oldItem.itemId = newItem.itemId
            logger.error("processIncrementalContent 组装 ParamInfoItem 成功")
        } else if (oldItem is ParamInfoMuscleItem && newItem is ParamInfoMuscleItem) {
            oldItem.isSkeleton = newItem.isSkeleton
            oldItem.list = newItem.list
            oldItem.itemId = newItem.itemId
            logger.error("processIncrementalContent 组装 ParamInfoMuscleItem 成功")
        } else if (oldItem is TitleHeaderItem && newItem is TitleHeaderItem) {
            oldItem.isSkeleton = newItem.isSkeleton
            oldItem.itemId = newItem.itemId
            logger.error("processIncrementalContent 组装 TitleHeaderItem 成功")
        } else if (oldItem is RelatedProductItem && newItem is RelatedProductItem) {
            oldItem.itemResult = newItem.itemResult
            oldItem.isSkeleton = newItem.isSkeleton
            oldItem.itemId = newItem.itemId
            logger.error("processIncrementalContent 组装 RelatedProductItem 成功")
        } else if (oldItem is SyncLoadingItem && newItem is SyncLoadingItem) {
            oldItem.show = newItem.show
            oldItem.isSkeleton = newItem.isSkeleton
            oldItem.itemId = newItem.itemId
            logger.error("processIncrementalContent 组装 SyncLoadingItem 成功")
        } else if (oldItem is SyncTitleHeaderItem && newItem is SyncTitleHeaderItem) {
            oldItem.isSkeleton = newItem.isSkeleton
            oldItem.itemId = newItem.itemId
            logger.error("processIncrementalContent 组装 SyncTitleHeaderItem 成功")
        }
    }

    /**
     * Posting defers the work, so sections are processed later on the handler's thread in the
     * order they were posted.
     */
    override fun processLuiList(middleSection: MiddleSection) {
        // Processing is deferred to the render's handler
        handler.post { realProcessLuiList(middleSection) }
    }

    /**
     * Merges one incoming section into the container after the base class has handled it.
     */
    fun realProcessLuiList(middleSection: MiddleSection) {
        super.processLuiList(middleSection)
        // The !! throws if no container is attached when the posted work runs.
        val container = luiListContainer!!

        val findSection = container.getSectionById(middleSection.sectionId)
        // For an error section, each ChatListItem already shown in the matching section is marked
        // with the section's resultCode and refreshed.
        if (middleSection.isErrorSection()) {
            var findItem: Boolean = false
            findSection?.getItems()?.forEach {
                if (it is ChatListItem) {
                    logger.info("processLuiList error: " + it.itemId + ", " + it.resultCode)
                    it.resultCode = middleSection.resultCode
                    findSection.updateItem(it)
                    findItem = true
                }
            }
            // If nothing was marked, the error section is assumed to end with an ErrorItem; the
            // cast throws if its last item is anything else or if it has no items.
            if (!findItem) {
                logger.info("processLuiList error: not found item")
                val errorItem = middleSection.items.last() as ErrorItem
                // An ErrorItem with a null message reports no error.
                errorItem.message?.let {
                    processOnError(it, ErrorInfo(errorItem.code, it))
                }
            }
        } else if (findSection == null) {
            logger.info("processLuiList pushSection :" + middleSection.sectionId)
            processPushSection(middleSection)
        } else {
            logger.info("processLuiList findSection size:" + findSection.getItems().size + " hashcode: " + (luiListContainer?.hashCode() ?: 0))
            // The loop runs over a copy of the incoming items rather than over middleSection.items
            // itself.
            val items = ArrayList<LuiItem>()
            items.addAll(middleSection.items)
            for (item in items) {
                // A FinishItem ends processing: metrics and the finish footer are handled, and any
                // items after it in this batch are ignored.
                if (item is FinishItem) {
                    assembleMetrics(middleSection, findSection)
                    processFinishedAndFooter(middleSection)
                    return
                } else {
                    // Items are matched by id with a linear search of the shown section, once for
                    // each incoming item.
                    val findItem = findSection.getItems().find {
                        it.getId() == item.getId()
                    }
                    // Unseen ids are appended in arrival order; known ids are merged into the
                    // existing item so its identity in the list is kept.
                    if (findItem == null) {
                        findSection.pushItem(item)
                        logger.info("processLuiList pushItem:" + item.getId())
                    } else {
                        processIncrementalContent(findItem, item)
                        findSection.updateItem(findItem)
                        logger.info("processLuiList updateItem :" + findItem.getId())
                    }
                }
            }
        }
    }

    /**
     * After the base removal, skeleton placeholders are stripped as well.
     */
    override fun tryRemoveLoadingView() {
        super.tryRemoveLoadingView()
        tryRemoveSkeletonView()
    }

    fun tryRemoveSkeletonView() {

        // Nothing happens when the container has no sections or its last section is null.
        if (luiListContainer!!.getSection().isEmpty() || luiListContainer!!.getSection().last() == null) {
            return
        }
        // Only the last section is checked, so skeletons in earlier sections stay.
        val section = luiListContainer!!.getSection().last()
        val itemsToRemove: ArrayList<LuiItem> = findSkeletonItem(section)
        if (ListUtil.isEmpty(itemsToRemove)) {
            return
        }
        for (item in itemsToRemove) {
            section.removeItem(item)
            logger.info("tryRemoveLoadingView: Removed SkeletonItem with id " + item.getId())
        }
    }

    /**
     * The queryId is ignored and the base overload is not called; only skeleton items are removed.
     */
    override fun tryRemoveLoadingView(queryId: String) {
        tryRemoveSkeletonView()
    }
}
