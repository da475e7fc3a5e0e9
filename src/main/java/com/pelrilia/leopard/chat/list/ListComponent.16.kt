package com.pelrilia.leopard.chat.list

import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.chat.conversation.rpc.model.QueryHint
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.sync.ChatSyncRepository
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.UiHandler
import kotlin.reflect.KClass

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
open class ListComponent : UIComponent(),
    Messenger,
    OnActivityResultExtension,
    OnConfigurationChangedExtension,
    ChatListViewAdapter,
    SubComponentAssembler,
    LuiMessenger,
    ListSnapshotAbility,
    EventSubscriber,
    AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener,
    FlashAppModifyEventService,
    ChatStreamWebViewPreloadService {

    lateinit var recyclerView: GestureControlRecyclerView
    private var pendingBottomCorrectionObserver: ViewTreeObserver? = null
    private var pendingBottomCorrectionListener: ViewTreeObserver.OnPreDrawListener? = null
    private var pendingBottomCorrectionRetry: Runnable? = null
    private var restoringSessionAfterRecreate: String? = null

    /** Whether the list scroll is deferred until the keyboard closes */
    var pendingScrollAfterKeyboardClose = false

    var suppressFollowModeChange: Boolean = false

    // 用于在键盘关闭后，延迟判定列表高度是否异常变小的问题
    var pureListBlockHeight: Int = 0
    // 用于记录输入框滚动的高度
    var inputPanelMoveHeight: Int = 0

    private var chatListCreativeManager: ChatListCreativeManager? = null
    private var flashAppInfo: FlashAppInfoVOPB? = null
    private var flashAppQueryNewChat = false
    private var lastNotifyVibrateQuery: String = ""

    var isKeyboardShown = false

    var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ListComponent")
    lateinit var tvList: View
    lateinit var listContainer: LuiList
    var hasStop = false
    /**
     * Defaults to a no-op, so scheduling before a real runnable is assigned does nothing.
     */
    private var autoResizeSyncRunnable: Runnable = Runnable {}

    fun revealBgIfEmptyRestore(hasHistoryData: Boolean) {
        // Before listContainer is initialized the count is -1. With no history data that counts as
        // empty, so the background animation still starts.
        val sections = if (this::listContainer.isInitialized) listContainer.section.size else -1
        if (hasHistoryData || sections > 0) return
        componentContext.findService(ChatBackgroundControl::class)?.startAnimation(false)
    }

    fun runDeferredBlankCheck() {
        val rootView = view ?: return
        val viewHeight = rootView.layoutParams?.height ?: 0
        val blockHeight = pureListBlockHeight
        val keyboardVisible = isImeActuallyVisible(rootView)
        // Layout heights of 0, and the negative MATCH_PARENT or WRAP_CONTENT values, fall outside
        // 1 until blockHeight and are left alone. For example, with blockHeight 1200 a height of
        // 900 is restored to 1200, but 1200 itself is not.
        if (inputPanelMoveHeight == 0 && blockHeight > 0 &&
            !keyboardVisible && !hasStop &&
            viewHeight in 1 until blockHeight
        ) {
            if (isKeyboardShown) {
                isKeyboardShown = false
            }
            setViewHeight(blockHeight)
        }
    }

    fun scheduleAutoResizeSync() {
        if (!mainChatListAutoResizeEnabled) {
            return
        }
        if (this::recyclerView.isInitialized) {
            recyclerView.apply {
                // Removing before posting collapses repeated calls within one frame into a single
                // pending sync.
                removeCallbacks(autoResizeSyncRunnable)
                postOnAnimation(autoResizeSyncRunnable)
            }
        }
    }

    fun scheduleBottomCorrection(allowRetry: Boolean) {
        // Any earlier pre-draw listener or retry is dropped first, so at most one bottom
        // correction is pending at a time.
        removePendingBottomCorrection()
        val viewTreeObserver = recyclerView.viewTreeObserver
        // A dead observer cannot take a listener, so no correction will run. The follow-mode
        // suppression is released here so it does not stay set.
        if (!viewTreeObserver.isAlive) {
            suppressFollowModeChange = false
            logger.warn("scheduleBottomCorrection observer is not alive")
            return
        }

        val listener = createBottomCorrectionListener(allowRetry)
        // The observer is kept together with its listener so the listener can be removed from the
        // same observer it was added to, even if recyclerView later returns a different observer.
        pendingBottomCorrectionObserver = viewTreeObserver
        pendingBottomCorrectionListener = listener
        viewTreeObserver.addOnPreDrawListener(listener)
    }

    fun scheduleBottomCorrectionRetry() {
        val runnable = Runnable {
            pendingBottomCorrectionRetry = null
            // The retry passes false, so a correction is retried at most once. The runnable clears
            // its own reference before rescheduling.
            scheduleBottomCorrection(false)
        }
        pendingBottomCorrectionRetry = runnable
        recyclerView.postOnAnimation(runnable)
    }

    fun scheduleClearThemeRestorePending(sessionId: String?, data: ChatRecordQueryResultPB?, isMerge: Boolean) {
        val hasHistoryData = !data?.chatList.isNullOrEmpty()
        val currentSectionCount = if (this::listContainer.isInitialized) listContainer.section.size else -1

        // 场景判定：没有历史数据、合并模式且当前列表已有数据时不处理
        val isJustSendingMessageInLiveSession = !hasHistoryData && isMerge && currentSectionCount > 0
        if (isJustSendingMessageInLiveSession) {
            return
        }
        restoringSessionAfterRecreate = null
        val clearDelayMs = resolveClearDelay(sessionId, hasHistoryData)
        view?.postDelayed(Runnable {
            // The delayed callback compares against the session current when it fires, so a
            // session switched in the meantime is not touched.
            if (sessionId == this.sessionId) {
                revealBgIfEmptyRestore(hasHistoryData)
            }
        }, clearDelayMs)
    }

    fun scheduleDeferredBlankCheck() {
        view?.postDelayed(Runnable { runDeferredBlankCheck() }, 300)
    }

    fun scrollToLastAndResetIntercept(enableIntercept: Boolean, optimize: Boolean) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastPosition = layoutManager.itemCount - 1
        logger.info("lastPosition: $lastPosition, enableIntercept: $enableIntercept, optimize: $optimize")
        // An empty adapter gives -1 here, and nothing is scrolled.
        if (lastPosition < 0) return

        if (shouldPinSentMessageToTop()) {
            // 刚开始发消息需要top固定
            layoutManager.scrollToPositionWithOffset(lastPosition, 0)
        } else if (!enableIntercept) {
            layoutManager.scrollToPosition(lastPosition)
            // This branch returns before the delayed reset below, so suppressFollowModeChange is
            // not cleared by this call.
            return
        } else if (optimize) {
            val first = layoutManager.findFirstVisibleItemPosition()
            logger.info("firstVisibleItemPosition: $first, lastPosition: $lastPosition")
            // A gap of more than 2 items jumps instead of animating. For example, first 10 and
            // last 15 jumps, while first 13 and last 15 scrolls smoothly.
            if (lastPosition - first > 2) {
                layoutManager.scrollToPositionWithOffset(lastPosition, 0)
            } else {
                layoutManager.smoothScrollToPosition(recyclerView, null, lastPosition)
            }
        } else {
            layoutManager.smoothScrollToPosition(recyclerView, null, lastPosition)
        }

        // Follow-mode changes stay suppressed for 300 ms, while the scroll settles.
        recyclerView.postDelayed(Runnable {
            suppressFollowModeChange = false
        }, 300)
    }

    override fun sendMessage(message: Message) {
        val contents = message.contents
        if (contents.any { it is ImageContent }) {
            removeTypingPreviewIfNeeded()
        }
        if (SectionHelper.isEditFlashAppQuery(message, listContainer, flashAppInfo, chatService)) {
            val isRetryMessage = SectionHelper.isRetryMessage(message, flashAppInfo)
            logger.info("sendMessage: isRetryMessage $isRetryMessage")
            // Only a non-retry edit gets the quote on each text content and the queryHint
            // parameter.
            if (!isRetryMessage) {
                val refChatContent = SectionHelper.createRefChatContent(flashAppInfo!!)
                message.contents.forEach { content ->
                    if (content is TextContent) {
                        logger.info("sendMessage, set quote: ${content.quote}")
                        content.quote = SectionHelper.createQuote(flashAppInfo!!)
                    }
                }
                logger.info("sendMessage, set grpcParams: ${message.grpcParams}")
                message.grpcParams["queryHint"] = JsonUtil.toJson(QueryHint().apply {
                    setRefChatContent(refChatContent)
                })
            }
        }
        logger.info("sendMessage: ${JsonUtil.toJson(message)}")
        tvList.visibility = View.GONE
        val dataList = (recyclerView.adapter as MultiTypeAdapter).data
        logger.info("sendMessage: list size:${dataList.size}")
        sendMessageByHidedKeyboardOrFirst(message, false)
    }

    fun sendMessageByHidedKeyboardOrFirst(message: Message, isRetry: Boolean) {
        listContainer.renderer?.interrupt()
        // 发送前记住上一轮 lastQueryId，用于通知其 GRATIFY_CARD 失效
        val previousLastQueryId = if (!isRetry) {
            listContainer.section.lastOrNull()?.id
        } else null
        logger.info(
            "sendMessageByHidedKeyboardOrFirst prepare expire previous gratify card, isRetry=$isRetry, " +
                "previousLastQueryId=$previousLastQueryId, newQueryId=${message.queryId}, " +
                "sectionSize=${listContainer.section.size}"
        )
        // Retries pass a null previous id, so no gratify card is expired for them.
        if (isRetry) {
            // A retry of a single text that quotes a creative with attachments gets the first
            // attachment re-added as an image, so the retried message carries the image again.
            if (message.contents.size == 1) {
                val contentText = message.contents[0]
                if (contentText is TextContent && contentText.quote != null && chatListCreativeManager!!.isTypeCreative(contentText.quote!!.creationType) && contentText.quote!!.attachmentList.isNotEmpty()) {
                    message.contents.add(ImageContent().apply {
                        imageCloudId = (contentText.quote!!.attachmentList[0] as AttachmentVOPB).fileId
                        imagePublicUrl = (contentText.quote!!.attachmentList[0] as AttachmentVOPB).fileUrl
                    })
                }
            }
            chatService.retryMessage(message)
        } else {
            chatListCreativeManager?.sendMessage(message, chatService)
            notifyPreviousGratifyCardExpiredOnNewQuery(previousLastQueryId, message.queryId)
        }

        // In the lens scene the message is sent but the list is never scrolled.
        if (componentContext.scene.name.contains(ComponentScene.SCENE_LENS.scene)) {
            return
        }

        // While the keyboard is open and deferral is configured, the bottom scroll is only flagged
        // and left for after the keyboard closes.
        if (isKeyboardShown && ConfigHelper.deferScrollAfterKeyboardClose()) {
            pendingScrollAfterKeyboardClose = true
            return
        }
        afterSendMsgRvScrollBottom()
    }

    /**
     * 发送问题。
     *
     * @param query 查询
     */
    override fun sendQuery(query: String) {
        // Null and "" are rejected; whitespace-only text is still sent.
        if (TextUtils.isEmpty(query)) {
            logger.info("sendQuery: query is empty")
            return
        }
        logger.info("sendQuery: $query")
        val message = MessageFactory.createMessage()
        message.sessionId = sessionId
        val textContent = TextContent()
        textContent.text = query
        message.contents.add(textContent)
        logger.info("sendQuery, flashAppQueryNewChat: $flashAppQueryNewChat")
        if (flashAppQueryNewChat) {
            val size = luiList.section.size
            if (size > 0) {
                logger.info("sendQuery, current list not empty size: $size")
                clearMessage()
            } else {
                // Nothing to clear, so only the background animation is stopped.
                componentContext.findService(ChatBackgroundControl::class)?.stopAnimation()
            }
            // 等待列表清空
            UiHandler.post(Runnable { sendMessage(message) })
            return
        }
        sendMessage(message)
    }

    fun sendRetryMessageWithNotifyInputBlock(message: Message) {
        logger.info("sendRetryMessageWithNotifyInputBlock: ${message.queryId}")

        componentContext.findService(InputPanelControl::class)?.onSwitchInputState(MainChatEvent.UserRetryChat)

        tvList.visibility = View.GONE
        if (message.isCoverRetry) {
            logger.info("sendRetryMessageWithNotifyInputBlock isCoverRetry true queryId:${message.queryId}")
            lastNotifyVibrateQuery = ""
        }
        sendMessageByHidedKeyboardOrFirst(message, true)
    }

    override fun setChatDataRepository(dataRepositoryClazz: KClass<out DataRepository<*>>) {
        creativeChatService()
        ChatSyncRepository.registerSyncRepository(scene, chatService.syncOption)
    }

    fun setChatListCreativeManager(chatListCreativeManager: ChatListCreativeManager?) {
        this.chatListCreativeManager = chatListCreativeManager
    }
}
