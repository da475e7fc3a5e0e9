package com.pelrilia.leopard.chat.list

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.ReuseWebViewManager
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadCoordinator
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.service.ConversationService
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.popwindow.UnsafePopview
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

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ListComponent : UIComponent(), Messenger, OnActivityResultExtension,
    OnConfigurationChangedExtension, ChatListViewAdapter, SubComponentAssembler,
    LuiMessenger, ListSnapshotAbility, EventSubscriber,
    AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener,
    FlashAppModifyEventService, ChatStreamWebViewPreloadService {

    private companion object {
        /**
         * All delay constants here are in milliseconds; 5000 is 5 s.
         */
        private const val THEME_RESTORE_PENDING_CLEAR_DELAY_MS: Long = 5000

        /**
         * Shared section id for the typing preview, so it can be told apart from sections built
         * from history.
         */
        const val TYPING_PREVIEW_SECTION_ID = "typing_preview"

        /**
         * 30_000 ms, so a typing preview may stay shown for up to 30 s.
         */
        private const val TYPING_PREVIEW_TIMEOUT_MS: Long = 30_000L

        /**
         * 200 ms between restore retries, so five retries span 1 s.
         */
        private const val RESTORE_RETRY_INTERVAL_MS: Long = 200L

        private const val DEFERRED_BLANK_CHECK_DELAY_MS: Long = 300L
    }

    var arrowMarginBottomHeight: Int = 0

    lateinit var listContainer: LuiList

    /**
     * Every log line from this component carries the "ListComponent" tag.
     */
    var logger: Logger = ServiceLoader.findGlobalService(
        Logger::class
    ).tag("ListComponent")

    lateinit var recyclerView: GestureControlRecyclerView
    private lateinit var tvList: View
    private lateinit var listUnitView: View
    private var chatListCreativeManager: ChatListCreativeManager? = null
    private var streamWebViewPreloadCoordinator: ChatStreamWebViewPreloadCoordinator? = null
    private lateinit var refreshableViewLayout: RefreshableViewLayout
    lateinit var chatService: ConversationService
    private var inputPanelControl: InputPanelControl? = null
    var keyboardHeight: Int = 0
    var currentKeyboardHeight: Int = 0
    private var loading: Loading? = null
    private var chatHistoryController: ChatHistoryController? = null
    private var chatListViewSnapshotHelper: ChatListViewSnapshotHelper? = null

    var inputPanelMoveHeight: Int = 0

    var listBlockInitHeight: Int = 0

    var listBlockHeight: Int = 0

    var pureListBlockHeight: Int = 0

    var listBlockOtherViewHeight: Int = 0

    private var sectionInitMiniHeight: Int = 0

    var keyboardInsetsVisible =
        false

    var isKeyboardShown = false

    var isScrollToBottom = false

    var firstHistoryPage = false

    private var currentScreenWidth = 0

    private var currentScreenHeight = 0

    private var screenDy = 0

    private var flashAppInfo: FlashAppInfoVOPB? = null
    private var bindAlipayStartedAction = "com.pelrilia.leopard.payment.BIND_ALIPAY_STARTED"

    var hasStop: Boolean = false

    private var unsafePopview: UnsafePopview? = null

    private var htmlItemViewDelegate: HtmlItemViewDelegate? = null

    private var sectionItemViewDelegate: SectionItemViewDelegate? = null

    private lateinit var listener: KeyboardWatcher.KeyboardStateListener

    private var itemRenderNotifyManager: ItemRenderManager? = null

    var suppressFollowModeChange = false

    private var keyboardAvoidanceBottom = 0

    var pendingScrollAfterKeyboardClose = false

    private var pendingBottomCorrectionListener: ViewTreeObserver.OnPreDrawListener? = null

    private var pendingBottomCorrectionObserver: ViewTreeObserver? = null

    private var pendingBottomCorrectionRetry: Runnable? = null

    private var pendingReshowCreateGuide = false

    private var restoringSessionAfterRecreate: String? = null

    private var themeRestoreConsumedSessionId: String? = null

    private var isTypingPreviewInExistingSection = false

    private var typingPreviewAddedAIDivider = false

    private var typingPreviewConsumedQueryId: String? = null

    private var typingPreviewItem: UserTextItem? = null

    private var typingPreviewSection: LuiSection? = null

    private var typingPreviewTimeoutRunnable: Runnable? = null

    private var lastHistoryData: ChatContentVOPB? = null
    private var baseRecyclerPaddingLeft = 0
    private var baseRecyclerPaddingTop = 0
    private var baseRecyclerPaddingRight = 0
    private var baseRecyclerPaddingBottom = 0

    private var isGraffitiFromUploadPanel = false

    private val onItemRenderListeners: MutableList<ItemRenderListener> = ArrayList()

    private var lastNotifyVibrateQuery = ""

    /**
     * Evaluated once on first use and fixed for the component's lifetime.
     */
    private val mainChatListAutoResizeEnabled: Boolean by lazy { false }

    /**
     * Requests a layout of tvList only when auto-resize is enabled; otherwise posting this
     * runnable has no effect.
     */
    private val autoResizeSyncRunnable = Runnable {
        if (mainChatListAutoResizeEnabled) {
            tvList.requestLayout()
        }
    }

    /**
     * Evaluated once on first use and fixed for the component's lifetime.
     */
    private val enableReuseFlashAppWebView: Boolean by lazy { true }

    private val webViewManager = ReuseWebViewManager()

    /**
     * The query id is ignored, so each render notifies the manager. Until the manager is set this
     * does nothing.
     */
    private val onItemRenderListener: ItemRenderListener = ItemRenderListener { queryId ->
        itemRenderNotifyManager?.onNotifyRenderData()
    }

    private val dataStreamStatusListener = object : StreamStatusListener {
        override fun onRequestExecute(sessionId: String?, ask: String?) {
        }

        override fun onStreamStart(sessionId: String?) {
            Log.d(
                "DataStreamStatusListener",
                "DataStreamStatusListener onStartStream sessionId: " + sessionId
            )
            // Status is stored as the enum name string, so readers of the helper compare against
            // StreamStatus names.
            RenderableChatListService.getInstance()
                .renderableChatListHelper
                .setStreamStatus(sessionId, StreamStatus.STREAMING.name)
        }

        override fun onStreamEndHandled(
            sessionId: String?,
            errMsg: String?,
            isFinish: Boolean
        ) {
            Log.d(
                "DataStreamStatusListener",
                "DataStreamStatusListener onStreamEndHandled sessionId: %s;  isFinish: %s;  errMsg: %s;"
                    .format(sessionId, java.lang.Boolean.valueOf(isFinish), errMsg)
            )
            // A null or empty message, or the literal text "null", counts as success: the stream
            // is marked COMPLETED and completion is announced. Any other message marks it
            // TERMINATED and sends no completion notice.
            if (((TextUtils.isEmpty(errMsg) || "null" == errMsg))) {
                RenderableChatListService.getInstance()
                    .renderableChatListHelper
                    .setStreamStatus(sessionId, StreamStatus.COMPLETED.name)
                RenderableChatListService.getInstance()
                    .renderableChatListHelper
                    .notifyStreamCompleted(sessionId)
            } else {
                RenderableChatListService.getInstance()
                    .renderableChatListHelper
                    .setStreamStatus(sessionId, StreamStatus.TERMINATED.name)
            }
        }

        override fun onEventHandled(sessionId: String?, eventName: String?, data: String?) {
            // Every event is passed to the helper before logging, including events whose name or
            // data is null.
            RenderableChatListService.getInstance()
                .renderableChatListHelper
                .collectStreamEvent(sessionId, eventName, data)
            Log.d("DataStreamStatusListener", "DataStreamStatusListener onEvent eventName: " + eventName)
        }
    }

    // Releases per-holder resources when the list recycles a view holder
    private val recyclerListener: RecyclerView.RecyclerListener = RecyclerView.RecyclerListener { viewHolder ->
        if (viewHolder is BaseViewHolderView) {
            // These checks are independent, so a holder that matches several types gets every
            // matching cleanup, in this order.
            viewHolder.onRecycled()
        }
        // TF Lite release is on unless STREAM_ENABLE_RELEASE_TF_LITE is explicitly false. Even
        // then it is released only for text-detect messages.
        if ((viewHolder is ContentHolder) &&
            streamEventPublicParams
                .getBoolean(STREAM_ENABLE_RELEASE_TF_LITE, true)
        ) {
            // The payload is read as a nullable Message; a holder with no payload is skipped
            // below.
            val message: Message? =
                viewHolder.payload as Message?
            if (message != null) {
                val componentId: String? = message.componentId
                // Only the text-detect component releases the shared loader. Other content holders
                // leave it loaded.
                if (componentId == ChatContentItemNames.COMP_NAME_TEXT_DETECT) {
                    TfLiteLoader.getInstance().release()
                }
            }
        }
        // The binding is unbound when the holder is recycled, before the holder is reused for
        // another item.
        if (viewHolder is BindingViewHolder<out Any?>) {
            viewHolder.binding.unbind()
        }
    }

    private var currentUid: String = ""
    private var flashAppQueryNewChat = true
}
