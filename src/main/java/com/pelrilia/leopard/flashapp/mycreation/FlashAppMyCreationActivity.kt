/*
 * Runs the page that previews one flash app and edits it through a chat-style editor. onCreate
 * parses the route arguments, registers the bridge service under the page's scene, and builds the
 * preview coordinator, the components and the input coordinator. It then starts from the route's
 * app info, from a query by instance id, or from an empty create-mode editor. The page state in
 * pageViewModel drives the preview, and the editor state in FlashAppEditorService drives the input
 * panel and the overlay; after most changes both renderPageState and renderEditorState run again.
 * RPC results come back through callback objects that are handed this activity, and keyboard and
 * web-input focus events move the input section and the preview.
 */
package com.pelrilia.leopard.flashApp.mycreation

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.support.v4.content.LocalBroadcastManager
import android.widget.FrameLayout
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoQueryResultPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppVersionQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo
import com.pelrilia.leopard.chat.conversation.recover.QueryRecovery
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebContainerInputFocusHost
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.chat.input.InputPanelComponent
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent
import com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayData
import com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayEvent
import com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayEventHandler
import com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayListComponent
import com.pelrilia.leopard.flashApp.mycreation.editor.FlashAppEditorService
import com.pelrilia.leopard.flashApp.mycreation.editor.FlashAppEditorServiceImpl
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.mycreation.callbacks.ActivityGetterCallable
import com.pelrilia.leopard.mycreation.callbacks.ActivityLookupFunction
import com.pelrilia.leopard.mycreation.callbacks.ActivityResultFunction
import com.pelrilia.leopard.mycreation.callbacks.InfoBooleanFunction
import com.pelrilia.leopard.mycreation.callbacks.IntegerFunction
import com.pelrilia.leopard.mycreation.callbacks.MyCreationValueProvider
import com.pelrilia.leopard.mycreation.callbacks.MyCreationWindowValueProvider
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.NavigationBarUtils

/**
 * The "my creation" page (route flashAppMyCreation): previews the target flash app, keeps its
 * version list and the editor state, and serves FlashAppMyCreationBridgeService to other pages.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppMyCreationActivity : AppCompatActivity(), WebContainerInputFocusHost, EditorOverlayEventHandler {

    val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppMyCreationActivity")
    val errorToastRepairLogger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppErrorToastRepair")

    /**
     * Holds defaults until onCreate reads the intent extras. The preview coordinator reads it
     * through a lambda, so it also sees later reassignment.
     */
    var routeArgs: FlashAppMyCreationRouteArgs = FlashAppMyCreationRouteArgs.createDefault()
    internal val pageViewModel = FlashAppMyCreationViewModel()
    val flashAppEditorService: FlashAppEditorService = FlashAppEditorServiceImpl()
    lateinit var previewCoordinator: FlashAppMyCreationPreviewCoordinator
    /**
     * updateFlashAppVersionContextWithInfo replaces it with a copy rather than changing it in
     * place.
     */
    var flashAppVersionContext = FlashAppVersionContext()
    /**
     * Artifact whose version list request is marked as sent; another request for the same artifact
     * is skipped.
     */
    var loadingVersionListArtifactId: String = ""
    var versionSwitchListenerEnabled: Boolean = true

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * At most one retry is pending; clearLoadTargetRetry cancels it.
     */
    private var loadTargetRetryRunnable: Runnable? = null
    /**
     * Makes the invalid-status close run once, even when several results report it.
     */
    private var invalidFlashAppStatusHandled = false
    private var loginSuccessToFinishReceiver: FlashAppLoginSuccessReceiver? = null
    private var componentContainer: ComponentContainer? = null
    var inputPanelComponent: InputPanelComponent? = null
    lateinit var inputCoordinator: FlashAppMyCreationInputCoordinator
    private var editorOverlayComponent: EditorOverlayComponent? = null
    private var editorOverlayListComponent: EditorOverlayListComponent? = null

    var keyboardFullyOpened = false
    /**
     * Set when the keyboard closes and passed to syncInputPanel on each renderEditorState.
     */
    var forceNormalInputModeWhileKeyboardHidden = false
    /**
     * Nonzero means the keyboard is open; only then does onWebContainerInputFocus move the preview
     * at once.
     */
    var keyboardWatcherKeyboardHeight = 0
    var keyboardWatcherNavigationBarHeight = 0
    var lastInputPanelContent = ""
    var lastKeyboardResetMainChatInputPanelAtMs = 0L
    /**
     * Top of the focused web input in CSS pixels, kept until a keyboard height is known; null when
     * nothing waits.
     */
    private var pendingWebInputFocusTopCssPx: Float? = null
    /**
     * Set through ignoreNextInputBarFocusOnce by the preview coordinator; makes
     * expandEditorFromInputFocus skip one call.
     */
    private var ignoreNextInputBarFocus = false
    private var keyboardStateListener: FlashAppKeyboardStateListener? = null
    /**
     * Created once, so onCreate and onDestroy add and remove the same listener.
     */
    private val queryRecoveryListener = FlashAppQueryRecoveryListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.info("onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash_app_my_creation)
        // Route arguments are parsed before the view model binds them and before the preview
        // coordinator is built.
        routeArgs = FlashAppMyCreationRouteArgs.fromBundle(intent?.extras)
        pageViewModel.bindRouteArgs(routeArgs)
        val bridgeService = FlashAppMyCreationBridgeServiceImpl(this)
        // One implementation is registered under both bridge interfaces of this scene.
        ServiceLoader.registerService(
            ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene,
            FlashAppMyCreationBridgeService::class,
            bridgeService
        )
        ServiceLoader.registerService(ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene, FlashAppMyCreationService::class, bridgeService)
        // Built before the render calls below, since previewCoordinator is lateinit and
        // renderPageState uses it.
        previewCoordinator = FlashAppMyCreationPreviewCoordinator(
            activity = this,
            logger = logger,
            previewContainer = findViewById<FrameLayout>(R.id.fl_target_flash_app_preview),
            routeArgsProvider = { routeArgs },
            currentTargetFlashAppInfoProvider = {
                currentTargetFlashAppInfo()?.let { FlashAppInfoQueryResultPB().apply { flashAppInfo = it } }
            },
            canEditCurrentFlashAppProvider = { currentTargetFlashAppInfo() != null },
            isPageLoadingProvider = { pageViewModel.pageState.isLoading },
            onPreviewFlashAppReloaded = { result -> result?.flashAppInfo?.let { updateFlashAppVersionContextWithInfo(it) } },
            onInvalidFullscreenFlashAppStatus = { result -> closeForInvalidFlashAppStatusIfNeeded(result?.flashAppInfo?.status) },
            ignoreNextInputBarFocusOnce = { ignoreNextInputBarFocus = true },
            createGuideHider = {},
            onFullscreenCloseClick = ActivityLookupFunction(this) as () -> Boolean,
            onFullscreenEditClick = { onFullscreenEditClick() },
            onPreviewFullscreenStateChanged = { fullscreen -> logger.info("previewFullscreen=$fullscreen") }
        )
        // Builds inputCoordinator, which renderEditorState needs; rendering before this would
        // throw on the uninitialized lateinit property.
        setupComponents()
        QueryRecovery.addListener(queryRecoveryListener)
        val targetInfo = routeArgs.flashAppInfo
        // There are three starts. App info passed in the route is used at once; otherwise an
        // instance id is queried with retries; otherwise create mode opens a blank editor. With
        // none of these the page renders with no target.
        if (targetInfo != null) {
            updateFlashAppVersionContextWithInfo(targetInfo)
            loadFlashAppVersionList(targetInfo)
            bootstrapEditor(targetInfo)
        } else if (routeArgs.instanceId.isNotEmpty()) {
            loadTargetFlashApp(routeArgs.instanceId, 0)
        } else if (routeArgs.isCreateMode) {
            flashAppEditorService.resetState()
        }
        // Renders right away, even while the instance query is loading; renderPageState skips the
        // preview while isLoading is set.
        renderPageState()
        renderEditorState()
        // Runs last, so the pre-draw listener is added after the content view and both
        // coordinators exist.
        maybeEnterLaunchFullscreen()
    }

    /**
     * A page opened straight into fullscreen closes with it, shrinking back to the card it was opened from;
     * otherwise the preview returns inline.
     */
    private fun onFullscreenCloseClick(): Boolean {
        // With finishOnFullscreenClose, the animated exit finishes the page in its callback, and
        // if that exit cannot start the page finishes at once. Without the flag nothing happens
        // here, and the false result tells the caller to leave fullscreen inline.
        if (routeArgs.finishOnFullscreenClose &&
            !previewCoordinator.tryExitWithAnimation(routeArgs.launchSourceBounds) { finish() }
        ) {
            finish()
        }
        return routeArgs.finishOnFullscreenClose
    }

    override fun onBackPressed() {
        // Back in fullscreen never leaves directly: it either closes a page that launched
        // fullscreen or returns the preview inline.
        if (previewCoordinator.isPreviewFullscreen) {
            if (!onFullscreenCloseClick()) {
                previewCoordinator.tryExitPreviewFullscreen {}
            }
            return
        }
        super.onBackPressed()
    }

    /** A guest is asked to sign in first (the page closes once signed in); otherwise the preview returns inline with the editor open. */
    private fun onFullscreenEditClick() {
        logger.info("[LoginCheck] Scene: flash_app_my_creation_edit, isGuestMode: ${AccountManagerService.isGuestMode()}")
        // checkAndLogin returns true when sign-in is still needed; the edit then waits and a
        // receiver is registered instead.
        if (AccountManagerService.checkAndLogin("flash_app_my_creation_edit", mutableMapOf("appClearTop" to "false"))) {
            logger.info("[LoginCheck] Scene: flash_app_my_creation_edit, need login, action skipped")
            registerLoginSuccessToFinishReceiver()
            return
        }
        // Loads the editor on the target if it was never loaded, as when the page opened straight
        // into fullscreen.
        ensurePageBootstrapForFullscreenEdit("fullscreen_edit")
        // Clears any pending skip, so the expand below is not swallowed.
        ignoreNextInputBarFocus = false
        // When the fullscreen exit starts, the editor opens in its callback; when the call returns
        // false, the editor opens immediately.
        if (!previewCoordinator.tryExitPreviewFullscreen { expandEditorFromInputFocus() }) {
            expandEditorFromInputFocus()
        }
    }

    private fun registerLoginSuccessToFinishReceiver() {
        // Registers at most one receiver, however often a guest taps edit.
        if (loginSuccessToFinishReceiver != null) {
            return
        }
        val receiver = FlashAppLoginSuccessReceiver(this)
        loginSuccessToFinishReceiver = receiver
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, IntentFilter(LoginReceiver.LEOPARD_ALIPAY_LOGIN_SUCCESS))
    }

    /** Opened to play (launchFullscreen), the preview goes fullscreen from where it was tapped once the page is laid out. */
    private fun maybeEnterLaunchFullscreen() {
        if (!routeArgs.launchFullscreen) {
            return
        }
        val content = findViewById<ViewGroup>(android.R.id.content)
        // A pre-draw listener waits for the first layout pass, so the content is measured before
        // fullscreen starts.
        content.viewTreeObserver.addOnPreDrawListener(
            RunWhenLaunchFullscreenRootReadyPreDrawListener(this, content, "launchFullscreen", ActivityGetterCallable(this) as () -> Unit)
        )
    }

    /** The editor overlay with its chat list and the chat input panel of this scene, the panel's send listener and the coordinator that keeps it in line with the editor. */
    private fun setupComponents() {
        // The scene's components are assembled into the activity's content view, each under its
        // own parent container.
        val container = ComponentContainer(
            ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene,
            findViewById(android.R.id.content),
            this
        )
        val listComponent = EditorOverlayListComponent(
            onFlashAppCreated = InfoBooleanFunction(this) as (FlashAppInfoVOPB, Boolean) -> Unit,
            onPendingImageCountChanged = IntegerFunction(this) as (Int) -> Unit
        )
        editorOverlayListComponent = listComponent
        // The input panel is assembled here; the code below reads inputPanelComponent only
        // afterwards, with null-safe calls in case it is not set.
        container.assemble {
            addComponent {
                instance = { EditorOverlayComponent(this@FlashAppMyCreationActivity, listComponent).also { editorOverlayComponent = it } }
                parentId = R.id.fl_editor_overlay
            }
            addComponent {
                instance = MyCreationWindowValueProvider(this@FlashAppMyCreationActivity) as () -> Component<*>
                parentId = R.id.fl_input_panel
            }
        }
        componentContainer = container
        // Registered with the shared KeyboardWatcher instance and unregistered in onDestroy.
        keyboardStateListener = FlashAppKeyboardStateListener(this, findViewById(R.id.fl_editor_input_section))
            .also { KeyboardWatcher.getInstance().register(it) }
        inputPanelComponent?.setSendMessageListener(SetupComponentsSendMessageListener(this))
        // Most inputs are lambdas, so the coordinator always reads the current target, editor
        // state and mode instead of values copied now.
        inputCoordinator = FlashAppMyCreationInputCoordinator(
            activity = this,
            logger = logger,
            inputPanelContainer = findViewById(R.id.fl_input_panel),
            inputSectionView = findViewById(R.id.fl_editor_input_section),
            inputPanelProvider = ActivityResultFunction(this) as () -> InputPanelComponent?,
            inputPanelControlProvider = { inputPanelComponent },
            currentTargetFlashAppInfoProvider = MyCreationValueProvider(this) as () -> FlashAppInfoVOPB?,
            editorStateProvider = { flashAppEditorService.getCurrentState() },
            isCreateModeProvider = { isCreateMode() },
            shouldShowMyCreationReferenceAskState = { currentTargetFlashAppInfo() != null || isCreateMode() },
            sendSuggestedQuestion = { question -> sendEditInstruction(question) },
            syncEditorDraft = { text, reason ->
                logger.info("syncEditorDraft reason=$reason")
                flashAppEditorService.showMessage(text.orEmpty())
            },
            clearInspectData = {
                flashAppEditorService.showIdle()
                renderEditorState()
            },
        )
        // The panel's typed text follows the editor draft; both are undone in onDestroy (unbindInputBarWatchers).
        inputCoordinator.bindInputBarDraftSyncWatcher(inputPanelComponent?.view)
        inputCoordinator.bindLayoutChangeListener(inputPanelComponent?.view)
    }

    /** The web preview reports where its focused input sits; the preview moves above the keyboard when it is low. */
    override fun onWebContainerInputFocus(elementTopCssPx: Float) {
        // Stored even before the keyboard opens, so it can be applied once the keyboard height is
        // known.
        pendingWebInputFocusTopCssPx = elementTopCssPx
        // Focus in the host's own input bar does not move the preview.
        if (keyboardWatcherKeyboardHeight > 0 && !isHostInputBarFocused()) {
            applyPendingWebInputFocusTranslation(keyboardWatcherKeyboardHeight)
        }
    }

    fun applyPendingWebInputFocusTranslation(keyboardHeight: Int) {
        // With nothing pending there is nothing to move.
        val elementTopCssPx = pendingWebInputFocusTopCssPx ?: return
        previewCoordinator.applyWebInputFocusTranslation(elementTopCssPx, keyboardHeight)
    }

    fun resetWebInputFocusTranslation() {
        // Clears the pending value too, so a later keyboard opening does not move the preview for
        // an input that has lost focus.
        pendingWebInputFocusTopCssPx = null
        previewCoordinator.clearPendingView()
    }

    /**
     * True only while the page's et_input_bar holds focus; false when the panel or its view is
     * absent.
     */
    fun isHostInputBarFocused(): Boolean =
        inputPanelComponent?.view?.findViewById<View>(R.id.et_input_bar)?.hasFocus() == true

    /** The input section rides on the keyboard only for the page's own input bar, not for the web's inputs. */
    fun shouldMoveInputSectionWithKeyboard(): Boolean = isHostInputBarFocused()

    fun dockInputSectionToBottom() {
        findViewById<View>(R.id.fl_editor_input_section).translationY = 0f
        syncEditorListBottomMargin(0)
    }

    fun syncEditorListBottomMargin(bottomMargin: Int) {
        val editorList = findViewById<View>(R.id.fl_editor_list) ?: return
        val params = editorList.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Assigning layoutParams requests a new layout, so it happens only when the margin really
        // changes.
        if (params.bottomMargin != bottomMargin) {
            params.bottomMargin = bottomMargin
            editorList.layoutParams = params
        }
    }

    fun handleKeyboardProgressVisible(inputSection: View, keyboardHeight: Int, progress: Float) {
        // Web inputs keep the section docked; only focus in the host bar moves it.
        if (!shouldMoveInputSectionWithKeyboard()) {
            return
        }
        // The section rises by the keyboard height minus the navigation bar, scaled by progress.
        // Example: keyboard 900, bar 120 and progress 0.5 give translationY -390; a bar taller
        // than the keyboard gives 0.
        inputSection.translationY = -(keyboardHeight - keyboardWatcherNavigationBarHeight).coerceAtLeast(0) * progress
    }

    fun getEffectiveNavigationBarHeight(view: View): Int = NavigationBarUtils.getVisibleNavigationBarHeight(view.context)

    /** A closed keyboard docks the input and sends the panel back to the main chat mode until it opens again. */
    fun handleKeyboardClosed() {
        dockInputSectionToBottom()
        // The flag reaches syncInputPanel through renderEditorState below.
        forceNormalInputModeWhileKeyboardHidden = true
        renderEditorState()
    }

    override fun onEditorEvent(event: EditorOverlayEvent) {
        logger.info("onEditorEvent event=$event")
        // The overlay sends only Close (its background tap and its drag down).
        if (event is EditorOverlayEvent.Close) {
            // restoreSnapshot also reloads the current preview.
            closeEditorOverlay(restoreSnapshot = true)
        }
    }

    /** A query of the editor's session recovered after the app came back: the editor list hands on the app it made. */
    fun onQueryRecovered(middleSection: MiddleSection) {
        val editorSessionId = flashAppEditorService.getCurrentState().editorSessionId
        // Recoveries of other sessions, and any while the editor has no session, are ignored.
        if (editorSessionId.isEmpty() || middleSection.sessionId != editorSessionId) {
            return
        }
        logger.info("onQueryRecovered sectionId=${middleSection.sectionId}")
        editorOverlayListComponent?.query(middleSection.sectionId)
    }

    /** A version made by the editor becomes the page's target, marked as the new result. */
    private fun onFlashAppCreated(flashAppInfo: FlashAppInfoVOPB, fromWarmup: Boolean) {
        logger.info("onFlashAppCreated version=${flashAppInfo.version} fromWarmup=$fromWarmup")
        // A warm-up result gets a different highlight reason from a fresh creation.
        flashAppEditorService.prepareHighlight(flashAppInfo, if (fromWarmup) "warmup" else "created")
        // The new version becomes the target, its artifact's version list is requested, and both
        // states render again.
        pageViewModel.updateTargetFlashApp(flashAppInfo)
        updateFlashAppVersionContextWithInfo(flashAppInfo)
        loadFlashAppVersionList(flashAppInfo)
        renderPageState()
        renderEditorState()
    }

    fun currentTargetFlashAppInfo(): FlashAppInfoVOPB? = pageViewModel.pageState.targetFlashAppInfo

    fun isCreateMode(): Boolean = pageViewModel.pageState.isCreateMode

    fun isCurrentFlashAppLatestVersion(): Boolean {
        val latest = flashAppVersionContext.latestFlashAppVersion
        // When no latest version is known yet, the target counts as latest. Example: latest "3"
        // with target "2" gives false; target "3" gives true.
        return latest.isEmpty() || latest == currentTargetFlashAppInfo()?.version
    }

    fun loadTargetFlashApp(instanceId: String, retryIndex: Int) {
        logger.info("loadTargetFlashApp instanceId=$instanceId retryIndex=$retryIndex")
        // While loading is set, renderPageState does not draw the preview.
        pageViewModel.updateLoading(true)
        Rpc.queryFlashAppInfo().assembleReq(instanceId)
            .request2(LoadTargetFlashAppCallback(this, instanceId, retryIndex))
    }

    /** Schedules the next try of the target query; false once the tries are used up. */
    fun scheduleLoadTargetRetry(instanceId: String, retryIndex: Int): Boolean {
        // retryIndex counts tries already made, with 0 as the first request, so a limit of 2
        // allows at most three requests, 1000 ms apart.
        if (retryIndex >= LOAD_TARGET_MAX_RETRY) {
            return false
        }
        // Cancels an earlier pending retry, so only one is scheduled.
        clearLoadTargetRetry()
        val runnable = Runnable { loadTargetFlashApp(instanceId, retryIndex + 1) }
        loadTargetRetryRunnable = runnable
        mainHandler.postDelayed(runnable, LOAD_TARGET_RETRY_DELAY_MS)
        return true
    }

    fun clearLoadTargetRetry() {
        loadTargetRetryRunnable?.let { mainHandler.removeCallbacks(it) }
        loadTargetRetryRunnable = null
    }

    fun closeForInvalidFlashAppStatusIfNeeded(status: String?): Boolean {
        // A null or unknown status closes the page; only INIT, RUNNING and ACTIVE keep it open.
        // The page also stays when it is already closing or the close was already handled.
        if (status in VALID_FLASH_APP_STATUSES || isFinishing || isDestroyed || invalidFlashAppStatusHandled) {
            return false
        }
        // Set before finish, so a second report returns false.
        invalidFlashAppStatusHandled = true
        logger.info("close invalid flash app, artifactStatus=$status")
        toast("闪应用已失效")
        finish()
        return true
    }

    fun updateFlashAppVersionContextWithInfo(flashAppInfo: FlashAppInfoVOPB) {
        flashAppVersionContext = flashAppVersionContext.copy(currentFlashAppInfo = flashAppInfo)
    }

    fun loadFlashAppVersionList(flashAppInfo: FlashAppInfoVOPB) {
        val artifactId = flashAppInfo.artifactId.orEmpty()
        // Skipped for an app with no artifact id, and for the artifact whose list is already
        // marked as requested.
        if (artifactId.isEmpty() || artifactId == loadingVersionListArtifactId) {
            return
        }
        loadingVersionListArtifactId = artifactId
        Rpc.queryFlashAppVersionList().assembleReq(artifactId, "", VERSION_PAGE_SIZE)
            .request2(FlashAppVersionListCallback(this, artifactId))
    }

    /** The list comes newest first, so its head is the latest version. */
    fun resolveLatestFlashAppVersion(result: FlashAppVersionQueryResultPB): String =
        result.flashAppList?.firstOrNull()?.version.orEmpty()

    fun syncCurrentFlashAppVersionState() {
        val current = currentTargetFlashAppInfo() ?: return
        val state = flashAppEditorService.getCurrentState()
        // Switches only an editor that already has an app, and only when its latest flag disagrees
        // with the version list; the version itself stays the same.
        if (state.currentFlashAppInfo != null && state.isLatestVersion != isCurrentFlashAppLatestVersion()) {
            flashAppEditorService.switchVersion(current.version.orEmpty(), isCurrentFlashAppLatestVersion(), current)
        }
    }

    fun bootstrapEditor(flashAppInfo: FlashAppInfoVOPB) {
        // Uses the latest-version flag known at this moment; a version list that arrives later can
        // correct it through syncCurrentFlashAppVersionState.
        flashAppEditorService.loadFlashApp(flashAppInfo, routeArgs.autoOpenEditor, isCurrentFlashAppLatestVersion())
    }

    fun ensurePageBootstrapForFullscreenEdit(reason: String) {
        val target = currentTargetFlashAppInfo() ?: return
        // Only an editor with no app yet is bootstrapped, so an editor already showing work is
        // left as it is.
        if (flashAppEditorService.getCurrentState().currentFlashAppInfo == null) {
            logger.info("ensurePageBootstrapForFullscreenEdit reason=$reason")
            bootstrapEditor(target)
            renderEditorState()
        }
    }

    /** Queries the chosen version, then switches to it (see SwitchTargetFlashAppVersionCallback). */
    fun switchTargetFlashAppVersion(
        artifactInfo: ArtifactInfo,
        flashAppInfoOverride: FlashAppInfoVOPB? = null,
        reason: String
    ): Boolean {
        // An override's instance id and version take precedence over the artifact's.
        val instanceId = flashAppInfoOverride?.instanceId ?: artifactInfo.instanceId
        val targetVersion = flashAppInfoOverride?.version ?: artifactInfo.artifactVersion
        // The query needs both values; without them nothing is sent and the result is false.
        if (instanceId.isNullOrEmpty() || targetVersion.isNullOrEmpty()) {
            logger.error("switchTargetFlashAppVersion failed, instanceId=$instanceId version=$targetVersion")
            return false
        }
        Rpc.queryFlashAppInfo().assembleReq(instanceId).request2(
            SwitchTargetFlashAppVersionCallback(this, flashAppInfoOverride, artifactInfo, reason, targetVersion, instanceId)
        )
        // true means only that the query was sent, not that the switch has happened.
        return true
    }

    fun switchTargetFlashAppVersion(flashAppInfo: FlashAppInfoVOPB, source: String) {
        logger.info("switchTargetFlashAppVersion version=${flashAppInfo.version} source=$source")
        // The same steps as onFlashAppCreated without the highlight and the version list request:
        // target, version context, editor version, then both renders.
        pageViewModel.updateTargetFlashApp(flashAppInfo)
        updateFlashAppVersionContextWithInfo(flashAppInfo)
        flashAppEditorService.switchVersion(flashAppInfo.version.orEmpty(), isCurrentFlashAppLatestVersion(), flashAppInfo)
        renderPageState()
        renderEditorState()
    }

    fun closeEditorOverlay(restoreSnapshot: Boolean) {
        logger.info("closeEditorOverlay restoreSnapshot=$restoreSnapshot")
        // The editor shows loading while the overlay closes.
        flashAppEditorService.showLoading()
        if (restoreSnapshot) {
            previewCoordinator.refreshCurrentPreview("close_editor_overlay")
        }
        renderEditorState()
    }

    /** Leaves fullscreen first, so the repair instruction goes to the editor the user sees. */
    fun sendErrorToastRepairInstructionAfterFullscreenExit(query: String) {
        if (!previewCoordinator.tryExitPreviewFullscreen { sendEditInstruction(query) }) {
            sendEditInstruction(query)
        }
    }

    fun sendEditInstruction(
        instruction: String,
        finishCurrentTurn: Boolean = true,
        options: EditInstructionSendOptions = EditInstructionSendOptions()
    ) {
        logger.info("sendEditInstruction blank=${instruction.isBlank()} finishCurrentTurn=$finishCurrentTurn options=$options")
        // The instruction becomes the editor's text, and the resulting state reaches the input
        // coordinator before rendering.
        val state = flashAppEditorService.showText(instruction)
        inputCoordinator.onDraftSubmitted(state)
        renderEditorState()
    }

    /** The input panel sent the text itself: only the editor follows. */
    fun onInputPanelManagedInstructionSent(content: String, params: Map<String, String>?) {
        logger.info("onInputPanelManagedInstructionSent blank=${content.isBlank()} params=${params?.keys}")
        inputCoordinator.onDraftSubmitted(flashAppEditorService.showText(content))
        renderEditorState()
    }

    /** Focusing the input opens the editor on the target app, or on a new creation in create mode. */
    fun expandEditorFromInputFocus() {
        // The input bar takes focus back when fullscreen is entered; that focus is not the user's.
        if (ignoreNextInputBarFocus) {
            ignoreNextInputBarFocus = false
            logger.info("expandEditorFromInputFocus ignored once after fullscreen enter")
            return
        }
        // With no target outside create mode there is nothing to open, and nothing renders again.
        val target = currentTargetFlashAppInfo()
        if (target != null) {
            flashAppEditorService.showFlashApp(target, isCurrentFlashAppLatestVersion())
        } else if (isCreateMode()) {
            flashAppEditorService.resetState()
        } else {
            return
        }
        renderEditorState()
    }

    fun renderPageState() {
        val state = pageViewModel.pageState
        logger.info("renderPageState mode=${state.pageMode} loading=${state.isLoading} error=${state.errorState}")
        // An error state hides the whole preview area.
        findViewById<View>(R.id.fl_target_flash_app_preview).visibility =
            if (state.errorState) View.GONE else View.VISIBLE
        // The preview is drawn only for a target that has finished loading.
        if (state.targetFlashAppInfo != null && !state.isLoading) {
            previewCoordinator.renderTargetFlashAppPreview(state.targetFlashAppInfo)
        }
    }

    fun renderEditorState() {
        val state = flashAppEditorService.getCurrentState()
        logger.info("renderEditorState artifactId=${state.artifactId} version=${state.artifactVersion} overlayVisible=${state.overlayVisible} generating=${state.isGenerating}")
        // One editor state snapshot feeds the input panel, suggested question, background, list
        // session and overlay, so all of them agree.
        inputCoordinator.syncInputPanel(state, forceNormalInputModeWhileKeyboardHidden = forceNormalInputModeWhileKeyboardHidden)
        inputCoordinator.refreshSuggestedQuestion(state)
        inputCoordinator.updateInputPanelBackground(state)
        editorOverlayListComponent?.updateConversationSessionId(state.editorSessionId)
        editorOverlayComponent?.render(EditorOverlayData(state))
        renderInspectModeState()
    }

    fun renderInspectModeState() {
        logger.info("renderInspectModeState isInspectMode=${flashAppEditorService.getCurrentState().isInspectMode}")
    }

    fun unregisterLoginSuccessToFinishReceiver() {
        val receiver = loginSuccessToFinishReceiver ?: return
        // The field is cleared first, so repeat calls return early; a failing unregister is logged
        // rather than thrown.
        loginSuccessToFinishReceiver = null
        runCatching { LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver) }
            .onFailure { logger.error("unregisterLoginSuccessToFinishReceiver failed: ${it.message}") }
    }

    override fun onDestroy() {
        // Removing the retry first keeps a delayed query from running on a destroyed page.
        clearLoadTargetRetry()
        unregisterLoginSuccessToFinishReceiver()
        inputCoordinator.unbindInputBarWatchers()
        QueryRecovery.removeListener(queryRecoveryListener)
        keyboardStateListener?.let { KeyboardWatcher.getInstance().unregister(it) }
        // Unregisters by scene, the key both bridge services were registered under.
        ServiceLoader.unregisterService(ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene)
        super.onDestroy()
    }

    companion object {
        // Bodies of the page's callbacks in com.pelrilia.leopard.mycreation.callbacks.
        @JvmStatic
        fun handleIntegerResult(activity: FlashAppMyCreationActivity, pendingImageCount: Int?): Any {
            // A null count is taken as 0.
            activity.inputCoordinator.onImageCountChanged(pendingImageCount ?: 0)
            return Unit
        }

        @JvmStatic
        fun handleFlashAppInfoResult(activity: FlashAppMyCreationActivity, flashAppInfo: FlashAppInfoVOPB, fromWarmup: Boolean?): Any {
            // A null warm-up flag counts as not warm-up.
            activity.onFlashAppCreated(flashAppInfo, fromWarmup == true)
            return Unit
        }

        @JvmStatic
        fun handleFullscreenClose2(activity: FlashAppMyCreationActivity): Any = activity.onFullscreenCloseClick()

        @JvmStatic
        fun createInputPanelComponent(activity: FlashAppMyCreationActivity): Any =
            InputPanelComponent().also { activity.inputPanelComponent = it }

        /** The page laid out: the preview goes fullscreen from the tapped card's bounds, or plainly without them. */
        @JvmStatic
        fun enterDirectLaunchFullscreen2(activity: FlashAppMyCreationActivity): Any {
            val sourceBounds = activity.routeArgs.launchSourceBounds
            // Falls back to a plain fullscreen entry when there are no source bounds or the
            // animated entry from them does not start.
            if (sourceBounds == null || !activity.previewCoordinator.enterPreviewFullscreenFromLaunchBounds(sourceBounds)) {
                activity.previewCoordinator.enterPreviewFullscreen()
            }
            return Unit
        }

        @JvmStatic
        fun getInputPanelComponent(activity: FlashAppMyCreationActivity): Any? = activity.inputPanelComponent

        @JvmStatic
        fun getFlashAppInfo(activity: FlashAppMyCreationActivity): Any? = activity.currentTargetFlashAppInfo()

        /**
         * Up to two retries after the first target query, 1000 ms apart.
         */
        private const val LOAD_TARGET_MAX_RETRY = 2
        private const val LOAD_TARGET_RETRY_DELAY_MS = 1000L
        /**
         * Versions asked for in each list request.
         */
        private const val VERSION_PAGE_SIZE = 10
        /**
         * Statuses that keep the page open; any other status, null included, closes it.
         */
        private val VALID_FLASH_APP_STATUSES = setOf("INIT", "RUNNING", "ACTIVE")
    }
}
