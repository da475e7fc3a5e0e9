package com.pelrilia.leopard.chat.list

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadCoordinator
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.widget.RefreshableViewLayout
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.loading.ThemeSwitchHelper
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.chat.list.task.ListClearRunnable
import com.pelrilia.leopard.chat.list.task.ListComponentDelayTask
import com.pelrilia.leopard.chat.list.task.ListComponentDispatchRunnable
import com.pelrilia.leopard.chat.list.task.ListComponentUpdateRunnable
import com.pelrilia.leopard.task.ListHeightRestoreRunnable
import com.pelrilia.leopard.chat.list.task.ListRefreshTask
import com.pelrilia.leopard.task.RestoreSessionRetryRunnable
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.utils.UiHandler

/**
 * 列表组件
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class ListComponent : UIComponent(), Messenger,
    OnActivityResultExtension,
    OnConfigurationChangedExtension,
    ChatListViewAdapter,
    SubComponentAssembler, LuiMessenger,
    ListSnapshotAbility,
    EventSubscriber, AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener,
    FlashAppModifyEventService,
    ChatStreamWebViewPreloadService{
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    internal val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ListComponent")
    private var typingPreviewItem: UserTextItem? = null
    private var typingPreviewSection: LuiSection? = null
    private var typingPreviewTimeoutRunnable: Runnable? = null
    /**
     * Cleared by removeTypingPreviewAddedAIDividerIfNeeded whether or not the divider was actually
     * removed.
     */
    private var typingPreviewAddedAIDivider = false
    /**
     * Chooses whether removing the preview takes only its item or its whole section.
     */
    private var isTypingPreviewInExistingSection = false
    private var pendingReshowCreateGuide = false
    private lateinit var refreshableViewLayout: RefreshableViewLayout
    private var streamWebViewPreloadCoordinator: ChatStreamWebViewPreloadCoordinator? = null
    lateinit var recyclerView: GestureControlRecyclerView
    private var themeRestoreConsumedSessionId: String? = null
    /**
     * Session id currently being restored after recreate; a second call for the same id returns
     * early.
     */
    private var restoringSessionAfterRecreate: String? = null
    internal var listBlockHeight = 0
    internal var pureListBlockHeight = 0
    internal var isScrollToBottom = false
    internal var isKeyboardShown = false
    lateinit var listContainer: LuiList
    private var htmlItemViewDelegate: HtmlItemViewDelegate? = null
    private var sectionItemViewDelegate: SectionItemViewDelegate? = null
    /**
     * The listener, observer and retry runnable below are always cleared together by
     * removePendingBottomCorrection.
     */
    private var pendingBottomCorrectionListener: ViewTreeObserver.OnPreDrawListener? = null
    private var pendingBottomCorrectionObserver: ViewTreeObserver? = null
    private var pendingBottomCorrectionRetry: Runnable? = null
    private val onItemRenderListeners: MutableList<ItemRenderListener> = ArrayList()

    /**
     * 重新计算列表高度：将视图高度设为 MATCH_PARENT，并在下一次 post 回调中重新计算。
     */
    fun recalculateListHeight() {
        // When a redirect is installed and reports the call as supported, the rest of the method
        // is skipped. Every method in this class starts with this check, and methods that return a
        // value return the redirect's result instead.
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "255",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val view = getView() ?: return
        val lp = view.getLayoutParams()
        // Layout params are written back only when the height differs, so an already MATCH_PARENT
        // view gets no extra layout request. With null params the height is left alone, but the
        // update runnable is still posted.
        if (lp != null && lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.setLayoutParams(lp)
        }
        val updateRunnable = ListComponentUpdateRunnable(this)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(updateRunnable)
        // Runs later on the main thread rather than inside this call.
        view.post(updateRunnable)
    }

    /**
     * Resume 时校验键盘实际可见性，键盘已不可见时重置 isKeyboardShown。
     */
    fun reconcileKeyboardStateOnResume() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "257",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // This only ever clears the flag. A keyboard that became visible while the flag was false
        // is not picked up here.
        if (isKeyboardShown) {
            val view = getView() ?: return
            if (!isImeActuallyVisible(view)) {
                isKeyboardShown = false
            }
        }
    }

    override fun recoveryFromQuery(message: Message) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                message,
                this,
                ListComponent.changeQuickRedirect,
                "258",
                Message::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        logger.info("recoveryFromQuery: $message")
        // The section may be null. recoveryQuery still runs, but the quote and reference step
        // below is then skipped.
        val section = getChatService().getChatConversationRepository()?.recoverySection(message.getQueryId())
        getChatService().recoveryQuery(
            SectionHelper.convertMessage(listContainer), section
        )
        // 引用设置：将 message 的引用信息附加到恢复 Section 中尚无引用的用户文本消息
        val reference = message.getReference()
        if (reference != null && section != null) {
            for (item in section.items) {
                if (item is UserTextItem) {
                    // An existing quote is never overwritten; only user text items without one
                    // take the message's reference.
                    if (item.contentQuote == null) {
                        item.contentQuote = reference
                    }
                }
            }
        }
        recyclerView?.let {
            val delayTask = ListComponentDelayTask(this)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(delayTask)
            // The delay task runs 32 ms later, after recoveryQuery has had a chance to update the
            // list.
            it.postDelayed(delayTask, 32L)
        }
        // Moves the session to the head of history using the current server time, then records it
        // as the last chat session.
        historyController()?.moveToHead(message.getSessionId(), ServerTimeUtils.getCurrentServerTime())
        historyController()?.lastChatSessionId(message.getSessionId())
    }
    override fun register(listener: ItemRenderListener) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                listener,
                this,
                ListComponent.changeQuickRedirect,
                "261",
                ItemRenderListener::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // There is no duplicate check, so registering the same listener twice stores it twice.
        onItemRenderListeners.add(listener)
    }
    
    override fun registerViewDelegate(
        clazz: Class<*>,
        delegate: ItemViewDelegate<*, *>
    ) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    clazz,
                    delegate,
                    Class::class.java,
                    ItemViewDelegate::class.java,
                    Void.TYPE
                ),
                this,
                ListComponent.changeQuickRedirect,
                "262"
            ).isSupported
        ) {
            return
        }
        // This is a no-op while the section delegate is null.
        sectionItemViewDelegate?.register(clazz, delegate)
    }
    
    override fun release(reason: String) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                reason,
                this,
                ListComponent.changeQuickRedirect,
                "263",
                String::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // There is nothing to release when no coordinator has been created.
        val coordinator = streamWebViewPreloadCoordinator ?: return
        coordinator.release(reason)
    }
    
    /**
     * 在 RecyclerView 下一次 post 回调中放开跟随模式抑制。
     */
    fun releaseFollowModeSuppressionAfterLayout() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "264",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val clearRunnable = ListClearRunnable(this)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(clearRunnable)
        recyclerView.post(clearRunnable)
    }

    override fun reloadPage() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "266",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        logger.info("reloadPage")
        // With no sections, neither task is posted.
        if (listContainer.section.isEmpty()) {
            logger.info("reloadPage: luiList is empty")
            return
        }
        val dispatchRunnable = ListComponentDispatchRunnable(this)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(dispatchRunnable)
        recyclerView.post(dispatchRunnable)

        val refreshTask = ListRefreshTask(this)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(refreshTask)
        // The dispatch runnable runs on the next post, and the refresh task follows 100 ms later.
        recyclerView.postDelayed(refreshTask, 100L)
    }
    fun removePendingBottomCorrection() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "269",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val observer = pendingBottomCorrectionObserver
        val listener = pendingBottomCorrectionListener
        // A ViewTreeObserver that is no longer alive throws on removal, so the listener is only
        // removed from a live one. The fields are cleared either way.
        if (observer != null && observer.isAlive && listener != null) {
            observer.removeOnPreDrawListener(listener)
        }
        pendingBottomCorrectionObserver = null
        pendingBottomCorrectionListener = null
        val retry = pendingBottomCorrectionRetry
        if (retry != null) {
            recyclerView.removeCallbacks(retry)
        }
        pendingBottomCorrectionRetry = null
    }

    fun removeTypingPreviewAddedAIDividerIfNeeded() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "270",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The flag is reset below whether or not the divider is removed, so each preview removes
        // its divider at most once.
        if (!typingPreviewAddedAIDivider) {
            return
        }
        val sections = listContainer.section
        val firstSection = sections.firstOrNull()
        // The divider is removed only when it is the sole section left. If any other section
        // exists, it stays.
        if (sections.size == 1 && firstSection != null && SectionHelper.isAIDivider(firstSection)) {
            listContainer.removeSection(firstSection)
            logger.info("removeTypingPreviewAddedAIDividerIfNeeded: removed temporary AI divider")
        } else {
            logger.info("removeTypingPreviewAddedAIDividerIfNeeded: keep AI divider, sectionSize=${sections.size} firstId=${firstSection?.getId()}")
        }
        typingPreviewAddedAIDivider = false
    }

    fun removeTypingPreviewIfNeeded() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "271",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val previewSection = typingPreviewSection ?: return
        logger.info("removeTypingPreviewIfNeeded: removing active typing preview before sending")
        // The timeout is cancelled first so it cannot fire against a preview that is being
        // removed.
        typingPreviewTimeoutRunnable?.let {
            UiHandler.remove(it)
            typingPreviewTimeoutRunnable = null
        }
        // A preview placed inside an existing section removes only its item. A preview that owns
        // its section removes the whole section.
        if (isTypingPreviewInExistingSection) {
            typingPreviewItem?.let { previewSection.removeItem(it) }
            logger.info("removeTypingPreviewIfNeeded: removed typing preview item from existing section")
        } else {
            listContainer.removeSection(previewSection)
            logger.info("removeTypingPreviewIfNeeded: removed section")
            // This must run after the section removal, because the divider check requires the
            // divider to be the only remaining section.
            removeTypingPreviewAddedAIDividerIfNeeded()
        }
        typingPreviewSection = null
        typingPreviewItem = null
        isTypingPreviewInExistingSection = false
    }

    open fun resetCanPullFresh(can: Boolean) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                java.lang.Boolean.valueOf(can),
                this,
                ListComponent.changeQuickRedirect,
                "272",
                java.lang.Boolean.TYPE,
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        refreshableViewLayout.ableToPull = can
    }
    override fun reshowCreateGuideIfNeeded() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "273",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The isInitialized check avoids reading the lateinit listContainer before it is set. The
        // pending flag is not reset here.
        if (pendingReshowCreateGuide && this::listContainer.isInitialized && listContainer.section.isEmpty()) {
            showCreateAppGuide()
            val msg = ServiceLoader.findService(CreateAppMessenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            msg?.showCreateAppGuide()
        }
    }

    fun resolveClearDelay(
        sessionId: String,
        hasHistoryData: Boolean
    ): Long {
        if (changeQuickRedirect != null) {
            val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    sessionId,
                    java.lang.Boolean.valueOf(hasHistoryData),
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    java.lang.Long.TYPE
                ),
                this,
                changeQuickRedirect,
                "274"
            )
            if (proxyResult.isSupported) {
                val result = proxyResult.result
                // A redirect result that is not a java.lang.Long throws ClassCastException here.
                return (result as java.lang.Long).toLong()
            }
        }
        // A fast restore clears immediately and records the session as consumed.
        if (ThemeSwitchHelper.isFastRestore(sessionId)) {
            themeRestoreConsumedSessionId = sessionId
            return 0L
        }
        // Otherwise the delay is 5000 ms when history data exists and 2000 ms when it does not.
        return if (hasHistoryData) 5000L else 2000L
    }
    override fun restoreListHeightToBaseline() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "275",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Scroll state is captured now, so changes made before the runnable runs do not affect it.
        val scrollToBottom = isScrollToBottom
        val recyclerView = this.recyclerView ?: return
        val restoreRunnable = ListHeightRestoreRunnable(this, scrollToBottom)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(restoreRunnable)
        recyclerView.post(restoreRunnable)
    }

    fun restoreSessionAfterRecreate() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "277",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val themeSwitchHelper = ThemeSwitchHelper
        // The helper's pending session id wins. The activity's id is used only when the helper has
        // none, and with neither there is nothing to restore.
        val sessionId = themeSwitchHelper.getPendingRestoreSessionId()
            ?: (getComponentContext().getContext() as? MainActivity)?.pendingRestoreSessionId
            ?: return
        // A repeat call for a session already being restored returns early.
        if (restoringSessionAfterRecreate == sessionId) {
            return
        }
        if (handleAlreadyConsumedThemeRestore(sessionId)) {
            return
        }
        val isFast = themeSwitchHelper.isFastRestore(sessionId)
        val controller = historyController()
        if (controller != null) {
            // The bind reason records whether the id came from the helper or from the activity.
            themeSwitchHelper.bindActiveSession(sessionId, "list_restore_start:${if (themeSwitchHelper.getPendingRestoreSessionId() != null) "helper" else "activity"}")
            restoringSessionAfterRecreate = sessionId
            logger.info("restoreSessionAfterRecreate: sessionId=$sessionId isFast=$isFast")
            // The last argument is !isFast, so a fast restore passes false.
            controller.queryHistoryChatRecord(sessionId, ServerTimeUtils.getCurrentServerTime(), true, null, null, !isFast)
            return
        }
        // With no history controller yet, the restore retries every 200 ms. Without a view, no
        // retry is scheduled.
        getView()?.let {
            val retryRunnable = RestoreSessionRetryRunnable(this)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(retryRunnable)
            it.postDelayed(retryRunnable, 200L)
        }
    }

    fun restoreSessionHeightBeforePayEvent(reason: String) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                reason,
                this,
                ListComponent.changeQuickRedirect,
                "279",
                String::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val targetHeight = getListBaselineHeight()
        val currentHeight = getView()?.layoutParams?.height ?: 0
        // The height only ever grows toward the baseline. For example, current 800 with target
        // 1200 becomes 1200, while current 1300 or a height of 0 is left unchanged.
        if (targetHeight <= 0 || currentHeight <= 0 || currentHeight >= targetHeight) {
            return
        }
        logger.info(
            "restoreSessionHeightBeforePayEvent reason=$reason currentHeight=$currentHeight targetHeight=$targetHeight " +
                 "listBlockHeight=$listBlockHeight pureListBlockHeight=$pureListBlockHeight"
        )
        setViewHeight(targetHeight)
    }

    fun restoreVisibleAnchor(
        layoutManager: LinearLayoutManager?,
        anchor: VisibleAnchor?
    ) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    layoutManager,
                    anchor,
                    LinearLayoutManager::class.java,
                    VisibleAnchor::class.java,
                    Void.TYPE
                ),
                this,
                ListComponent.changeQuickRedirect,
                "280"
            ).isSupported
        ) {
            return
        }
        // Anchors that are missing or hold NO_POSITION are ignored, as is a missing layout
        // manager, so the scroll position is left as is.
        if (anchor == null || anchor.getPosition() == RecyclerView.NO_POSITION || layoutManager == null) {
            return
        }
        layoutManager.scrollToPositionWithOffset(anchor.getPosition(), anchor.getTop())
    }

    /**
     * 委托给 HtmlItemViewDelegate 归还 queryId 对应的 StreamWebView；Delegate 为空时返回 false。
     */
    fun returnActiveFlashAppWebView(queryId: String, webView: StreamWebView): Boolean {
        if (changeQuickRedirect != null) {
            val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    queryId,
                    webView,
                    String::class.java,
                    StreamWebView::class.java,
                    java.lang.Boolean.TYPE
                ),
                this,
                ListComponent.changeQuickRedirect,
                "281"
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
        }
        // Returns false when no HTML delegate is set.
        return htmlItemViewDelegate?.returnActiveFlashAppWebView(queryId, webView) ?: false
    }

}
