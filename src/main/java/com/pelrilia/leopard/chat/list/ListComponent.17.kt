package com.pelrilia.leopard.chat.list

import android.app.Activity
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.GraffitiSource
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.ReuseWebViewManager
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService
import com.pelrilia.leopard.chat.conversation.service.ConversationService
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.ui.LbsItem
import com.pelrilia.leopard.chat.conversation.ui.LoadingItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.ScrollIndicator
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.lui.api.LuiList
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
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.chat.list.task.ListComponentPRunnable
import com.pelrilia.leopard.chat.list.task.ListIndexRunnable
import com.pelrilia.leopard.chat.list.task.ListSetFlagsRunnable
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class ListComponent : UIComponent(), Messenger, OnActivityResultExtension, OnConfigurationChangedExtension,
    ChatListViewAdapter, SubComponentAssembler, LuiMessenger, ListSnapshotAbility, EventSubscriber,
    AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener, FlashAppModifyEventService,
    ChatStreamWebViewPreloadService {

    private lateinit var refreshableViewLayout: RefreshableViewLayout
    lateinit var recyclerView: GestureControlRecyclerView
    lateinit var listContainer: LuiList
    var listBlockHeight: Int = 0
    private var sectionItemViewDelegate: SectionItemViewDelegate? = null
    private var itemRenderNotifyManager: ItemRenderManager? = null
    private var unsafePopview: UnsafePopview? = null
    private var flashAppInfo: FlashAppInfoVOPB? = null

    private var flashAppQueryNewChat: Boolean = false
    var isScrollToBottom: Boolean = false
    lateinit var chatService: ConversationService
    lateinit var webViewManager: ReuseWebViewManager
    private var inputPanelControl: InputPanelControl? = null
    var isKeyboardShown: Boolean = false
    internal var logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("ListComponent")
    private var loading: Loading? = null

    private var pendingReshowCreateGuide: Boolean = false
    private var chatListViewSnapshotHelper: ChatListViewSnapshotHelper? = null

    fun setChatListViewSnapshotHelper(chatListViewSnapshotHelper: ChatListViewSnapshotHelper?) {
        this.chatListViewSnapshotHelper = chatListViewSnapshotHelper
    }

    fun setFlashAppInfo(flashAppInfo: FlashAppInfoVOPB) {
        this.flashAppInfo = flashAppInfo
    }

    open fun setFreshStyleLoading(loading: Boolean) {
        refreshableViewLayout.freshStyle = loading
    }

    fun setInputPanelControl(inputPanelControl: InputPanelControl?) {
        this.inputPanelControl = inputPanelControl
    }

    fun setItemRenderNotifyManager(itemRenderNotifyManager: ItemRenderManager?) {
        this.itemRenderNotifyManager = itemRenderNotifyManager
    }

    fun setLoading(loading: Loading?) {
        this.loading = loading
    }

    fun setSectionItemViewDelegate(sectionItemViewDelegate: SectionItemViewDelegate?) {
        this.sectionItemViewDelegate = sectionItemViewDelegate
    }

    open fun setViewHeight(height: Int) {
        // When this returns true, the auto-resize path has handled the request and the
        // fixed-height logic below never runs.
        if (handleAutoResizeHeightRequest()) {
            return
        }
        // A zero listBlockHeight or a missing view skips resizing entirely, so a height request
        // arriving before either is set is dropped rather than queued.
        if (listBlockHeight == 0 || view == null) {
            return
        } else {
            // The coerced value, not the raw argument, is what gets applied on both branches
            // below.
            val finalHeight = coerceSetViewHeight(height)
            // With the flag on, the height is applied from a posted runnable on a later main-loop
            // pass; otherwise it is written synchronously here.
            if (ConfigHelper.enablePostUpdateListComHeight()) {
                UiHandler.post(ListIndexRunnable(this, finalHeight))
            } else {
                // 设置高度
                view!!.apply {
                    // Assigning layoutParams back through the setter, rather than only mutating
                    // the object, makes the view request a new layout.
                    layoutParams = layoutParams.apply {
                        this.height = finalHeight
                    }
                }
            }
        }
    }

    override fun setRenderEffect() {
        // RenderEffect exists only from API 31, so older devices get no blur and no error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            view?.rootView?.let { rootView ->
                val blurEffect = RenderEffect.createBlurEffect(50f, 50f, Shader.TileMode.MIRROR)
                rootView.setRenderEffect(blurEffect)
            }
        }
    }

    override fun setItemMinimumHeight(miniHeight: Int) {
        sectionItemViewDelegate?.setMinimumHeight(miniHeight)
    }

    fun shouldRewriteListGraffitiToInput(source: Int): Boolean {
        // Graffiti is rewritten to the input only when thumbnails are enabled, and never for the
        // FAST_RESEARCH source.
        return ConfigHelper.isInputImageThumbEnabled() && !(source == GraffitiSource.FAST_RESEARCH.value)
    }

    override fun showCreateAppGuide() {
        logger.info("showCreateAppGuide, flashAppQueryNewChat: $flashAppQueryNewChat")
        // Set before any early return, so the pending reshow is recorded even when no new chat is
        // queried.
        pendingReshowCreateGuide = true
        inputPanelControl?.changeInputPanelModel(InputPanelModel.CREATE_FLASH, null)
        inputPanelControl?.setInputPanelEdittextHint(R.string.input_hint_default_create_flash_app.getResourceString())
        inputPanelControl?.setInputPanelEdittextText("")
        // The input panel switches to create mode in every case; the list and background are
        // touched only when flashAppQueryNewChat is set.
        if (!flashAppQueryNewChat) return
        // A non-empty list is cleared and the method returns, so the background animation is
        // stopped only when the list was already empty.
        if (luiList.section.size > 0) {
            logger.info("sendQuery, current list not empty size: ${luiList.section.size}")
            clearMessage()
            return
        } else {
            val backgroundControl = componentContext.findService(ChatBackgroundControl::class)
            backgroundControl?.stopAnimation()
        }
    }

    fun showLoading() {
        try {
            if (loading == null) {
                // The cast throws if the context is not an Activity; the catch below logs it and
                // no loading is shown.
                loading = Loading(componentContext.context as Activity)
            }
            loading?.showLoading()
        } catch (e: Throwable) {
            logger.error("showLoading: exception:${e.message}",e)
        }
    }

    fun showScrollIndicator() {
        val indicator = componentContext.findService(ScrollIndicator::class)
        indicator?.show()
    }

    fun showStatusCC() {
        var inputPanelControl = this.inputPanelControl
        // The popup is built once, lazily, and only when an input panel control exists; later
        // calls reuse it.
        if (unsafePopview == null && inputPanelControl != null) {
            unsafePopview = UnsafePopview(
                inputPanelControl,
                componentContext.context!!,
                recyclerView
            )
            unsafePopview!!.initPopup(scene)
        }
        unsafePopview?.show()
    }

    override fun showTypingPreview(show: Boolean, userInterrupt: Boolean) {
        logger.info("showTypingPreview: ${show}, userInterrupt: $userInterrupt")
        // Calls that arrive before listContainer is assigned are ignored.
        if (!::listContainer.isInitialized) return
        if (!ConfigHelper.enableTypingPreview()) {
            logger.info("showTypingPreview: disabled by config")
            return
        }

        // The flags are applied from the UI handler rather than on the caller's thread.
        UiHandler.post(ListSetFlagsRunnable(show,this,userInterrupt))
    }

    override fun stackFromEnd(fromEnd: Boolean) {
        logger.info("service call stackFromEnd: $fromEnd")
        recyclerView?.toggleStackFromEnd(fromEnd)
    }

    override fun startLbsLocation() {
        // Only the last section is searched for LBS items.
        if (luiList.section.isEmpty()) {
            logger.info("startLbsLocation: luiList is empty")
            return
        }
        val renderSection = luiList.section.last()
        if (renderSection.items.isEmpty()) {
            logger.info("startLbsLocation: renderSection items is empty")
            return
        }
        for (item in renderSection.items) {
            if (item is LbsItem) {
                logger.info("startLbsLocation: lbsItem is not null")
                renderSection.removeItem(item)
                val loadingItem = LoadingItem()
                // The replacement loading item carries the section id as its query id.
                loadingItem.setQueryId(renderSection.id)
                renderSection.pushItem(loadingItem)
            }
        }
    }

    override fun startMainActivityClearTop() {
        if(!ConfigHelper.enableStartMainActivityClearTop()) return
        // The restart runs after a 32 ms delay rather than immediately.
        UiHandler.postDelayed(ListComponentPRunnable(this), 32)
    }

    override fun stopScroll() {
        recyclerView?.stopScroll()
    }

    fun syncAutoResizeLayout() {
        // Also guards against calls made before recyclerView is assigned.
        if (!mainChatListAutoResizeEnabled || !::recyclerView.isInitialized) {
            return
        }
        ensureListMatchParent()
        // A bottom offset is kept only while the keyboard is shown and the list is scrolled to the
        // bottom; otherwise it is reset to 0.
        val targetBottom = if (isKeyboardShown && isScrollToBottom) {
            calculateInputPanelTranslationAvoidance()
        } else {
            0
        }
        applyKeyboardAvoidance(targetBottom)
    }

    fun syncAutoResizeSectionHeight() {
        if (!mainChatListAutoResizeEnabled) {
            return
        }
        syncSectionMinimumHeight()
    }

    override fun syncRenderMessage(message: Message?, section: MiddleSection) {
        if (message == null) {
            logger.info("syncRenderMessage skipped, message is null")
            return
        }
        // Messages from another session are dropped, and so are messages without a query id.
        if (!TextUtils.equals(message.sessionId, sessionId)) {
            logger.info("syncRenderMessage skipped, sessionId not match")
            return
        }
        val queryId = message.queryId
        if (queryId.isNullOrBlank()) {
            logger.info("syncRenderMessage skipped, queryId is blank")
            return
        }
        // An existing section for this queryId means it was already rendered, so rendering it
        // again would duplicate it.
        if (listContainer.getSectionById(queryId) != null) {
            logger.info("syncRenderMessage skipped, section already rendered for queryId=$queryId")
            return
        }
        // The message is updated before the section is processed, and both steps run only when
        // chatService is a ChatConversationService.
        logger.info("syncRenderMessage, render section for queryId=$queryId, items=${section.items.size}")
        (chatService as? ChatConversationService)?.updateMessage(message)
        (chatService as? ChatConversationService)?.processLuiList(section)
    }
}
