package com.pelrilia.leopard.flashApp.mycreation

import android.graphics.Bitmap
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebFragment
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebViewContainerView
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.ReuseWebViewManager
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.view.ShapeFrameLayout
import com.pelrilia.leopard.webkit.WebViewCompat

// Hot-patch redirect; when set, a patched implementation may take over a method call.
@JvmField
var patchRedirect: ChangeQuickRedirect? = null

// Coordinates the preview's web view and its fullscreen layout.
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppMyCreationPreviewCoordinator(
    private val activity: AppCompatActivity,
    private val logger: Logger,
    private val previewContainer: FrameLayout,
    private val routeArgsProvider: () -> Unit,
    private val flashAppInfoProvider: () -> FlashAppInfoVOPB?,
    private val canEditProvider: () -> Boolean,
    private val cancelCallback: () -> Unit,
    private val attachCallback: (Boolean) -> Unit,
    private val onFullscreenEnter: () -> Unit,
    private val fullscreenCallback: (Boolean) -> Unit
) {
    private var sharedWebContainerView: WebViewContainerView? = null

    private var reusedBridgeSnapshot: ReusedPreviewBridgeSnapshot? = null

    private var previewImageView: ImageView? = null

    private var previewButtonView: ImageView? = null

    private var originalPreviewParent: ViewGroup? = null

    private var originalPreviewBounds: Rect? = null

    private var originalPreviewLayoutParams: ViewGroup.LayoutParams? = null

    private var originalPreviewIndex: Int = -1

    private var isPreviewFullscreen: Boolean = false

    private var isPreviewFullscreenAnimating: Boolean = false

    private var snapshotBitmap: Bitmap? = null

    private var isPageReady: Boolean = false

    private var previewContainerHidden: Boolean = false

    private var webFragment: WebFragment? = null

    private var webView: WebViewCompat? = null

    private var bridgeDispatcher: BridgeDispatcher? = null

    private var hostRoot: ViewGroup? = null

    private var originalLayoutParams2: ViewGroup.LayoutParams? = null

    private var restoreOnFullscreenExit: Boolean = false

    private var currentFlashAppId = ""

    private var queryId = ""

    private var containerIndex: Int = -1

    // Web views kept alive per query id.
    private val extraParams = LinkedHashMap<String, StreamWebView>()

    /**
     * Forces the host, the preview container and its first child to an exact size, measuring and
     * laying out immediately instead of waiting for the next layout pass.
     */
    fun layoutPreviewHost(host: FrameLayout, width: Int, height: Int) {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val args = arrayOf<Any?>(
                host, width, height,
                FrameLayout::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Void.TYPE
            )
            if (PatchProxy.proxy(args, this, redirect, "57").isSupported) {
                return
            }
        }
        // Zero or negative sizes leave every view untouched.
        if (width > 0 && height > 0) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            val hostParams = host.layoutParams as? FrameLayout.LayoutParams ?: FrameLayout.LayoutParams(width, height)
            hostParams.width = width
            hostParams.height = height
            host.layoutParams = hostParams
            val containerParams = previewContainer.layoutParams as? FrameLayout.LayoutParams
                ?: FrameLayout.LayoutParams(width, height)
            containerParams.width = width
            containerParams.height = height
            previewContainer.layoutParams = containerParams
            // Only the first child is stretched to fill the container. Any other children keep
            // their own params.
            val child: View? = previewContainer.getChildAt(0)
            if (child != null) {
                val childParams = child.layoutParams as? FrameLayout.LayoutParams
                    ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                childParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                childParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                child.layoutParams = childParams
                // Order is child, then container, then host. Each call gets the same EXACTLY
                // specs, so all three end up at width x height from (0, 0).
                child.measure(widthSpec, heightSpec)
                child.layout(0, 0, width, height)
            }
            previewContainer.measure(widthSpec, heightSpec)
            previewContainer.layout(0, 0, width, height)
            host.measure(widthSpec, heightSpec)
            host.layout(0, 0, width, height)
        }
    }

    // Measures where a view would sit in the original parent by adding an invisible placeholder.
    fun measurePlaceholderBounds(
        originalParent: ViewGroup,
        root: ViewGroup,
        originalIndex: Int,
        originalLayoutParams: ViewGroup.LayoutParams
    ): Rect {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val args = arrayOf<Any?>(
                originalParent, root, originalIndex, originalLayoutParams,
                ViewGroup::class.java, ViewGroup::class.java, Int::class.javaPrimitiveType,
                ViewGroup.LayoutParams::class.java, Rect::class.java
            )
            val result = PatchProxy.proxy(args, this, redirect, "60")
            if (result.isSupported) {
                return result.result as Rect
            }
        }
        val placeholder = View(activity)
        // INVISIBLE still takes part in layout, unlike GONE, so the placeholder gets real bounds
        // without being drawn.
        placeholder.visibility = View.INVISIBLE
        try {
            originalParent.addView(
                placeholder,
                originalIndex.coerceAtMost(originalParent.childCount),
                originalLayoutParams
            )
            return boundsInRoot(placeholder, root)
        } finally {
            originalParent.removeView(placeholder)
        }
    }

    /**
     * Hands the current stream web view, with its query id, to the caller. After this the
     * coordinator holds no reference to it.
     */
    fun takeActiveReusedPreviewWebView(): Pair<String, StreamWebView>? {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "61", Pair::class.java)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as Pair<String, StreamWebView>?
            }
        }
        val streamWebView = webView as? StreamWebView
        if (streamWebView != null) {
            val activeQueryId = queryId
            // A blank query id means there is nothing to hand over, so the web view stays in place
            // and null is returned.
            if (!activeQueryId.isBlank()) {
                removePreviewHandlers()
                trimReusedWebViewStamp(streamWebView, bridgeDispatcher, "takeActiveReusedPreviewWebView")
                (streamWebView.parent as? ViewGroup)?.removeView(streamWebView)
                // Cleared so a later restore or release does not act on a web view the caller now
                // owns.
                webView = null
                bridgeDispatcher = null
                queryId = ""
                return activeQueryId to streamWebView
            }
        }
        return null
    }

    val isPreviewActive: Boolean
        get() {
            val redirect: ChangeQuickRedirect? = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "63", Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            // Fullscreen counts as active even when there is no preview content.
            return if (this.isPreviewFullscreen) {
                true
            } else {
                hasActivePreviewContent()
            }
        }

    /**
     * Corner radius for an animation progress, normally in 0..1. The result is truncated toward
     * zero by toInt().
     */
    fun interpolateCornerRadius(progress: Float, startCornerRadius: Int, endCornerRadius: Int): Int {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val args = arrayOf<Any?>(
                progress, startCornerRadius, endCornerRadius,
                Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            )
            val result = PatchProxy.proxy(args, this, redirect, "64")
            if (result.isSupported) {
                return result.result as Int
            }
        }
        // Equal radii need no interpolation, so any progress returns the same value.
        if (startCornerRadius == endCornerRadius) {
            return endCornerRadius
        }
        // The radius stays at its start value for the first 80% of the progress and changes only
        // in the last 20%.
        if (progress <= 0.8f) {
            return startCornerRadius
        }
        // Maps progress 0.8..1.0 onto 0..1. With start 0 and end 32, progress 0.9 gives fraction
        // 0.5 and radius 16. At progress 1.0 the divisor makes the raw value slightly above 1, and
        // the clamp brings it back so the end radius is exact.
        val fraction: Float = ((progress - 0.8f) / 0.19999999f).coerceIn(0.0f, 1.0f)
        return lerp(
            startCornerRadius.toFloat(),
            endCornerRadius.toFloat(),
            fraction
        ).toInt()
    }

    // Detaches the shared web view from the preview and hands it back to its source parent.
    fun restoreSharedPreviewWebView(): Pair<String, WebViewCompat>? {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "65", Pair::class.java)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as Pair<String, WebViewCompat>?
            }
        }
        // Returns null unless both a web view and a source parent are held. The direct, retained
        // and pool attach paths set hostRoot to null, so only the shared path can be restored
        // here.
        val currentWebView = webView ?: return null
        val sourceParent = hostRoot ?: return null
        val currentQueryId = queryId
        val layoutParams = originalLayoutParams2
        val dispatcher = bridgeDispatcher
        val container = sharedWebContainerView
        var resizeRequested = false
        // The zoomout resize message is sent only when there is no shared container and the
        // dispatcher has a MessagePosterPlugin. Sending it also forces restore-on-exit.
        if (container == null && dispatcher != null) {
            val plugin = dispatcher.findPlugin(MessagePosterPlugin::class)
            if (plugin != null) {
                val message = JSONObject()
                message.put("action", "zoomout")
                plugin.postMessage("CandyJar.WebContainer.Resize", message)
                resizeRequested = true
            }
        }
        val restoreOnExit = restoreOnFullscreenExit || resizeRequested
        (currentWebView.parent as? ViewGroup)?.removeView(currentWebView)
        (container?.parent as? ViewGroup)?.removeView(container)
        // Read before containerIndex is reset below. The clamp keeps the index within the source
        // parent's current child count.
        val restoreIndex = containerIndex.coerceAtMost(sourceParent.childCount)
        // All references are cleared before the web view goes back to its source, so this
        // coordinator no longer tracks it once restoreWebViewToSource runs.
        webView = null
        bridgeDispatcher = null
        queryId = ""
        hostRoot = null
        containerIndex = -1
        originalLayoutParams2 = null
        restoreOnFullscreenExit = false
        sharedWebContainerView = null
        restoreWebViewToSource(
            currentWebView,
            currentQueryId,
            sourceParent,
            restoreIndex,
            layoutParams,
            dispatcher,
            container,
            restoreOnExit
        )
        return currentQueryId to currentWebView
    }

    // Adds a rounded cover showing the snapshot (or only a background when forced) above the preview.
    fun addSnapshotCover(
        host: FrameLayout,
        snapshot: Bitmap?,
        startBounds: Rect,
        forceFallbackCover: Boolean
    ): ShapeFrameLayout? {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val args = arrayOf<Any?>(
                host, snapshot, startBounds, forceFallbackCover,
                FrameLayout::class.java, Bitmap::class.java, Rect::class.java, Boolean::class.javaPrimitiveType,
                ShapeFrameLayout::class.java
            )
            val result = PatchProxy.proxy(args, this, redirect, "66")
            if (result.isSupported) {
                return result.result as ShapeFrameLayout?
            }
        }
        // && binds tighter than ||. A cover is built when the snapshot is usable, or when a
        // fallback is forced even with no usable snapshot.
        if (snapshot != null && !snapshot.isRecycled || forceFallbackCover) {
            val cover = ShapeFrameLayout(activity)
            cover.setRoundCorner(DisplayUtils.dpToPx(16.0f))
            cover.clipToOutline = true
            cover.alpha = 1.0f
            cover.setBackgroundColor(resolveCoverBackgroundColor())
            if (snapshot != null && !snapshot.isRecycled) {
                val snapshotView = ImageView(activity)
                snapshotView.setImageBitmap(snapshot)
                snapshotView.scaleType = ImageView.ScaleType.FIT_XY
                cover.addView(
                    snapshotView,
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
            // Index 1 places the cover just above the first child. An empty host gets it at index
            // 0.
            host.addView(cover, 1.coerceAtMost(host.childCount), createLayoutParams(startBounds))
            return cover
        }
        return null
    }

    /**
     * Moves the preview container into the fullscreen host without animation. It returns true on
     * success or if already fullscreen.
     */
    fun enterPreviewFullscreenImmediatelyIfNeeded(): Boolean {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "67", Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        val fullscreen = isPreviewFullscreen
        // Skipped while already fullscreen or animating. The return value is then the current
        // fullscreen flag, so it is false during an animation.
        if (!fullscreen && !isPreviewFullscreenAnimating) {
            if ((activity.findViewById<View>(android.R.id.content) as? ViewGroup) == null) {
                logger.error("enterPreviewFullscreenImmediatelyIfNeeded failed, content view missing")
                return false
            }
            val previewParent = previewContainer.parent as? ViewGroup
            if (previewParent == null) {
                logger.error("enterPreviewFullscreenImmediatelyIfNeeded failed, preview parent missing")
                return false
            }
            val layoutParams: ViewGroup.LayoutParams? = previewContainer.layoutParams
            val index = previewParent.indexOfChild(previewContainer)
            if (index >= 0 && layoutParams != null) {
                val flashAppInfo = flashAppInfoProvider.invoke()
                try {
                    // The original parent, params and index are saved before the container moves,
                    // so exit and rollback can put it back in the same slot.
                    originalPreviewParent = previewParent
                    originalPreviewLayoutParams = layoutParams
                    originalPreviewIndex = index
                    originalPreviewBounds = null
                    onFullscreenEnter.invoke()
                    if (flashAppInfo != null) {
                        applyFullscreenFlashAppInfo(flashAppInfo)
                    }
                    val host = ensureFullscreenHost()
                    host.visibility = View.VISIBLE
                    host.bringToFront()
                    applyHostAlpha(host, 1.0f)
                    setOverlayVisible(false)
                    setCurrentFrameIndex(0)
                    // A view can have only one parent, so it must leave the old parent before
                    // addView on the host.
                    previewParent.removeView(previewContainer)
                    host.addView(
                        previewContainer,
                        0,
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    )
                    val bounds = resolveFullscreenBounds()
                    layoutPreviewHost(host, bounds.width(), bounds.height())
                    previewContainerHidden = false
                    previewContainer.visibility = View.VISIBLE
                    previewContainer.alpha = 1.0f
                    previewContainer.translationX = 0.0f
                    previewContainer.translationY = 0.0f
                    previewImageView?.alpha = 1.0f
                    refreshOverlayVisibility()
                    previewButtonView?.alpha = resolveButtonAlpha(1.0f)
                    updateFullscreenWindow()
                    // Set only after layout and window updates succeed. If any earlier step
                    // throws, rollback runs and the flag stays false.
                    isPreviewFullscreen = true
                    notifyFullscreenStateChanged()
                    fullscreenCallback.invoke(true)
                    logger.info("enterPreviewFullscreenImmediatelyIfNeeded success")
                    return true
                } catch (e: Exception) {
                    rollbackPreviewFullscreen()
                    logger.error("enterPreviewFullscreenImmediatelyIfNeeded failed", e)
                    return false
                }
            }
            logger.error("enterPreviewFullscreenImmediatelyIfNeeded failed, invalid preview layout state")
            return false
        }
        logger.info(
            "enterPreviewFullscreenImmediatelyIfNeeded skipped, isPreviewFullscreen=" + fullscreen +
                " isPreviewFullscreenAnimating=" + isPreviewFullscreenAnimating
        )
        return isPreviewFullscreen
    }

    /**
     * Target bounds for leaving fullscreen. It tries the measured placeholder slot first, then the
     * caller's fallback, then the whole root. Empty or negative-size rects are rejected at each
     * step.
     */
    fun resolveExitPreviewTargetBounds(
        originalParent: ViewGroup,
        root: ViewGroup,
        originalIndex: Int,
        originalLayoutParams: ViewGroup.LayoutParams,
        fallbackBounds: Rect?
    ): Rect {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val args = arrayOf<Any?>(
                originalParent, root, originalIndex, originalLayoutParams, fallbackBounds,
                ViewGroup::class.java, ViewGroup::class.java, Int::class.javaPrimitiveType,
                ViewGroup.LayoutParams::class.java, Rect::class.java, Rect::class.java
            )
            val result = PatchProxy.proxy(args, this, redirect, "68")
            if (result.isSupported) {
                return result.result as Rect
            }
        }
        val layoutBounds = measurePlaceholderBounds(originalParent, root, originalIndex, originalLayoutParams)
        if (layoutBounds.width() > 0 && layoutBounds.height() > 0) {
            return layoutBounds
        }
        if (fallbackBounds != null && fallbackBounds.width() > 0 && fallbackBounds.height() > 0) {
            return fallbackBounds
        }
        logger.error(
            "resolveExitPreviewTargetBounds fallback to root, layoutBounds=" + layoutBounds +
                " fallbackBounds=" + fallbackBounds
        )
        return Rect(0, 0, root.width, root.height)
    }

    fun tryAttachReusedPreviewWebView(
        flashAppInfo: FlashAppInfoVOPB,
        renderKey: String
    ): Boolean {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val args = arrayOf<Any?>(
                flashAppInfo, renderKey,
                FlashAppInfoVOPB::class.java, String::class.java, Boolean::class.javaPrimitiveType
            )
            val result = PatchProxy.proxy(args, this, redirect, "69")
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        val sharedQueryId: String = resolveQueryId(flashAppInfo)
        // Same query id with a web view already held: the current web view is re-bound instead of
        // being swapped.
        if (!sharedQueryId.isBlank() && webView != null && TextUtils.equals(queryId, sharedQueryId)) {
            currentFlashAppId = renderKey
            if (sharedWebContainerView != null) {
                refreshSharedPreview()
                bindSharedWebContainer(
                    sharedWebContainerView!!,
                    flashAppInfo,
                    "shared_same_query"
                )
                onReusedWebViewAttached(flashAppInfo, sharedQueryId, "shared_same_query")
                return true
            }
            bindDirectWebView(
                webView!!,
                bridgeDispatcher,
                flashAppInfo,
                "reattach_same_query"
            )
            val needWaitReady: Boolean = shouldWaitForPageReady(sharedQueryId)
            isPageReady = needWaitReady
            // If reattaching fails, the slot is cleared and false is returned.
            if (!attachWebViewToPreview(webView!!, !needWaitReady)) {
                clearReusedPreviewSlot("reattach_same_query_failed")
                return false
            }
            onReusedWebViewAttached(flashAppInfo, sharedQueryId, "reattach_same_query")
            return true
        }
        if (!sharedQueryId.isBlank()) {
            cleanupStaleHandles()
            var direct = takeDirectPreviewWebViewHandle(sharedQueryId)
            if (direct != null) {
                // A handle without a validity check is treated as valid. An invalid one has its
                // launch snapshot recycled and the search falls through to the next source.
                val stillValid: Boolean = direct.validityCheck?.invoke() ?: true
                if (!stillValid) {
                    recycleLaunchSnapshot(direct.launchSnapshot)
                    direct = null
                }
            }
            // Priority is direct handle, then retained map, then pool. The retained entry is
            // removed from the map only when no direct handle was found, so it is not lost when
            // direct wins.
            val retain: StreamWebView? = if (direct == null) extraParams.remove(sharedQueryId) else null
            val pool: StreamWebView? = if (direct == null && retain == null) {
                ReuseWebViewManager.Companion.findSharedFlashAppWebViewByQueryId(sharedQueryId)
            } else {
                null
            }
            val wait: StreamWebView? = direct?.webView ?: (retain ?: pool)
            val waitStep: String = if (direct != null) {
                "direct"
            } else if (retain != null) {
                "retained"
            } else if (pool != null) {
                "pool"
            } else {
                ""
            }
            if (wait != null) {
                releaseCurrentPreview("attach_reused_webview")
                previewContainer.removeAllViews()
                currentFlashAppId = renderKey
                webFragment = null
                this.webView = wait
                bridgeDispatcher = wait.getBridgeDispatcher()
                queryId = sharedQueryId
                hostRoot = null
                containerIndex = -1
                originalLayoutParams2 = null
                // The previous snapshot is recycled before it is replaced. Only a direct handle
                // supplies a new one; the retained and pool paths leave it null.
                snapshotBitmap?.recycle()
                snapshotBitmap = direct?.launchSnapshot
                val needWaitReadyForImmediateFullscreen: Boolean = shouldWaitForPageReady(sharedQueryId)
                // The invisible validation mount is only for a direct handle whose page must still
                // become ready and whose web view needs it.
                val requiresInvisibleValidationMount: Boolean =
                    direct != null && needWaitReadyForImmediateFullscreen && needsValidationMount(wait)
                isPageReady = needWaitReadyForImmediateFullscreen
                if (requiresInvisibleValidationMount &&
                    !validateAttachedWebViewOrClearSlot(wait, sharedQueryId, "before_detach")
                ) {
                    // Each failure path resets the web view, dispatcher and query id so no
                    // half-attached reuse state is left behind.
                    detachFailedReusedWebView()
                    this.webView = null
                    bridgeDispatcher = null
                    queryId = ""
                    return false
                }
                // A missing onAttachToPreview hook counts as approval.
                val shouldApplyState: Boolean = direct?.onAttachToPreview?.invoke() ?: true
                if (!shouldApplyState) {
                    detachFailedReusedWebView()
                    this.webView = null
                    bridgeDispatcher = null
                    queryId = ""
                    return false
                }
                bindDirectWebView(
                    wait,
                    bridgeDispatcher,
                    flashAppInfo,
                    waitStep + "_attach"
                )
                // Validation after attach is skipped when it already ran before detaching.
                if (!attachWebViewToPreview(
                        wait,
                        !needWaitReadyForImmediateFullscreen,
                        validateAfterAttach = !requiresInvisibleValidationMount
                    )
                ) {
                    clearReusedPreviewSlot("attach_direct_failed")
                    return false
                }
                onReusedWebViewAttached(flashAppInfo, sharedQueryId, waitStep + "_attach")
                return true
            }
        }
        // Last resort: the shared handle. It is also reached directly for a blank query id or when
        // no direct, retained or pool web view exists. Without a handle it returns false.
        val source = takeSharedPreviewWebViewHandle(sharedQueryId) ?: return false
        val sourceParent: ViewGroup? = source.sourceParent
        logger.info(
            "tryAttachReusedPreviewWebView attach shared, queryId=" + sharedQueryId +
                " sourceParent=" + sourceParent?.javaClass?.simpleName +
                " sourceIndex=" + source.sourceIndex +
                " hasParent=" + (source.webView.parent != null)
        )
        releaseCurrentPreview("attach_shared_webview")
        previewContainer.removeAllViews()
        currentFlashAppId = renderKey
        webFragment = null
        webView = source.webView
        bridgeDispatcher = source.bridgeDispatcher
        queryId = sharedQueryId
        // The source parent, index and params are kept so restoreSharedPreviewWebView can return
        // the web view to its original slot.
        hostRoot = source.sourceParent
        containerIndex = source.sourceIndex
        originalLayoutParams2 = source.sourceLayoutParams
        reusedBridgeSnapshot = source.bridgeSnapshot
        snapshotBitmap?.recycle()
        snapshotBitmap = source.launchSnapshot
        val attachHost = WebViewContainerView(activity)
        bindSharedWebContainer(attachHost, flashAppInfo, "attach_shared")
        sharedWebContainerView = attachHost
        // The shared path always starts not-ready, unlike the other paths, which follow
        // shouldWaitForPageReady.
        isPageReady = false
        previewContainer.addView(
            attachHost,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // The web view is handed to the container only after the container is in the preview, so
        // it initializes inside the visible hierarchy.
        attachHost.initializeSharedWebView(source.webView, source.bridgeDispatcher)
        return true
    }
}
