package com.pelrilia.leopard.chat.list

import android.text.Spannable
import android.text.TextUtils
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.ReuseWebViewManager
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.service.ChatSyncOptionFactory
import com.pelrilia.leopard.chat.conversation.service.ConversationService
import com.pelrilia.leopard.chat.conversation.service.modelmanager.HistoryDataManager
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.share.ChatListViewSnapshotHelper
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.widget.Loading
import com.pelrilia.leopard.chat.widget.RefreshableViewLayout
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
open class ListComponent : UIComponent(), Messenger, OnActivityResultExtension,
    OnConfigurationChangedExtension, ChatListViewAdapter, SubComponentAssembler,
    LuiMessenger, ListSnapshotAbility, EventSubscriber,
    AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener,
    FlashAppModifyEventService, ChatStreamWebViewPreloadService {

    private lateinit var listUnitView: View
    lateinit var listContainer: LuiList

    private var listBlockHeight: Int = 0

    // 取两者中的较大值作为列表基准高度
    fun getListBaselineHeight(): Int {
        val pureListBlockHeight = this.pureListBlockHeight
        // For example, 800 and 600 give 800. When the two are equal, the pure height is returned.
        return if (listBlockHeight > pureListBlockHeight) listBlockHeight else pureListBlockHeight
    }

    private var pureListBlockHeight: Int = 0

    private lateinit var refreshableViewLayout: RefreshableViewLayout

    lateinit var recyclerView: GestureControlRecyclerView

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ListComponent")

    var loading: Loading? = null
    lateinit var chatService: ConversationService

    var currentKeyboardHeight: Int = 0

    // 是否滚动到底部
    private var isScrollToBottom: Boolean = false
    var itemRenderNotifyManager: ItemRenderManager? = null
    var inputPanelControl: InputPanelControl? = null
    var sectionItemViewDelegate: SectionItemViewDelegate? = null
    var chatListViewSnapshotHelper: ChatListViewSnapshotHelper? = null
    var chatListCreativeManager: ChatListCreativeManager? = null
    private lateinit var mainChatListAutoResizeEnabledLazy: Lazy<Boolean>
    private lateinit var enableReuseFlashAppWebViewLazy: Lazy<Boolean>
    lateinit var webViewManager: ReuseWebViewManager

    /**
     * 已由 fastRestore 消费首屏恢复的 sessionId，一次性标记，被消费后立即清空。
     */
    private var themeRestoreConsumedSessionId: String? = null

    /**
     * 判断该 sessionId 的首屏恢复是否已被 fastRestore 消费；
     * 若是，则清空标记并清除该会话的待恢复状态。
     *
     * @return true 表示需要跳过本次恢复逻辑；false 表示继续正常恢复。
     */
    fun handleAlreadyConsumedThemeRestore(sessionId: String): Boolean {
        // Only the exact consumed sessionId is skipped; any other id leaves the marker untouched
        // for a later match.
        if (themeRestoreConsumedSessionId != sessionId) {
            return false
        }

        logger.info("restoreSessionAfterRecreate skip, already consumed by fastRestore, sessionId=$sessionId")
        // The marker is one-shot: it is cleared before the pending state is removed, so a second
        // call with the same sessionId returns false and restores normally.
        themeRestoreConsumedSessionId = null
        clearPendingRestoreForConsumedSession(sessionId)
        return true
    }

    /**
     * 主链路自适应高度：处理 LuiList 的测量请求。
     *
     * 开关打开时保持容器 match_parent，并安排一次自适应高度同步。
     */
    @Suppress("unused")
    fun handleAutoResizeHeightRequest(): Boolean {
        // When the switch is off, the request is left unhandled and nothing is scheduled.
        if (!mainChatListAutoResizeEnabled) return false
        ensureListMatchParent()
        scheduleAutoResizeSync()
        return true
    }

    /**
     * 主链路自适应高度（恢复场景）。
     *
     * 与 [handleAutoResizeHeightRequest] 一致，另外在 keepBottom 为 true 时于布局后保持到底。
     */
    @Suppress("unused")
    fun handleAutoResizeHeightRestore(keepBottom: Boolean): Boolean {
        if (!mainChatListAutoResizeEnabled) return false
        ensureListMatchParent()
        scheduleAutoResizeSync()
        if (keepBottom) {
            keepBottomAfterLayout()
        }
        return true
    }

    /**
     * 主链路自适应高度（输入面板高度变化）。
     *
     * 与 [handleAutoResizeHeightRequest] 一致；若调整前列表在底部，则于布局后保持到底。
     */
    @Suppress("unused")
    fun handleAutoResizeInputPanelHeight(): Boolean {
        if (!mainChatListAutoResizeEnabled) return false
        // Capture the bottom state before resizing, because the decision to stay at the bottom
        // must reflect where the list was before its height changed.
        val wasAtBottom = isScrollToBottom
        ensureListMatchParent()
        scheduleAutoResizeSync()
        if (wasAtBottom) {
            keepBottomAfterLayout()
        }
        return true
    }

    /**
     * 刷新最新的历史记录
     */
    open fun freshHistory() {
        val chatTime = HistoryDataManager.getChatTime()
        logger.info("onRefresh chatTime: $chatTime")
        // If no history controller is available, no query is made.
        historyController()?.queryHistoryChatRecord(chatService.sessionId, chatTime)
    }

    override fun getConversationService(): ConversationService {
        return chatService
    }

    // 以最后一个可复制的条目为准
    fun getCopyString(sectionId: String): Spannable? {
        // Returns null when no section has this id.
        val section = this.listContainer.getSectionById(sectionId) ?: return null
        var spannable: Spannable? = null
        // The last copyable item in the section wins. A ChatTextListItem whose copy text is not
        // Spannable resets the result to null, even if an earlier item set one. Other item types
        // leave the result unchanged.
        section.items.forEach {
            when (it) {
                is ChatTextListItem -> {
                    val copyText = it.getCopyText()
                    spannable = if (copyText is Spannable) copyText else null
                }

                is HtmlItem -> {
                    spannable = Spannable.Factory().newSpannable(it.getCopyText())
                }
            }
        }
        return spannable
    }

    override fun getCreativeManager(): ChatListCreativeManager {
        // Throws if no creative manager has been assigned.
        return this.chatListCreativeManager!!
    }

    override fun getListUnitView() = listUnitView

    override fun getLuiList(): LuiList {
        return listContainer
    }

    /**
     * 主链路自适应高度开关。
     */
    val mainChatListAutoResizeEnabled: Boolean
        get() = mainChatListAutoResizeEnabledLazy.value

    /**
     * Reading this before the lazy field is assigned throws. After the first read, Lazy caches the
     * value.
     */
    val enableReuseFlashAppWebView: Boolean
        get() = enableReuseFlashAppWebViewLazy.value

    fun getRecycleviewItemCount(): Int {
        // One less than the adapter's count, so an empty adapter gives -1. This throws if no
        // adapter is attached.
        return recyclerView.adapter!!.itemCount - 1
    }

    open fun getRefreshLayout(): RefreshableViewLayout {
        return refreshableViewLayout
    }

    override fun getRefreshableViewLayout(): RefreshableViewLayout {
        return refreshableViewLayout
    }

    override fun getRootView(): View? {
        // Null until this component has a view.
        return view?.rootView
    }

    override fun getScene(): String {
        return componentContext.scene.name
    }

    override fun getSessionId(): String {
        return chatService.sessionId
    }

    open fun getSyncOption(): SyncOption {
        return ChatSyncOptionFactory.getMainSyncOptionImpl(getScene())
    }

    /**
     * 获取打字预览锚点的 id：
     * 从末尾往前取第一个不是 typing_preview 的 section，返回其 id；没有时返回空串。
     */
    fun getTypingPreviewAnchorQueryId(): String {
        // TextUtils.equals tolerates a null id. An empty list, or one holding only typing_preview
        // sections, yields the empty string.
        val section = listContainer.section.lastOrNull { !TextUtils.equals(it.id, "typing_preview") }
        return section?.id ?: ""
    }
}
