/*
 * Builds a share picker from the main chat: it copies finished conversation sections out of the
 * main-chat list into selectable ShareSection rows. onCreate reads the start parameters and calls
 * processData, which reads the main-chat MultiTypeAdapter, filters its sections and items, and
 * fills data. onViewCreated then hands data to this component's own adapter, registers the
 * ShareSection view delegate, preselects the section named by the start sectionId and scrolls to
 * it. Every selection change updates selectCount and pushes it to the TitleBarController. Other
 * components read the result through ShareSelector.
 */
package com.pelrilia.leopard.share

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.service.ChatSyncOptionFactory
import com.pelrilia.leopard.chat.conversation.service.middle.FromSource
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.chat.conversation.ui.AICreateDividerItem
import com.pelrilia.leopard.chat.conversation.ui.BaseChatItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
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
import com.pelrilia.leopard.chat.lui.api.Node
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass
import android.view.View

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class ShareListComponent : ListComponent(), ShareSelector {
    /**
     * Number of currently selected sections; only the ShareSection listeners change it, and it is
     * clamped so it never goes below zero.
     */
    internal var selectCount = 0

    override var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ShareListComponent")

    /**
     * Filled once by processData during onCreate; the same list is added to the adapter and
     * returned by getSelectSection.
     */
    private val data = mutableListOf<ShareSection>()

    /**
     * Start parameter naming the section that begins selected and is scrolled to; stays empty when
     * the parameter is absent.
     */
    private var sectionId: String = ""
    private var queryId: String = ""

    /**
     * A section is complete only when it has items, none is a LoadingItem, and no ChatListItem or
     * ThinkTextListItem still expects content; the first failing item ends the check, and an empty
     * section counts as incomplete.
     */
    private fun isSectionComplete(section: LuiSection): Boolean {
        if (section.getItems().isEmpty()) {
            return false
        }

        section.getItems().forEach { item ->
            if (item is LoadingItem) {
                logger.info("contain loading item")
                return false
            }

            if (item is ThinkTextListItem) {
                // Because && binds tighter than ||, this reads hasNext || (hasCot && hasCotNext);
                // for example hasNext false, hasCot true and hasCotNext true still marks the item
                // incomplete.
                if (item.hasNext || item.hasCot() && item.hasCotNext()) {
                    logger.info("ThinkTextListItem not complete")
                    return false
                }
            }else if (item is ChatListItem) {
                if (item.hasNext) {
                    logger.info(" ChatListItem not complete")
                    return false
                }
            }
        }

        return true
    }


    private fun processData() {
        // If the main-chat Messenger is not a ChatListViewAdapter, or its RecyclerView adapter is
        // not a MultiTypeAdapter, processData returns and data stays empty.
        val messenger = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        if (messenger !is ChatListViewAdapter) {
            return
        }

        val adapter = messenger.recycleView.adapter
        if (adapter !is MultiTypeAdapter) {
            return
        }

        // Only DefaultSection entries are copied; incomplete and flash-app-edit sections are
        // skipped.
        for (section in adapter.data) {
            if (section is DefaultSection) {
                if (!isSectionComplete(section)) {
                    logger.info("section is not complete, skip. ${section.sectionId}")
                    continue
                }

                if (SectionHelper.isSectionFlashAppEdit(section)) {
                    logger.info("section is flash app edit, skip. ${section.sectionId}")
                    continue
                }

                val shareSection = ShareSection()
                // Each section's listener shares the one counter: selecting two sections and then
                // deselecting one sends 1, 2 and 1 to the title bar.
                shareSection.onSelectStateChangedListener = { selected ->
                    if (selected) {
                        selectCount++
                    } else {
                        selectCount--
                    }
                    if (selectCount < 0) {
                        logger.error("selectCount is less than 0, set to 0")
                        selectCount = 0
                    }
                    val titleBarController =  componentContext.findService(TitleBarController::class)
                    titleBarController?.setSelectCount(selectCount)

                }
                shareSection.sectionId = section.sectionId

                for (item in section.getItems()) {
                    // Footers, history entries and divider items are left out of the share list.
                    if (item is FooterListItem || item is HistorySessionItem || item is HistoryDividerItem || item is AICreateDividerItem) {
                        continue
                    }

                    // Creative items are copied only when they have a non-empty creativeId.
                    if (item is ChatListCreativeBaseItem) {
                        if (TextUtils.isEmpty(item.creativeId)) {
                            continue
                        }
                    }

                    // 过滤掉分享回流的条目
                    if (item is BaseChatItem) {
                        if (item.fromSource == FromSource.SHARE_BACK.value) {
                            continue
                        }
                    }
                    // Every remaining item must be a Node; the cast throws ClassCastException
                    // otherwise.
                    shareSection.pushChild(item as Node)
                }

                // A section whose items were all filtered out is dropped, so data holds only
                // sections with at least one child.
                if (shareSection.childCount == 0) {
                    continue
                }

                data.add(shareSection)
            }
        }

    }

    override fun createSectionItemViewDelegate(): SectionItemViewDelegate {
        return ShareSectionDelegate(this)
    }

    override fun afterRecyclerViewBind() {
        super.afterRecyclerViewBind()
        // The item view cache grows to 5 only when the config switch is on; otherwise the
        // inherited size is kept.
        if (ConfigHelper.isSharePageCacheSizeBig()) {
            logger.info("share page cache size change to 5, config enable")
            recyclerView.setItemViewCacheSize(5)
        }else{
            logger.info("share page cache size not change")
        }
    }

    /**
     * Exposes these services so that lookups for ShareSelector and the messenger interfaces
     * resolve to this component.
     */
    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(
            ShareSelector::class,
            Messenger::class,
            LuiMessenger::class,
            ListSnapshotAbility::class
        )
    }

    /**
     * Walks data in order and returns the text of the first UserTextItem in the first selected
     * section, with a non-empty sectionId, that has one; it returns an empty string when no such
     * item exists.
     */
    override fun getFirstSelectSectionTitle(): String {
        data.forEach { section ->
            if (section.selected && !section.sectionId.isNullOrEmpty()) {
                section.getItems().filterIsInstance<UserTextItem>().firstOrNull()?.let {
                    return it.text
                }
            }
        }
        return ""
    }

    /**
     * Returns every built section, selected or not, and each carries its own selected flag.
     */
    override fun getSelectSection(): List<ShareSection> {
        return data
    }

    override fun getSyncOption(): SyncOption {
        return ChatSyncOptionFactory.getNoneSyncOptionImpl(scene)
    }


    override fun onCreate() {
        super.onCreate()
        sectionId = componentContext.startParams.getString("sectionId", "")
        queryId = componentContext.startParams.getString("queryId", "")

        // Runs before onViewCreated, which consumes data.
        processData()

    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Returns early only when data is empty and no delegate exists; if only one of these
        // holds, setup goes on.
        if (data.isEmpty() && sectionItemViewDelegate == null) {
            return
        }

        (recyclerView.adapter as MultiTypeAdapter).let {
            it.addData(data)
            it.notifyDataSetChanged()
        }

        (listContainer as? LuiRecyclerViewContainer)?.registerItemView(
            ShareSection::class.java,
            sectionItemViewDelegate!!
        )

        // index stays 0 when no section matches, so the list scrolls to the top; if several match,
        // all are selected and the last one's position wins. Setting selected fires the listener,
        // so the preselected section is counted in selectCount.
        var index = 0
        data.forEachIndexed { i, section ->
            if (sectionId == section.sectionId) {
                index = i
                section.selected = true
            }
        }

        // The scroll is posted for the next message-loop turn and repeated 1000 ms later.
        recyclerView.post {
            recyclerView.scrollToPosition(index)
        }

        recyclerView.postDelayed({
            recyclerView.scrollToPosition(index)
        }, 1000)
        logger.info("scroll to position: $index")
    }

}
