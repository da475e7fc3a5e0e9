package com.pelrilia.leopard.flashApp.mycreation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebFragment
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebPageSetting
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebViewContainerView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.mycreation.callbacks.FinishPreDrawListener
import com.pelrilia.leopard.mycreation.callbacks.FrameLayoutRunnable
import com.pelrilia.leopard.mycreation.callbacks.ImageLoadRunnable
import com.pelrilia.leopard.mycreation.callbacks.PreviewWebRunnable
import com.pelrilia.leopard.mycreation.callbacks.PreviewWebViewRunnable
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.webkit.WebViewCompat
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api"
, Level = "product",
        Product = "默认业务")

class FlashAppMyCreationPreviewCoordinator(

) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect ? = null
    }

    lateinit var logger: Logger

    lateinit var activity: AppCompatActivity

    lateinit var previewContainer: FrameLayout

    lateinit var backgroundHost: FrameLayout

    var hostRoot: ViewGroup ? = null

    var webFragment: WebFragment ? = null

    var bridgeDispatcher: BridgeDispatcher ? = null

    var webView: WebViewCompat ? = null

    var mainHandler: Handler ? = null

    var containerView: WebViewContainerView ? = null

    var queryId: String ? = null

    var onPreviewInfoReady: Function1 <*, *> ? = null

    var attachCallback: Function1 <*, *> ? = null

    lateinit var flashAppInfoProvider: () -> FlashAppInfoVOPB ?

    lateinit var canEditProvider: () -> Boolean

    var onFullscreenEnter: Function0 <*> ? = null

    var reusedBridgeSnapshot: ReusedPreviewBridgeSnapshot ? = null

    var pendingRunnable: Runnable ? = null

    var snapshotBitmap: Bitmap ? = null

    var lastSnapshot: Bitmap ? = null

    var previewFullscreen: Boolean = false

    var fullscreenTransitioning: Boolean = false

    var isPageReady: Boolean = false

    fun buildPageSetting(flashAppInfo: FlashAppInfoVOPB): WebPageSetting {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(flashAppInfo, this, redirect, "150", FlashAppInfoVOPB::class.java, WebPageSetting::class.java)
            if (result.isSupported) {
                return result.result as WebPageSetting
            }
        }
        val packageUrl = flashAppInfo.packageUrl ?: ""
        // The package URL is percent-encoded into the html_url query parameter, so "a b" becomes
        // "a%20b". A null URL yields an empty parameter.
        val webParams =  String.format("%s?html_url=%s", FlashAppConfigHelper.getFlashAppDetailContainerUrl(), Uri.encode(packageUrl))
        return WebPageSetting().apply {
            this.url = webParams
            this.fullscreen = false
            this.trusted = true
            this.assetId = flashAppInfo.instanceId ?: ""
            this.scene = ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene
            this.orientation = this@FlashAppMyCreationPreviewCoordinator.getOrientationLabel(flashAppInfo)
            this@FlashAppMyCreationPreviewCoordinator.applyRelatedBizContext(this, flashAppInfo)
        }
    }

    fun isRouteMatching(flashAppInfo: FlashAppInfoVOPB, routeArgs: FlashAppMyCreationRouteArgs): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(arrayOf(flashAppInfo, routeArgs, FlashAppInfoVOPB::class.java, FlashAppMyCreationRouteArgs::class.java, Boolean::class.javaPrimitiveType), this, redirect, "151")
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        val currentInstanceId = flashAppInfo.instanceId ?: ""
        // A blank route instanceId falls back to the route's flash app instance id, so "" with
        // flashAppInfo.instanceId "i1" compares against "i1".
        val routeInstanceId = routeArgs.instanceId.takeIf { it.isNotBlank() } ?: routeArgs.flashAppInfo?.instanceId ?: ""
        // A blank current id never counts as a match, even when the route's id is blank too, so
        // two unknown ids cannot pair up.
        if (currentInstanceId.isNotBlank() && TextUtils.equals(currentInstanceId, routeInstanceId)) {
            return true
        }
        val currentArtifactId = flashAppInfo.artifactId ?: ""
        // A blank artifact id on the route's flash app falls back to the route's highlighted artifact.
        val routeArtifactId = (routeArgs.flashAppInfo?.artifactId ?: "").ifBlank { routeArgs.highlightArtifactId }
        if (currentArtifactId.isNotBlank() && TextUtils.equals(currentArtifactId, routeArtifactId)) {
            return true
        }
        logger.info("resolvePreviewQueryId ignore route queryId, currentInstanceId=$currentInstanceId routeInstanceId=$routeInstanceId routeQueryId=${routeArgs.previewQueryId}")
        return false
    }

    fun postWebViewResize(webView: WebViewCompat, reason: String, notifyResizeAfterResume: Boolean) {
        try {
            val redirect = patchRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf(webView, reason, notifyResizeAfterResume, WebViewCompat::class.java, String::class.java, Boolean::class.javaPrimitiveType, Void.TYPE), this, redirect, "152").isSupported) {
                return
            }
            val resizeRunnable = PreviewWebViewRunnable(this, webView, reason, notifyResizeAfterResume)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(resizeRunnable)
            webView.post(resizeRunnable)
        } catch (e: Throwable) {
            throw this.rethrow(e)
        }
    }

    fun isWebViewVisible(webView: WebViewCompat): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(webView, this, redirect, "154", WebViewCompat::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // All four checks are required: visible but detached, or attached but inside a hidden
        // parent, counts as not visible.
        return webView.visibility == View.VISIBLE && webView.windowToken != null && webView.isAttachedToWindow && webView.isShown
    }

    fun isCurrentInstance(instanceId: String): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(instanceId, this, redirect, "155", String::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // A finishing or destroyed activity is never current; a null flash app info never matches
        // either, as instanceId is non-null.
        return !(activity.isFinishing || activity.isDestroyed) && TextUtils.equals(flashAppInfoProvider.invoke()?.instanceId, instanceId)
    }

    fun canExitFullscreen(): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "158", Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // Both conditions must hold: preview enabled and the current creation editable.
        return isPreviewEnabled() && canEditProvider.invoke()
    }

    fun lerp(start: Float, end: Float, progress: Float): Float {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(arrayOf(start, end, progress, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType), this, redirect, "159")
            if (result.isSupported) {
                return result.result as Float
            }
        }
        // Example: lerp(10, 20, 0.25) = 12.5. Progress is not clamped, so 1.5 gives 25.
        return start + (end - start) * progress
    }

    fun removeCoverWithDelay(coverView: ImageView?, removeDelayMs: Long, onRemoved: Function0<*>?) {
        try {
            val redirect = patchRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf(coverView, removeDelayMs, onRemoved, ImageView::class.java, java.lang.Long.TYPE, Function0::class.java, Void.TYPE), this, redirect, "160").isSupported) {
                return
            }
            // With no cover to remove, onRemoved still runs, immediately and synchronously, so
            // callers always get their completion callback.
            if (coverView == null) {
                onRemoved?.invoke()
                return
            }
            val handler = Handler(Looper.getMainLooper())
            // The frame callback is posted to the most specific view that exists: the web view,
            // else its container, else the preview container.
            val postTarget = webView ?: containerView ?: previewContainer
            val hasExecuted = Ref.BooleanRef()
            val frameCallbackRef = Ref.ObjectRef<Any?>()
            val removeTaskRef = Ref.ObjectRef<Any?>()
            // Both this runnable and the 520 ms fallback get the same hasExecuted flag and task
            // references, which is how they see each other's progress.
            val frameRunnable = FrameLayoutRunnable(frameCallbackRef, postTarget, handler, removeDelayMs, removeTaskRef, hasExecuted, this, coverView, onRemoved)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(frameRunnable)
            postTarget.post(frameRunnable)
            // Fallback that removes the cover if the posted frame callback has not done so within 520 ms.
            val fallbackRunnable = ImageLoadRunnable(hasExecuted, removeTaskRef, this, coverView, onRemoved, frameCallbackRef)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(fallbackRunnable)
            DexAOPEntry.hanlerPostDelayedProxy(handler, fallbackRunnable, 520L)
        } catch (e: Throwable) {
            throw this.rethrow(e)
        }
    }

    fun cacheBridgeSnapshot(webView: WebViewCompat, bridgeDispatcher: BridgeDispatcher) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(arrayOf(webView, bridgeDispatcher, WebViewCompat::class.java, BridgeDispatcher::class.java, Void.TYPE), this, redirect, "162").isSupported) {
            return
        }
        // The first snapshot wins; later calls leave it untouched until something else clears
        // reusedBridgeSnapshot.
        if (reusedBridgeSnapshot !== null) {
            return
        }
        // A failing dataStore read is stored as null rather than aborting the snapshot.
        val dataStore = runCatching { bridgeDispatcher.dataStore }.getOrNull()
        // Only a StreamWebView carries a stream context; any other web view records null.
        val streamContext = (webView as? StreamWebView)?.streamContext
        reusedBridgeSnapshot = ReusedPreviewBridgeSnapshot(dataStore, streamContext)
    }

    fun resumePendingZoomIn() {
        try {
            val redirect = patchRedirect
            if (redirect != null && PatchProxy.proxy(this, redirect, "163", Void.TYPE).isSupported) {
                return
            }
            if (!isPageReady) {
                return
            }
            // The ready flag is cleared before dispatching, so this zoom-in is consumed once; a
            // second call does nothing until isPageReady is set again.
            isPageReady = false
            if (dispatchPreviewAction("zoomin")) {
                return
            }
            // Only when the page did not handle "zoomin" is a retry scheduled, 64 ms later on the
            // preview container.
            val zoomInRunnable = FinishPreDrawListener(this)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(zoomInRunnable)
            previewContainer.postDelayed(zoomInRunnable, 64L)
        } catch (e: Throwable) {
            throw this.rethrow(e)
        }
    }

    fun captureCurrentPreview(): Bitmap ? {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "166", Bitmap::class.java)
            if (result.isSupported) {
                return result.result as Bitmap?
            }
        }
        // Clearing first means a failed capture leaves lastSnapshot null instead of holding the
        // previous, now stale, bitmap.
        clearPreviewSnapshot()
        lastSnapshot = createViewSnapshot(previewContainer)
        return lastSnapshot
    }

    fun cancelPendingTask() {
        try {
            val redirect = patchRedirect
            if (redirect != null && PatchProxy.proxy(this, redirect, "170", Void.TYPE).isSupported) {
                return
            }
            val runnable = pendingRunnable
            if (runnable != null) {
                // The field is nulled after removal, so a second cancel is a no-op.
                DexAOPEntry.hanlerRemoveCallbacksProxy(mainHandler, runnable)
                pendingRunnable = null
            }
        } catch (e: Throwable) {
            throw this.rethrow(e)
        }
    }

    fun notifyPreviewResize(action: String, reason: String) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(arrayOf(action, reason, String::class.java, String::class.java, Void.TYPE), this, redirect, "171").isSupported) {
            return
        }
        logger.info("notifyPreviewResizeAction action=$action reason=$reason isFullscreen=$previewFullscreen queryId=$queryId")
        val handled = dispatchPreviewAction(action)
        logger.info("notifyPreviewResizeAction result action=$action reason=$reason handled=$handled queryId=$queryId")
    }

    fun clearPreviewSnapshot() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "174", Void.TYPE).isSupported) {
            return
        }
        lastSnapshot = null
    }

    fun dispatchResize(reason: String) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "175", String::class.java, Void.TYPE).isSupported) {
            return
        }
        // Fullscreen maps to "zoomin", otherwise "zoomout"; the action goes to the page, not to a
        // local resize.
        if (previewFullscreen) {
            zoomIn(reason)
        } else {
            zoomOut(reason)
        }
    }

    fun exitFullscreenToSource(targetBounds: Rect, sourceSnapshot: Bitmap ? , onExited: Function0 <*> ? ) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(arrayOf(targetBounds, sourceSnapshot, onExited, Rect::class.java, Bitmap::class.java, Function0::class.java, Void.TYPE), this, redirect, "178").isSupported) {
            return
        }
        val cachedRoot = backgroundHost
        val sourceRoot = hostRoot?.rootView
        // The target snapshot is drawn before the reused web view is detached below, so it still
        // shows the page content.
        val targetSnapshot = createViewSnapshot(previewContainer)
        setHostBackgroundAlpha(cachedRoot, 1f)
        addFittedSnapshotView(cachedRoot, targetBounds, targetSnapshot)
        // The source cover goes up before the detach so the hand-off happens underneath an
        // overlay.
        val sourceCoverInstalled = showSnapshotOverlay(sourceRoot, sourceSnapshot, targetSnapshot, targetBounds)
        val detachResult = detachReusedPreviewWebView()
        val returnedSharedWebView = detachResult?.second
        forcePortraitIfNeeded()
        // Both flags are reset after orientation is restored; the transition flag is cleared here,
        // not when scheduleSharedExit finishes.
        previewFullscreen = false
        fullscreenTransitioning = false
        logger.info("exitPreviewFullscreenToLaunchSourceIfNeeded success, targetBounds=$targetBounds skipRestoreEditorChrome=true returnedSharedWebView=${returnedSharedWebView != null}")
        scheduleSharedExit(sourceRoot, returnedSharedWebView, sourceCoverInstalled, onExited)
    }

    fun zoomIn(reason: String) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "179", String::class.java, Void.TYPE).isSupported) {
            return
        }
        notifyPreviewResize("zoomin", reason)
    }

    fun takePendingSnapshot(): Bitmap ? {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "182", Bitmap::class.java)
            if (result.isSupported) {
                return result.result as Bitmap?
            }
        }
        // Hands the bitmap over and forgets it, so each pending snapshot is returned at most once
        // and later calls get null.
        val snapshot = snapshotBitmap
        snapshotBitmap = null
        return snapshot
    }

    fun zoomOut(reason: String) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "183", String::class.java, Void.TYPE).isSupported) {
            return
        }
        notifyPreviewResize("zoomout", reason)
    }

    fun buildLayoutParams(bounds: Rect): FrameLayout.LayoutParams {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(bounds, this, redirect, "186", Rect::class.java, FrameLayout.LayoutParams::class.java)
            if (result.isSupported) {
                return result.result as FrameLayout.LayoutParams
            }
        }
        // Only left and top margins are set. Example: Rect(10, 20, 110, 220) gives a 100x200 view
        // placed at (10, 20).
        return FrameLayout.LayoutParams(bounds.width(), bounds.height()).apply {
            this.leftMargin = bounds.left
            this.topMargin = bounds.top
        }
    }

    fun releaseResources() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "187", Void.TYPE).isSupported) {
            return
        }
        // The pending task is cancelled first so it cannot run against the state cleared by the
        // following steps.
        cancelPendingTask()
        forcePortraitIfNeeded()
        clearPendingPreview()
        clearPreviewSnapshot()
        resetActivePreview()
        recycleAllSharedWebViews()
        // These references are dropped last, after the helpers above have had the chance to use
        // them.
        webFragment = null
        webView = null
        bridgeDispatcher = null
    }

    fun captureHostSnapshot(host: FrameLayout ? , sourceRoot: View ? ): Bitmap ? {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(arrayOf(host, sourceRoot, FrameLayout::class.java, View::class.java, Bitmap::class.java), this, redirect, "190")
            if (result.isSupported) {
                return result.result as Bitmap?
            }
        }
        // The source root is drawn at the host's size, not its own, and only when the host has
        // been laid out with a non-zero size.
        if (host != null && sourceRoot != null && host.width > 0 && host.height > 0) {
            return createViewSnapshot(sourceRoot, host.width, host.height)
        }
        return null
    }

    fun enterFullscreenIfReady(): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "191", Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        val currentFlashAppInfo = flashAppInfoProvider.invoke()
        if (currentFlashAppInfo == null) {
            logger.info("onFullscreenClick skipped, currentTargetFlashAppInfo is null")
            return false
        }
        // A null or blank package URL refuses fullscreen, since buildPageSetting would otherwise
        // load the container with an empty html_url.
        if ((currentFlashAppInfo.packageUrl ?: "").isBlank()) {
            logger.error("onFullscreenClick packageUrl is blank")
            return false
        }
        enterPreviewFullscreen()
        return true
    }

    fun scheduleBridgeRebind(queryId: String, webView: WebViewCompat, sourceParent: ViewGroup, bridgeDispatcher: BridgeDispatcher) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(arrayOf(queryId, webView, sourceParent, bridgeDispatcher, String::class.java, WebViewCompat::class.java, ViewGroup::class.java, BridgeDispatcher::class.java, Void.TYPE), this, redirect, "192").isSupported) {
            return
        }
        val rebindRunnable = PreviewWebRunnable(this, webView, sourceParent, queryId, bridgeDispatcher)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(rebindRunnable)
        // The rebind runs 100 ms later on the source parent's message queue, not immediately.
        sourceParent.postDelayed(rebindRunnable, 100L)
    }

    fun createViewSnapshot(view: View, width: Int = view.width, height: Int = view.height): Bitmap ? {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(arrayOf(view, width, height, View::class.java, Integer.TYPE, Integer.TYPE, Bitmap::class.java), this, redirect, "194")
            if (result.isSupported) {
                return result.result as Bitmap?
            }
        }
        // Defaults use the view's current size, so a view not yet laid out yields null instead of
        // a zero-sized bitmap.
        return if (width <= 0 || height <= 0) {
            null
        } else {
            try {
                // ARGB_8888 takes 4 bytes per pixel, e.g. 1080x1920 is about 8.3 MB, so each
                // capture is costly.
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { snapshot ->
                    view.draw(Canvas(snapshot))
                }
            } catch (e: Throwable) {
                logger.error("createViewSnapshot failed, view=${view.javaClass.simpleName} size=${width}x${height}", e)
                null
            }
        }
    }

}
