package com.pelrilia.leopard.chat.list

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.chat.conversation.GraffitiSource
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.sync.ChatSyncRepository
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.popwindow.UnsafePopview
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.ui.GraffitiPreviewParams
import com.pelrilia.leopard.chat.widget.Loading
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.chat.list.task.ListIdleTask
import com.pelrilia.leopard.chat.list.task.ListMessageTask
import com.pelrilia.leopard.chat.list.task.ListRelayoutTask
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.compat.lifecycle.ProcessLifeCycleOwner
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.share.sharetoken.AlipayBindQueryHintHelper
import com.pelrilia.leopard.share.sharetoken.RewardPasswordHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.utils.UiHandler
import org.json.JSONException
import java.lang.ref.WeakReference

open class ListComponent : UIComponent(), Messenger, OnActivityResultExtension,
    OnConfigurationChangedExtension, ChatListViewAdapter, SubComponentAssembler,
    LuiMessenger, ListSnapshotAbility, EventSubscriber,
    AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener, FlashAppModifyEventService,
    ChatStreamWebViewPreloadService {
    var logger = ServiceLoader.findGlobalService(Logger::class).tag("ListComponent")
    
    private var loading: Loading? = null
    private var unsafePopview: UnsafePopview? = null
    private lateinit var listUnitView: View
    lateinit var recyclerView: GestureControlRecyclerView
    private var sectionItemViewDelegate: SectionItemViewDelegate? = null
    private lateinit var listener: KeyboardWatcher.KeyboardStateListener
    var isScrollToBottom = false
    var suppressFollowModeChange = false
    private var sectionInitMiniHeight = 0
    private var inputPanelControl: InputPanelControl? = null


    var inputPanelMoveHeight = 0
    var keyboardHeight = 0
    var isKeyboardShown = false
    var listBlockHeight = 0
    var arrowMarginBottomHeight = 0

    
    /**
     * Arrow margin is 12dp plus the input panel offset, plus the keyboard height while the
     * keyboard is shown. At 3x density with a 100px offset and an 800px keyboard, that is 36 + 100
     * + 800 = 936px.
     */
    fun handleLegacyInputPanelHeightChange(diffHeight: Int) {
        // The section's minimum height shrinks by the same offset the input panel has moved, so
        // the last section still fits above the panel.
        sectionItemViewDelegate?.minimumHeight = sectionInitMiniHeight - inputPanelMoveHeight
        if (isScrollToBottom) {
            logger.info("kestrel222 高度变化 & 滚动 ${listUnitView.height}  " + diffHeight)
            // This height is relative to the current height. When following the bottom with no
            // keyboard, it is overwritten below by the absolute listBlockHeight -
            // inputPanelMoveHeight.
            setViewHeight(listUnitView.height - diffHeight)
            if (ConfigHelper.inputPanelHeightChangeScrollBottom()) {
                recyclerView.post(ListIdleTask(this))
            }
        }
        if (isScrollToBottom || isKeyboardShown) {
            if (isScrollToBottom && !isKeyboardShown) {
                setViewHeight(listBlockHeight - inputPanelMoveHeight)
                arrowMarginBottomHeight = DisplayUtils.dpToPx(12f) + inputPanelMoveHeight
            } else {
                arrowMarginBottomHeight =
                    DisplayUtils.dpToPx(12f) + inputPanelMoveHeight + keyboardHeight
            }
        } else {
            logger.info("kestrel222 高度变化 listBlockHeight=$listBlockHeight inputPanelMoveHeight=$inputPanelMoveHeight")
            setViewHeight(listBlockHeight - inputPanelMoveHeight)
            arrowMarginBottomHeight = DisplayUtils.dpToPx(12f)
        }
    }

    private var chatListCreativeManager: ChatListCreativeManager? = null

    fun handleListGraffitiResult(data: Intent?) {
        val resultMap = GraffitiPreviewParams.readResultMap(data)
        // A missing source falls back to CHAT_ENTRY.
        val source = GraffitiPreviewParams.parseInt(resultMap["source"], GraffitiSource.CHAT_ENTRY.value)
        // Results that are not rewritten to the input go through the creative manager unchanged.
        if (!shouldRewriteListGraffitiToInput(source)) {
            chatListCreativeManager?.handleGraffitiResult(data)
            return
        }
        val editedPath = resultMap["imagePath"].orEmpty()
        val originImageUrl = resultMap["originImageUrl"].orEmpty()
        val layerPath = resultMap["layerPath"].orEmpty()
        // Without an edited image there is nothing to put in the input, so fall back. The origin
        // URL and layer path may still be empty strings.
        if (editedPath.isEmpty()) {
            logger.error("ImageThumbExp: list_graffiti_rewrite editedPath empty, fallback handleGraffitiResult")
            chatListCreativeManager?.handleGraffitiResult(data)
            return
        }
        val inputPanelControl = componentContext.findService(InputPanelControl::class) as InputPanelControl?
        inputPanelControl?.onGraffitiResultFromUploadPanel(editedPath, originImageUrl, layerPath)
        logger.info("ImageThumbExp: list_graffiti_rewrite_to_input source=$source editedPath=$editedPath")
    }



    fun handleMissingBottomAnchor(
        layoutManager: LinearLayoutManager?,
        lastPosition: Int,
        allowRetry: Boolean
    ) {
        // Retry only when there is a layout manager, a non-negative position and retries are
        // allowed. Otherwise stop retrying so follow mode is not left stuck.
        if (layoutManager != null && lastPosition >= 0 && allowRetry) {
            layoutManager.scrollToPosition(lastPosition)
            scheduleBottomCorrectionRetry()
            return
        }
        // Clear the suppression and read the follow state from where the list actually is, not
        // from the scroll that failed.
        suppressFollowModeChange = false
        isScrollToBottom = recyclerView.isAtBottom()
        logger.warn("handleMissingBottomAnchor last item unavailable, position=$lastPosition")
    }

    @Throws(JSONException::class)
    override fun handleQuery(bundle: Bundle): Boolean {
        val query = bundle.getString("queryText") ?: ""
        // A missing or empty query returns false before the drawer, lens or list is touched.
        if (TextUtils.isEmpty(query)) {
            logger.error("handleQuery, queryText is empty")
            return false
        }
        
        logger.info("handleQuery, queryText: $query")
        
        // 关闭侧边栏
        try {
            (ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.getScene()) as ChatHistoryController?)?.closeDrawer()
            (componentContext.findService(com.pelrilia.leopard.chat.light.ChatBackgroundControl::class) as com.pelrilia.leopard.chat.light.ChatBackgroundControl?)?.directStopLens()
        } catch (e: Exception) {
            logger.error("handleQuery, closeDrawer error: ${e.message}")
        }

        val startNewChat = bundle.getString("startNewChat") ?: ""
        logger.info("handleQuery: queryText $query, startNewChat: $startNewChat")

        // 如果目前的消息列表非空且需要开启新会话，清空当前的消息列表
        if (luiList.section.size > 0 && startNewChat != "false") {
            logger.info("editShareFlashApp, current list not empty size: ${luiList.section.size}")
            clearMessage()
        } else {
            (componentContext.findService(com.pelrilia.leopard.chat.light.ChatBackgroundControl::class) as com.pelrilia.leopard.chat.light.ChatBackgroundControl?)?.updateUserClick(true)
            (componentContext.findService(com.pelrilia.leopard.chat.light.ChatBackgroundControl::class) as com.pelrilia.leopard.chat.light.ChatBackgroundControl?)?.innerStopAnimation()
        }
        // The relayout is posted at 50ms, ahead of the 64ms message task, so the list is laid out,
        // and cleared if needed, before the user message is added.
        UiHandler.postDelayed(ListRelayoutTask(), 50)
        
        val userMessage = MessageFactory.createMessage().apply {
            this.createTime = ServerTimeUtils.getCurrentServerTime()
            this.contents.add(TextContent().apply {
                this.text = query
                (bundle.getString("inputType") ?: "").let {
                    // An empty or missing inputType leaves the TextContent default untouched.
                    if (it.isNotEmpty()) {
                        this.inputType = it
                    }
                }
            })
        }

        // Build the query params, attach the Alipay bind hint and put them into the message's grpc params.
        val queryResultForGrpc = RewardPasswordHelper.buildQueryResultFromJson(
            bundle.getString("queryParams"),
            userMessage.queryId,
            sessionId
        )
        // Both helpers get the same queryId and sessionId, so the attached params stay tied to
        // this message.
        val queryResultWithAlipayBindHint = AlipayBindQueryHintHelper
            .attachQueryHint(
                queryResultForGrpc,
                bundle.getString("lp_alipay_bind_query_hint_template"),
                userMessage.queryId,
                sessionId
            )
        RewardPasswordHelper.putQueryParams(userMessage.grpcParams, queryResultWithAlipayBindHint)

        UiHandler.postDelayed(ListMessageTask(this, userMessage), 64)
        return true
    }

    override fun hasFooter(): Boolean {
        val adapter = recyclerView.adapter
        val data = (adapter as? MultiTypeAdapter)?.data
        // No adapter, or an adapter other than MultiTypeAdapter, counts as no footer.
        val hasFooter = data?.any { it is FooterListItem } ?: false
        logger.info("hasFooter: $hasFooter")
        return hasFooter
    }

    fun hideCreateAppGuideForSend() {
        disableCreateAppGuide()
        (componentContext.findService(CreateAppMessenger::class) as CreateAppMessenger?)?.hideCreateAppGuide()
    }

    fun hideLoading() {
        logger.info("hideLoading")
        // Throwable is caught so a failing loading view never breaks the caller.
        try {
            loading?.hideLoading()
        } catch (e: Throwable) {
            logger.error("hideLoading: exception:${e.message}", e)
        }
    }

    fun hideUnsafePopView() {
        unsafePopview?.dismiss()
    }

    private var chatHistoryController: ChatHistoryController? = null
    fun historyController(): ChatHistoryController? {
        // Only a non-null result is cached. A null lookup is repeated on the next call.
        if (chatHistoryController != null) {
            return chatHistoryController
        }
        chatHistoryController =
            ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.getScene()) as ChatHistoryController?
        return chatHistoryController
    }

    fun initBackground() {
        // The process lifecycle outlives this component, so the observer holds it only weakly.
        ProcessLifeCycleOwner.get().addObserver(InitBackgroundObserver(this))
    }

    fun initController(view: View) {
        creativeChatService()
        ChatSyncRepository.registerSyncRepository(scene, chatService.syncOption)
        configChatService()
        inputPanelControl =
                componentContext.findService(InputPanelControl::class) as InputPanelControl?
    }

    open fun initKeyboardWatcher(view: View) {
        // The listener is kept in a field as well as registered.
        listener = InitKeyboardWatcherListener(this)
        KeyboardWatcher.instance.register(listener)
    }

    /**
     * Holds the component strongly for as long as KeyboardWatcher keeps the listener registered.
     */
    private class InitKeyboardWatcherListener(private val component: ListComponent) : KeyboardWatcher.KeyboardStateListener {
        override fun onKeyboardShowNotAdjust(height: Int) {
            // Events are ignored while the list view is hidden, so a hidden page never resizes or
            // scrolls.
            if (component.view.visibility != View.VISIBLE) {
                component.logger.info("KeyboardWatcher ${component.scene} listener, listPageHide")
                return
            }
            component.executeTPBPerf(ConfigHelper.alwaysCompatForTPBSwitch())
            component.logger.info("KeyboardWatcher ${component.scene} listener, onKeyboardShowNotAdjust, height: $height")
            // With the legacy flag on, follow mode is forced on and changes are suppressed.
            // Without it, follow mode is only turned off when the keyboard was not already shown
            // and the list is away from the bottom. Both paths need at least one item.
            val legacyScrollBottom = ConfigHelper.inputPanelHeightChangeScrollBottom()
            component.recyclerView.adapter
                ?.takeIf { it.itemCount > 0 }
                ?.also {
                    if (legacyScrollBottom) {
                        component.suppressFollowModeChange = true
                        component.markFollowMode(true)
                    } else if (!(component.isKeyboardShown || component.recyclerView.isAtBottom())) {
                        component.suppressFollowModeChange = false
                        component.markFollowMode(false)
                    }
                }
            component.scrollToBottom()
            (component.componentContext.findService(
                com.pelrilia.leopard.chat.guide.GuideMessenger::class
            ) as com.pelrilia.leopard.chat.guide.GuideMessenger?)?.handleKeyboardShown()
            component.isKeyboardShown = true
            // Only the input panel offset is taken from the list height here. The keyboard height
            // only moves the arrow.
            component.setViewHeight(component.listBlockHeight - component.inputPanelMoveHeight)
            component.logger.info("kestrel222 KeyboardWatcher listUnitView.height=${component.listUnitView.height} inputPanelHeight $height")
            component.keyboardHeight = height
            // For example, an 800px keyboard with a 100px panel offset at 3x density gives 800 +
            // 100 + 36 = 936px.
            component.arrowMarginBottomHeight =
                height + component.inputPanelMoveHeight + DisplayUtils.dpToPx(12f)
        }

        override fun onKeyboardHideNotAdjust(height: Int) {
            if (component.view.visibility != View.VISIBLE) {
                component.logger.info("KeyboardWatcher ${component.scene} listener, listPageHide")
                return
            }
            component.executeTPBPerf(ConfigHelper.alwaysCompatForTPBSwitch())
            component.logger.info("KeyboardWatcher ${component.scene} listener, onKeyboardHideNotAdjust, height: $height")
            val legacyScrollBottom = ConfigHelper.inputPanelHeightChangeScrollBottom()
            component.recyclerView.adapter
                ?.takeIf { it.itemCount > 0 }
                ?.also {
                    // In legacy mode the scroll on hide is skipped, because the legacy height
                    // handler already posts its own idle scroll.
                    if (component.isScrollToBottom
                        && !legacyScrollBottom
                    ) {
                        component.scrollToBottom()
                    }
                }

            (component.componentContext.findService(
                com.pelrilia.leopard.chat.guide.GuideMessenger::class
            ) as com.pelrilia.leopard.chat.guide.GuideMessenger?)?.handleKeyboardHidden()
            (component.componentContext.findService(
                com.pelrilia.leopard.chat.handle.HandleMessenger::class
            ) as com.pelrilia.leopard.chat.handle.HandleMessenger?)?.handleKeyboardHidden()
            component.isKeyboardShown = false
            // While the input panel is still raised, the list stays shrunk by its offset.
            // Otherwise the arrow margin is only reset when the configured value is non-zero; zero
            // leaves it as it was.
            if (component.inputPanelMoveHeight > 0) {
                component.setViewHeight(component.listBlockHeight - component.inputPanelMoveHeight)
                component.logger.info("kestrel222 KeyboardWatcher listUnitView.height=${component.listUnitView.height} inputPanelMoveHeight ${component.inputPanelMoveHeight}")
                component.arrowMarginBottomHeight = DisplayUtils.dpToPx(12f) + component.inputPanelMoveHeight
            } else if (ConfigHelper.hideKeyboardResetArrowBottomHeight() != 0) {
                component.arrowMarginBottomHeight =
                    ConfigHelper.hideKeyboardResetArrowBottomHeight()
            }
        }

        override fun onKeyboardChange(position: Position, height: Int, inputPanel: EditText?) {
            if (component.view.visibility != View.VISIBLE) {
                component.logger.info("KeyboardWatcher ${component.scene} listener, listPageHide")
                return
            }
            component.executeTPBPerf(ConfigHelper.alwaysCompatForTPBSwitch())
            component.logger.info(
                "KeyboardWatcher ${component.scene} listener, onCommonChange, height: $height, position is $position"
            )
            // Only a click above the list matters, and only while the keyboard is up: the panel
            // goes back to rest and the list jumps to the bottom.
            when (position) {
                Position.LIST_TOP_CLICK -> {
                    if (component.isKeyboardShown) {
                        component.inputPanelControl?.changeInputPanelStateToRest()
                        component.scrollToBottom()
                        component.logger.info("kestrel222 KeyboardWatcher handleLoseFocus")
                    }
                }

                else -> {}
            }
        }
    }

}

class InitBackgroundObserver(component: ListComponent) :
    LifecycleObserver {
    private val weakRefComponent = WeakReference(component)


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Nothing is stopped when the app was opened from a share.
        if (CreateAppServiceUtil.getOpenFromShare()) {
            return
        }
        AULog.i("kestrel</APMCOMPONENT> onStart")
        val handleLoginService = ServiceLoader.findService("leopard_chat_account")
        // When the "leopard_chat_account" service is absent, chat is stopped on the UI thread.
        if (handleLoginService == null) {
            AULog.i("kestrel</APMCOMPONENT> onStart chatStop")
            TaskExecutor.getInstance().uiHandler.post(
                ChatStopTask(weakRefComponent.get())
            )
        }
    }
}

/**
 * Does nothing if the component has been collected by the time it runs.
 */
private class ChatStopTask(listComponent: ListComponent?) : Runnable {
    val componentRef = WeakReference(listComponent)
    override fun run() {
        // 判断如果是在微件或者快应用的时候，不要停止
        if (componentRef.get()?.isFloatWindowMode == true || componentRef.get()?.isFlashAppMode == true) {
            return
        }
        (componentRef.get()?.componentContext?.findService(ChatBackgroundControl::class) as ChatBackgroundControl?)
            ?.chatStop()

    }

}
