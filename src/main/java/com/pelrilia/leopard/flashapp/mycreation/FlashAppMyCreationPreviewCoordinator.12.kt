package com.pelrilia.leopard.flashApp.mycreation

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.mycreation.callbacks.ViewAttachRunnable
import com.pelrilia.leopard.mycreation.callbacks.ViewDetachRunnable
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebFragment
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebViewContainerView
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.ReuseWebViewManager
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.webkit.WebViewCompat
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

class FlashAppMyCreationPreviewCoordinator(private val activity: AppCompatActivity) {

    companion object {
        /**
         * These companion collections are shared by every coordinator instance and may be touched
         * off the main thread, hence the concurrent map and key set.
         */
        private val activeFlashAppIds: MutableSet<String> by lazy<MutableSet<String>> {
            ConcurrentHashMap.newKeySet<String>()
        }
        private val directPreviewCache: MutableMap<String, DirectPreviewWebViewHandle> by lazy<MutableMap<String, DirectPreviewWebViewHandle>> {
            ConcurrentHashMap<String, DirectPreviewWebViewHandle>()
        }
        private val directSnapshotCache: MutableMap<String, Bitmap> by lazy<MutableMap<String, Bitmap>> {
            ConcurrentHashMap<String, Bitmap>()
        }

        /** 清空 CandyJarActivity 上共享的 WebView 引用 */
        fun clearCandyJarRefs() {
            // Resets every shared reference on CandyJarActivity together. index -1 marks no slot.
            val companion = CandyJarActivity.Companion
            companion.webViewRef = null
            companion.parentRef = null
            companion.index = -1
            companion.bridgeDispatcher = null
            companion.launchBoundsInWindow = null
        }

        private fun consumeActiveFlashAppId(queryId: String): Boolean {
            if (queryId.isBlank()) {
                return false
            }
            // Consume-once: remove returns true only for the first call with an id that was
            // present. Later calls, and blank ids, get false.
            return activeFlashAppIds.remove(queryId)
        }

        /** 缓存直接预览用的 WebView；同一 queryId 下旧的缓存会先回收 */
        fun storeDirectPreview(
            queryId: String,
            webView: StreamWebView,
            launchSnapshot: Bitmap? = null,
            isSourceAvailable: (() -> Boolean)? = null,
            onAttachToPreview: (() -> Unit)? = null
        ) {
            // A blank queryId can never be taken back out, because takeDirectPreviewHandle returns
            // null for it. The WebView is detached and the snapshot recycled instead of being
            // cached.
            if (queryId.isBlank()) {
                webView.parent.let { parent ->
                    parent as? ViewGroup }?.removeView(webView)
                launchSnapshot?.recycle()
                return
            }
            // Only one handle is kept per queryId. The previous WebView is detached, handed back
            // to ReuseWebViewManager and has its snapshot recycled before the new handle replaces
            // it.
            directPreviewCache.remove(queryId)?.let { cachedPreview ->
                cachedPreview.webView.parent.let { parent ->
                    parent as? ViewGroup
                }?.removeView(cachedPreview.webView)
                ReuseWebViewManager.recycleSharedFlashAppWebView(queryId, cachedPreview.webView)
                cachedPreview.snapshot?.recycle()
            }
            directPreviewCache.put(
                queryId,
                DirectPreviewWebViewHandle(webView, launchSnapshot, isSourceAvailable, onAttachToPreview)
            )
        }

        /** 缓存启动快照，5 秒后若仍未被取走则回收 */
        fun cacheLaunchSnapshot(queryId: String, launchSnapshot: Bitmap?) {
            if (launchSnapshot == null) {
                return
            }
            if (queryId.isBlank()) {
                recycleSnapshot(launchSnapshot)
                return
            }
            // Any earlier snapshot for this queryId is recycled before being replaced, so at most
            // one cached bitmap exists per queryId.
            recycleSnapshot(directSnapshotCache.remove(queryId))
            directSnapshotCache.put(queryId, launchSnapshot)
            Handler(Looper.getMainLooper()).postDelayed({
                // Identity check: if a newer snapshot was stored under the same queryId within the
                // 5 s window, this older timer leaves it alone and the newer post's timer handles
                // it.
                if (directSnapshotCache[queryId] === launchSnapshot) {
                    directSnapshotCache.remove(queryId)
                    recycleSnapshot(launchSnapshot)
                }
            }, 5000L)
        }

        private fun recycleSnapshot(snapshot: Bitmap?) {
            // Null and already-recycled bitmaps are skipped, so this can be called repeatedly on
            // the same snapshot.
            if (snapshot != null && !snapshot.isRecycled) {
                snapshot.recycle()
            }
        }

        private fun takeDirectPreviewHandle(queryId: String): DirectPreviewWebViewHandle? {
            if (queryId.isBlank()) {
                return null
            }
            return directPreviewCache.remove(queryId)
        }

    }

    private lateinit var previewContainer: FrameLayout
    private lateinit var routeArgsProvider: () -> FlashAppMyCreationRouteArgs

    fun bindPreviewContainer(
        previewContainer: FrameLayout,
        routeArgsProvider: () -> FlashAppMyCreationRouteArgs
    ) {
        this.previewContainer = previewContainer
        this.routeArgsProvider = routeArgsProvider
    }

    private var flashAppInfoProvider: (() -> FlashAppInfo?)? = null
    private var canEditProvider: (() -> Boolean)? = null
    private var cancelCallback: (() -> Unit)? = null
    private var onPreviewInfoReady: ((FlashAppInfo) -> Unit)? = null
    private var attachCallback: ((ActionSheetPopover) -> Unit)? = null
    private var webFragment: WebFragment? = null
    private var webView: WebViewCompat? = null
    private var bridgeDispatcher: BridgeDispatcher? = null
    private var onFullscreenEnter: (() -> Unit)? = null
    fun bindActions(
        flashAppInfoProvider: () -> FlashAppInfo?,
        canEditProvider: () -> Boolean,
        cancelCallback: () -> Unit,
        onPreviewInfoReady: (FlashAppInfo) -> Unit,
        attachCallback: (ActionSheetPopover) -> Unit,
        onFullscreenEnter: () -> Unit
    ) {
        this.flashAppInfoProvider = flashAppInfoProvider
        this.canEditProvider = canEditProvider
        this.cancelCallback = cancelCallback
        this.onPreviewInfoReady = onPreviewInfoReady
        this.attachCallback = attachCallback
        this.onFullscreenEnter = onFullscreenEnter
    }

    private lateinit var logger: Logger
    fun bindLogger(logger: Logger) {
        this.logger = logger
    }

    private var createGuideHider: (() -> Unit)? = null
    fun bindCreateGuideHider(createGuideHider: () -> Unit) {
        this.createGuideHider = createGuideHider
    }

    private var onAnimationEnd: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null
    private var fullscreenCallback: ((Boolean) -> Unit)? = null
    fun bindAnimationCallbacks(
        onAnimationEnd: () -> Unit,
        onDismiss: () -> Unit,
        fullscreenCallback: (Boolean) -> Unit
    ) {
        this.onAnimationEnd = onAnimationEnd
        this.onDismiss = onDismiss
        this.fullscreenCallback = fullscreenCallback
    }

    private var currentFlashAppId: String = ""
    fun updateCurrentFlashAppId(flashAppId: String?) {
        // A null id is stored as an empty string.
        currentFlashAppId = flashAppId.orEmpty()
    }

    private var queryId: String = ""
    private var containerView: WebViewContainerView? = null
    private var hostRoot: ViewGroup? = null
    private var originalParent: ViewGroup? = null
    private var originalLayoutParams: ViewGroup.LayoutParams? = null
    private var originalLayoutParams2: ViewGroup.LayoutParams? = null
    private var snapshotBitmap: Bitmap? = null
    private var originalBounds: Rect? = null
    private var containerIndex: Int = 0
    private var previewFullscreen = false
    private var isPageReady = false
    private var coverHidden = false

    /** 向预览页发送消息：优先走 MessagePosterPlugin，否则交给预览 WebFragment */
    fun postMessageToPreview(event: String, payload: JSONObject): Boolean {
        // When a WebView is held but has no dispatcher, this returns false without trying the
        // fragment path.
        if (webView != null && bridgeDispatcher == null) {
            return false
        }
        bridgeDispatcher.let { dispatcher ->
            dispatcher?.findPlugin(MessagePosterPlugin::class) as MessagePosterPlugin? }?.apply {
            postMessage(
                event,
                payload
            )
            return true
        }
        return (webFragment
            ?: activity.supportFragmentManager.findFragmentById(R.id.fl_target_flash_app_preview)
                .let { fragment ->
                    fragment as? WebFragment })?.let { fragment ->
            fragment.postMessage(
                event,
                payload
            )
            // The fragment found by id is remembered, so later posts skip the fragment manager
            // lookup.
            webFragment = fragment
            true
        }
            ?: run {
                logger.info(
                    "postMessage skipped, preview fragment missing, event=$event"
                )
                false
            }
    }

    private fun resumePreviewWebView(
        webView: WebViewCompat,
        queryId: String,
        reason: String
    ): Boolean {
        // Any exception during resume is reported as false rather than thrown.
        return try {
            bridgeDispatcher?.findPlugin(MessagePosterPlugin::class)
                ?.let { it as MessagePosterPlugin }?.apply {
                    postMessage("CandyJar.WebContainer.Resize", JSONObject().apply {
                        put(
                            "action",
                            "zoomin"
                        )
                    })
                }
            // Readiness is cleared on every resume, so the page counts as not ready until the flag
            // is set again.
            isPageReady = false
            webView.visibility = View.VISIBLE
            webView.onResume()
            bridgeDispatcher?.resume()
            bridgeDispatcher?.onVisibleToUser(webView)
            true
        } catch (_: Exception) {
            false
        }
    }

    /** 释放流式 WebView，异常时静默忽略 */
    private fun destroyStreamWebView(
        webView: StreamWebView,
        @Suppress("UNUSED_PARAMETER") querySessionId: String,
        @Suppress("UNUSED_PARAMETER") reason: String
    ) {
        try {
            webView.resetStream()
            webView.resetWebView()
            webView.destroy()
        } catch (_: Exception) {
        }
    }

    /**
     * 在主线程分别延迟 120ms 和 720ms 调度遮罩视图的挂载与移除任务。
     *
     * @param root 布局根视图。
     * @param targetView 遮罩视图。
     */
    private fun attachCoverWithTimedRemoval(root: ViewGroup, targetView: View) {
        Handler(Looper.getMainLooper())
            .let { mainHandler ->
                Ref.BooleanRef().apply {
                    element = false
                }.let { pending ->
                    Ref.ObjectRef<ViewGroup>().apply {
                        element = null
                    }.let { cover ->
                        Ref.ObjectRef<Runnable>().apply {
                            element = null
                        }.let { hideTask ->
                            root.invalidate()
                            // The cover is attached after 120 ms and removed at 720 ms, so it
                            // shows for about 600 ms. The Ref holders let both runnables share the
                            // pending flag, the cover and the hide task.
                            mainHandler.postDelayed(
                                ViewAttachRunnable(
                                    cover,
                                    root,
                                    hideTask,
                                    pending,
                                    targetView,
                                    mainHandler
                                ),
                                120L
                            )
                            mainHandler.postDelayed(
                                ViewDetachRunnable(
                                    pending,
                                    hideTask,
                                    root,
                                    targetView,
                                    cover
                                ),
                                720L
                            )
                        }
                    }
                }
            }
    }

    /** 启动参数要求全屏且尚未进入全屏时，先隐藏预览容器 */
    private fun hidePreviewUntilReady() {
        // Only hides when fullscreen launch is requested and fullscreen is not yet active.
        // coverHidden records that alpha and visibility must be restored later.
        val shouldHidePreview = routeArgsProvider().launchFullscreen && !previewFullscreen
        if (shouldHidePreview) {
            coverHidden = true
            previewContainer.alpha = 0f
            // INVISIBLE rather than GONE keeps the container's layout space, so it is still
            // measured while hidden.
            previewContainer.visibility = View.INVISIBLE
        }
    }

    /** 丢弃当前预览 WebView，并复位预览相关状态 */
    fun discardPreviewWebView(reason: String) {
        val currentWebView = this.webView
        // The WebView and queryId are captured first because the fields are reset below.
        val currentQueryId = queryId
        clearPendingView()
        currentWebView?.also {
            // The bridge context is restored while the WebView is still attached, before it is
            // removed and possibly destroyed.
            restoreActiveReusedPreviewBridgeContext(it, this.bridgeDispatcher, "discard:$reason")
        }
        currentWebView?.parent.let { parent ->
            parent as? ViewGroup
        }?.removeView(currentWebView)
        containerView?.parent.let { parent ->
            parent as? ViewGroup
        }?.removeView(containerView)
        // Only a StreamWebView is destroyed. Other WebView types are just detached.
        if (currentWebView is StreamWebView) {
            destroyStreamWebView(currentWebView, currentQueryId, reason)
        }
        this.webView = null
        bridgeDispatcher = null
        queryId = ""
        containerView = null
        hostRoot = null
        // After a discard this is -1, matching the index reset in clearCandyJarRefs, not the
        // initial 0.
        containerIndex = -1
        originalLayoutParams = null
        currentFlashAppId = ""
        isPageReady = false
    }

    /** 按给定区域设置预览容器的尺寸与位置，并清除平移 */
    private fun applyBoundsToPreviewContainer(bounds: Rect) {
        (previewContainer.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
            params.width = bounds.width()
            params.height = bounds.height()
            params.leftMargin = bounds.left
            params.topMargin = bounds.top
        }
        // Reassigning layoutParams makes the view request a new layout, so the size and margin
        // changes take effect.
        previewContainer.layoutParams = previewContainer.layoutParams as? FrameLayout.LayoutParams
        // Position comes only from the margins. For example, bounds (10, 20, 110, 220) give a
        // 100x200 container at left 10, top 20 with zero translation.
        previewContainer.translationX = 0f
        previewContainer.translationY = 0f
    }

    private fun recycleSnapshotBitmap() {
        val currentBitmap = snapshotBitmap
        if (currentBitmap != null && !currentBitmap.isRecycled) {
            currentBitmap.recycle()
        }
        // The field is cleared even when the bitmap was already recycled.
        snapshotBitmap = null
    }

    /** 切换目标前，先退出全屏并取消待执行任务 */
    fun prepareReturnForTargetSwitch(reason: String) {
        // Fullscreen is left before the id is cleared and pending tasks are cancelled.
        if (this.previewFullscreen) {
            restorePreviewFromFullscreenImmediately(reason)
        }
        currentFlashAppId = ""
        cancelPendingTask()
        val logMessagePrefix =
            "prepare"
        logger.info(
            logMessagePrefix + "PreviewWebViewReturnForTargetSwitch, reason=$reason queryId=$queryId hasSharedSource=${hostRoot != null} hasPreviewWebView=${webView != null}"
        )
    }
}
