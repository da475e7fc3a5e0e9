package com.pelrilia.leopard.flashApp.mycreation

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebPageSetting
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebViewContainerView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.mycreation.callbacks.FrameLayoutPreDrawListener
import com.pelrilia.leopard.mycreation.callbacks.PreviewFinishRunnable
import com.pelrilia.leopard.mycreation.callbacks.PreviewRunnable
import com.pelrilia.leopard.mycreation.callbacks.PreviewSetupRunnable
import com.pelrilia.leopard.mycreation.callbacks.PreviewStepRunnable
import com.pelrilia.leopard.mycreation.callbacks.WebViewRunnable
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.webkit.WebViewCompat
import kotlin.jvm.internal.Ref

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppMyCreationPreviewCoordinator(var activity: AppCompatActivity, var previewContainer: FrameLayout, var logger: Logger, var mainHandler: Handler, var fullscreenCallback: ((Boolean) -> Unit)) {
    var dataStore: PreviewDataStore
    var currentBizId: String? = null
    var backgroundHost: FrameLayout? = null
    var containerView: WebViewContainerView? = null
    var editButton: ImageView? = null
    var webView: WebViewCompat? = null
    var previewFullscreen = false
    var fullscreenTransitioning = false
    var pendingRunnable: Runnable? = null
    var pendingView: View? = null
    var flashAppInfoProvider: (() -> FlashAppInfoVOPB?)? = null
    var hostRoot: ViewGroup? = null
    var containerIndex = -1
    var originalLayoutParams2: ViewGroup.LayoutParams? = null
    var originalParent: ViewGroup? = null
    var originalBounds: Rect? = null
    var originalLayoutParams: ViewGroup.LayoutParams? = null
    var originalIndex = -1
    var reusedBridgeSnapshot: ReusedPreviewBridgeSnapshot? = null

    /**
     * Returns to the caller at once when there is no returned web view or a source cover is
     * already installed. Otherwise both runnables share these refs, and the 260 ms one always runs
     * before the 520 ms one.
     */
    fun scheduleSharedExit(sourceRoot: View, returnedSharedWebView: WebViewCompat?, sourceCoverInstalled: Boolean, onExited: () -> Unit) {
        if (returnedSharedWebView == null) {
            onExited.invoke()
            return
        }
        if (sourceCoverInstalled) {
            onExited.invoke()
            return
        }
        val handler = Handler(Looper.getMainLooper())
        val sourceRemoved = Ref.BooleanRef()
        val cleanupRef = Ref.ObjectRef<Any?>()
        val callbackRef = Ref.ObjectRef<Any?>()
        val fallbackRunnable: Runnable = WebViewRunnable(cleanupRef, returnedSharedWebView, callbackRef, sourceRemoved, onExited)
        // Posted before the 520 ms runnable so that it can set sourceRemoved and the callback refs
        // first.
        handler.postDelayed(fallbackRunnable, 260L)
        val cleanupRunnable: Runnable = PreviewFinishRunnable(sourceRemoved, callbackRef, onExited, cleanupRef)
        handler.postDelayed(cleanupRunnable, 520L)
    }

    fun resolveSourceBoundsInRoot(root: ViewGroup): Rect? {
        val parent = hostRoot ?: return null
        val layoutParams = originalLayoutParams2 ?: return null
        // A parent without a window token, or with zero size, has no meaningful position in root,
        // so no bounds are returned.
        if (parent.windowToken == null || parent.width <= 0 || parent.height <= 0) {
            logger.info(
                "resolveSharedSourceBoundsInRoot skipped, source parent detached or invalid, " +
                    "hasToken=${parent.windowToken != null} size=${parent.width}x${parent.height}"
            )
            return null
        }
        return try {
            // Temporarily insert an invisible placeholder with the source layout params to measure its bounds.
            val insertIndex = containerIndex.coerceAtMost(parent.childCount)
            val probeView = View(activity).apply {
                // INVISIBLE rather than GONE, so the probe still takes part in layout and gets
                // real bounds.
                visibility = View.INVISIBLE
            }
            parent.addView(probeView, insertIndex, layoutParams)
            try {
                getBoundsInRoot(probeView, root)
            } finally {
                parent.removeView(probeView)
            }
        } catch (e: Exception) {
            logger.error("resolveSharedSourceBoundsInRoot failed", e)
            null
        }
    }

    fun awaitPreDrawThen(onReady: (() -> Unit)) {
        // Hooks the first present of web view, container and preview container.
        val hookView = webView ?: containerView ?: previewContainer
        val mainHandler = Handler(Looper.getMainLooper())
        val callbackDone = Ref.BooleanRef()
        val observedWebView = Ref.ObjectRef<ViewTreeObserver?>()
        val listener = Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>()
        val viewTreeObserver = hookView.viewTreeObserver
        observedWebView.element = viewTreeObserver
        // Use a pre-draw listener while the observer is alive, otherwise post to the view;
        // the delayed runnable shares the same state.
        if (viewTreeObserver != null && viewTreeObserver.isAlive) {
            val preDrawListener = FrameLayoutPreDrawListener(hookView, callbackDone, listener, onReady, observedWebView)
            listener.element = preDrawListener
            observedWebView.element?.addOnPreDrawListener(preDrawListener)
            // Invalidating forces a draw pass, so the pre-draw listener fires even when nothing
            // else changed.
            hookView.invalidate()
        } else {
            val runnable = PreviewRunnable(callbackDone, listener, onReady, observedWebView)
            hookView.post(runnable)
        }
        // Posted in both branches, so onReady has a path even if no pre-draw or post ever arrives.
        mainHandler.postDelayed(PreviewStepRunnable(callbackDone, listener, onReady, observedWebView), 220L)
    }

    fun styleRoundIconView(imageView: ImageView) {
        imageView.setColorFilter(Color.BLACK)
        imageView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
        }
        val padding = DisplayUtils.dpToPx(8f)
        imageView.setPadding(padding, padding, padding, padding)
    }

    /**
     * The preview container is only used while it is VISIBLE. The web view and container are used
     * regardless of visibility.
     */
    fun resolveTargetView(): View? = webView ?: containerView ?: previewContainer.takeIf { it.visibility == View.VISIBLE }

    fun applyFullscreenOrientationIfNeeded(flashAppInfo: FlashAppInfoVOPB) {
        if (!isPreviewEnabled()) {
            return
        }
        // Portrait is forced whatever the info's orientation. The label only goes to the log.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        logger.info("applyFullscreenOrientationIfNeeded force portrait, orientation=${getOrientationLabel(flashAppInfo)}")
    }

    /**
     * Example: window bounds (100, 300, 500, 700) with the root at (0, 80) in the window give
     * (100, 220, 500, 620).
     */
    fun toRootRelativeBounds(boundsInWindow: Rect, root: ViewGroup): Rect {
        val rootLocationInWindow = IntArray(2)
        root.getLocationInWindow(rootLocationInWindow)
        return Rect(
            boundsInWindow.left - rootLocationInWindow[0],
            boundsInWindow.top - rootLocationInWindow[1],
            boundsInWindow.right - rootLocationInWindow[0],
            boundsInWindow.bottom - rootLocationInWindow[1]
        )
    }

    fun applyRelatedBizContext(webPageSetting: WebPageSetting, flashAppInfo: FlashAppInfoVOPB) {
        // A null id becomes an empty string, so the parser always gets a non-null value.
        val relatedBizId = flashAppInfo.relatedBizId.orEmpty()
        val parsed = parseRelatedBizId(relatedBizId)
        if (parsed == null) {
            logger.info(
                "applyRelatedBizContext skipped, invalid relatedBizId=$relatedBizId artifactId=${flashAppInfo.artifactId} version=${flashAppInfo.version}"
            )
            // The page setting's session and query ids are left untouched on a parse failure.
            return
        }
        webPageSetting.sessionId = parsed.first
        webPageSetting.queryId = parsed.second
        logger.info(
            "applyRelatedBizContext success, artifactId=${flashAppInfo.artifactId} version=${flashAppInfo.version} sessionId=${webPageSetting.sessionId} queryId=${webPageSetting.queryId}"
        )
    }

    fun restoreActiveReusedPreviewBridgeContext(webView: WebViewCompat, bridgeDispatcher: BridgeDispatcher?, reason: String) {
        // Does nothing without a snapshot. Because the snapshot is cleared below, a second call is
        // a no-op.
        val snapshot = reusedBridgeSnapshot ?: return
        snapshot.dataStore?.let { dataStore ->
            bridgeDispatcher?.setDataStore(dataStore)
        }
        snapshot.streamContext?.let { streamContext ->
            bridgeDispatcher?.attach(streamContext, "")
            (webView as? StreamWebView)?.attachBorrowedStreamContext(streamContext)
        }
        reusedBridgeSnapshot = null
        logger.info("restoreActiveReusedPreviewBridgeContext reason=$reason")
    }

    fun applyWebInputFocusTranslation(elementTopCssPx: Float, keyboardHeight: Int) {
        if (keyboardHeight <= 0) {
            logger.info("applyWebInputFocusTranslation skipped, keyboardHeight=$keyboardHeight")
            return
        }
        val target = resolveTargetView() ?: run {
            logger.info("applyWebInputFocusTranslation skipped, target view missing")
            return
        }
        // When the target changes, the previous pending view is cleared before the new one is
        // tracked.
        if (pendingView !== target) {
            clearPendingView()
            pendingView = target
        }

        // Converts CSS px to device px and adds a 20 dp margin. Example: 400 css px at density 3
        // gives 1200 + 60 = 1260.
        val elementTop = (elementTopCssPx * activity.resources.displayMetrics.density).toInt() + dp2px(20)
        val screenHeight = activity.window?.decorView?.height ?: target.rootView.height
        // An element in the lower half moves the view up by the whole keyboard height. Example:
        // 1260 against a 2400 px height is past the midpoint. Otherwise any earlier shift is reset
        // to 0.
        val targetY = if (elementTop >= screenHeight / 2) {
            -keyboardHeight.toFloat()
        } else {
            0f
        }
        if (target.translationY != targetY) {
            target.translationY = targetY
        }
        logger.info(
            "applyWebInputFocusTranslation elementTop=$elementTop screenHeight=$screenHeight keyboardHeight=$keyboardHeight targetY=$targetY"
        )
    }

    fun forcePortraitIfNeeded() {
        if (!isPreviewEnabled()) {
            return
        }
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun bindReusedPreviewBridgeContext(
        webView: WebViewCompat,
        bridgeDispatcher: BridgeDispatcher?,
        flashAppInfo: FlashAppInfoVOPB,
        reason: String
    ) {
        if (bridgeDispatcher == null) {
            logger.error("bindReusedPreviewBridgeContext failed, bridgeDispatcher is null, reason=$reason")
            return
        }
        // The snapshot is taken before the dispatcher receives the new data store and stream
        // context.
        cacheBridgeSnapshot(webView, bridgeDispatcher)
        val webPageSetting = buildPageSetting(flashAppInfo)
        val streamContext = buildStreamContext(webPageSetting, webView)
        dataStore.setData(buildBindData(flashAppInfo))
        bridgeDispatcher.setDataStore(dataStore)
        bridgeDispatcher.attach(streamContext, "")
        (webView as? StreamWebView)?.attachBorrowedStreamContext(streamContext)
        logger.info(
            "bindReusedPreviewBridgeContext success reason=$reason queryId=${streamContext.queryId} " +
                "scene=${streamContext.scene} artifactId=${flashAppInfo.artifactId} version=${flashAppInfo.version}"
        )
    }

    fun layoutWebViewToParent(webView: WebViewCompat, sourceParent: ViewGroup) {
        val width = sourceParent.width
        val height = sourceParent.height
        // Skipped until the parent has been laid out with a real size.
        if (width <= 0 || height <= 0) {
            return
        }
        webView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        // Lays out at the parent's size right away instead of waiting for the next layout pass.
        webView.layout(0, 0, width, height)
    }

    fun restorePreviewFromFullscreenImmediately(reason: String) {
        val parent = originalParent
        val layoutParams = originalLayoutParams
        if (parent == null || layoutParams == null) {
            logger.error("restorePreviewFromFullscreenImmediatelyForTargetSwitch failed, origin missing, reason=$reason")
            return
        }
        (previewContainer.parent as? ViewGroup)?.removeView(previewContainer)
        parent.addView(previewContainer, originalIndex.coerceAtMost(parent.childCount), layoutParams)
        previewContainer.translationX = 0f
        previewContainer.translationY = 0f
        backgroundHost?.visibility = View.GONE
        setHostBackgroundAlpha(backgroundHost, 0f)
        // Restores the 16 dp corner radius used outside fullscreen.
        setContainerCornerRadius(DisplayUtils.dpToPx(16f))
        setForegroundVisible(true)
        forcePortraitIfNeeded()
        previewFullscreen = false
        fullscreenTransitioning = false
        fullscreenCallback.invoke(false)
        originalParent = null
        originalBounds = null
        originalLayoutParams = null
        // Clearing the saved origin makes a repeated call log an error and return.
        originalIndex = -1
        logger.info("restorePreviewFromFullscreenImmediatelyForTargetSwitch success, reason=$reason")
    }

    fun bindSharedPreviewWebContainer(
        sharedWebContainer: WebViewContainerView,
        flashAppInfo: FlashAppInfoVOPB,
        reason: String
    ) {
        sharedWebContainer.setData(buildBindData(flashAppInfo))
        sharedWebContainer.setWebPageSetting(buildPageSetting(flashAppInfo))
        logger.info(
            "bindSharedPreviewWebContainer reason=$reason artifactId=${flashAppInfo.artifactId} version=${flashAppInfo.version}"
        )
    }

    /**
     * The edit button counts only in fullscreen and only while it is VISIBLE.
     */
    fun resolveVisibleIconView(): View? = editButton?.takeIf { previewFullscreen && it.visibility == View.VISIBLE }

    fun restoreSharedPreviewWebViewToSource(
        webView: WebViewCompat,
        queryId: String,
        sourceParent: ViewGroup,
        targetIndex: Int,
        sourceLayoutParams: ViewGroup.LayoutParams?,
        bridgeDispatcher: BridgeDispatcher?,
        sharedWebContainer: WebViewContainerView?,
        zoomOutDispatchedBeforeReturn: Boolean
    ) {
        clearPendingView()
        // The borrowed bridge context is restored before the web view goes back into the source
        // parent.
        restoreActiveReusedPreviewBridgeContext(webView, bridgeDispatcher, "restoreSharedPreviewWebViewToSource")
        if (sourceLayoutParams != null) {
            sourceParent.addView(webView, targetIndex, sourceLayoutParams)
        } else {
            // Without saved params, the web view fills the source parent.
            sourceParent.addView(webView, targetIndex, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        webView.visibility = View.VISIBLE
        webView.requestLayout()
        sourceParent.requestLayout()
        sharedWebContainer?.exitFullScreen()
        scheduleBridgeRebind(queryId, webView, sourceParent, bridgeDispatcher)

        // Posted so the setup runs after the requested layouts are queued.
        webView.post(
            PreviewSetupRunnable(this, webView, sourceParent, sharedWebContainer, zoomOutDispatchedBeforeReturn, bridgeDispatcher)
        )
    }
}
