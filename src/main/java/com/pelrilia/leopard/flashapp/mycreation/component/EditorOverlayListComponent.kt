/*
 * Runs the editor overlay's message list and reports, at most once per query, when the list's last
 * query section yields a flash app info with both ids present. A plain query dispatches once with
 * no retry. A warmup waits for that query's render to complete, then retries on the main thread up
 * to five times, one second apart, until the info is ready. Shared state links the steps:
 * lastHandledQueryId blocks repeats, pendingWarmupCreate gates warmup dispatch, and
 * pendingRetryTask holds the single outstanding retry. It also mirrors rendered sections to the
 * main chat, defers the session switch until its view exists, and posts version switches to its
 * web views.
 */
@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")

package com.pelrilia.leopard.flashApp.mycreation.component

import com.pelrilia.leopard.editor.click.OverlayLayoutListener
import com.pelrilia.leopard.editor.click.OverlayTask
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.chat.conversation.service.ChatSyncOptionFactory
import com.pelrilia.leopard.chat.conversation.service.ConversationService
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.input.ScrollIndicator
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.list.ListSnapshotAbility
import com.pelrilia.leopard.chat.list.LuiMessenger
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.flashApp.mycreation.editor.FlashAppEditorState
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import kotlin.reflect.KClass

/**
 * A flash app info is usable only when both its instance id and artifact id are present.
 */
fun isFlashAppInfoValid(flashAppInfo: FlashAppInfoVOPB): Boolean {
    // Both ids must be non-null and non-blank. For example, instanceId "a1" with artifactId " " is
    // not valid, so the dispatch reports NOT_READY.
    val instanceId = flashAppInfo.instanceId
    if (instanceId != null && !instanceId.isBlank()) {
        val artifactId = flashAppInfo.artifactId
        if (artifactId != null && !artifactId.isBlank()) {
            return true
        }
    }
    return false
}

fun isDispatched(result: FlashAppCreatedDispatchResult): Boolean {
    return result == FlashAppCreatedDispatchResult.DISPATCHED
}

/**
 * Warmup stays pending only while the created app is not ready; a dispatched or skipped query ends it.
 */
fun shouldClearPendingWarmup(result: FlashAppCreatedDispatchResult): Boolean {
    return result != FlashAppCreatedDispatchResult.NOT_READY
}

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
)
/**
 * Either callback may be null, and then its events are dropped without error.
 */
class EditorOverlayListComponent(
    private var onFlashAppCreated: ((FlashAppInfoVOPB, Boolean) -> Unit)? = null,
    private var onPendingImageCountChanged: ((Int) -> Unit)? = null
) : ListComponent(), EditorOverlayListService {
    /**
     * A session id received before the view exists is stored here and applied in onViewCreated.
     */
    private var editorSessionId = ""
    /**
     * This guards every method that touches listContainer or recyclerView through the counting and
     * content checks.
     */
    private var viewCreated = false
    override var logger: Logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("EditorOverlayListComponent")
    private var editorState: FlashAppEditorState? = null
    /**
     * True while the editor state carries a current flash app info. In that mode the scroll
     * indicator is left alone.
     */
    private var flashAppMode = false
    private var pendingWarmupCreate = false
    /**
     * This starts empty. Because blank query ids are skipped before the comparison, the initial
     * value never matches a real query.
     */
    private var lastHandledQueryId = ""
    /**
     * The handler is bound to the main looper, so warmup retries run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var pendingRetryTask: Runnable? = null
    private var lastMiddleSection: MiddleSection? = null

    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(
            EditorOverlayListService::class,
            Messenger::class,
            LuiMessenger::class,
            ListSnapshotAbility::class,
        )
    }

    override fun getSyncOption(): SyncOption {
        return ChatSyncOptionFactory.getMainSyncOptionImpl(scene)
    }

    /**
     * The "sync" source never schedules retries, so a query whose info is not ready yet is simply
     * reported as not dispatched.
     */
    override fun query(queryId: String?) {
        dispatchFlashAppCreated(queryId.orEmpty(), "sync")
    }

    /**
     * Warmup dispatch runs before the config check, so turning off render sync (default on) does
     * not block the created-app callback. The rendered section is then converted, tagged with this
     * chat's session id and sent to the main chat's Messenger together with the last message.
     */
    override fun notifyRenderComplete(queryId: String) {
        super.notifyRenderComplete(queryId)
        logger.info("notifyRenderComplete enter, queryId=$queryId pendingWarmupCreate=$pendingWarmupCreate")
        if (TextUtils.isEmpty(queryId)) {
            logger.error("notifyRenderComplete skipped, queryId is empty, pendingWarmupCreate=$pendingWarmupCreate")
            return
        }
        notifyWarmupRenderComplete(queryId)

        val renderSyncEnabled = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService)
            .getConfigBoolean("LP_FLASH_CREATOR_RENDER_SYNC_ENABLE", true)
        if (!renderSyncEnabled) {
            logger.info("notifyRenderComplete skipped, disabled by config")
            return
        }

        val luiSection = listContainer.getSectionById(queryId)
        if (luiSection != null) {
            val middleSection = SectionHelper.convertToMiddleSection(luiSection)
            middleSection.setSessionId(chatService.sessionId)
            lastMiddleSection = middleSection
            logger.info("notifyRenderComplete, middleSection built, queryId=$queryId, items=${middleSection.getItems().size}")
            ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                ?.syncRenderMessage(chatService.lastMessage(), middleSection)
        } else {
            logger.info("notifyRenderComplete, luiSection not found for queryId=$queryId")
        }
    }

    override fun shouldPinSentMessageToTop(): Boolean {
        return true
    }

    override fun shouldSyncSectionMinimumHeightOnLayout(): Boolean {
        return true
    }

    /**
     * The layout listener and the deferred session switch both need the view, which is why they
     * are set up here rather than earlier.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        viewCreated = true
        recyclerView.addOnScrollStateListener(object : GestureControlRecyclerView.OnScrollStateListener {
            override fun awayFromBottom() {
                if (!flashAppMode) {
                    componentContext.findService(ScrollIndicator::class)?.hide()
                }
            }

            override fun onScrollToBottom() {
            }

            override fun onScrollToTop() {
            }
        })
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(OverlayLayoutListener(this))
        if (editorSessionId.isNotBlank()) {
            syncConversationSessionIdIfNeeded(editorSessionId)
        }
    }

    override fun onDestroy() {
        // The pending retry is removed before teardown so that no warmup retry runs on a destroyed
        // component.
        cancelPendingRetry()
        super.onDestroy()
    }

    override fun onPendingImageCountChanged(imageCount: Int) {
        this.onPendingImageCountChanged?.invoke(imageCount)
    }

    fun updateEditorState(state: FlashAppEditorState) {
        editorState = state
        // Only the presence of a current flash app info is kept as a flag, and it is read by the
        // scroll-indicator handling.
        flashAppMode = state.currentFlashAppInfo != null
    }

    fun notifyWarmupRenderComplete(queryId: String) {
        // This does nothing unless a warmup was marked, so ordinary render completions never
        // trigger a dispatch here.
        if (!pendingWarmupCreate) {
            return
        }
        logger.info(
            "notifyRenderComplete warmup create, dispatch flash app created, queryId=$queryId " +
                    "initDiagnostic={${describeInitDiagnostic(queryId)}}"
        )
        dispatchPendingWarmupCreated(queryId)
    }

    fun markPendingWarmupCreate(isWarmup: Boolean) {
        // Any retry from the previous warmup is cancelled first, so it cannot dispatch under the
        // new flag. Passing false also stops later render completions from dispatching.
        cancelPendingRetry()
        pendingWarmupCreate = isWarmup
        logger.info("markPendingWarmupCreate isWarmup=$isWarmup")
    }

    fun updateConversationSessionId(sessionId: String) {
        // A blank id is ignored and keeps any previously stored session id.
        if (sessionId.isBlank()) {
            logger.info("updateConversationSessionId skipped, sessionId is blank")
            return
        }
        this.editorSessionId = sessionId
        if (!viewCreated) {
            logger.info("updateConversationSessionId deferred until view created, sessionId=$sessionId")
            return
        }
        syncConversationSessionIdIfNeeded(sessionId)
    }

    /**
     * startHistory is called only when the id differs from the chat service's current session, so
     * repeated updates with the same id cause no reload.
     */
    private fun syncConversationSessionIdIfNeeded(sessionId: String) {
        val service: ConversationService = chatService
        val currentSessionId = service.sessionId
        if (currentSessionId == sessionId) {
            logger.debug("syncConversationSessionIdIfNeeded skipped, session unchanged, sessionId=$sessionId")
            return
        }
        service.startHistory(sessionId, "")
        logger.info("syncConversationSessionIdIfNeeded from=$currentSessionId to=$sessionId")
    }

    /**
     * This returns SKIPPED for a blank, non-last or already handled query. It returns NOT_READY
     * when no info parses or an id is blank, and DISPATCHED after calling onFlashAppCreated.
     * NOT_READY schedules a retry only for the "warmupGrpc" source.
     */
    fun dispatchFlashAppCreated(
        queryId: String,
        source: String,
        retryIndex: Int = 0,
    ): FlashAppCreatedDispatchResult {
        if (shouldSkipDispatch(queryId, source)) {
            return FlashAppCreatedDispatchResult.SKIPPED
        }

        val flashAppInfo = SectionHelper.convertFlashAppInfoByQueryId(queryId, listContainer)
        if (flashAppInfo == null) {
            logFlashAppCreatedParseNull(queryId, source, retryIndex)
            return FlashAppCreatedDispatchResult.NOT_READY
        }
        if (!isFlashAppInfoValid(flashAppInfo)) {
            logFlashAppCreatedNotReady(queryId, source, retryIndex, flashAppInfo)
            return FlashAppCreatedDispatchResult.NOT_READY
        }

        dispatchFlashAppCreatedSuccess(queryId, source, retryIndex, flashAppInfo)
        return FlashAppCreatedDispatchResult.DISPATCHED
    }

    private fun dispatchPendingWarmupCreated(queryId: String, retryIndex: Int = 0) {
        // A retry that fires after the flag was cleared, for example by
        // markPendingWarmupCreate(false), does nothing.
        if (!pendingWarmupCreate) {
            logger.info("dispatchPendingWarmupCreated skipped, pending flag cleared, queryId=$queryId")
            return
        }
        val result = dispatchFlashAppCreated(queryId, "warmupGrpc", retryIndex)
        // DISPATCHED and SKIPPED both end the warmup. NOT_READY keeps the flag, so a later retry
        // or render completion can still dispatch.
        if (shouldClearPendingWarmup(result)) {
            pendingWarmupCreate = false
            return
        }
        logger.info("dispatchPendingWarmupCreated keep pending, queryId=$queryId result=$result")
    }

    private fun dispatchFlashAppCreatedSuccess(
        queryId: String,
        source: String,
        retryIndex: Int,
        flashAppInfo: FlashAppInfoVOPB,
    ) {
        // The query is recorded and the retry cancelled before the callback runs, so a re-entrant
        // or later dispatch of the same id returns SKIPPED.
        lastHandledQueryId = queryId
        cancelPendingRetry()
        logger.info(
            "dispatchFlashAppCreated success, queryId=$queryId source=$source retryIndex=$retryIndex " +
                    "instanceId=${flashAppInfo.instanceId} artifactId=${flashAppInfo.artifactId} " +
                    "version=${flashAppInfo.version} packageUrl=${flashAppInfo.packageUrl}"
        )
        // The second argument is true only for warmup dispatches.
        onFlashAppCreated?.invoke(flashAppInfo, source == "warmupGrpc")
    }

    /**
     * This counts images in user image items that are neither history nor already followed by a
     * new query. For example, two such items with 3 and 1 images give 4. It returns 0 before the
     * view exists.
     */
    fun countPendingImages(): Int {
        if (!viewCreated) {
            return 0
        }
        var count = 0
        listContainer.getSection().forEach { section ->
            section.getItems().forEach { item ->
                if (item is UserImageItem && !item.history && !item.hasNewQuery) {
                    count += item.imageList.size
                }
            }
        }
        return count
    }

    override fun updateCurrentVersion(currentVersion: String?) {
        // A null or blank version returns without posting anything.
        if (currentVersion.isNullOrBlank()) {
            logger.error("notifyVersionSwitched skipped, currentVersion is blank")
            return
        }

        val eventData = JSONObject()
        eventData["version"] = currentVersion
        // Only cached references that are StreamWebViews with a MessagePosterPlugin receive the
        // version event. Cleared references and other views are skipped.
        this.webViewManager.viewCaches.forEach { reference ->
            if (reference.get() is StreamWebView) {
                logger.info("notifyVersionSwitched to webView, version=$currentVersion")
                val webViewCompat = reference.get() as StreamWebView
                val messagePoster = webViewCompat.bridgeDispatcher.findPlugin(MessagePosterPlugin::class)
                if (messagePoster != null) {
                    val jsonObj = JSON.parseObject(eventData.toJSONString())
                    messagePoster.postMessage("CandyJar.FlashApp.OnVersionSwitch", jsonObj)
                }
            }
        }
    }

    /**
     * With five entries, warmup retries use indexes 0 to 4 with a 1000 ms delay each. An attempt
     * at index 5 gives up, so there are at most six attempts spread over about five seconds.
     */
    companion object {
        // Delay before each warmup dispatch retry; its length caps the number of retries.
        private val retryDelaysMs = longArrayOf(
            1000L,
            1000L,
            1000L,
            1000L,
            1000L,
        )

        /** Each layout pass of the list (editor/click/OverlayLayoutListener). */
        @JvmStatic
        fun hideScrollIndicator(component: EditorOverlayListComponent) {
            // The indicator is hidden only outside flash app mode and only while it is shown.
            if (!component.flashAppMode) {
                component.componentContext.findService(ScrollIndicator::class)?.takeIf { it.isShown() }?.hide()
            }
        }

        /** A warmup retry (editor/click/OverlayTask). */
        @JvmStatic
        fun postRetryWarmupDispatch(component: EditorOverlayListComponent, queryId: String, retryIndex: Int) {
            // The task has already run, so its reference is dropped before dispatching. The next
            // attempt uses the following retry index, which moves toward the cap.
            component.pendingRetryTask = null
            component.dispatchPendingWarmupCreated(queryId, retryIndex + 1)
        }
    }

    private fun shouldSkipDispatch(queryId: String, source: String): Boolean {
        // The checks run in order: blank id, then the list's last query via isLastQuery, then
        // repeat of the handled query. Only the last query ever dispatches.
        if (queryId.isBlank()) {
            logger.info("dispatchFlashAppCreated skipped, queryId is blank, source=$source")
            return true
        }
        if (!isLastQuery(queryId)) {
            logger.info("dispatchFlashAppCreated skipped, queryId is not last query, queryId=$queryId source=$source")
            return true
        }
        if (queryId == lastHandledQueryId) {
            logger.info("dispatchFlashAppCreated skipped, query already handled, queryId=$queryId source=$source")
            return true
        }
        return false
    }

    private fun logFlashAppCreatedParseNull(queryId: String, source: String, retryIndex: Int) {
        logger.error("dispatchFlashAppCreated parse null, queryId=$queryId source=$source retryIndex=$retryIndex diagnostic={${describeInitDiagnostic(queryId)}}")
        // Only warmup dispatches retry a parse failure. A "sync" dispatch just logs it.
        if (source == "warmupGrpc") {
            scheduleWarmupRetry(queryId, retryIndex)
        }
    }

    private fun logFlashAppCreatedNotReady(
        queryId: String,
        source: String,
        retryIndex: Int,
        flashAppInfo: FlashAppInfoVOPB,
    ) {
        logger.error(
            "dispatchFlashAppCreated result not ready, queryId=$queryId source=$source retryIndex=$retryIndex " +
                    "instanceIdBlank=${flashAppInfo.instanceId.isNullOrBlank()} artifactIdBlank=${flashAppInfo.artifactId.isNullOrBlank()} " +
                    "instanceId=${flashAppInfo.instanceId} artifactId=${flashAppInfo.artifactId} " +
                    "version=${flashAppInfo.version} packageUrl=${flashAppInfo.packageUrl} " +
                    "diagnostic={${describeInitDiagnostic(queryId)}}"
        )
        // An info that parses but is missing an id is retried on the same warmup schedule as a
        // parse failure.
        if (source == "warmupGrpc") {
            scheduleWarmupRetry(queryId, retryIndex)
        }
    }

    private fun scheduleWarmupRetry(queryId: String, retryIndex: Int) {
        // For example, a failure at retryIndex 4 still schedules one more retry, but a failure at
        // 5 stops for good.
        if (retryIndex >= retryDelaysMs.size) {
            logger.error("dispatchFlashAppCreated failed after retries, result not ready, queryId=$queryId source=warmupGrpc retryIndex=$retryIndex")
            return
        }
        val delayMs = retryDelaysMs[retryIndex]
        logger.info("scheduleWarmupRetry, queryId=$queryId nextRetryIndex=${retryIndex + 1} delayMs=$delayMs")
        // Any earlier pending retry is removed, so at most one retry is queued at a time.
        cancelPendingRetry()
        val retryTask = OverlayTask(this, queryId, retryIndex)
        pendingRetryTask = retryTask
        handler.postDelayed(retryTask, delayMs)
    }

    private fun cancelPendingRetry() {
        // This is safe to call with nothing pending, and it clears the reference so a later
        // schedule starts fresh.
        pendingRetryTask?.let {
            handler.removeCallbacks(it)
            pendingRetryTask = null
        }
    }

    /**
     * This builds a log-only text that compares the ids on the section's first HtmlItem with those
     * found in its ext info. It returns a short form when the section is missing.
     */
    private fun describeInitDiagnostic(queryId: String): String {
        val sections = listContainer.getSection()
        val section = listContainer.getSectionById(queryId)
        if (section == null) {
            return "sectionCount=${sections.size}, section=null"
        }
        val items = section.getItems()
        val htmlItem = items.firstOrNull { it is HtmlItem } as? HtmlItem
        val extInstanceId = htmlItem?.let { ExtInfoHelper.findFlashAppExtInfo(it, "appInstanceId") }
        val extArtifactId = htmlItem?.let { ExtInfoHelper.findFlashAppExtInfo(it, "artifactId") }
        return "sectionCount=${sections.size}, itemCount=${items.size}, hasHtmlItem=${htmlItem != null}, " +
                "isFlashApp=${htmlItem?.isFlashApp}, type=${htmlItem?.type}, " +
                "instanceId=${htmlItem?.instanceId}, artifactId=${htmlItem?.artifactId}, " +
                "extInstanceId=$extInstanceId, extArtifactId=$extArtifactId"
    }

    fun hasOverlayContent(): Boolean {
        if (!viewCreated) {
            logger.debug("hasOverlayContent return false, view not created yet")
            return false
        }
        // The overlay has content when either the list container has sections or the adapter
        // reports items. Before the view exists this is false.
        return listContainer.getSection().isNotEmpty() || (recyclerView.adapter?.itemCount ?: 0) > 0
    }

    /**
     * This uses the same blank and last-query checks as dispatch but ignores lastHandledQueryId,
     * calls no callback and schedules no retry, so a query that was already handled can still be
     * resolved.
     */
    fun resolveFlashAppInfo(queryId: String): FlashAppInfoVOPB? {
        if (queryId.isBlank()) {
            logger.info("resolveFlashAppInfo skipped, queryId is blank")
            return null
        }
        if (!isLastQuery(queryId)) {
            logger.info("resolveFlashAppInfo skipped, queryId is not last query, queryId=$queryId")
            return null
        }
        return SectionHelper.convertFlashAppInfoByQueryId(queryId, listContainer)
    }

}
