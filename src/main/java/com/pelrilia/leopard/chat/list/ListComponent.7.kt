package com.pelrilia.leopard.chat.list

import android.graphics.Bitmap
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.ReuseWebViewManager
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.HtmlFragmentManager
import com.pelrilia.leopard.chat.conversation.message.Status
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.modelmanager.HistoryDataManager
import com.pelrilia.leopard.chat.conversation.sync.ChatSyncRepository
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.input.ScrollIndicator
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiRecyclerViewContainer
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.list.task.ListAdjustTask
import com.pelrilia.leopard.chat.list.task.ListCreatorFunction
import com.pelrilia.leopard.chat.share.ChatListViewSnapshotHelper
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.chat.widget.RefreshableViewLayout
import com.pelrilia.leopard.component.api.ComponentAssembler
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.loading.ThemeSwitchHelper
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.math.roundToInt

/**
 * Chat list view component, responsible for core UI rendering and service integration.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class ListComponent : UIComponent(), Messenger, OnActivityResultExtension,
        OnConfigurationChangedExtension, ChatListViewAdapter, SubComponentAssembler,
        LuiMessenger, ListSnapshotAbility, EventSubscriber,
        AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener,
        FlashAppModifyEventService, ChatStreamWebViewPreloadService {

    internal var logger: Logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("ListComponent")

    private lateinit var listUnitView: View
    internal lateinit var tvList: View
    private lateinit var refreshableViewLayout: RefreshableViewLayout
    
    lateinit var recyclerView: GestureControlRecyclerView
    lateinit var listContainer: LuiList
    private var sectionItemViewDelegate: SectionItemViewDelegate? = null
    private var htmlItemViewDelegate: HtmlItemViewDelegate? = null

    private var inputPanelControl: InputPanelControl? = null
    private var chatListViewSnapshotHelper: ChatListViewSnapshotHelper? = null
    private var flashAppInfo: FlashAppInfoVOPB? = null

    private var webViewManager: ReuseWebViewManager

    override fun assembleSubComponent(generator: ComponentAssembler) {
        generator.assemble(ListCreatorFunction(this))
    }

    // 分页加载状态
    internal var firstHistoryPage: Boolean = false

    private var baseRecyclerPaddingLeft: Int = 0
    private var baseRecyclerPaddingTop: Int = 0
    private var baseRecyclerPaddingRight: Int = 0
    private var baseRecyclerPaddingBottom: Int = 0

    override fun autoReSendLbsMessage(queryId: String) {
        // The query is written to the database only when queryId is the latest query.
        if (isLastQuery(queryId)) {
            chatService.lastMessageWithModelOption()?.let {
                QueryDBHelper.insertChatQuery(it)
            }
        }
        // This runs for every queryId, not only the last one. The last message is reset to PENDING
        // and sent again even when the database insert above was skipped.
        chatService.lastMessageWithModelOption()?.let {
            it.status = Status.PENDING
            sendRetryMessageWithNotifyInputBlock(it)
        }
    }

    /**
     * This returns null when no HTML delegate is set.
     */
    fun borrowActiveFlashAppWebView(queryId: String): StreamWebView? {
        return htmlItemViewDelegate?.borrowActiveFlashAppWebView(queryId)
    }

    fun buildFlashAppShareSpmInfo(
        flashAppInfo: FlashAppInfoVOPB,
        options: HashMap<String, String>
    ): String {
        // Missing app fields are sent as empty strings. query_id and scene are added only when
        // non-empty.
        val params = hashMapOf(
            "instance_id" to (flashAppInfo.instanceId ?: ""),
            "artifact_id" to (flashAppInfo.artifactId ?: ""),
            "artifact_version" to (flashAppInfo.version ?: "")
        )
        options["query_id"]?.takeIf { it.isNotEmpty() }?.let {
            params.putIfAbsent("query_id", it)
        }
        // 场景
        options["scene"]?.takeIf { it.isNotEmpty() }?.let {
            params.putIfAbsent("scene", it)
        }
        return LpSpmBizHelper.mapToSpmStrParams(params)
    }

    fun calculateInputPanelTranslationAvoidance(): Int {
        val inputPanel = listUnitView.rootView.findViewById<View?>(R.id.fl_input_panel)
        if (inputPanel == null) {
            logger.warn("calculateInputPanelTranslationAvoidance input panel missing")
            return 0
        }

        val translationY = inputPanel.translationY
        // The panel slides up with a negative translationY, so it is negated and clamped to
        // 0..list height. For example, -120.4 gives 120, and any downward (positive) translation
        // gives 0.
        return (-translationY).roundToInt()
            .coerceIn(0, recyclerView.height)
    }

    /**
     * These values are the baseline that later padding changes start from.
     */
    fun captureBaseRecyclerPadding() {
        baseRecyclerPaddingLeft = recyclerView.paddingLeft
        baseRecyclerPaddingTop = recyclerView.paddingTop
        baseRecyclerPaddingRight = recyclerView.paddingRight
        baseRecyclerPaddingBottom = recyclerView.paddingBottom
    }

    fun captureVisibleAnchor(layoutManager: LinearLayoutManager?): VisibleAnchor {
        // With no layout manager the position is -1. No view is found then, so the offset falls
        // back to 0.
        val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
        val anchorView = layoutManager?.findViewByPosition(firstVisiblePosition)
        val topOffset = if (layoutManager != null && anchorView != null) {
            anchorView.top
        } else {
            0
        }
        return VisibleAnchor(
            firstVisiblePosition,
            topOffset
        )
    }

    override fun capture(
        queryIds: List<String>,
        shareUrl: String,
        callback: (bitmap: Bitmap?) -> Unit
    ) {
        if (queryIds.isEmpty()) {
            logger.warn("snapshot failed, empty queryIds")
            callback.invoke(null)
            return
        }
        // An id not found in the section list maps to -1, which sorts ahead of every real
        // position.
        val positions = queryIds.map { queryId ->
            listContainer.section.indexOfFirst { it.id == queryId }
        }.toMutableList()
        if (positions.isEmpty()) {
            logger.warn("snapshot failed, empty positions")
            callback.invoke(null)
            return
        }
        positions.sort()  // 确保位置列表是按照从小到大的顺序排列的

        // Any snapshot still running is stopped before its helper is replaced, so only one capture
        // reports to a callback at a time.
        chatListViewSnapshotHelper?.stopSnapshot()
        chatListViewSnapshotHelper = ChatListViewSnapshotHelper()
        chatListViewSnapshotHelper?.createSnapshot(
            recyclerView,
            positions,
            shareUrl,
            callback
        )
    }

    /**
     * This does nothing if no capture was started.
     */
    override fun cancelCapture() {
        chatListViewSnapshotHelper?.stopSnapshot()
    }

    /**
     * 取消收藏指定queryId的FlashApp
     */
    override fun cancelFavorite(queryId: String) {
        logger.info("cancelFavorite: $queryId")
        
        // TextUtils.equals tolerates a null section id.
        val sectionItem = listContainer.section.firstOrNull { TextUtils.equals(it.id, queryId) }
        if (sectionItem == null) {
            logger.info("cancelFavorite: queryId:$queryId not found")
            return
        }
        
        try {
            // Every footer in the section is cancelled and pushed back through updateItem. An
            // exception stops the loop and is only logged.
            for (item in sectionItem.items) {
                if (item is FooterListItem) {
                    logger.info("cancelFavorite: queryId:$queryId item is FooterListItem do cancelFavorite")
                    item.cancelFavorite()
                    sectionItem.updateItem(item)
                }
            }
        } catch (ex: Exception) {
            logger.error("cancelFavorite: queryId:$queryId, exception:${ex.message}", ex)
        }
    }
    
    /**
     * 更改输入框提示文字。
     * 
     * @param hit 新的提示文字内容
     */
    fun changeInputHit(hit: String) {
        logger.info("changeInputHit: $hit")
        // An empty hint is ignored and the current hint stays.
        if (!TextUtils.isEmpty(hit)) {
            inputPanelControl?.setInputPanelEdittextHint(hit)
        }
    }
    
    /**
     * 清空输入框文本内容。
     */
    fun clearInputText() {
        logger.info("clearInputText")
        inputPanelControl?.setInputPanelEdittextText("")
    }

    /**
     * 清空当前消息列表并开启新会话。
     */
    override fun clearMessage() {
        flashAppInfo = null

        // With an empty list, only flashAppInfo and the hidden COT snapshot are reset. No new
        // session is started.
        if (listContainer.section.isEmpty()) {
            logger.info("clearMessage: listContainer is empty")
            chatService.refreshHideCotSnapshot()
            return
        }

        HtmlFragmentManager.clearHtmlFragments()

        if (componentContext.scene.name == ComponentScene.SCENE_LENS.scene) {
            tvList.visibility = View.GONE
        } else {
            tvList.visibility = View.VISIBLE
        }

        // The old container is destroyed before a new one is attached to the same RecyclerView.
        if (::listContainer.isInitialized) {
            (listContainer as LuiRecyclerViewContainer?)?.destroy()
        }

        listContainer = LuiRecyclerViewContainer().apply {
            attachView(recyclerView)
            isMainScene(this@ListComponent.scene == ComponentScene.SCENE_MAIN_CHAT.scene)
            // This throws if the section delegate has not been assigned yet.
            registerItemView(DefaultSection::class.java, sectionItemViewDelegate!!)
        }
        logger.info("clearMessage ChatConversationService listContainer code:${listContainer.hashCode()}")
        // The session is restarted only after the new container exists. The sync registration and
        // history session id below read the new session id.
        chatService.startNewSession()
        creativeChatService()
        ChatSyncRepository.registerSyncRepository(scene, chatService.getSyncOption())
        historyController()?.let {
            it.lastChatSessionId(chatService.getSessionId())
        }
        configChatService()

        componentContext.findService(ScrollIndicator::class)?.hide()
        logger.info("clearMessage: canToPull:false")
        // A fresh session has no earlier history to pull, so pull-to-refresh is disabled and
        // paging restarts from the first page.
        refreshableViewLayout.ableToPull = false
        firstHistoryPage = false
        // The history manager is pointed at the new container before the adapter is emptied and
        // the list adjustment is posted.
        HistoryDataManager.updateLuiList(listContainer)
        (recyclerView.adapter as MultiTypeAdapter).removeAll()
        // This is posted so the adjustment runs after the cleared adapter has been laid out.
        recyclerView.post(ListAdjustTask(this))
        webViewManager.release()
    }

    fun clearPendingRestoreForConsumedSession(sessionId: String) {
        val activity = componentContext.context as? MainActivity
        val themeHelper = ThemeSwitchHelper.INSTANCE

        // Each pending restore is cleared only when it belongs to this session. The release and
        // deferred cleanup below run for any sessionId.
        if (themeHelper.getPendingRestoreSessionId() == sessionId) {
            themeHelper.setPendingSessionId(null)
        }
        if (activity?.getPendingRestoreSessionId() == sessionId) {
            activity.clearPendingRestoreSessionId()
        }

        themeHelper.releaseSessionIfEmpty(sessionId, "list_consumed_clear")
        themeHelper.clearDeferredSession(sessionId)
    }

    /**
     * FlashApp推荐问题
     */
    override fun clickSuggestedQuestion(question: String) {
        if (flashAppInfo == null) {
            logger.info("clickSuggestedQuestion: flashAppInfo is null")
            return
        }

        // A true result means a login was started for a guest. The question is dropped rather than
        // sent.
        if (AccountManagerService.checkAndLogin("flashapp_suggested_question", null)) {
            logger.info("clickSuggestedQuestion guest mode, login triggered")
            return
        }

        val message = SectionHelper.clickSuggestedQuestion(
            question,
            flashAppInfo!!,
            listContainer,
            sessionId,
        )
        // The input state is switched before sending, and the default hint is restored afterwards.
        inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendMessage)
        sendMessage(message)
        changeInputHit(getResourceString(R.string.input_hint_default_leopard))
    }

}
