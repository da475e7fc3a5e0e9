/*
 * Builds a selectable list of finished chat sections copied from the main chat list, for sharing.
 * onCreate reads the optional sectionId and queryId start parameters and runs processData, which
 * turns each complete DefaultSection of the main chat scene's adapter into a ShareSection.
 * onViewCreated then preselects sections matching those ids, hands the sections to this list's
 * adapter and scrolls to the first selected one. Both preselection and each section's selection
 * listener go through syncSelectCount, which keeps selectCount and the title bar in step with
 * data.
 */
package com.pelrilia.leopard.bizext.share.chat

import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bizext.share.ShareCreativeConfigBridge
import com.pelrilia.leopard.chat.conversation.service.ChatSyncOptionFactory
import com.pelrilia.leopard.chat.conversation.service.middle.FromSource
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.chat.conversation.ui.AICreateDividerItem
import com.pelrilia.leopard.chat.conversation.ui.BaseChatItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.conversation.ui.HistoryDividerItem
import com.pelrilia.leopard.chat.conversation.ui.LoadingItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.history.HistorySessionItem
import com.pelrilia.leopard.chat.list.ChatListViewAdapter
import com.pelrilia.leopard.chat.list.recycleView
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.list.ListSnapshotAbility
import com.pelrilia.leopard.chat.list.LuiMessenger
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.lui.api.LuiRecyclerViewContainer
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShareListComponent : ListComponent(), ShareSelector {

    override var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ShareListComponent")

    /**
     * Filled by processData in the main chat's order; the selected flags here drive selectCount,
     * getSelectSection and the scroll target.
     */
    private val data: MutableList<ShareSection> = mutableListOf()

    /**
     * Both ids default to empty when the start params lack them, and an empty id matches no
     * section.
     */
    private var sectionId = ""
    private var queryId = ""
    /**
     * Recomputed from data on every sync rather than incremented, so it cannot drift from the
     * flags.
     */
    internal var selectCount = 0

    companion object {
        /**
         * The limit is 20 wide characters, i.e. 40 width units.
         */
        private const val MAX_TITLE_CJK_LENGTH = 20
        private const val HALF_CHAR_WIDTH = 1
        private const val CJK_CHAR_WIDTH = 2
        private const val ELLIPSIS = "..."

        /**
         * Strips all whitespace, then keeps code points until their summed width would pass 40.
         * For example, 25 CJK characters reach 42 on the 21st, so the first 20 are kept plus the
         * ellipsis; 45 ASCII letters keep 40 plus the ellipsis; 30 ASCII letters come back
         * unchanged.
         */
        fun truncateShareTitle(text: String): String {
            val cleaned = text.replace("\\s".toRegex(), "")
            var totalLength = 0
            var i = 0
            var rawIndex = 0
            while (rawIndex < cleaned.length) {
                val codePoint = cleaned.codePointAt(rawIndex)
                // Every code point above ASCII counts as wide, including accented Latin letters
                // and emoji.
                totalLength += if (codePoint > 0x7F) CJK_CHAR_WIDTH else HALF_CHAR_WIDTH
                if (totalLength > MAX_TITLE_CJK_LENGTH * CJK_CHAR_WIDTH) {
                    break
                }
                // Surrogate pairs advance two chars at once, so i always ends on a code point
                // boundary and substring never splits one.
                rawIndex += Character.charCount(codePoint)
                i = rawIndex
            }
            // i reaches the full length only when every code point fit.
            return if (i < cleaned.length) {
                cleaned.substring(0, i) + ELLIPSIS
            } else {
                cleaned
            }
        }
    }

    override fun afterRecyclerViewBind() {
        super.afterRecyclerViewBind()
        // The enlarged cache of 5 is applied only when the share config flag is on; otherwise the
        // list keeps its default cache size.
        if (ShareCreativeConfigBridge.isSharePageCacheSizeBig()) {
            logger.info("share page cache size change to 5, config enable")
            recyclerView.setItemViewCacheSize(5)
        } else {
            logger.info("share page cache size not change")
        }
    }

    /**
     * Without any id, nothing is preselected, but the count is still pushed to the title bar.
     */
    fun applyInitialSelection() {
        if (sectionId.isEmpty() && queryId.isEmpty()) {
            syncSelectCount()
            return
        }

        var matched = false
        // All matching sections are selected; none are deselected, so several can start selected.
        data.forEach { section ->
            if (isInitialSelectedSection(section)) {
                section.selected = true
                matched = true
            }
        }

        syncSelectCount()
        logger.info("applyInitialSelection sectionId=$sectionId, queryId=$queryId, matched=$matched, count=$selectCount, dataSize=${data.size}")
    }

    override fun createSectionItemViewDelegate(): SectionItemViewDelegate {
        return ShareSectionDelegate(this)
    }

    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(
            ShareSelector::class,
            Messenger::class,
            LuiMessenger::class,
            ListSnapshotAbility::class,
        )
    }

    /**
     * Walks sections in list order and returns the first selected section, with a non-empty
     * sectionId, that holds a UserTextItem, with its text truncated. Selected sections without a
     * user text are passed over; returns an empty string if none qualifies.
     */
    override fun getFirstSelectSectionTitle(): String {
        for (item in data) {
            if (item.selected && item.sectionId?.isNotEmpty() == true) {
                val userTextItem = item.getItems().firstOrNull { it is UserTextItem } as? UserTextItem
                if (userTextItem != null) {
                    return truncateShareTitle(userTextItem.text)
                }
            }
        }
        return ""
    }

    override fun getSelectSection(): List<ShareSection> {
        return data.filter {
            it.selected
        }
    }

    override fun getSyncOption(): SyncOption {
        return ChatSyncOptionFactory.getNoneSyncOptionImpl(scene)
    }

    /**
     * sectionId matches the section's sectionId or getId(); queryId matches those too, or the
     * queryId of any BaseChatItem inside the section.
     */
    fun isInitialSelectedSection(section: ShareSection): Boolean {
        if (sectionId.isNotEmpty() && (section.sectionId == sectionId || section.getId() == sectionId)) {
            return true
        }

        if (queryId.isNotEmpty()) {
            if (section.sectionId == queryId || section.getId() == queryId) {
                return true
            }

            val sectionItems = section.getItems()
            // A section with null or no items can match queryId only through its own ids above.
            if (sectionItems.isNullOrEmpty()) {
                return false
            }

            for (item in sectionItems) {
                if (item is BaseChatItem && item.queryId == queryId) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * A section counts as complete only if it has items and none is still loading or streaming.
     */
    fun isSectionComplete(section: LuiSection): Boolean {
        if (section.getItems().isEmpty()) {
            return false
        }

        for (item in section.getItems()) {
            if (item is LoadingItem) {
                logger.info("contain loading item")
                return false
            }

            if (item is ThinkTextListItem) {
                // A think item is unfinished while it has more text coming, or while its chain of
                // thought exists and has more coming.
                if (item.hasNext || (item.hasCot() && item.hasCotNext())) {
                    logger.info("ThinkTextListItem not complete")
                    return false
                }
            }

            if (item is ChatListItem && item.hasNext) {
                logger.info(" ChatListItem not complete")
                return false
            }
        }

        return true
    }

    override fun onCreate() {
        super.onCreate()
        // The ids are stored before processData and read later by applyInitialSelection in
        // onViewCreated.
        sectionId = componentContext.startParams.getString("sectionId", "")
        queryId = componentContext.startParams.getString("queryId", "")
        processData()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Registration and data binding are skipped only when both are missing.
        if (data.isEmpty() && sectionItemViewDelegate == null) {
            return
        }

        val containerToUse = listContainer
        containerToUse?.let {
            if (it is LuiRecyclerViewContainer) {
                // Share sections are rendered by the delegate created in
                // createSectionItemViewDelegate.
                it.registerItemView(ShareSection::class.java, sectionItemViewDelegate!!)
            }
        }

        // Runs before the data reaches the adapter, so the first bind already shows the
        // preselection.
        applyInitialSelection()

        val listAdapter = recyclerView.adapter as MultiTypeAdapter
        listAdapter.addData(data)
        listAdapter.notifyDataSetChanged()

        // Scroll to the first selected section, falling back to the top
        val itemPosition = data.indexOfFirst { it.selected }.takeIf { it >= 0 } ?: 0
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(itemPosition, 0)
        // The same index is scrolled to again after 1000 ms, posted on recyclerView.
        recyclerView.postDelayed({
            recyclerView.scrollToPosition(itemPosition)
        }, 1000)

        logger.info("scroll to position: $itemPosition")
    }

    fun processData() {
        // The source list is the Messenger service of the main chat scene; if it is not a
        // ChatListViewAdapter with a MultiTypeAdapter, data stays empty.
        val component = ServiceLoader.findService(
            Messenger::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )

        if (component is ChatListViewAdapter) {
            val adapter = component.recycleView.adapter
            if (adapter is MultiTypeAdapter) {
                for (item in adapter.data) {
                    if (item is DefaultSection) {
                        // Sections still loading or streaming are left out of the share list.
                        if (!isSectionComplete(item)) {
                            logger.info("section is not complete, skip. " + item.sectionId)
                            continue
                        }
                        if (SectionHelper.isSectionFlashAppEdit(item)) {
                            logger.info("section is flash app edit, skip. " + item.sectionId)
                            continue
                        }
                        val section = ShareSection()
                        // Each toggle recounts all sections instead of adjusting by one.
                        section.onSelectStateChangedListener = { selected: Boolean ->
                            syncSelectCount()
                            logger.info("${section.sectionId} selected: $selected, count=$selectCount")
                        }
                        section.sectionId = item.sectionId

                        for (child in item.getItems()) {
                            // Footers, history entries and divider items are not copied into the
                            // share section.
                            when (child) {
                                is FooterListItem, is HistorySessionItem, is HistoryDividerItem, is AICreateDividerItem -> {
                                    continue
                                }
                            }

                            // A creative item without creativeId is accepted only if it is a music
                            // item with a queryId.
                            if (child is ChatListCreativeBaseItem && TextUtils.isEmpty(child.creativeId)) {
                                if (child is ChatListCreativeMusicItem) {
                                    if (TextUtils.isEmpty(child.queryId)) {
                                        // This returns from processData itself: the current
                                        // section and every later one are left out, while sections
                                        // already added stay in data.
                                        return
                                    } else {
                                        logger.info("streamMusic creativeId empty, fallback to queryId: " + child.queryId)
                                    }
                                } else {
                                    return
                                }
                            }

                            if (child is BaseChatItem) {
                                // Items whose fromSource is SHARE_BACK are dropped; other items
                                // are copied as they are.
                                if (child.fromSource == FromSource.SHARE_BACK.value) {
                                    continue
                                }
                                section.pushChild(child)
                            } else {
                                section.pushChild(child)
                            }
                        }

                        // A section left with no children after filtering is not offered.
                        if (section.childCount > 0) {
                            data.add(section)
                        }
                    }
                }
            }
        }
    }

    /**
     * The title bar controller is optional; when absent, only selectCount is updated.
     */
    fun syncSelectCount() {
        selectCount = data.count { it.selected }
        val titleBarController = componentContext.findService(TitleBarController::class) as TitleBarController?
        titleBarController?.setSelectCount(selectCount)
    }
}
