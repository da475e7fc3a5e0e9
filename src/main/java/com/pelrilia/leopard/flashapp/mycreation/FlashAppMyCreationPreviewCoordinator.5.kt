package com.pelrilia.leopard.flashApp.mycreation

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoResponsePB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.mycreation.callbacks.PreviewClickListener
import com.pelrilia.leopard.callbacks.PreviewEditClickListener
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebFragment
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebViewContainerView
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.ReuseWebViewManager
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.chat.conversation.rpc.ResponseError
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlIframeToastOverlay
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.view.ShapeFrameLayout
import com.pelrilia.leopard.webkit.WebViewCompat

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FlashAppMyCreationPreviewCoordinator(
    private val activity: AppCompatActivity,
    private val logger: Logger,
    private val previewContainer: FrameLayout,
    private val routeArgsProvider: () -> FlashAppMyCreationRouteArgs,
    private val flashAppInfoProvider: () -> FlashAppInfoVOPB?,
    private val attachCallback: (Any?) -> Unit,
    private val onFullscreenEnter: () -> Unit,
    private val fullscreenCallback: (Any?) -> Unit,
) {
    private var editButton: ImageView? = null
    private var webFragment: WebFragment? = null
    private var containerIndex: Int = 0
    private var hostRoot: ViewGroup? = null
    private var closeButton: ImageView? = null
    private var queryId: String = ""
    private var containerView: WebViewContainerView? = null
    private var originalLayoutParams2: ViewGroup.LayoutParams? = null
    private var backgroundHost: FrameLayout? = null
    private var webView: WebViewCompat? = null
    private var currentFlashAppId: String = ""
    private var animationDuration: Long = 300L
    private var exitedFullscreen = false
    private var fullscreenTransitioning: Boolean = false
    private var isPageReady: Boolean = false
    private var previewFullscreen: Boolean = false
    private var bridgeDispatcher: BridgeDispatcher? = null

    fun resetActivePreview() {
        val reusedWebView = webView ?: return
        // Read before queryId is reset below, because the recycle call needs the id the web view
        // was bound to.
        val currentQueryId = queryId
        clearPendingView()
        restoreActiveReusedPreviewBridgeContext(
            webView = reusedWebView,
            bridgeDispatcher = bridgeDispatcher,
            reason = "recycleActiveReusedPreviewWebView"
        )
        (reusedWebView.parent as? ViewGroup)?.removeView(reusedWebView)
        // Only a StreamWebView with a non-blank query id goes back to the shared pool. Any other
        // web view is only detached.
        if (reusedWebView is StreamWebView && !currentQueryId.isBlank()) {
            ReuseWebViewManager.recycleSharedFlashAppWebView(currentQueryId, reusedWebView)
        }
        webView = null
        bridgeDispatcher = null
        queryId = ""
        (containerView?.parent as? ViewGroup)?.removeView(containerView)
        containerView = null
        hostRoot = null
        // -1 rather than the initial 0 marks that no container slot is recorded.
        containerIndex = -1
        originalLayoutParams2 = null
    }

    fun dispatchVersionSwitchEvent(version: String, force: Boolean): Boolean {
        if (version.isBlank()) {
            logger.error("dispatchPreviewVersionSwitchEvent skipped, version is blank")
            return false
        }
        val bridgeService = ServiceLoader.findService(
            FlashAppMyCreationBridgeService::class,
            ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene
        )
        // Without force, a missing bridge service counts as a disabled listener.
        if (!force && bridgeService?.isVersionSwitchListenerEnabled() != true) {
            logger.info("dispatchPreviewVersionSwitchEvent skipped, listener disabled")
            return false
        }
        // The reused web view's MessagePosterPlugin is tried first. The fragment is used only when
        // there is no dispatcher or no plugin.
        val dispatcher = bridgeDispatcher
        if (dispatcher != null) {
            val plugin = dispatcher.findPlugin(MessagePosterPlugin::class)
            if (plugin != null) {
                val payload = com.alibaba.fastjson.JSONObject().apply {
                    put("version", version)
                }
                plugin.postMessage("CandyJar.FlashApp.OnVersionSwitch", payload)
                logger.info(
                    "dispatchPreviewVersionSwitchEvent success by reused webView, version=$version force=$force"
                )
                return true
            }
        }
        val fragment = webFragment ?: (activity.supportFragmentManager
            .findFragmentById(R.id.fl_target_flash_app_preview) as? WebFragment)
        if (fragment == null) {
            logger.error("dispatchPreviewVersionSwitchEvent failed, preview fragment missing")
            return false
        }
        val payload = com.alibaba.fastjson.JSONObject().apply {
            put("version", version)
        }
        fragment.postMessage("CandyJar.FlashApp.OnVersionSwitch", payload)
        // Caches the fragment found by id so later calls skip the fragment manager lookup.
        webFragment = fragment
        logger.info(
            "dispatchPreviewVersionSwitchEvent success, version=$version force=$force"
        )
        return true
    }

    fun clearPendingPreview() {
        clearFullscreenState()
        isPageReady = false
    }

    fun exitPreviewFullscreen(reason: String): Boolean {
        // Without an attached web view and host root there is no fullscreen to leave, so nothing
        // is dispatched.
        if (hostRoot == null || webView == null) {
            return false
        }
        // Exiting through the container always counts as success. Otherwise the result of the
        // zoomout dispatch is returned.
        val exited = containerView?.let {
            it.exitFullScreen()
            true
        } ?: run {
            dispatchPreviewFullScreen("zoomout")
        }
        exitedFullscreen = exited
        return exited
    }

    fun recycleAllSharedWebViews() {
        // Iterates over a copy, then clears the map. Each key is passed as the query id the web
        // view is recycled under.
        extraParams.entries.toList().forEach { entry ->
            (entry.value.parent as? ViewGroup)?.removeView(entry.value)
            ReuseWebViewManager.recycleSharedFlashAppWebView(entry.key, entry.value)
        }
        extraParams.clear()
    }

    fun setHostBackgroundAlpha(host: FrameLayout?, alpha: Float) {
        host?.setBackgroundColor(backgroundColorWithAlpha(alpha))
    }

    fun requestPreviewPackageUrl(
        flashAppInfo: FlashAppInfoVOPB,
        instanceId: String,
        retryIndex: Int
    ) {
        logger.info(
            "doRequestPreviewPackageUrl start, artifactId=${flashAppInfo.artifactId} instanceId=$instanceId version=${flashAppInfo.version} retryIndex=$retryIndex"
        )
        Rpc.queryFlashAppInfo().assembleReq(instanceId).request2(
            object : RpcCallback<FlashAppInfoResponsePB> {
                override fun onSuccess(response: FlashAppInfoResponsePB?) {
                    logger.info(
                        "doRequestPreviewPackageUrl success, pageReady=$isPageReady packageUrl=${response?.cloudResourceVO?.packageUrl.orEmpty()} version=${response?.version.orEmpty()}"
                    )
                    // A null response is only logged. No retry is started from here.
                    if (response == null) {
                        return
                    }
                    handlePreviewPackageResponse(instanceId, flashAppInfo, response, retryIndex)
                }

                override fun onFail(error: ResponseError?) {
                    logger.error(
                        "doRequestPreviewPackageUrl failed, pageReady=$isPageReady instanceId=$instanceId artifactId=${flashAppInfo.artifactId} version=${flashAppInfo.version} message=${error?.message.orEmpty()}"
                    )
                }
            }
        )
    }

    fun refreshCurrentPreview(reason: String) {
        val targetFlashAppInfo = flashAppInfoProvider() ?: run {
            logger.info(
                "refreshCurrentDisplayedFlashAppPreview skipped, targetFlashAppInfo is null, reason=$reason"
            )
            return
        }
        // An attached web view is reused only while the preview is enabled. Otherwise a fragment
        // reload or a full render is used.
        if (webView != null && isPreviewEnabled()) {
            logger.info(
                "refreshCurrentDisplayedFlashAppPreview reuse attached webView, artifactId=${targetFlashAppInfo.artifactId} version=${targetFlashAppInfo.version} reason=$reason"
            )
            renderFlashAppPreview(targetFlashAppInfo)
            return
        }
        val fragment = webFragment ?: (activity.supportFragmentManager
            .findFragmentById(R.id.fl_target_flash_app_preview) as? WebFragment)
        if (fragment == null) {
            logger.info(
                "refreshCurrentDisplayedFlashAppPreview fallback to render, preview fragment missing, artifactId=${targetFlashAppInfo.artifactId} version=${targetFlashAppInfo.version} reason=$reason"
            )
            // Clears the current id before rendering, so the render call sees no current flash
            // app.
            currentFlashAppId = ""
            renderFlashAppPreview(targetFlashAppInfo)
            return
        }
        webFragment = fragment
        fragment.reload(buildWebPageSetting(targetFlashAppInfo))
        logger.info(
            "refreshCurrentDisplayedFlashAppPreview success, artifactId=${targetFlashAppInfo.artifactId} version=${targetFlashAppInfo.version} reason=$reason"
        )
    }

    fun shouldSkipFullscreenExit(): Boolean {
        if (!fullscreenTransitioning) {
            return false
        }
        logger.info("exitPreviewFullscreenToLaunchSourceIfNeeded skipped, fullscreen animation running")
        return true
    }

    fun ensureOverlayLayout(): FrameLayout {
        // Idempotent: the overlay is built and added to the content root only once per instance.
        backgroundHost?.let { return it }
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val host = FrameLayout(activity).apply {
            setBackgroundColor(Color.TRANSPARENT)
            visibility = View.GONE
            // A clickable host consumes touches, so taps on the overlay do not reach the views
            // beneath it.
            isClickable = true
            isFocusable = true
        }
        val closeBtn = ImageView(activity).apply {
            setImageResource(com.pelrilia.leopard.biz.R.drawable.icon_flash_app_detail_close)
            alpha = 0f
            setShapeImageViewRoundRadius()
            setOnClickListener(PreviewClickListener(this@FlashAppMyCreationPreviewCoordinator))
        }
        val editButtonView = ImageView(activity).apply {
            setImageResource(com.pelrilia.leopard.biz.R.drawable.icon_flash_app_detail_edit)
            alpha = 0f
            setShapeImageViewRoundRadius()
            visibility = if (isEditEntryEnabled()) View.VISIBLE else View.GONE
            setOnClickListener(PreviewEditClickListener(this@FlashAppMyCreationPreviewCoordinator))
        }
        host.addView(
            editButtonView,
            FrameLayout.LayoutParams(dp2px(36), dp2px(36)).apply {
                gravity = Gravity.TOP or Gravity.END
                // Both buttons sit 12 dp below the status bar.
                topMargin = DisplayUtils.getStatusBarHeight(activity) + dp2px(12)
                // Close button: 36 dp wide with a 12 dp end margin. A 60 dp margin (12 + 36 + 12)
                // puts the edit button just left of it, with a 12 dp gap.
                marginEnd = dp2px(60)
            }
        )
        host.addView(
            closeBtn,
            FrameLayout.LayoutParams(dp2px(36), dp2px(36)).apply {
                gravity = Gravity.TOP or Gravity.END
                topMargin = DisplayUtils.getStatusBarHeight(activity) + dp2px(12)
                marginEnd = dp2px(12)
            }
        )
        root.addView(
            host,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        editButton = editButtonView
        closeButton = closeBtn
        backgroundHost = host
        return host
    }

    fun removeHeroView(host: FrameLayout, heroView: ShapeFrameLayout?) {
        if (heroView == null) {
            return
        }
        (heroView.getChildAt(0) as? ImageView)?.setImageDrawable(null)
        host.removeView(heroView)
    }

    fun needsRouteRefresh(queryId: String): Boolean {
        // Never true while the preview is fullscreen. Otherwise true when a fullscreen launch for
        // this query id is still unconsumed, or when an activity transition is used.
        return !previewFullscreen && routeArgsProvider().let { routeArgs ->
            (routeArgs.launchFullscreen && !isLaunchFullscreenConsumed(queryId)) || routeArgs.useActivityTransition
        }
    }

    fun updateHeroProgress(
        host: FrameLayout,
        heroView: ShapeFrameLayout?,
        progress: Float
    ) {
        // The negated comparison also passes for NaN, so a NaN progress removes the hero just as
        // any value of 0.98 or more does. The container is made fully opaque before the hero
        // covering it is taken away.
        if (heroView != null && !(progress < 0.98f) && heroView.parent != null) {
            previewContainer.alpha = 1f
            removeHeroView(host, heroView)
        }
    }

    fun parseRelatedBizId(relatedBizId: String): Pair<String, String>? {
        return try {
            if (relatedBizId.isBlank()) {
                return null
            }
            // "a|b|c" gives ("b", "c"), and "a|b|c|d" also gives ("b", "c"). Fewer than three
            // segments gives null.
            val segments = relatedBizId.split('|')
            if (segments.size < 3) {
                return null
            }
            segments[1] to segments[2]
        } catch (e: Exception) {
            logger.error("splitRelatedBizId failed, relatedBizId=$relatedBizId", e)
            null
        }
    }

    fun removeCoverView(coverView: ImageView?) {
        coverView?.setImageDrawable(null)
        (coverView?.parent as? ViewGroup)?.removeView(coverView)
    }

    fun startFullscreenReturnAnimation(
        context: FullscreenReturnAnimationContext,
        onExited: () -> Unit,
    ): Boolean {
        return try {
            // Set before any other step, so shouldSkipFullscreenExit blocks exits while this
            // return runs. The catch clears it again if a step throws.
            fullscreenTransitioning = true
            onFullscreenEnter()
            closeButton?.alpha = 0f
            editButton?.alpha = 0f
            setHostBackgroundAlpha(backgroundHost, 1f)
            val snapshotHost = backgroundHost
            val snapshotSource = hostRoot?.rootView
            val snapshot = captureHostSnapshot(snapshotHost, snapshotSource)
            // Index 0 puts the snapshot behind the close and edit buttons already in the host.
            addSnapshotAtIndex(snapshotHost, snapshot, 0)
            applyStartBounds(
                startBounds = context.startBounds
            )
            // Replaces the 300 ms default for this return, and the value stays for later
            // animations of this instance.
            animationDuration = 180L
            animatePreviewFullscreenBounds(
                startBounds = context.startBounds,
                endBounds = context.targetBounds,
                startCornerRadius = 0,
                endCornerRadius = DisplayUtils.dpToPx(16f),
                backgroundHost = backgroundHost,
                backgroundFromAlpha = 1f,
                backgroundToAlpha = 1f,
                onEnd = FullscreenReturnAnimationAction(this, context, snapshot, onExited)
            )
            true
        } catch (e: Exception) {
            fullscreenTransitioning = false
            forcePortraitIfNeeded()
            logger.error("startFullscreenReturnToLaunchSourceAnimation failed", e)
            false
        }
    }

    fun ensurePreviewWebViewAttached(
        webView: WebViewCompat,
        notifyResize: Boolean,
        notifyResizeBeforeAttach: Boolean,
        resumeAfterAttach: Boolean
    ): Boolean {
        // The resize notice is sent once at most: here when notifyResizeBeforeAttach is set,
        // otherwise after a successful attach, through resumePreviewWebView or directly.
        if (notifyResize && notifyResizeBeforeAttach) {
            notifyPreviewResize("before_attach")
        }
        try {
            // Move the web view into the preview container unless it is already there
            val parent = webView.parent as? ViewGroup
            if (parent !== previewContainer) {
                parent?.removeView(webView)
                // Any other child of the container is dropped, so the web view is the only child
                // until the toast overlay is attached.
                previewContainer.removeAllViews()
                previewContainer.addView(
                    webView,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
            HtmlIframeToastOverlay.attachIfAbsent(previewContainer, activity)
            syncPreviewWebViewLayout(webView)
        } catch (e: Exception) {
            // A failed attach returns without resuming the web view or sending the after-attach
            // resize notice.
            return false
        }
        if (resumeAfterAttach) {
            resumePreviewWebView(webView, "ensure_attach", notifyResize && !notifyResizeBeforeAttach)
        } else if (notifyResize && !notifyResizeBeforeAttach) {
            notifyPreviewResize("after_attach")
        }
        webView.requestLayout()
        return true
    }

    companion object {
        /**
         * Companion maps are shared by every instance of this coordinator.
         */
        val bridgeCache: MutableMap<String, Any> = LinkedHashMap()
        val flashAppSecondaryMap: MutableMap<String, Any> = LinkedHashMap()
    }

    private var extraParams: LinkedHashMap<String, StreamWebView> = LinkedHashMap()

}
