/*
 * Drives one flash app's inline preview and its full-screen mode. Rendering first tries to reuse a
 * live web view by query id (active, direct handoff, retained, ReuseWebViewManager, or the chat
 * page's view from CandyJarActivity), else loads a WebFragment wrapping the package URL, polling
 * the info RPC while that URL is blank. Full screen reparents the container into an overlay host
 * over the content root, animates it there and back to its saved parent and index. Snapshot covers
 * hide each jump; shared Ref cells let a pre-draw listener or a timed runnable remove each cover
 * once.
 */
package com.pelrilia.leopard.flashApp.mycreation

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebFragment
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebViewContainerView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.view.ShapeFrameLayout
import com.pelrilia.leopard.webkit.WebViewCompat
import kotlin.jvm.internal.Ref
import android.animation.ValueAnimator
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.pelrilia.leopard.utils.DisplayUtils
import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.mycreation.callbacks.DelayedPreDrawListener
import com.pelrilia.leopard.mycreation.callbacks.ImageSetupRunnable
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import java.util.LinkedHashSet
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import android.graphics.Color
import android.view.Gravity
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoResponsePB
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.mycreation.callbacks.PreviewClickListener
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.ReuseWebViewManager
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlIframeToastOverlay
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import android.text.TextUtils
import com.pelrilia.leopard.mycreation.callbacks.NestedCallableWrapper
import com.pelrilia.leopard.mycreation.callbacks.PreviewCoordinatorFunction
import com.pelrilia.leopard.flashApp.mycreation.toMapString
import com.pelrilia.leopard.mycreation.callbacks.PreviewLayoutFunction
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.util.DisplayMetrics
import android.view.animation.DecelerateInterpolator
import com.pelrilia.leopard.view.RoundImageView
import kotlin.Unit
import kotlin.text.isBlank
import android.content.pm.ActivityInfo
import android.graphics.drawable.GradientDrawable
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebPageSetting
import com.pelrilia.leopard.mycreation.callbacks.FrameLayoutPreDrawListener
import com.pelrilia.leopard.mycreation.callbacks.PreviewFinishRunnable
import com.pelrilia.leopard.mycreation.callbacks.PreviewRunnable
import com.pelrilia.leopard.mycreation.callbacks.PreviewSetupRunnable
import com.pelrilia.leopard.mycreation.callbacks.PreviewStepRunnable
import com.pelrilia.leopard.mycreation.callbacks.WebViewRunnable
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.mycreation.callbacks.PreviewRefreshRunnable
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.service.monitor.FlashAppPerfMonitor
import com.pelrilia.leopard.token.ColorToken
import java.util.LinkedHashMap
import android.graphics.Canvas
import android.net.Uri
import com.pelrilia.leopard.mycreation.callbacks.FrameLayoutRunnable
import com.pelrilia.leopard.mycreation.callbacks.ImageLoadRunnable
import com.pelrilia.leopard.mycreation.callbacks.PreviewWebRunnable
import com.pelrilia.leopard.mycreation.callbacks.PreviewWebViewRunnable
import com.pelrilia.leopard.mycreation.callbacks.ViewAttachRunnable
import com.pelrilia.leopard.mycreation.callbacks.ViewDetachRunnable
import com.pelrilia.leopard.mycreation.callbacks.ImagePreDrawListener
import com.pelrilia.leopard.mycreation.callbacks.ImagePreviewRunnable
import com.pelrilia.leopard.mycreation.callbacks.PreviewStartRunnable
import com.pelrilia.leopard.mycreation.callbacks.ViewGroupPreDrawListener
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import java.util.concurrent.ConcurrentHashMap
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore

/**
 * "我的创作" 预览链路 Coordinator。
 *
 * 职责：
 * 1. 负责创建/复用预览容器与 WebView 初始化
 * 2. 负责处理预览态退出与退出按钮
 * 3. 负责预览态与全屏态切换
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppMyCreationPreviewCoordinator(
    private val activity: AppCompatActivity,
    var logger: Logger,
    private var previewContainer: FrameLayout,
    private var routeArgsProvider: () -> FlashAppMyCreationRouteArgs,
    private val currentTargetFlashAppInfoProvider: () -> FlashAppInfoQueryResultPB?,
    private val canEditCurrentFlashAppProvider: () -> Boolean,
    private val isPageLoadingProvider: () -> Boolean,
    private val onPreviewFlashAppReloaded: (FlashAppInfoQueryResultPB?) -> Unit,
    private val onInvalidFullscreenFlashAppStatus: (FlashAppInfoQueryResultPB?) -> Unit,
    private val ignoreNextInputBarFocusOnce: () -> Unit,
    private var createGuideHider: () -> Unit,
    private val onFullscreenCloseClick: () -> Boolean,
    private val onFullscreenEditClick: () -> Unit,
    private val onPreviewFullscreenStateChanged: (Boolean) -> Unit
) {

    /**
     * Instance id of the package URL request now in flight. requestPreviewPackageUrlIfNeeded skips
     * a second request for the same id, retryPreviewPackageUrlNow sets it before each retry, and
     * resetPreviewRequestState empties it so the next render may ask again.
     */
    private var currentBizId: String = ""
    /**
     * Handler on the main looper that runs the delayed package URL retry. cancelPendingTask
     * removes pendingRunnable from this same handler, so a retry posted anywhere else could not be
     * cancelled.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The single scheduled retry, or null. schedulePackageUrlRetry cancels the previous one before
     * storing a new one, so at most one retry waits at a time, and the retry clears this field
     * itself when it starts running.
     */
    private var pendingRunnable: Runnable? = null
    /**
     * Container view wrapping the web view handed over from the chat page. While it is set,
     * exitPreviewFullscreen(reason) calls its exitFullScreen instead of posting a zoomout message;
     * sharedContainer and sharedWebContainerView read and write this same field.
     */
    var containerView: WebViewContainerView? = null
    /**
     * Render key from buildPreviewKey for what the preview shows now. renderTargetFlashAppPreview
     * only updates the existing fragment's page setting when the new key equals this one, so
     * setting it to "" forces a new fragment on the next render.
     */
    var currentFlashAppId: String = ""
    /**
     * Fragment used when no reused web view is attached. When null, callers look it up by the
     * fl_target_flash_app_preview container id and cache what they find here.
     */
    private var webFragment: WebFragment? = null
    /**
     * Reused web view now shown in the preview. Non-null means the reused path is active, so
     * messages, resize and resume go through bridgeDispatcher instead of the fragment; it is set
     * and cleared together with bridgeDispatcher and queryId.
     */
    var webView: WebViewCompat? = null
    var bridgeDispatcher: BridgeDispatcher? = null
    /**
     * Query id the reused web view belongs to; it keys the retained map and the
     * ReuseWebViewManager recycle call when the view is released. A blank id means the view is not
     * recycled or retained under any key.
     */
    var queryId: String = ""
    private var webViewParent: ViewGroup? = null
    /**
     * Child index the shared web view had in hostRoot before the handover.
     * restoreSharedPreviewWebView clamps it to the parent's current child count before
     * reinserting, and -1 marks that no handover is active.
     */
    private var containerIndex: Int = -1
    private var webViewLayoutParams: ViewGroup.LayoutParams? = null
    private var webViewAttached: Boolean = false
    /**
     * Data store that bindReusedPreviewBridgeContext fills with bind data and installs on the
     * reused dispatcher, replacing the owner's store until restoreActiveReusedPreviewBridgeContext
     * puts the saved one back.
     */
    var dataStore = PreviewDataStore()
    /**
     * The dispatcher's data store and the web view's stream context as they were before the
     * preview rebound them. cacheBridgeSnapshot fills it only while null, so repeated rebinds keep
     * the owner's first state; restoreActiveReusedPreviewBridgeContext applies it and sets it back
     * to null.
     */
    private var reusedBridgeSnapshot: ReusedPreviewBridgeSnapshot? = null
    private var fullscreenRootView: View? = null
    /**
     * Reused web views parked by query id when the preview switches to another target.
     * tryAttachReusedPreviewWebView looks here after the direct handoff cache, and
     * recycleAllSharedWebViews empties the map into ReuseWebViewManager.
     */
    private var extraParams = LinkedHashMap<String, StreamWebView>()
    /**
     * Overlay layer over android.R.id.content that holds the container during full screen plus the
     * close and edit buttons. ensureOverlayLayout creates it once and returns the same instance
     * until exitPreviewFullscreen removes it from the root and sets this to null.
     */
    private var backgroundHost: FrameLayout? = null
    private var closeButton: ImageView? get() = closeButtonView; set(v) { closeButtonView = v }
    private var editButton: ImageView? get() = editButtonView; set(v) { editButtonView = v }
    /**
     * Parent, content-relative bounds, layout params and index the container had before full
     * screen. Each entry path records them, the restore paths put the container back with them and
     * reset them to null and -1, and exitPreviewFullscreen gives up when parent or params are
     * missing.
     */
    private var originalParent: ViewGroup? = null
    private var originalBounds: Rect? = null
    private var originalLayoutParams: ViewGroup.LayoutParams? = null
    private var originalIndex: Int = -1
    /**
     * Alias of isPreviewFullscreen. Kotlin names the setter of an is-prefixed property
     * setPreviewFullscreen, which is also what this property's setter would be called, so the JVM
     * name is changed to keep the two setters from clashing.
     */
    @set:JvmName("setPreviewFullscreenFlag")
    private var previewFullscreen: Boolean get() = isPreviewFullscreen; set(v) { isPreviewFullscreen = v }
    /**
     * Alias of isPreviewFullscreenAnimating; while it is true, exitPreviewFullscreen skips and
     * tryExitWithAnimation reports the exit as handled without starting another transition.
     */
    private var fullscreenTransitioning: Boolean get() = isPreviewFullscreenAnimating; set(v) { isPreviewFullscreenAnimating = v }
    /**
     * Duration for the next animatePreviewFullscreenBounds call only. That method reads it and
     * sets it back to 300, so callers write 180 or 200 immediately before starting the animation
     * they want shorter.
     */
    private var animationDuration: Long = 300L
    private var pendingFullscreenCallback: ((Boolean) -> Unit)? = null

    /**
     * Launch snapshot taken over from a handoff handle for the attached web view.
     * takePendingSnapshot hands it out once and clears it, and storing a new one first recycles
     * the previous bitmap.
     */
    private var snapshotBitmap: Bitmap? = null
    /**
     * Picture of the inline container taken by captureCurrentPreview on animated entry.
     * restorePreviewContainer shows it as a center-crop cover while the container settles back
     * inline, then clears this reference once the cover is removed.
     */
    private var lastSnapshot: Bitmap? = null
    private var hasPendingResize: Boolean = false
    private var isReleased: Boolean = false

    companion object {
        private val bridgeCache = mutableMapOf<String, BridgeDispatcher>()
        /**
         * Launch snapshots stored by openPreview under a query id. takePreviewHandle removes the
         * entry whether or not a shared web view is available, so each stored bitmap is either
         * handed on in the handle or recycled there.
         */
        private val flashAppSecondaryMap = mutableMapOf<String?, Bitmap?>()
        /**
         * Query ids whose launch in full screen has already been consumed. needsRouteRefresh
         * treats an id in this set as consumed, and consumeActiveFlashAppId removes an id,
         * reporting false for a blank one.
         */
        private val activeFlashAppIds = mutableSetOf<String>()

        /**
         * 只执行一次：移除仍然有效的 PreDraw 监听，并把覆盖视图从 overlay 中移除。
         */
        private fun removeOverlaySnapshot(
            removed: Ref.BooleanRef,
            preDrawListenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            overlayHost: ViewGroup,
            overlayView: View,
            viewTreeObserverRef: Ref.ObjectRef<ViewTreeObserver?>
        ) {
            // Second and later calls return here, so a pre-draw listener and a delayed runnable
            // that share these Ref cells can both call this while the overlay view is removed only
            // once.
            if (removed.element) {
                return
            }
            removed.element = true
            val listener = preDrawListenerRef.element
            if (listener != null) {
                // ViewTreeObserver throws IllegalStateException when used after it stops being
                // alive, so the listener is removed only from an observer that is still alive; a
                // dead observer no longer dispatches to it anyway.
                viewTreeObserverRef.element?.takeIf { it.isAlive }?.removeOnPreDrawListener(listener)
            }
            overlayHost.overlay.remove(overlayView)
        }

        // Leaves the container filling its new parent once the launch transition is done.
        @JvmStatic
        fun finishEnterFullscreen(coordinator: FlashAppMyCreationPreviewCoordinator): Unit {
            // The animation wrote pixel width, height and margins on every frame; switching to
            // MATCH_PARENT lets the container follow the host when the window size changes later.
            // Params that are not FrameLayout params come back null from the cast and are assigned
            // as null.
            val params = coordinator.previewContainer.layoutParams as? FrameLayout.LayoutParams
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.MATCH_PARENT
            coordinator.previewContainer.layoutParams = params
            coordinator.previewContainer.translationX = 0f
            coordinator.previewContainer.translationY = 0f
            // Full screen has square corners, while the inline card and the start of the entry
            // animation use 16 dp.
            coordinator.setContainerCornerRadius(0)
            coordinator.closeButton?.alpha = 1f
            coordinator.updateOverlayVisibility()
            // The edit button reaches full alpha only when canExitFullscreen holds; otherwise
            // resolveAlpha returns 0, matching the GONE state updateOverlayVisibility has just
            // applied.
            coordinator.editButton?.alpha = coordinator.resolveAlpha(1f)
            // Cleared last, so exitPreviewFullscreen and tryExitWithAnimation accept an exit only
            // after the container and both buttons are in their final state.
            coordinator.fullscreenTransitioning = false
            return Unit
        }

        /**
         * Static entry for callbacks kept outside the class: restores the 300 ms default duration
         * and drops any queued per-frame progress hook, so the next animation starts from
         * defaults.
         */
        @JvmStatic
        fun callResetAnimationConfig(coordinator: FlashAppMyCreationPreviewCoordinator) {
            coordinator.resetAnimationConfig()
        }

        /**
         * Static entry for callbacks kept outside the class; schedules the next package URL
         * request only if retries remain and the instance is still the current target.
         */
        @JvmStatic
        fun callSchedulePackageUrlRetry(coordinator: FlashAppMyCreationPreviewCoordinator, flashAppInfo: FlashAppInfoVOPB, instanceId: String, retryIndex: Int) {
            coordinator.schedulePackageUrlRetry(flashAppInfo, instanceId, retryIndex)
        }

        /**
         * Makes the container fully opaque, since the launch entry sets it to 0 while a snapshot
         * cover sits above it, then either removes the hero view so only the container animates,
         * or keeps it so startLaunchAnimation moves it along with the container.
         */
        @JvmStatic
        fun startLaunchTransition(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            removeHero: Boolean,
            host: FrameLayout,
            heroView: ShapeFrameLayout?,
            launchSourceBackgroundView: ImageView?,
            startBounds: Rect,
            endBounds: Rect,
        ): Unit {
            coordinator.previewContainer.alpha = 1f
            var launchHeroView = heroView
            if (removeHero) {
                coordinator.removeHeroView(host, launchHeroView)
                launchHeroView = null
            }
            coordinator.startLaunchAnimation(host, launchHeroView, launchSourceBackgroundView, startBounds, endBounds)
            return Unit
        }

        /**
         * Stores the in-flight request id; a null id becomes "", so
         * requestPreviewPackageUrlIfNeeded treats no real instance as already requested.
         */
        @JvmStatic
        fun assignCurrentBizId(coordinator: FlashAppMyCreationPreviewCoordinator, bizId: String?) {
            coordinator.currentBizId = bizId.orEmpty()
        }

        @JvmStatic
        fun runCallback(callback: () -> Unit): Unit {
            callback.invoke()
            return Unit
        }

        /**
         * Static setter used by callbacks that end or abort a transition outside this class; while
         * true, exits are refused.
         */
        @JvmStatic
        fun assignFullscreenTransitioning(coordinator: FlashAppMyCreationPreviewCoordinator, transitioning: Boolean) {
            coordinator.fullscreenTransitioning = transitioning
        }

        // Puts the container back at its original place in the layout once the exit transition is done.
        @JvmStatic
        fun restorePreviewContainer(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            parent: ViewGroup,
            layoutParams: ViewGroup.LayoutParams,
            backgroundHost: FrameLayout?,
            onRestored: (() -> Unit)?,
        ): Unit {
            val currentParent = coordinator.previewContainer.parent as? ViewGroup
            currentParent?.removeView(coordinator.previewContainer)
            // Clamped because the parent may have fewer children than when the container left: an
            // original index of 3 in a parent that now has 2 children inserts at 2, the end,
            // instead of throwing IndexOutOfBoundsException.
            val insertIndex = coordinator.originalIndex.coerceAtMost(parent.childCount)
            parent.addView(coordinator.previewContainer, insertIndex, layoutParams)
            coordinator.previewContainer.translationX = 0f
            coordinator.previewContainer.translationY = 0f

            // A center-crop copy of the pre-entry picture goes on top of the container's content
            // to hide the re-layout at the inline size; removeCoverWithDelay takes it off with its
            // 300 ms default and only then clears lastSnapshot.
            val snapshot = coordinator.addCenterCropSnapshot(coordinator.lastSnapshot)
            // The overlay host is hidden and made transparent but stays attached to the content
            // root, so ensureOverlayLayout returns the same host, with its buttons, on the next
            // entry.
            backgroundHost?.visibility = View.GONE
            coordinator.setHostBackgroundAlpha(backgroundHost, 0f)

            coordinator.removeCoverWithDelay(snapshot, onRemoved = { clearLastSnapshot(coordinator) })
            coordinator.setContainerCornerRadius(DisplayUtils.dpToPx(16f))
            coordinator.setForegroundVisible(true)
            // Back inline, the activity is held in portrait again when the edit-path option is on;
            // forcePortraitIfNeeded does nothing otherwise.
            coordinator.forcePortraitIfNeeded()
            coordinator.previewFullscreen = false
            coordinator.fullscreenTransitioning = false
            // Listeners hear false only after both flags are reset, so a listener that queries
            // isPreviewFullscreen or starts a new entry sees a finished state.
            coordinator.fullscreenCallback.invoke(false)
            // Clearing the origin makes a repeated restore attempt through exitPreviewFullscreen
            // stop early on the missing parent instead of moving the container a second time.
            coordinator.originalParent = null
            coordinator.originalBounds = null
            coordinator.originalLayoutParams = null
            coordinator.originalIndex = -1
            onRestored?.invoke()
            return Unit
        }

        /**
         * Only drops the reference; the bitmap is not recycled here.
         */
        @JvmStatic
        fun clearLastSnapshot(coordinator: FlashAppMyCreationPreviewCoordinator): Unit {
            coordinator.lastSnapshot = null
            return Unit
        }

        // Applies one animation frame: bounds, background alpha and corner radius follow the progress.
        @JvmStatic
        fun onTransitionFrame(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            startBounds: Rect,
            endBounds: Rect,
            onProgress: ((Float) -> Unit)?,
            backgroundHost: FrameLayout,
            fromAlpha: Float,
            toAlpha: Float,
            startCornerRadius: Int,
            endCornerRadius: Int,
            animator: ValueAnimator,
        ) {
            // The animator runs from 0 to 1, so progress is the fraction of the transition; each
            // frame applies bounds first, then the caller's progress hook, then the backdrop alpha
            // and finally the corner radius.
            val progress = animator.animatedValue as Float
            coordinator.updateContainerBounds(startBounds, endBounds, progress)
            onProgress?.invoke(progress)
            coordinator.updateBackgroundAlpha(backgroundHost, fromAlpha, toAlpha, progress)
            // interpolateCornerRadius keeps the start radius until progress 0.8 and only then
            // blends to the end radius, so rounding changes during the last fifth of the motion.
            coordinator.setContainerCornerRadius(coordinator.interpolateCornerRadius(progress, startCornerRadius, endCornerRadius))
        }

        // Runs the callback only once and detaches the pre-draw listener if it is still registered.
        @JvmStatic
        fun completePreDraw(
            completed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            finish: () -> Unit,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            // The flag is set before finish() runs, so a listener firing again during finish() or
            // a late fallback runnable returns here instead of finishing twice.
            if (completed.element) {
                return
            }
            completed.element = true
            listenerRef.element?.let { listener ->
                observerRef.element?.takeIf { it.isAlive }?.removeOnPreDrawListener(listener)
            }
            finish()
        }

        /**
         * Same once-only completion as completePreDraw, kept as its own entry for the cover path;
         * the two share no state unless given the same Ref cells.
         */
        @JvmStatic
        fun completeCoverPreDraw(
            completed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            finish: () -> Unit,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            if (completed.element) {
                return
            }
            completed.element = true
            listenerRef.element?.let { listener ->
                observerRef.element?.takeIf { it.isAlive }?.removeOnPreDrawListener(listener)
            }
            finish()
        }

        /**
         * Stores the observer in the shared ref before adding the listener so the listener can
         * later remove itself from that same observer; invalidate forces a draw pass so onPreDraw
         * fires soon. Without a live observer the completion runs at once.
         */
        @JvmStatic
        fun attachPreDrawListener(
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
            targetWebView: WebViewCompat,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            completed: Ref.BooleanRef,
            finish: () -> Unit,
        ) {
            val observer = targetWebView.viewTreeObserver
            observerRef.element = observer
            if (observer != null && observer.isAlive) {
                val listener = ImagePreDrawListener(completed, listenerRef, finish, observerRef)
                listenerRef.element = listener
                observerRef.element?.addOnPreDrawListener(listener)
                targetWebView.invalidate()
                return
            }
            completePreDraw(completed, listenerRef, finish, observerRef)
        }

        /**
         * Defers completion to the host's message queue; always reports true, which, used as a
         * pre-draw result, lets the current frame be drawn.
         */
        @JvmStatic
        fun postCoverPreDraw(
            host: FrameLayout,
            completed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            finish: () -> Unit,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ): Boolean {
            host.post(PreviewStartRunnable(completed, listenerRef, finish, observerRef))
            return true
        }

        /**
         * Removes the cover view once through runDelayedPreDraw and then runs finish; a second
         * trigger sharing the flag does nothing.
         */
        @JvmStatic
        fun dispatchDelayedPreDraw(
            completed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            coordinator: FlashAppMyCreationPreviewCoordinator,
            view: ImageView,
            finish: () -> Unit,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            runDelayedPreDraw(completed, listenerRef, coordinator, view, finish, observerRef)
        }

        /**
         * Returning true from a pre-draw callback lets the frame draw; completion detaches this
         * listener, so it acts only on its first pre-draw.
         */
        @JvmStatic
        fun onWebPreDraw(
            completed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            finish: () -> Unit,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ): Boolean {
            completePreDraw(completed, listenerRef, finish, observerRef)
            return true
        }

        @JvmStatic
        fun invokeCoverPreDrawCompletion(
            completed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            finish: () -> Unit,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            completeCoverPreDraw(completed, listenerRef, finish, observerRef)
        }

        /**
         * Static entry for the end of the launch animation: the container fills the host at full
         * opacity and the hero and launch background views are dropped.
         */
        @JvmStatic
        fun dispatchResetFullscreenLayout(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            host: FrameLayout,
            heroView: ShapeFrameLayout?,
            view: ImageView?,
        ): Unit {
            return resetFullscreenLayout(coordinator, host, heroView, view)
        }

        @JvmStatic
        fun triggerWebPreDrawCompletion(
            completed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            finish: () -> Unit,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            completePreDraw(completed, listenerRef, finish, observerRef)
        }

        @JvmStatic
        fun triggerCoverPreDrawCompletion(
            completed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            finish: () -> Unit,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            completeCoverPreDraw(completed, listenerRef, finish, observerRef)
        }

        /**
         * Message event the preview page receives, with a payload action of "zoomin" or "zoomout";
         * dispatchResizeAction and restoreSharedPreviewWebView post the same string written out
         * literally.
         */
        private const val RESIZE_CHANNEL = "CandyJar.WebContainer.Resize"

        /**
         * Posts the once-only completion to the layout's message queue and reports true at once,
         * before the completion has run.
         */
        @JvmStatic
        fun shouldDelayRemoval(
            layout: FrameLayout,
            removed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<*>,
            callback: Function0<*>,
            observerRef: Ref.ObjectRef<*>,
        ): Boolean {
            return shouldDelayRemovalNow(layout, removed, listenerRef, callback, observerRef)
        }

        @JvmStatic
        fun stopPreviewAnimation(
            removed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            callback: Function0<*>,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            stopPreviewAnimationNow(removed, listenerRef, callback, observerRef)
        }

        /**
         * Runs the same end-of-entry reset as finishEnterFullscreen; the Unit result is returned
         * typed as Any.
         */
        @JvmStatic
        fun finishPreview(coordinator: FlashAppMyCreationPreviewCoordinator): Any {
            return finishPreviewNow(coordinator)
        }

        @JvmStatic
        fun dismissCover(
            removed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            callback: Function0<*>,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            dismissCoverNow(removed, listenerRef, callback, observerRef)
        }

        @JvmStatic
        fun onWebViewResizedNow(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            webView: WebViewCompat,
            sourceParent: ViewGroup,
            containerView: WebViewContainerView?,
            zoomedOut: Boolean,
            dispatcher: BridgeDispatcher?,
        ) {
            // Lays the web view out at the source parent's exact size right away;
            // layoutWebViewToParent does nothing when that parent measures 0 wide or high, leaving
            // only the requested layout pass.
            coordinator.layoutWebViewToParent(webView, sourceParent)
            webView.requestLayout()
            // Without a container view, the page is told about the resize through the message plugin.
            if (containerView == null && dispatcher != null) {
                // The zoomout goes out only through a dispatcher that has a MessagePosterPlugin;
                // with a container view, or without the plugin, nothing is posted.
                val plugin = dispatcher.findPlugin(MessagePosterPlugin::class)
                if (plugin != null) {
                    val `object` = JSONObject()
                    `object`.put("action", "zoomout")
                    plugin.postMessage(
                        RESIZE_CHANNEL,
                        `object`,
                    )
                }
            }
        }

        /**
         * Queues the overlay removal 80 ms later through postOverlayClear and reports true before
         * it has run.
         */
        @JvmStatic
        fun tryPostRemoval(
            handler: Handler,
            removed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            container: ViewGroup,
            view: View,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ): Boolean {
            return tryPostRemovalNow(handler, removed, listenerRef, container, view, observerRef)
        }

        @JvmStatic
        fun onClearTransitionOverlay(
            removed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            container: ViewGroup,
            view: View,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            clearTransitionOverlay(removed, listenerRef, container, view, observerRef)
        }

        @JvmStatic
        fun invokeCallback(callback: Function0<*>): Any {
            return invokeCallbackNow(callback)
        }

        @JvmStatic
        fun scheduleCoverRemoval(
            removed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<*>,
            callback: Function0<*>,
            observerRef: Ref.ObjectRef<*>,
        ) {
            scheduleCoverRemovalNow(removed, listenerRef, callback, observerRef)
        }

        @JvmStatic
        fun onFullscreenCloseClick(coordinator: FlashAppMyCreationPreviewCoordinator, view: View) {
            handleFullscreenCloseClick(coordinator, view)
        }

        /**
         * Runs as the scheduled retry: the pending field is cleared because this runnable is now
         * executing, and currentBizId is set so a render for the same instance during the request
         * does not start a parallel one.
         */
        @JvmStatic
        fun retryPreviewPackageUrlNow(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            instanceId: String,
            flashAppInfo: FlashAppInfoVOPB,
            retryIndex: Int,
        ) {
            coordinator.pendingRunnable = null
            coordinator.currentBizId = instanceId
            coordinator.requestPreviewPackageUrl(flashAppInfo, instanceId, retryIndex)
        }

        @JvmStatic
        fun retryPreviewPackageUrl(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            instanceId: String,
            flashAppInfo: FlashAppInfoVOPB,
            retryIndex: Int,
        ) {
            retryPreviewPackageUrlNow(coordinator, instanceId, flashAppInfo, retryIndex)
        }

        /**
         * fromScale and toScale reach onTransitionFrame as the backdrop's start and end alpha,
         * fromIndex and toIndex as the start and end corner radius, and onEnd as the per-frame
         * progress hook.
         */
        @JvmStatic
        fun onCoverTransitionFrame(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            startBounds: Rect,
            endBounds: Rect,
            onEnd: Function1<*, *>,
            previewLayout: FrameLayout,
            fromScale: Float,
            toScale: Float,
            fromIndex: Int,
            toIndex: Int,
            animator: ValueAnimator,
        ) {
            runCoverTransition(coordinator, startBounds, endBounds, onEnd, previewLayout, fromScale, toScale, fromIndex, toIndex, animator)
        }

        /**
         * A posted resume may run after the preview switched web views; the identity check drops
         * it unless the given view is still the one attached to this coordinator.
         */
        @JvmStatic
        fun resumeWebViewIfCurrent(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            webView: WebViewCompat,
            reason: String,
            notifyResizeAfterResume: Boolean,
        ) {
            if (coordinator.webView !== webView) {
                return
            }
            coordinator.resumeWebView(webView, reason, notifyResizeAfterResume)
        }

        @JvmStatic
        fun requestZoomIn(coordinator: FlashAppMyCreationPreviewCoordinator) {
            requestZoomInNow(coordinator)
        }

        @JvmStatic
        fun onWebViewResized(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            webView: WebViewCompat,
            sourceParent: ViewGroup,
            containerView: WebViewContainerView?,
            zoomedOut: Boolean,
            dispatcher: BridgeDispatcher?,
        ) {
            onWebViewResizedNow(coordinator, webView, sourceParent, containerView, zoomedOut, dispatcher)
        }

        /**
         * Worked example: defaultsMask 6 with removeDelayMs 50 removes after the 300 ms default
         * with no callback; mask 2 uses 300 ms but keeps the callback; mask 4 keeps 50 ms and
         * drops the callback; mask 0 uses both given values. marker has no effect.
         */
        @JvmStatic
        fun removeCoverWithDefaults(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            coverView: ImageView,
            removeDelayMs: Long,
            onRemoved: Function0<*>?,
            defaultsMask: Int,
            marker: Any?,
        ) {
            // Bit 2 selects the default delay, bit 4 drops the removal callback.
            coordinator.removeCoverWithDelay(
                coverView,
                if ((defaultsMask and 2) != 0) 300L else removeDelayMs,
                if ((defaultsMask and 4) != 0) null else onRemoved,
            )
        }

        @JvmStatic
        fun awaitDrawThenRemove(
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
            layout: FrameLayout,
            handler: Handler,
            delayMs: Long,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            removed: Ref.BooleanRef,
            coordinator: FlashAppMyCreationPreviewCoordinator,
            coverView: ImageView,
            onRemoved: Function0<*>,
        ) {
            awaitDrawThenRemoveNow(observerRef, layout, handler, delayMs, listenerRef, removed, coordinator, coverView, onRemoved)
        }

        /**
         * Posts the zoomin action to the page; the handled flag from dispatchResizeAction is not
         * returned to the caller.
         */
        @JvmStatic
        fun requestZoomInNow(coordinator: FlashAppMyCreationPreviewCoordinator) {
            coordinator.dispatchResizeAction("zoomin")
        }

        @JvmStatic
        fun awaitDrawThenRemoveNow(
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
            layout: FrameLayout,
            handler: Handler,
            delayMs: Long,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            removed: Ref.BooleanRef,
            coordinator: FlashAppMyCreationPreviewCoordinator,
            coverView: ImageView,
            onRemoved: Function0<*>,
        ) {
            // The observer goes into the shared ref first, so the listener and the fallback
            // runnable both detach from the observer that was actually used.
            val viewTreeObserver = layout.getViewTreeObserver()
            observerRef.element = viewTreeObserver
            // Wait for the next draw when the observer is usable, else fall back to a delayed post.
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                val listener = DelayedPreDrawListener(handler, delayMs, removed, listenerRef, coordinator, coverView, onRemoved, observerRef)
                listenerRef.element = listener
                val element = observerRef.element
                if (element != null) {
                    element.addOnPreDrawListener(listener)
                }
                layout.invalidate()
                return
            }
            // Without a live observer no pre-draw will arrive, so the removal is posted after
            // delayMs through ImageSetupRunnable, which gets the same once-only flag and refs.
            val runnable = ImageSetupRunnable(removed, listenerRef, coordinator, coverView, onRemoved, observerRef)
            handler.postDelayed(runnable, delayMs)
        }

        @JvmStatic
        fun handleWebViewAction(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            webView: WebViewCompat,
            container: ViewGroup,
            action: String,
            dispatcher: BridgeDispatcher,
        ) {
            handleWebViewActionNow(coordinator, webView, container, action, dispatcher)
        }

        // Forwards to applyCoverState.
        @JvmStatic
        fun updateCoverState(
            flag: Ref.BooleanRef,
            holder: Ref.ObjectRef<*>,
            coordinator: FlashAppMyCreationPreviewCoordinator,
            imageView: ImageView,
            callback: Function0<*>?,
            target: Ref.ObjectRef<*>,
        ) {
            applyCoverState(flag, holder, coordinator, imageView, callback, target)
        }

        /**
         * Removes the cover view once and runs the callback, same as applyCoverState; calls
         * sharing the flag after the first do nothing.
         */
        @JvmStatic
        fun hideCoverLayer(
            flag: Ref.BooleanRef,
            holder: Ref.ObjectRef<*>,
            coordinator: FlashAppMyCreationPreviewCoordinator,
            imageView: ImageView,
            callback: Function0<*>?,
            target: Ref.ObjectRef<*>,
        ) {
            hideCoverLayerNow(flag, holder, coordinator, imageView, callback, target)
        }

        /**
         * When set and PatchProxy reports a call supported, the proxy's result replaces the method
         * body. The argument array lists the values, then their parameter classes, then the return
         * type. Companion helpers and many instance methods read this field.
         */
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        public fun postCoverStateUpdate(
            handler: Handler,
            delayMillis: Long,
            finished: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            coordinator: FlashAppMyCreationPreviewCoordinator,
            coverView: ImageView,
            onFinished: (() -> Unit)?,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ): Boolean {
            // Skipped when no redirect is installed; with one installed, an unsupported result
            // falls through to the normal body below.
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        handler, delayMillis, finished, listenerRef, coordinator, coverView, onFinished, observerRef,
                        Handler::class.java, Long::class.javaPrimitiveType, Ref.BooleanRef::class.java,
                        Ref.ObjectRef::class.java, FlashAppMyCreationPreviewCoordinator::class.java,
                        ImageView::class.java, Function0::class.java, Ref.ObjectRef::class.java,
                        Boolean::class.javaPrimitiveType,
                    ),
                    null, redirect, "176",
                )
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            // The runnable gets the same flag and refs as the pre-draw path for this cover;
            // posting goes through DexAOPEntry's handler proxy rather than calling postDelayed
            // directly, and true is reported before it runs.
            val runnable = ImagePreviewRunnable(finished, listenerRef, coordinator, coverView, onFinished, observerRef)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable)
            DexAOPEntry.hanlerPostDelayedProxy(handler, runnable, delayMillis)
            return true
        }

        @JvmStatic
        public fun invokeClearOverlayAfterDelay(
            finished: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            group: ViewGroup,
            view: View,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        finished, listenerRef, group, view, observerRef,
                        Ref.BooleanRef::class.java, Ref.ObjectRef::class.java, ViewGroup::class.java,
                        View::class.java, Ref.ObjectRef::class.java, Void.TYPE,
                    ),
                    null, redirect, "177",
                )
                if (result.isSupported) {
                    return
                }
            }
            clearOverlayAfterDelay(finished, listenerRef, group, view, observerRef)
        }

        @JvmStatic
        public fun onCoverTransitionFinished(
            finished: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            coordinator: FlashAppMyCreationPreviewCoordinator,
            coverView: ImageView,
            onFinished: (() -> Unit)?,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        finished, listenerRef, coordinator, coverView, onFinished, observerRef,
                        Ref.BooleanRef::class.java, Ref.ObjectRef::class.java,
                        FlashAppMyCreationPreviewCoordinator::class.java, ImageView::class.java,
                        Function0::class.java, Ref.ObjectRef::class.java, Void.TYPE,
                    ),
                    null, redirect, "180",
                )
                if (result.isSupported) {
                    return
                }
            }
            finishCoverTransitionOnce(finished, listenerRef, coordinator, coverView, onFinished, observerRef)
        }

        @JvmStatic
        public fun invokeRestoreOriginalLayout(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            group: ViewGroup,
            params: ViewGroup.LayoutParams,
            layout: FrameLayout,
            onRestored: (() -> Unit)?,
        ): Unit {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        coordinator, group, params, layout, onRestored,
                        FlashAppMyCreationPreviewCoordinator::class.java, ViewGroup::class.java,
                        ViewGroup.LayoutParams::class.java, FrameLayout::class.java, Function0::class.java,
                        Unit::class.java,
                    ),
                    null, redirect, "181",
                )
                if (result.isSupported) {
                    return
                }
            }
            return restoreOriginalLayout(coordinator, group, params, layout, onRestored)
        }

        @JvmStatic
        public fun onCoverTransitionTimeout(
            finished: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            coordinator: FlashAppMyCreationPreviewCoordinator,
            coverView: ImageView,
            onFinished: (() -> Unit)?,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        finished, listenerRef, coordinator, coverView, onFinished, observerRef,
                        Ref.BooleanRef::class.java, Ref.ObjectRef::class.java,
                        FlashAppMyCreationPreviewCoordinator::class.java, ImageView::class.java,
                        Function0::class.java, Ref.ObjectRef::class.java, Void.TYPE,
                    ),
                    null, redirect, "184",
                )
                if (result.isSupported) {
                    return
                }
            }
            finishCoverTransitionOnce(finished, listenerRef, coordinator, coverView, onFinished, observerRef)
        }

        @JvmStatic
        public fun invokeFinishPreviewAnimation(
            finished: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            onFinished: (() -> Unit)?,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        finished, listenerRef, onFinished, observerRef,
                        Ref.BooleanRef::class.java, Ref.ObjectRef::class.java, Function0::class.java,
                        Ref.ObjectRef::class.java, Void.TYPE,
                    ),
                    null, redirect, "185",
                )
                if (result.isSupported) {
                    return
                }
            }
            finishPreviewAnimation(finished, listenerRef, onFinished, observerRef)
        }

        // Runs at most once: detaches the pre-draw listener, removes the cover and notifies the caller.
        @JvmStatic
        public fun finishCoverTransitionOnce(
            finished: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            coordinator: FlashAppMyCreationPreviewCoordinator,
            coverView: ImageView,
            onFinished: (() -> Unit)?,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            // Same shape as the other patchable entries: consult the redirect, then run the plain
            // body.
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        finished, listenerRef, coordinator, coverView, onFinished, observerRef,
                        Ref.BooleanRef::class.java, Ref.ObjectRef::class.java,
                        FlashAppMyCreationPreviewCoordinator::class.java, ImageView::class.java,
                        Function0::class.java, Ref.ObjectRef::class.java, Void.TYPE,
                    ),
                    null, redirect, "188",
                )
                if (result.isSupported) {
                    return
                }
            }
            // The flag keeps the timeout and the pre-draw listener from both finishing the
            // transition; whichever arrives first removes the cover and notifies, the other
            // returns here.
            if (!finished.element) {
                finished.element = true
                val listener = listenerRef.element
                if (listener != null) {
                    var observer = observerRef.element
                    if (observer != null) {
                        // A dead observer would throw on removal, so it is treated as absent
                        // instead.
                        if (!observer.isAlive) {
                            observer = null
                        }
                        observer?.removeOnPreDrawListener(listener)
                    }
                }
                // removeCoverView clears the bitmap from the cover before detaching it; the
                // callback runs only afterwards.
                coordinator.removeCoverView(coverView)
                onFinished?.invoke()
            }
        }

        @JvmStatic
        public fun invokeUpdateCoverState(
            finished: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            coordinator: FlashAppMyCreationPreviewCoordinator,
            coverView: ImageView,
            onFinished: (() -> Unit)?,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        finished, listenerRef, coordinator, coverView, onFinished, observerRef,
                        Ref.BooleanRef::class.java, Ref.ObjectRef::class.java,
                        FlashAppMyCreationPreviewCoordinator::class.java, ImageView::class.java,
                        Function0::class.java, Ref.ObjectRef::class.java, Void.TYPE,
                    ),
                    null, redirect, "189",
                )
                if (result.isSupported) {
                    return
                }
            }
            updateCoverState(finished, listenerRef, coordinator, coverView, onFinished, observerRef)
        }

        @JvmStatic
        public fun invokeRegisterPreDrawListener(
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
            group: ViewGroup,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            finished: Ref.BooleanRef,
            view: View,
            handler: Handler,
        ) {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        observerRef, group, listenerRef, finished, view, handler,
                        Ref.ObjectRef::class.java, ViewGroup::class.java, Ref.ObjectRef::class.java,
                        Ref.BooleanRef::class.java, View::class.java, Handler::class.java, Void.TYPE,
                    ),
                    null, redirect, "193",
                )
                if (result.isSupported) {
                    return
                }
            }
            registerPreDrawListener(observerRef, group, listenerRef, finished, view, handler)
        }

        /**
         * Sizes the web view to the source parent before resuming, so the page wakes with its
         * final viewport; errors during resume are swallowed inside resumeWebViewForQuery.
         */
        @JvmStatic
        public fun attachWebViewAndResume(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            webView: WebViewCompat,
            sourceParent: ViewGroup,
            queryId: String,
            bridgeDispatcher: BridgeDispatcher?,
        ) {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        coordinator, webView, sourceParent, queryId, bridgeDispatcher,
                        FlashAppMyCreationPreviewCoordinator::class.java, WebViewCompat::class.java,
                        ViewGroup::class.java, String::class.java, BridgeDispatcher::class.java, Void.TYPE,
                    ),
                    null, redirect, "196",
                )
                if (result.isSupported) {
                    return
                }
            }
            coordinator.layoutWebViewToParent(webView, sourceParent)
            webView.requestLayout()
            coordinator.resumeWebViewForQuery(queryId, webView, bridgeDispatcher)
        }

        @JvmStatic
        public fun invokeResumeWebView(
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
            webView: WebViewCompat,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            finished: Ref.BooleanRef,
            onFinished: (() -> Unit)?,
        ) {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        observerRef, webView, listenerRef, finished, onFinished,
                        Ref.ObjectRef::class.java, WebViewCompat::class.java, Ref.ObjectRef::class.java,
                        Ref.BooleanRef::class.java, Function0::class.java, Void.TYPE,
                    ),
                    null, redirect, "197",
                )
                if (result.isSupported) {
                    return
                }
            }
            resumeWebView(observerRef, webView, listenerRef, finished, onFinished)
        }

        @JvmStatic
        public fun invokeApplyCoverLayout(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            isFullscreen: Boolean,
            layout: FrameLayout,
            shapeLayout: ShapeFrameLayout,
            view: ImageView,
            startRect: Rect,
            targetRect: Rect,
        ): Unit {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        coordinator, isFullscreen, layout, shapeLayout, view, startRect, targetRect,
                        FlashAppMyCreationPreviewCoordinator::class.java, Boolean::class.javaPrimitiveType,
                        FrameLayout::class.java, ShapeFrameLayout::class.java, ImageView::class.java,
                        Rect::class.java, Rect::class.java, Unit::class.java,
                    ),
                    null, redirect, "201",
                )
                if (result.isSupported) {
                    return
                }
            }
            return applyCoverLayout(coordinator, isFullscreen, layout, shapeLayout, view, startRect, targetRect)
        }

        // Waits for the next pre-draw pass; clears the overlay right away when the observer is not usable.
        @JvmStatic
        public fun registerPreDrawListener(
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
            group: ViewGroup,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            finished: Ref.BooleanRef,
            view: View,
            handler: Handler,
        ) {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        observerRef, group, listenerRef, finished, view, handler,
                        Ref.ObjectRef::class.java, ViewGroup::class.java, Ref.ObjectRef::class.java,
                        Ref.BooleanRef::class.java, View::class.java, Handler::class.java, Void.TYPE,
                    ),
                    null, redirect, "204",
                )
                if (result.isSupported) {
                    return
                }
            }
            // Same pattern as attachPreDrawListener: observer stored first, listener stored next,
            // then invalidate so a pre-draw comes soon.
            val viewTreeObserver = group.viewTreeObserver
            observerRef.element = viewTreeObserver
            if (viewTreeObserver != null && viewTreeObserver.isAlive) {
                // ViewGroupPreDrawListener also receives the handler, together with the shared
                // flag and refs used by the overlay removal.
                val listener = ViewGroupPreDrawListener(handler, finished, listenerRef, group, view, observerRef)
                listenerRef.element = listener
                observerRef.element?.addOnPreDrawListener(listener)
                group.invalidate()
                return
            }
            // No live observer: the overlay view is removed now through the once-only path.
            clearTransitionOverlayOnce(finished, listenerRef, group, view, observerRef)
        }

        @JvmStatic
        public fun invokeFinishCoverAnimation(
            finished: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            onFinished: (() -> Unit)?,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        finished, listenerRef, onFinished, observerRef,
                        Ref.BooleanRef::class.java, Ref.ObjectRef::class.java, Function0::class.java,
                        Ref.ObjectRef::class.java, Void.TYPE,
                    ),
                    null, redirect, "205",
                )
                if (result.isSupported) {
                    return
                }
            }
            finishCoverAnimation(finished, listenerRef, onFinished, observerRef)
        }

        /**
         * 80 ms after posting, the overlay is cleared through the once-only path; if a pre-draw
         * already cleared it, the flag makes this run do nothing.
         */
        @JvmStatic
        public fun postOverlayClear(
            handler: Handler,
            finished: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            group: ViewGroup,
            view: View,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ): Boolean {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        handler, finished, listenerRef, group, view, observerRef,
                        Handler::class.java, Ref.BooleanRef::class.java, Ref.ObjectRef::class.java,
                        ViewGroup::class.java, View::class.java, Ref.ObjectRef::class.java,
                        Boolean::class.javaPrimitiveType,
                    ),
                    null, redirect, "208",
                )
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            val runnable = Runnable {
                invokeClearOverlayAfterDelay(finished, listenerRef, group, view, observerRef)
            }
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable)
            DexAOPEntry.hanlerPostDelayedProxy(handler, runnable, 80L)
            return true
        }

        @JvmStatic
        public fun invokeCheckCoverRemovalDelay(
            finished: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            onFinished: (() -> Unit)?,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ): Boolean {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        finished, listenerRef, onFinished, observerRef,
                        Ref.BooleanRef::class.java, Ref.ObjectRef::class.java, Function0::class.java,
                        Ref.ObjectRef::class.java, Boolean::class.javaPrimitiveType,
                    ),
                    null, redirect, "209",
                )
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            return checkCoverRemovalDelay(finished, listenerRef, onFinished, observerRef)
        }

        @JvmStatic
        public fun clearOverlayAfterDelay(
            finished: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            group: ViewGroup,
            view: View,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        finished, listenerRef, group, view, observerRef,
                        Ref.BooleanRef::class.java, Ref.ObjectRef::class.java, ViewGroup::class.java,
                        View::class.java, Ref.ObjectRef::class.java, Void.TYPE,
                    ),
                    null, redirect, "212",
                )
                if (result.isSupported) {
                    return
                }
            }
            clearTransitionOverlayOnce(finished, listenerRef, group, view, observerRef)
        }

        /**
         * Second redirect field. Some instance methods (render, both animated entries,
         * attachSharedContainer, resetWebViewLayout, getBoundsInRoot and others) consult this one
         * while the rest consult patchRedirect, so installing one covers only its own group.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val previewRegistry: MutableMap<Any?, Any?> = LinkedHashMap()

        /**
         * Created on first use as ConcurrentHashMap; handles lent by other screens wait here until
         * tryAttachReusedPreviewWebView takes them or cleanupStaleHandles drops them.
         */
        private val directPreviewCache: MutableMap<String, DirectPreviewWebViewHandle> by lazy<MutableMap<String, DirectPreviewWebViewHandle>> {
            ConcurrentHashMap<String, DirectPreviewWebViewHandle>()
        }
        /**
         * Launch snapshots kept by query id for at most 5 seconds by cacheLaunchSnapshot.
         */
        private val directSnapshotCache: MutableMap<String, Bitmap> by lazy<MutableMap<String, Bitmap>> {
            ConcurrentHashMap<String, Bitmap>()
        }

        /** 清空 CandyJarActivity 上共享的 WebView 引用 */
        fun clearCandyJarRefs() {
            val companion = CandyJarActivity.Companion
            companion.webViewRef = null
            companion.parentRef = null
            // -1 marks that no source index is stored; takePreviewHandle copies all these refs, so
            // it must read them before this runs.
            companion.index = -1
            companion.bridgeDispatcher = null
            companion.launchBoundsInWindow = null
        }

        /**
         * Reports whether the id was present and removes it in one step; blank ids are never
         * looked up and give false.
         */
        private fun consumeActiveFlashAppId(queryId: String): Boolean {
            if (queryId.isBlank()) {
                return false
            }
            return activeFlashAppIds.remove(queryId)
        }

        /** 缓存直接预览用的 WebView；同一 queryId 下旧的缓存会先回收 */
        fun storeDirectPreview(
            queryId: String,
            webView: StreamWebView,
            launchSnapshot: Bitmap? = null,
            isSourceAvailable: (() -> Boolean)? = null,
            onAttachToPreview: (() -> Boolean)? = null
        ) {
            // A blank id could never be found later, so the web view is detached from its parent
            // and the snapshot recycled at once; the caller must not use that bitmap afterwards.
            if (queryId.isBlank()) {
                webView.parent.let { parent ->
                    parent as? ViewGroup }?.removeView(webView)
                launchSnapshot?.recycle()
                return
            }
            // A handoff already stored for the same id is replaced: its web view is detached and
            // passed to ReuseWebViewManager, and its snapshot recycled, so only the newest handoff
            // per id survives.
            directPreviewCache.remove(queryId)?.let { cachedPreview: DirectPreviewWebViewHandle ->
                cachedPreview.webView.parent.let { parent ->
                    parent as? ViewGroup
                }?.removeView(cachedPreview.webView)
                ReuseWebViewManager.recycleSharedFlashAppWebView(queryId, cachedPreview.webView)
                cachedPreview.launchSnapshot?.recycle()
            }
            directPreviewCache.put(
                queryId,
                DirectPreviewWebViewHandle(webView, launchSnapshot, isSourceAvailable, onAttachToPreview)
            )
        }

        /** 缓存启动快照，5 秒后若仍未被取走则回收 */
        fun cacheLaunchSnapshot(queryId: String, launchSnapshot: Bitmap?) {
            // A null snapshot is ignored; with a blank id the bitmap could never be found later,
            // so it is recycled at once.
            if (launchSnapshot == null) {
                return
            }
            if (queryId.isBlank()) {
                recycleSnapshot(launchSnapshot)
                return
            }
            // Any older snapshot for the same id is recycled before the new one is stored.
            recycleSnapshot(directSnapshotCache.remove(queryId))
            directSnapshotCache.put(queryId, launchSnapshot)
            // The timer only removes the bitmap it was scheduled for: if snapshot A is stored at 0
            // s and B at 2 s under the same id, A's timer at 5 s finds B and does nothing, and B
            // is dropped at 7 s.
            Handler(Looper.getMainLooper()).postDelayed({
                if (directSnapshotCache[queryId] === launchSnapshot) {
                    directSnapshotCache.remove(queryId)
                    recycleSnapshot(launchSnapshot)
                }
            }, 5000L)
        }

        /**
         * Null and already recycled bitmaps are skipped.
         */
        private fun recycleSnapshot(snapshot: Bitmap?) {
            if (snapshot != null && !snapshot.isRecycled) {
                snapshot.recycle()
            }
        }

        /**
         * Removing rather than reading means each handoff is taken by one preview only; blank ids
         * give null.
         */
        private fun takeDirectPreviewHandle(queryId: String): DirectPreviewWebViewHandle? {
            if (queryId.isBlank()) {
                return null
            }
            return directPreviewCache.remove(queryId)
        }

        /**
         * What takePreviewHandle passes to the preview: the chat page's web view and dispatcher,
         * where to put it back (parent, index, layout params), its launch snapshot, and the bridge
         * state to restore once the preview lets it go.
         */
        data class SharedPreviewWebViewHandle(
            val webView: WebViewCompat,
            val bridgeDispatcher: BridgeDispatcher,
            val sourceParent: ViewGroup?,
            val sourceIndex: Int,
            val sourceLayoutParams: ViewGroup.LayoutParams?,
            val launchSnapshot: Bitmap?,
            val bridgeSnapshot: ReusedPreviewBridgeSnapshot,
        )

        /**
         * Bounds in content-root coordinates: startBounds is the whole content area and
         * targetBounds is the card's place, where the return animation ends.
         */
        data class FullscreenReturnAnimationContext(
            val startBounds: Rect,
            val targetBounds: Rect,
        )

        /**
         * A web view lent by another screen. isSourceAvailable returning false makes the handle
         * stale, and onAttachToPreview returning false refuses the attach; a null function counts
         * as true in both cases.
         */
        data class DirectPreviewWebViewHandle(
            val webView: StreamWebView,
            val launchSnapshot: Bitmap?,
            val isSourceAvailable: (() -> Boolean)?,
            val onAttachToPreview: (() -> Boolean)?,
        )

        // Hands over the chat page's web view for reuse in the preview; the launch snapshot
        // stored for the query is released when no shared web view is available.
        fun takePreviewHandle(queryId: String?): SharedPreviewWebViewHandle? {
            /**
             * The snapshot is taken out of the map first, so it is recycled on both early returns
             * instead of staying behind.
             */
            val snapshot = flashAppSecondaryMap.remove(queryId)
            val existingWebView = CandyJarActivity.webViewRef?.get()
            if (existingWebView == null) {
                recycleSnapshot(snapshot)
                return null
            }
            val existingDispatcher = CandyJarActivity.bridgeDispatcher
            if (existingDispatcher == null) {
                recycleSnapshot(snapshot)
                return null
            }
            val sourceParent = CandyJarActivity.parentRef?.get()
            val sourceIndex = CandyJarActivity.index
            val sourceLayoutParams = existingWebView.layoutParams
            /**
             * Reading the dispatcher's data store may throw; then the saved state holds null for
             * it. The stream context is read only from a StreamWebView, null otherwise.
             */
            val bridgeSnapshot = ReusedPreviewBridgeSnapshot(
                runCatching {
                    existingDispatcher.dataStore
                }.getOrNull(),
                (existingWebView as? StreamWebView)?.streamContext,
            )
            /**
             * The static refs are cleared only after everything is copied, so a second call finds
             * no web view and returns null; the view goes to one preview only.
             */
            clearCandyJarRefs()
            return SharedPreviewWebViewHandle(
                webView = existingWebView,
                bridgeDispatcher = existingDispatcher,
                sourceParent = sourceParent,
                sourceIndex = sourceIndex,
                sourceLayoutParams = sourceLayoutParams,
                launchSnapshot = snapshot,
                bridgeSnapshot = bridgeSnapshot,
            )
        }

        // Helpers the forwarders above and the callbacks pieces call: each clears its shared cells once.
        private fun detachPreDrawOnce(done: Ref.BooleanRef, listenerRef: Ref.ObjectRef<*>, observerRef: Ref.ObjectRef<*>): Boolean {
            // Casts are needed because callers pass star-projected refs; a listener or observer of
            // another type is skipped. Returns true only for the first call on this flag.
            if (done.element) return false
            done.element = true
            val listener = listenerRef.element as? ViewTreeObserver.OnPreDrawListener
            val observer = observerRef.element as? ViewTreeObserver
            if (listener != null && observer != null && observer.isAlive) observer.removeOnPreDrawListener(listener)
            return true
        }

        /**
         * The callback runs only when this call was the first to set the shared flag.
         */
        private fun completeOnce(done: Ref.BooleanRef, listenerRef: Ref.ObjectRef<*>, callback: Function0<*>?, observerRef: Ref.ObjectRef<*>) {
            if (detachPreDrawOnce(done, listenerRef, observerRef)) callback?.invoke()
        }

        /**
         * Removes the cover view and then runs the callback, both only for the first call on the
         * shared flag.
         */
        private fun removeCoverOnce(done: Ref.BooleanRef, listenerRef: Ref.ObjectRef<*>, coordinator: FlashAppMyCreationPreviewCoordinator, coverView: ImageView, callback: Function0<*>?, observerRef: Ref.ObjectRef<*>) {
            if (!detachPreDrawOnce(done, listenerRef, observerRef)) return
            coordinator.removeCoverView(coverView)
            callback?.invoke()
        }

        /**
         * Removes the view from the container's ViewOverlay only for the first call on the shared
         * flag.
         */
        private fun removeOverlayOnce(done: Ref.BooleanRef, listenerRef: Ref.ObjectRef<*>, container: ViewGroup, view: View, observerRef: Ref.ObjectRef<*>) {
            if (detachPreDrawOnce(done, listenerRef, observerRef)) container.overlay.remove(view)
        }

        /**
         * Unchecked casts let star-typed refs reach methods that need exact types; a ref holding
         * something else fails only when its element is used.
         */
        @Suppress("UNCHECKED_CAST")
        private fun listenerRefOf(ref: Ref.ObjectRef<*>) = ref as Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>

        @Suppress("UNCHECKED_CAST")
        private fun observerRefOf(ref: Ref.ObjectRef<*>) = ref as Ref.ObjectRef<ViewTreeObserver?>

        @JvmStatic
        fun runDelayedPreDraw(completed: Ref.BooleanRef, listenerRef: Ref.ObjectRef<*>, coordinator: FlashAppMyCreationPreviewCoordinator, view: ImageView, finish: Function0<*>?, observerRef: Ref.ObjectRef<*>) =
            removeCoverOnce(completed, listenerRef, coordinator, view, finish, observerRef)

        @JvmStatic
        fun applyCoverState(flag: Ref.BooleanRef, holder: Ref.ObjectRef<*>, coordinator: FlashAppMyCreationPreviewCoordinator, imageView: ImageView, callback: Function0<*>?, target: Ref.ObjectRef<*>) =
            removeCoverOnce(flag, holder, coordinator, imageView, callback, target)

        @JvmStatic
        fun hideCoverLayerNow(flag: Ref.BooleanRef, holder: Ref.ObjectRef<*>, coordinator: FlashAppMyCreationPreviewCoordinator, imageView: ImageView, callback: Function0<*>?, target: Ref.ObjectRef<*>) =
            removeCoverOnce(flag, holder, coordinator, imageView, callback, target)

        @JvmStatic
        fun resetFullscreenLayout(coordinator: FlashAppMyCreationPreviewCoordinator, host: FrameLayout, heroView: ShapeFrameLayout?, view: ImageView?) =
            coordinator.onFullscreenEnterEnd(host, heroView, view)

        @JvmStatic
        fun shouldDelayRemovalNow(layout: FrameLayout, removed: Ref.BooleanRef, listenerRef: Ref.ObjectRef<*>, callback: Function0<*>, observerRef: Ref.ObjectRef<*>): Boolean {
            layout.post { completeOnce(removed, listenerRef, callback, observerRef) }
            return true
        }

        @JvmStatic
        fun stopPreviewAnimationNow(removed: Ref.BooleanRef, listenerRef: Ref.ObjectRef<*>, callback: Function0<*>?, observerRef: Ref.ObjectRef<*>) = completeOnce(removed, listenerRef, callback, observerRef)

        @JvmStatic
        fun dismissCoverNow(removed: Ref.BooleanRef, listenerRef: Ref.ObjectRef<*>, callback: Function0<*>?, observerRef: Ref.ObjectRef<*>) = completeOnce(removed, listenerRef, callback, observerRef)

        @JvmStatic
        fun scheduleCoverRemovalNow(removed: Ref.BooleanRef, listenerRef: Ref.ObjectRef<*>, callback: Function0<*>?, observerRef: Ref.ObjectRef<*>) = completeOnce(removed, listenerRef, callback, observerRef)

        @JvmStatic
        fun finishPreviewAnimation(finished: Ref.BooleanRef, listenerRef: Ref.ObjectRef<*>, onFinished: Function0<*>?, observerRef: Ref.ObjectRef<*>) = completeOnce(finished, listenerRef, onFinished, observerRef)

        @JvmStatic
        fun finishCoverAnimation(finished: Ref.BooleanRef, listenerRef: Ref.ObjectRef<*>, onFinished: Function0<*>?, observerRef: Ref.ObjectRef<*>) = completeOnce(finished, listenerRef, onFinished, observerRef)

        /**
         * Another once-only completion with renamed parameters: coverCheckRunnable is the flag,
         * handler the listener ref, webView the callback and previewRunnable the observer ref.
         */
        @JvmStatic
        fun runPreviewStep(coverCheckRunnable: Ref.BooleanRef, handler: Ref.ObjectRef<*>, webView: Function0<*>?, previewRunnable: Ref.ObjectRef<*>) = completeOnce(coverCheckRunnable, handler, webView, previewRunnable)

        @JvmStatic
        fun originalLayoutParams2(flag: Ref.BooleanRef, holder: Ref.ObjectRef<*>, callback: Function0<*>?, target: Ref.ObjectRef<*>) = completeOnce(flag, holder, callback, target)

        @JvmStatic
        fun checkCoverRemovalDelay(finished: Ref.BooleanRef, listenerRef: Ref.ObjectRef<*>, onFinished: Function0<*>?, observerRef: Ref.ObjectRef<*>): Boolean {
            completeOnce(finished, listenerRef, onFinished, observerRef)
            return true
        }

        @JvmStatic
        fun finishPreviewNow(coordinator: FlashAppMyCreationPreviewCoordinator): Unit = finishEnterFullscreen(coordinator)

        @JvmStatic
        fun tryPostRemovalNow(handler: Handler, removed: Ref.BooleanRef, listenerRef: Ref.ObjectRef<*>, container: ViewGroup, view: View, observerRef: Ref.ObjectRef<*>): Boolean =
            postOverlayClear(handler, removed, listenerRefOf(listenerRef), container, view, observerRefOf(observerRef))

        @JvmStatic
        fun clearTransitionOverlay(removed: Ref.BooleanRef, listenerRef: Ref.ObjectRef<*>, container: ViewGroup, view: View, observerRef: Ref.ObjectRef<*>) =
            removeOverlayOnce(removed, listenerRef, container, view, observerRef)

        @JvmStatic
        fun clearTransitionOverlayOnce(finished: Ref.BooleanRef, listenerRef: Ref.ObjectRef<*>, group: ViewGroup, view: View, observerRef: Ref.ObjectRef<*>) =
            removeOverlayOnce(finished, listenerRef, group, view, observerRef)

        @JvmStatic
        fun currentFlashAppId(flag: Ref.BooleanRef, holder: Ref.ObjectRef<*>, container: ViewGroup, view: View, target: Ref.ObjectRef<*>) =
            removeOverlayOnce(flag, holder, container, view, target)

        @JvmStatic
        fun attachCover(coverCheckRunnable: Ref.BooleanRef, handler: Ref.ObjectRef<*>, animatedView: ViewGroup, addView: View, previewRunnable: Ref.ObjectRef<*>) =
            removeOverlayOnce(coverCheckRunnable, handler, animatedView, addView, previewRunnable)

        /**
         * Parameters map by position: previewView is the observer ref, previewRunnable the
         * listener ref, coverCheckRunnable the flag, and hostCoverView the view later removed from
         * animatedView's overlay.
         */
        @JvmStatic
        fun removeViewWhenReady(previewView: Ref.ObjectRef<*>, animatedView: ViewGroup, previewRunnable: Ref.ObjectRef<*>, coverCheckRunnable: Ref.BooleanRef, hostCoverView: View, coverCheckHandler: Handler) =
            registerPreDrawListener(observerRefOf(previewView), animatedView, listenerRefOf(previewRunnable), coverCheckRunnable, hostCoverView, coverCheckHandler)

        /**
         * handler is the observer ref and previewRunnable the listener ref; webView is the
         * completion callback, wrapped so it returns Unit.
         */
        @JvmStatic
        fun rebindWebView(handler: Ref.ObjectRef<*>, customView: WebViewCompat, previewRunnable: Ref.ObjectRef<*>, coverCheckRunnable: Ref.BooleanRef, webView: Function0<*>) =
            attachPreDrawListener(observerRefOf(handler), customView, listenerRefOf(previewRunnable), coverCheckRunnable) { webView.invoke() }

        /**
         * A null completion becomes a no-op, so the pre-draw listener still detaches itself when
         * it fires.
         */
        @JvmStatic
        fun resumeWebView(observerRef: Ref.ObjectRef<ViewTreeObserver?>, webView: WebViewCompat, listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>, finished: Ref.BooleanRef, onFinished: (() -> Unit)?) =
            attachPreDrawListener(observerRef, webView, listenerRef, finished, onFinished ?: {})

        /**
         * onRemoved is wrapped so a null callback is simply skipped when the delayed check runs.
         */
        @JvmStatic
        fun postCoverCheck(handler: Handler, delayMs: Long, removed: Ref.BooleanRef, listenerRef: Ref.ObjectRef<*>, coordinator: FlashAppMyCreationPreviewCoordinator, coverView: ImageView, onRemoved: Function0<*>?, observerRef: Ref.ObjectRef<*>): Boolean =
            postCoverStateUpdate(handler, delayMs, removed, listenerRefOf(listenerRef), coordinator, coverView, { onRemoved?.invoke() }, observerRefOf(observerRef))

        /**
         * holder is the observer ref and target the listener ref; a null callback becomes a no-op
         * before awaitDrawThenRemove.
         */
        @JvmStatic
        fun removeCoverAfterDraw(holder: Ref.ObjectRef<*>, layout: FrameLayout, handler: Handler, delay: Long, target: Ref.ObjectRef<*>, flag: Ref.BooleanRef, coordinator: FlashAppMyCreationPreviewCoordinator, imageView: ImageView, callback: Function0<*>?) =
            awaitDrawThenRemove(observerRefOf(holder), layout, handler, delay, listenerRefOf(target), flag, coordinator, imageView, callback ?: {})

        @JvmStatic
        fun invokeCallbackNow(callback: Function0<*>) {
            callback.invoke()
        }

        @JvmStatic
        fun handleFullscreenCloseClick(coordinator: FlashAppMyCreationPreviewCoordinator, view: View) = coordinator.onFullscreenCloseViewClick(view)

        @JvmStatic
        fun bindCoverView(coordinator: FlashAppMyCreationPreviewCoordinator, view: View) = handleFullscreenCloseClick(coordinator, view)

        /**
         * onEnd is passed on as the per-frame progress hook, not as an end callback; the unchecked
         * cast only fails when it is invoked with an unexpected type.
         */
        @JvmStatic
        fun runCoverTransition(coordinator: FlashAppMyCreationPreviewCoordinator, startBounds: Rect, endBounds: Rect, onEnd: Function1<*, *>?, previewLayout: FrameLayout, fromScale: Float, toScale: Float, fromIndex: Int, toIndex: Int, animator: ValueAnimator) {
            @Suppress("UNCHECKED_CAST")
            onTransitionFrame(coordinator, startBounds, endBounds, onEnd as ((Float) -> Unit)?, previewLayout, fromScale, toScale, fromIndex, toIndex, animator)
        }

        /**
         * Unlike onWebViewResizedNow, this posts whatever action it is given and posts it even
         * when a container view exists.
         */
        @JvmStatic
        fun handleWebViewActionNow(coordinator: FlashAppMyCreationPreviewCoordinator, webView: WebViewCompat, container: ViewGroup, action: String, dispatcher: BridgeDispatcher) {
            coordinator.layoutWebViewToParent(webView, container)
            webView.requestLayout()
            dispatcher.findPlugin(MessagePosterPlugin::class)?.postMessage(RESIZE_CHANNEL, JSONObject().apply { put("action", action) })
        }

        /**
         * Adapts a callback of any return type to the Unit callback restorePreviewContainer
         * expects, and returns Unit typed as Any.
         */
        @JvmStatic
        fun restorePreviewLayout(coordinator: FlashAppMyCreationPreviewCoordinator, group: ViewGroup, params: ViewGroup.LayoutParams, layout: FrameLayout, onRestored: Function0<*>?): Any {
            restorePreviewContainer(coordinator, group, params, layout, onRestored?.let { { it.invoke(); Unit } })
            return Unit
        }

        @JvmStatic
        fun animateCoverTransition(coordinator: FlashAppMyCreationPreviewCoordinator, startBounds: Rect, endBounds: Rect, onEnd: Function1<*, *>?, previewLayout: FrameLayout, fromScale: Float, toScale: Float, fromIndex: Int, toIndex: Int, animator: ValueAnimator) =
            runCoverTransition(coordinator, startBounds, endBounds, onEnd, previewLayout, fromScale, toScale, fromIndex, toIndex, animator)

        @JvmStatic
        fun restoreOriginalLayout(coordinator: FlashAppMyCreationPreviewCoordinator, group: ViewGroup, params: ViewGroup.LayoutParams, layout: FrameLayout, onRestored: (() -> Unit)?) =
            restorePreviewContainer(coordinator, group, params, layout, onRestored)

        // With a usable snapshot the cover stays as the hero of the launch; otherwise only the container animates.
        @JvmStatic
        fun applyCoverLayout(coordinator: FlashAppMyCreationPreviewCoordinator, isFullscreen: Boolean, layout: FrameLayout, shapeLayout: ShapeFrameLayout?, view: ImageView?, startRect: Rect, targetRect: Rect) =
            startLaunchTransition(coordinator, !isFullscreen, layout, shapeLayout, view, startRect, targetRect)

        @JvmStatic
        fun onPreviewLayoutTransition(coordinator: FlashAppMyCreationPreviewCoordinator, expanded: Boolean, frame: FrameLayout, shapeFrame: ShapeFrameLayout?, imageView: ImageView?, fromRect: Rect, toRect: Rect): Any =
            applyCoverLayout(coordinator, expanded, frame, shapeFrame, imageView, fromRect, toRect)

        /**
         * returnFromFullscreen animates toward context.targetBounds and runs the callback once the
         * shared exit completes.
         */
        @JvmStatic
        fun runFullscreenReturn(coordinator: FlashAppMyCreationPreviewCoordinator, context: FullscreenReturnAnimationContext, bitmap: Bitmap?, callback: Function0<*>): Any =
            coordinator.returnFromFullscreen(context, bitmap) { callback.invoke() }

        @JvmStatic
        fun handleWebViewResize(coordinator: FlashAppMyCreationPreviewCoordinator, webView: WebViewCompat, container: ViewGroup, containerView: WebViewContainerView?, flag: Boolean, dispatcher: BridgeDispatcher?) =
            onWebViewResized(coordinator, webView, container, containerView, flag, dispatcher)

        /**
         * The url argument reaches resumeWebViewForQuery as its query id.
         */
        @JvmStatic
        fun loadPreviewWeb(coordinator: FlashAppMyCreationPreviewCoordinator, webView: WebViewCompat, container: ViewGroup, url: String, dispatcher: BridgeDispatcher?) =
            attachWebViewAndResume(coordinator, webView, container, url, dispatcher)

        /**
         * url arrives as the log reason and forceReload as notifyResizeAfterResume; nothing runs
         * unless the web view is still the attached one.
         */
        @JvmStatic
        fun reloadWebView(coordinator: FlashAppMyCreationPreviewCoordinator, webView: WebViewCompat, url: String, forceReload: Boolean) =
            resumeWebViewIfCurrent(coordinator, webView, url, forceReload)

        /**
         * url arrives as the instance id the retry request queries.
         */
        @JvmStatic
        fun refreshPreview(coordinator: FlashAppMyCreationPreviewCoordinator, url: String, info: FlashAppInfoVOPB, index: Int) =
            retryPreviewPackageUrl(coordinator, url, info, index)

        /** The detail page hands over its launch snapshot for [queryId]; [takePreviewHandle] takes it out again. */
        fun openPreview(queryId: String?, snapshot: Bitmap?) {
            // No key to store under, so the bitmap is recycled at once.
            if (queryId.isNullOrBlank()) {
                recycleSnapshot(snapshot)
                return
            }
            val previous = flashAppSecondaryMap.put(queryId, snapshot)
            // Storing the same bitmap twice must not recycle it, so only a different previous
            // bitmap is recycled.
            if (previous !== snapshot) recycleSnapshot(previous)
        }

        /** The chat list lends its live web view for [queryId]; the preview takes it once it checks the source. */
        fun handoffWebView(queryId: String, webView: StreamWebView, isWebViewAttached: () -> Boolean, isWebViewDetached: () -> Boolean) =
            storeDirectPreview(queryId, webView, null, isWebViewAttached, isWebViewDetached)

        /**
         * Stores a web view handoff exactly as handoffWebView does, with the detach check as
         * onAttachToPreview.
         */
        fun scheduleCoverRemoval(sourceQueryId: String, activeWebView: StreamWebView, isWebViewAttached: () -> Boolean, detachWebView: () -> Boolean) =
            handoffWebView(sourceQueryId, activeWebView, isWebViewAttached, detachWebView)
    }

    /**
     * 全屏关闭按钮点击：外部未消费时退出全屏。
     */
    private fun onFullscreenCloseViewClick(view: View) {
        // The outer callback returns true when it handled the click itself; otherwise the trailing
        // lambda selects the animated () -> Unit overload of exitPreviewFullscreen, not the String
        // one.
        if (!onFullscreenCloseClick()) {
            exitPreviewFullscreen {}
        }
    }

    /**
     * 全屏编辑按钮点击。
     */
    private fun onFullscreenEditViewClick(view: View) {
        // Forwards the click to the outer edit callback; the clicked view is not used.
        onFullscreenEditClick()
    }

    /**
     * 以返回动画上下文中的目标区域执行全屏退出动画。
     */
    private fun returnFromFullscreen(
        context: Companion.FullscreenReturnAnimationContext,
        sourceSnapshot: Bitmap?,
        onExited: () -> Unit
    ) {
        // Only the target bounds are needed; exitFullscreenToSource captures its own picture of
        // the current container.
        exitFullscreenToSource(context.targetBounds, sourceSnapshot, onExited)
    }

    /**
     * 进入全屏动画的逐帧更新：按钮透明度、过渡视图区域与宿主状态。
     */
    private fun onFullscreenEnterProgress(
        heroView: ShapeFrameLayout?,
        startBounds: Rect,
        endBounds: Rect,
        host: FrameLayout,
        progress: Float
    ) {
        // resolveAlpha returns progress when editing is allowed and 0 otherwise, so both buttons
        // fade in with the motion; applying it again to the edit button gives the same value.
        val alpha = resolveAlpha(progress)
        closeButton?.alpha = alpha
        editButton?.alpha = resolveAlpha(alpha)
        updateHeroViewBounds(heroView, startBounds, endBounds, progress)
        // The hero view is removed once progress reaches 0.98, when hero and container almost
        // coincide.
        updateHeroProgress(host, heroView, progress)
    }

    /**
     * 进入全屏动画结束：预览容器铺满并复位，清理过渡视图与封面。
     */
    private fun onFullscreenEnterEnd(host: FrameLayout, heroView: ShapeFrameLayout?, coverView: ImageView?) {
        val params = previewContainer.layoutParams as? FrameLayout.LayoutParams
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        previewContainer.layoutParams = params
        previewContainer.translationX = 0f
        previewContainer.translationY = 0f
        // Opacity is restored because the launch entry makes the container transparent while a
        // snapshot cover sits above it.
        previewContainer.alpha = 1f
        // Hero and cover may already be gone; removeView on a view that is not a child, or a
        // cleared first child, changes nothing.
        removeHeroView(host, heroView)
        removeCoverView(coverView)
        isPreviewFullscreenAnimating = false
        setContainerCornerRadius(0)
        closeButton?.alpha = 1f
        updateOverlayVisibility()
        editButton?.alpha = resolveAlpha(1f)
        fullscreenTransitioning = false
    }

    /**
     * Per-frame hook for the next animatePreviewFullscreenBounds call; that call takes it and sets
     * this field to null, so it never carries over to a second animation.
     */
    private var onPreviewStateCallback: ((Float) -> Unit)? = null
    /**
     * True when a reused web view was attached while a route refresh is pending, holding back its
     * resize. resumePendingZoomIn consumes it once to send zoomin; discard and the shared attach
     * reset it.
     */
    private var isPageReady = false
    private var savedLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * Wired in init to read flashAppInfo from the current target result; bindActions can replace
     * it.
     */
    lateinit var flashAppInfoProvider: () -> FlashAppInfoVOPB?
    lateinit var canEditProvider: () -> Boolean
    /**
     * Wired in init to the page-loading check; while it returns true,
     * requestPreviewPackageUrlIfNeeded makes no request.
     */
    lateinit var cancelCallback: () -> Boolean
    @JvmField
    var onPreviewInfoReady: Function1<in FlashAppInfoVOPB, Unit>? = null
    /**
     * Called with the returned status when the route asked for full screen; true stops
     * handlePackageUrlSuccess before any retry or refresh. It stays null until bindActions sets
     * it.
     */
    @JvmField
    var attachCallback: Function1<in String?, Boolean>? = null
    /**
     * Called right before each transition starts; init wires it to ignoreNextInputBarFocusOnce.
     */
    lateinit var onFullscreenEnter: () -> Unit
    @JvmField
    var onAnimationEnd: Function0<Unit?>? = null
    @JvmField
    var onDismiss: Function0<Unit?>? = null
    /**
     * Told true when full screen begins and false when the container is back inline.
     */
    lateinit var fullscreenCallback: (Boolean) -> Unit

    /**
     * Parent the shared web view came from; non-null marks the chat-page handover path, which
     * restoreSharedPreviewWebView and exitPreviewFullscreen(reason) require.
     */
    public var hostRoot: ViewGroup? = null

    /**
     * True after exitPreviewFullscreen(reason) succeeded; reset when a zoomin is delivered or
     * clearFullscreenState runs.
     */
    public var exitedFullscreen: Boolean = false

    /**
     * Returns false for a blank action; otherwise sizes and mode are logged for tracing and the
     * result is whether postMessageToPreview delivered the message.
     */
    public fun dispatchResizeAction(action: String): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(action, this, redirect, "3", String::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        if (action.isBlank()) {
            return false
        }
        val webView: View? = this.webView
        val logger = this.logger
        val queryId = this.queryId
        val webViewWidth = webView?.width
        val webViewHeight = webView?.height
        val containerWidth = previewContainer.width
        val containerHeight = previewContainer.height
        val isFullscreen = previewFullscreen
        logger.info(
            "flash_edit_return dispatch resize action=$action queryId=$queryId webViewSize=${webViewWidth}x$webViewHeight" +
                " containerSize=${containerWidth}x$containerHeight isFullscreen=$isFullscreen"
        )
        val payload = JSONObject()
        payload.put("action", action)
        val handled = postMessageToPreview("CandyJar.WebContainer.Resize", payload)
        // Only a delivered zoomin clears exitedFullscreen; a zoomout leaves it for
        // exitPreviewFullscreen(reason) to set.
        if (handled && action == "zoomin") {
            exitedFullscreen = false
        }
        this.logger.info("flash_edit_return dispatch resize result action=$action handled=$handled queryId=${this.queryId}")
        return handled
    }

    var originalLayoutParams2: ViewGroup.LayoutParams? = null

    fun resetActivePreview() {
        // Nothing to reset without a reused web view; containerView and hostRoot are then left as
        // they are.
        val reusedWebView = webView ?: return
        val currentQueryId = queryId
        clearPendingView()
        // The owner's data store and stream context go back first, so the dispatcher no longer
        // carries the preview's bind data when the view leaves.
        restoreActiveReusedPreviewBridgeContext(
            webView = reusedWebView,
            bridgeDispatcher = bridgeDispatcher,
            reason = "recycleActiveReusedPreviewWebView"
        )
        (reusedWebView.parent as? ViewGroup)?.removeView(reusedWebView)
        // Only a StreamWebView with a query id goes back to ReuseWebViewManager; any other view is
        // just detached and forgotten.
        if (reusedWebView is StreamWebView && !currentQueryId.isBlank()) {
            ReuseWebViewManager.recycleSharedFlashAppWebView(currentQueryId, reusedWebView)
        }
        webView = null
        bridgeDispatcher = null
        queryId = ""
        (containerView?.parent as? ViewGroup)?.removeView(containerView)
        containerView = null
        hostRoot = null
        containerIndex = -1
        originalLayoutParams2 = null
    }

    /**
     * Sends the selected version to the page; blank versions are refused before any lookup.
     */
    fun dispatchVersionSwitchEvent(version: String, force: Boolean): Boolean {
        if (version.isBlank()) {
            logger.error("dispatchPreviewVersionSwitchEvent skipped, version is blank")
            return false
        }
        val bridgeService = ServiceLoader.findService(
            FlashAppMyCreationBridgeService::class,
            ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene
        )
        // force skips the listener-enabled check; a missing bridge service counts as disabled.
        if (!force && bridgeService?.isVersionSwitchListenerEnabled != true) {
            logger.info("dispatchPreviewVersionSwitchEvent skipped, listener disabled")
            return false
        }
        // The reused web view's plugin is preferred; the fragment is used only when there is no
        // dispatcher or no plugin.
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
        // Falls back to the fragment found by container id and caches it for later messages.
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
        webFragment = fragment
        logger.info(
            "dispatchPreviewVersionSwitchEvent success, version=$version force=$force"
        )
        return true
    }

    /**
     * Resets flags and the page-ready state only; views stay where they are.
     */
    fun clearPendingPreview() {
        clearFullscreenState()
        isPageReady = false
    }

    /**
     * Shared handover path only: with a container view the exit goes through exitFullScreen and
     * always succeeds, otherwise success is whether the zoomout message was delivered. The reason
     * is not used.
     */
    fun exitPreviewFullscreen(reason: String): Boolean {
        if (hostRoot == null || webView == null) {
            return false
        }
        val exited = containerView?.let {
            it.exitFullScreen()
            true
        } ?: run {
            dispatchResizeAction("zoomout")
        }
        exitedFullscreen = exited
        return exited
    }

    /**
     * Iterates over a copy of the entries, detaching each view and handing it to
     * ReuseWebViewManager under its key, then clears the map.
     */
    fun recycleAllSharedWebViews() {
        extraParams.entries.toList().forEach { entry ->
            (entry.value.parent as? ViewGroup)?.removeView(entry.value)
            ReuseWebViewManager.recycleSharedFlashAppWebView(entry.key, entry.value)
        }
        extraParams.clear()
    }

    /**
     * Black backdrop scaled by alpha: 0.5 gives argb(127, 0, 0, 0), since 255 × 0.5 = 127.5
     * truncates to 127; a null host is ignored.
     */
    fun setHostBackgroundAlpha(host: FrameLayout?, alpha: Float) {
        host?.setBackgroundColor(alphaToBackgroundColor(alpha))
    }

    /**
     * One RPC for the instance. Success goes to handlePackageUrlSuccess, which retries while the
     * URL is blank; a failed call is only logged and not retried.
     */
    fun requestPreviewPackageUrl(
        flashAppInfo: FlashAppInfoVOPB,
        instanceId: String,
        retryIndex: Int
    ) {
        logger.info(
            "doRequestPreviewPackageUrl start, artifactId=${flashAppInfo.artifactId} instanceId=$instanceId version=${flashAppInfo.version} retryIndex=$retryIndex"
        )
        Rpc.queryFlashAppInfo().assembleReq(instanceId).request2(
            object : RpcCallback<FlashAppInfoQueryResultPB>() {
                override fun onSuccess(response: FlashAppInfoQueryResultPB) {
                    logger.info(
                        "doRequestPreviewPackageUrl success, pageReady=$isPageReady packageUrl=${response.flashAppInfo?.packageUrl.orEmpty()} version=${response.flashAppInfo?.version.orEmpty()}"
                    )
                    handlePackageUrlSuccess(response, flashAppInfo, instanceId, retryIndex)
                }

                override fun onFail(error: RpcError) {
                    logger.error(
                        "doRequestPreviewPackageUrl failed, pageReady=$isPageReady instanceId=$instanceId artifactId=${flashAppInfo.artifactId} version=${flashAppInfo.version} message=${error.errorMsg.orEmpty()}"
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
        // With a reused web view attached and the option on, re-rendering rebinds the page data
        // instead of reloading a fragment.
        if (webView != null && isPreviewEnabled()) {
            logger.info(
                "refreshCurrentDisplayedFlashAppPreview reuse attached webView, artifactId=${targetFlashAppInfo.artifactId} version=${targetFlashAppInfo.version} reason=$reason"
            )
            renderTargetFlashAppPreview(targetFlashAppInfo)
            return
        }
        val fragment = webFragment ?: (activity.supportFragmentManager
            .findFragmentById(R.id.fl_target_flash_app_preview) as? WebFragment)
        if (fragment == null) {
            logger.info(
                "refreshCurrentDisplayedFlashAppPreview fallback to render, preview fragment missing, artifactId=${targetFlashAppInfo.artifactId} version=${targetFlashAppInfo.version} reason=$reason"
            )
            // Clearing the key keeps render from treating the old key as current, so it builds a
            // new fragment.
            currentFlashAppId = ""
            renderTargetFlashAppPreview(targetFlashAppInfo)
            return
        }
        webFragment = fragment
        // The fragment reloads with a page setting rebuilt from the current info, picking up a new
        // package URL or version.
        fragment.reload(buildPageSetting(targetFlashAppInfo))
        logger.info(
            "refreshCurrentDisplayedFlashAppPreview success, artifactId=${targetFlashAppInfo.artifactId} version=${targetFlashAppInfo.version} reason=$reason"
        )
    }

    /**
     * While a transition runs, an exit request counts as handled (true), so callers wait instead
     * of finishing mid-animation.
     */
    fun shouldSkipFullscreenExit(): Boolean {
        if (!fullscreenTransitioning) {
            return false
        }
        logger.info("exitPreviewFullscreenToLaunchSourceIfNeeded skipped, fullscreen animation running")
        return true
    }

    /**
     * Created once and cached; later calls return the same host even while it is hidden.
     */
    fun ensureOverlayLayout(): FrameLayout {
        backgroundHost?.let { return it }
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val host = FrameLayout(activity).apply {
            setBackgroundColor(Color.TRANSPARENT)
            visibility = View.GONE
            // Clickable and focusable, so touches on the backdrop are consumed instead of reaching
            // the views below.
            isClickable = true
            isFocusable = true
        }
        val closeBtn = ImageView(activity).apply {
            setImageResource(com.pelrilia.leopard.biz.R.drawable.icon_flash_app_detail_close)
            alpha = 0f
            styleRoundIconView(this)
            setOnClickListener(PreviewClickListener(this@FlashAppMyCreationPreviewCoordinator))
        }
        val editButtonView = ImageView(activity).apply {
            setImageResource(com.pelrilia.leopard.biz.R.drawable.icon_flash_app_detail_edit)
            alpha = 0f
            styleRoundIconView(this)
            // Shown only when the preview option is on and the current app can be edited.
            visibility = if (canExitFullscreen()) View.VISIBLE else View.GONE
            setOnClickListener { onFullscreenEditViewClick(it) }
        }
        // Both buttons are 36 dp squares pinned top end; the edit button's 60 dp end margin is 12
        // dp edge + 36 dp close button + 12 dp gap.
        host.addView(
            editButtonView,
            FrameLayout.LayoutParams(dp2px(36), dp2px(36)).apply {
                gravity = Gravity.TOP or Gravity.END
                // Placed 12 dp below the status bar so the buttons are not covered by it.
                topMargin = DisplayUtils.getStatusBarHeight(activity) + dp2px(12)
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
        // The fields are set only after the host is attached to the content root.
        editButton = editButtonView
        closeButton = closeBtn
        backgroundHost = host
        return host
    }

    /**
     * The first child is the snapshot image addSnapshotCover puts in; clearing its drawable drops
     * the bitmap reference before the hero leaves the host. A null hero does nothing.
     */
    fun removeHeroView(host: FrameLayout, heroView: ShapeFrameLayout?) {
        if (heroView == null) {
            return
        }
        (heroView.getChildAt(0) as? ImageView)?.setImageDrawable(null)
        host.removeView(heroView)
    }

    /**
     * True when not in full screen and the route either asks for full screen not yet consumed for
     * this id or uses an activity transition; attach paths then hold back the resize and set
     * isPageReady.
     */
    fun needsRouteRefresh(queryId: String): Boolean {
        return !previewFullscreen && routeArgsProvider().let { routeArgs ->
            (routeArgs.launchFullscreen && !isLaunchFullscreenConsumed(queryId)) || routeArgs.useActivityTransition
        }
    }

    /**
     * At progress 0.98 or more the hero is removed and the container shown fully; at 0.97 nothing
     * changes. A hero already detached is left alone.
     */
    fun updateHeroProgress(
        host: FrameLayout,
        heroView: ShapeFrameLayout?,
        progress: Float
    ) {
        if (heroView != null && !(progress < 0.98f) && heroView.parent != null) {
            previewContainer.alpha = 1f
            removeHeroView(host, heroView)
        }
    }

    /**
     * Splits on '|' and takes the second and third segments: "s|sess|q|x" gives ("sess", "q"),
     * while "s|sess" and a blank string give null.
     */
    fun parseRelatedBizId(relatedBizId: String): Pair<String, String>? {
        return try {
            if (relatedBizId.isBlank()) {
                return null
            }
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

    /**
     * Clears the bitmap first so the view holds no reference after it leaves its parent; null does
     * nothing.
     */
    fun removeCoverView(coverView: ImageView?) {
        coverView?.setImageDrawable(null)
        (coverView?.parent as? ViewGroup)?.removeView(coverView)
    }

    /**
     * Return animation for the shared path: the backdrop is opaque, a picture of the source screen
     * sits behind the container, and the container shrinks from full screen to the card over 180
     * ms while corners grow to 16 dp. Returns false on failure.
     */
    fun startFullscreenReturnAnimation(
        context: FullscreenReturnAnimationContext,
        onExited: () -> Unit,
    ): Boolean {
        return try {
            fullscreenTransitioning = true
            onFullscreenEnter()
            closeButton?.alpha = 0f
            editButton?.alpha = 0f
            setHostBackgroundAlpha(backgroundHost, 1f)
            val snapshotHost = backgroundHost
            val snapshotSource = hostRoot?.rootView
            // The source root is drawn at the host's size and placed at index 0, behind the
            // shrinking container.
            val snapshot = captureHostSnapshot(snapshotHost, snapshotSource)
            addSnapshotAtIndex(snapshotHost, snapshot, 0)
            applyBoundsToPreviewContainer(context.startBounds)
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
            // On failure the transition flag is reset so later exits are not refused, and the
            // activity is held in portrait again.
            fullscreenTransitioning = false
            forcePortraitIfNeeded()
            logger.error("startFullscreenReturnToLaunchSourceAnimation failed", e)
            false
        }
    }

    /**
     * With notifyResize, notifyResizeBeforeAttach sends the resize before moving the view;
     * otherwise it goes after, through the resume when resumeAfterAttach, else directly. Returns
     * false when moving throws, before any resume.
     */
    fun ensurePreviewWebViewAttached(
        webView: WebViewCompat,
        notifyResize: Boolean,
        notifyResizeBeforeAttach: Boolean,
        resumeAfterAttach: Boolean
    ): Boolean {
        if (notifyResize && notifyResizeBeforeAttach) {
            dispatchResize("before_attach")
        }
        try {
            // Move the web view into the preview container unless it is already there
            val parent = webView.parent as? ViewGroup
            // Already inside the container: the view is not re-added, only reset below.
            if (parent !== previewContainer) {
                parent?.removeView(webView)
                // All other children go, so the web view is the only content; the toast overlay is
                // attached again right after.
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
            resetWebViewLayout(webView)
        } catch (e: Exception) {
            // The resume and resize are skipped when the view could not be moved.
            return false
        }
        if (resumeAfterAttach) {
            resumeWebView(webView, "ensure_attach", notifyResize && !notifyResizeBeforeAttach)
        } else if (notifyResize && !notifyResizeBeforeAttach) {
            dispatchResize("after_attach")
        }
        webView.requestLayout()
        return true
    }

    /**
     * Whether the container lives in the overlay host in full screen; entry paths set it before
     * their animation starts.
     */
    var isPreviewFullscreen: Boolean = false
    var isPreviewFullscreenAnimating: Boolean = false

    var sharedContainer: WebViewContainerView? get() = containerView; set(v) { containerView = v }
    /**
     * View moved up for the soft keyboard; clearPendingView sets its translationY back to 0 and
     * forgets it.
     */
    var pendingPreviewView: View? = null
    var closeButtonView: ImageView? = null
    var editButtonView: ImageView? = null
    /**
     * Its root view is drawn behind the container when entering from launch bounds.
     */
    var launchSourceContainer: ViewGroup? = null

    /**
     * hidePreviewUntilReady sets it while the route asks for full screen that has not happened;
     * render then keeps the container invisible at alpha 0, and the launch-bounds entry shows a
     * background cover and clears it.
     */
    var isCoverHidden: Boolean = false

    /**
     * Removes the preview fragment if one exists; commitAllowingStateLoss avoids the exception a
     * normal commit throws after the activity saved its state. The field is cleared only while it
     * still points to the removed fragment.
     */
    fun removePreviewWebFragment(reason: String) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "32", String::class.java, Void.TYPE).isSupported) return
        val fragment = webFragment ?: activity.supportFragmentManager.findFragmentById(R.id.fl_target_flash_app_preview) as? WebFragment ?: return
        try {
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        } catch (e: Exception) {
            logger.error("removePreviewWebFragmentIfNeeded failed, reason=$reason", e)
        } finally {
            if (webFragment === fragment) webFragment = null
        }
    }

    fun renderTargetFlashAppPreview(flashAppInfo: FlashAppInfoVOPB?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(flashAppInfo, this, redirect, "36", FlashAppInfoVOPB::class.java, Void.TYPE).isSupported) return
        // No target: leave full screen, stop animations and pending retries, release the reused
        // view and the fragment, and hide the container.
        if (flashAppInfo == null) {
            logger.info("renderTargetFlashAppPreview clear preview, flashAppInfo is null")
            if (isPreviewFullscreen) exitPreviewFullscreen {}
            cancelPreviewAnimations()
            resetPreviewRequestState()
            resetActivePreview()
            recycleSnapshotBitmap()
            removePreviewWebFragment("clear_no_flash_app")
            previewContainer.removeAllViews()
            previewContainer.visibility = View.GONE
            isCoverHidden = false
            currentFlashAppId = ""
            webFragment = null
            return
        }
        val packageUrl = flashAppInfo.packageUrl ?: ""
        // The create guide is hidden whenever there is a target.
        createGuideHider.invoke()
        updateOverlayVisibility()
        if (isCoverHidden) {
            previewContainer.alpha = 0f
            previewContainer.visibility = View.INVISIBLE
        } else {
            previewContainer.alpha = 1f
            previewContainer.visibility = View.VISIBLE
        }
        val previewKey = buildPreviewKey(flashAppInfo)
        // With the option on, a reusable web view wins over the fragment path.
        if (isPreviewEnabled() && tryAttachReusedPreviewWebView(flashAppInfo, previewKey)) return
        // The fragment path needs a package URL and the origin author's user id; without them the
        // URL is requested and the preview cleared.
        if (packageUrl.isNotBlank() && flashAppInfo.originAuthor.alipayUserId.isNotBlank()) {
            val existingFragment = activity.supportFragmentManager
                .findFragmentById(R.id.fl_target_flash_app_preview) as? WebFragment
            resetActivePreview()
            // Same key and the fragment still present: only its page setting is updated instead of
            // replacing the fragment.
            if (currentFlashAppId == previewKey && existingFragment != null) {
                webFragment = existingFragment
                existingFragment.setWebPageSetting(buildPageSetting(flashAppInfo))
                return
            }
            currentFlashAppId = previewKey
            previewContainer.removeAllViews()
            val newFragment = WebFragment()
            newFragment.bindData(buildBindData(flashAppInfo))
            newFragment.setWebPageSetting(buildPageSetting(flashAppInfo))
            webFragment = newFragment
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.fl_target_flash_app_preview, newFragment)
                .commitAllowingStateLoss()
        } else {
            requestPreviewPackageUrlIfNeeded(flashAppInfo)
            if (isPreviewFullscreen) exitPreviewFullscreen {}
            cancelPreviewAnimations()
            resetPreviewRequestState()
            resetActivePreview()
            recycleSnapshotBitmap()
            removePreviewWebFragment("clear_package_missing")
            previewContainer.removeAllViews()
            previewContainer.visibility = View.GONE
            isCoverHidden = false
            currentFlashAppId = ""
            webFragment = null
        }
    }
    /**
     * Launch entry over 200 ms: corners go from 16 dp to 0 on an opaque backdrop; each frame also
     * fades the buttons and moves the hero, and the end fills the host and drops hero and launch
     * background.
     */
    fun startLaunchAnimation(
        host: FrameLayout,
        heroView: ShapeFrameLayout?,
        launchSourceBackgroundView: ImageView?,
        startBounds: Rect,
        endBounds: Rect
    ) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    host,
                    heroView,
                    launchSourceBackgroundView,
                    startBounds,
                    endBounds,
                    FrameLayout::class.java,
                    ShapeFrameLayout::class.java,
                    ImageView::class.java,
                    Rect::class.java,
                    Rect::class.java,
                    Void.TYPE
                ),
                this,
                redirect,
                "37"
            ).isSupported
        ) return
        animationDuration = 200L
        onPreviewStateCallback = { progress -> onFullscreenEnterProgress(heroView, startBounds, endBounds, host, progress) }

        animatePreviewFullscreenBounds(
            startBounds,
            endBounds,
            DisplayUtils.dpToPx(16f),
            0,
            host,
            1f,
            1f,
            { dispatchResetFullscreenLayout(this, host, heroView, launchSourceBackgroundView) }
        )
    }
    /**
     * Puts the shared container into the preview at full size; layout params are assigned only
     * when a dimension is not already MATCH_PARENT.
     */
    fun attachSharedContainer() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "39", Void.TYPE).isSupported) return
        val container = sharedContainer ?: return
        val oldParent = container.parent as? ViewGroup
        if (oldParent != previewContainer) {
            oldParent?.removeView(container)
            previewContainer.removeAllViews()
            previewContainer.addView(
                container,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        (container.layoutParams as? FrameLayout.LayoutParams ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )).also { params ->
            if (params.width != ViewGroup.LayoutParams.MATCH_PARENT ||
                params.height != ViewGroup.LayoutParams.MATCH_PARENT
            ) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                container.layoutParams = params
            }
        }
        container.visibility = View.VISIBLE
        container.translationX = 0f
        container.translationY = 0f
        container.requestLayout()
    }

    /**
     * Only a missing package URL triggers a request; queryId and reason are not used.
     */
    fun requestPackageUrlIfMissing(
        flashAppInfo: FlashAppInfoVOPB,
        queryId: String?,
        reason: String
    ) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    flashAppInfo,
                    queryId,
                    reason,
                    FlashAppInfoVOPB::class.java,
                    String::class.java,
                    String::class.java,
                    Void.TYPE
                ),
                this,
                redirect,
                "40"
            ).isSupported
        ) return
        if (!flashAppInfo.packageUrl.isNullOrBlank()) return
        requestPreviewPackageUrlIfNeeded(flashAppInfo)
    }

    fun enterPreviewFullscreen() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "43", Void.TYPE).isSupported) return
        // A second call while entering or already entered is only logged.
        if (isPreviewFullscreen || isPreviewFullscreenAnimating) {
            logger.info("enterPreviewFullscreen skipped, isPreviewFullscreen=$isPreviewFullscreen isPreviewFullscreenAnimating=$isPreviewFullscreenAnimating")
            return
        }
        val content = activity.findViewById<View>(android.R.id.content) as? ViewGroup
        // Width and height must be positive because they become the end bounds.
        if (content == null || content.width <= 0 || content.height <= 0) {
            logger.error("enterPreviewFullscreen failed, content view invalid")
            return
        }
        val parent = previewContainer.parent as? ViewGroup
        if (parent == null) {
            logger.error("enterPreviewFullscreen failed, preview parent missing")
            return
        }
        val currentLayoutParams = previewContainer.layoutParams
        val previewIndex = parent.indexOfChild(previewContainer)
        if (previewIndex < 0 || currentLayoutParams == null) {
            logger.error("enterPreviewFullscreen failed, invalid preview layout state")
            return
        }
        // Start bounds are the container's place in content coordinates, for example left 48 and
        // top 600 when the card sits there.
        val startBounds = getBoundsInRoot(previewContainer, content)
        originalParent = parent
        originalLayoutParams = currentLayoutParams
        originalIndex = previewIndex
        originalBounds = startBounds
        // The host may be created here; the edit button's visibility is refreshed before it is
        // shown.
        val host = ensureOverlayLayout()
        updateOverlayVisibility()
        val endBounds = Rect(0, 0, content.width, content.height)
        val flashAppInfo = flashAppInfoProvider.invoke()
        try {
            // Set before any view moves, so exit requests during setup are refused.
            isPreviewFullscreenAnimating = true
            onFullscreenEnter.invoke()
            if (flashAppInfo != null) applyFullscreenOrientationIfNeeded(flashAppInfo)
            host.visibility = View.VISIBLE
            host.bringToFront()
            setHostBackgroundAlpha(host, 1f)
            closeButtonView?.alpha = 0f
            editButtonView?.alpha = 0f
            setForegroundVisible(false)
            // Host children end up as container, snapshot, edit, close: the snapshot is added at
            // 0, then the container is inserted at 0 beneath it. removeCoverWithDelay is given 64
            // ms to take the snapshot off.
            val snapshotView = addRoundedSnapshotView(host, captureCurrentPreview(), startBounds)
            parent.removeView(previewContainer)
            host.addView(previewContainer, 0, buildLayoutParams(startBounds))
            previewContainer.translationX = 0f
            previewContainer.translationY = 0f
            setContainerCornerRadius(DisplayUtils.dpToPx(16f))
            removeCoverWithDelay(snapshotView, 64L)
            // Flag and callback are set before the animation, so listeners know the new mode while
            // it runs.
            isPreviewFullscreen = true
            fullscreenCallback.invoke(true)
            animatePreviewFullscreenBounds(
                startBounds,
                endBounds,
                DisplayUtils.dpToPx(16f),
                0,
                host,
                1f,
                1f,
                PreviewCoordinatorFunction(this)
            )
        } catch (e: Exception) {
            // On failure the transition flag is reset and the activity held in portrait again.
            isPreviewFullscreenAnimating = false
            forcePortraitIfNeeded()
            logger.error("enterPreviewFullscreen failed", e)
        }
    }

    /**
     * Skipped while the page loads, when the instance id is blank, or when a request for that id
     * is in flight; otherwise any waiting retry is cancelled and a fresh request starts at retry
     * index 0.
     */
    fun requestPreviewPackageUrlIfNeeded(flashAppInfo: FlashAppInfoVOPB) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(
                flashAppInfo,
                this,
                redirect,
                "44",
                FlashAppInfoVOPB::class.java,
                Void.TYPE
            ).isSupported
        ) return
        if (cancelCallback.invoke()) {
            logger.info("requestPreviewPackageUrlIfNeeded skipped, page loading, artifactId=${flashAppInfo.artifactId} instanceId=${flashAppInfo.instanceId}")
            return
        }
        val bizId = flashAppInfo.instanceId.orEmpty()
        if (bizId.isBlank()) {
            logger.error("requestPreviewPackageUrlIfNeeded failed, instanceId is blank, artifactId=${flashAppInfo.artifactId}")
            return
        }
        if (TextUtils.equals(currentBizId, bizId)) {
            logger.info("requestPreviewPackageUrlIfNeeded skipped, request in flight, instanceId=$bizId")
            return
        }
        cancelPendingTask()
        currentBizId = bizId
        requestPreviewPackageUrl(flashAppInfo, bizId, 0)
    }
    /**
     * Restores the default 300 ms and drops the progress hook.
     */
    fun resetAnimationConfig() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "48", Void.TYPE).isSupported) return
        animationDuration = 300L
        onPreviewStateCallback = null
    }
    /**
     * Makes the web view fill its parent, visible and unshifted; params are assigned only when a
     * dimension differs.
     */
    fun resetWebViewLayout(webView: WebViewCompat) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(webView, this, redirect, "49", WebViewCompat::class.java, Void.TYPE).isSupported) return
        (webView.layoutParams as? FrameLayout.LayoutParams ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )).also { lp ->
            if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT || lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                webView.layoutParams = lp
            }
        }
        webView.visibility = View.VISIBLE
        webView.translationX = 0f
        webView.translationY = 0f
    }

    /**
     * Entry from a window-coordinate rectangle where the app was tapped. Returns the current state
     * when already entering or entered, and false for an empty start rect, a content root of size
     * 0 or a detached container.
     */
    fun enterPreviewFullscreenFromLaunchBounds(startBounds: Rect): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(
                startBounds,
                this,
                redirect,
                "51",
                Rect::class.java,
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) return result.result as Boolean
        }
        if (isPreviewFullscreen || isPreviewFullscreenAnimating) {
            logger.info("enterPreviewFullscreenFromLaunchBoundsIfNeeded skipped, isPreviewFullscreen=$isPreviewFullscreen isPreviewFullscreenAnimating=$isPreviewFullscreenAnimating")
            return isPreviewFullscreen
        }
        if (startBounds.width() <= 0 || startBounds.height() <= 0) {
            logger.error("enterPreviewFullscreenFromLaunchBoundsIfNeeded failed, invalid startBounds=$startBounds")
            return false
        }
        val content = activity.findViewById<View>(android.R.id.content) as? ViewGroup
        if (content == null || content.width <= 0 || content.height <= 0) {
            logger.error("enterPreviewFullscreenFromLaunchBoundsIfNeeded failed, content view invalid")
            return false
        }
        val parent = previewContainer.parent as? ViewGroup
        if (parent == null) {
            logger.error("enterPreviewFullscreenFromLaunchBoundsIfNeeded failed, preview parent missing")
            return false
        }
        val currentLayoutParams = previewContainer.layoutParams
        val previewIndex = parent.indexOfChild(previewContainer)
        if (previewIndex < 0 || currentLayoutParams == null) {
            logger.error("enterPreviewFullscreenFromLaunchBoundsIfNeeded failed, invalid preview layout state")
            return false
        }
        // Window coordinates become content coordinates: a start at top 300 in the window with the
        // content root at 80 starts at 220.
        val startBoundsInRoot = toRootRelativeBounds(startBounds, content)
        val endBounds = Rect(0, 0, content.width, content.height)
        val flashAppInfo = flashAppInfoProvider.invoke()

        logger.info(
            "enterPreviewFullscreenFromLaunchBoundsIfNeeded prepare, startBounds=$startBounds startBoundsInRoot=$startBoundsInRoot endBounds=$endBounds hasSharedContainer=${sharedContainer != null} hasPreviewWebView=${webView != null} previewChildCount=${previewContainer.childCount}"
        )
        try {
            originalParent = parent
            originalLayoutParams = currentLayoutParams
            originalIndex = previewIndex
            // The exit target is the container's inline place, not the launch rectangle.
            originalBounds = getBoundsInRoot(previewContainer, content)
            isPreviewFullscreenAnimating = true
            onFullscreenEnter.invoke()
            if (flashAppInfo != null) applyFullscreenOrientationIfNeeded(flashAppInfo)
            val host = ensureOverlayLayout()
            updateOverlayVisibility()
            // INVISIBLE during setup, so the partly built layers are not drawn.
            host.visibility = View.INVISIBLE
            host.bringToFront()
            setHostBackgroundAlpha(host, 1f)
            closeButtonView?.alpha = 0f
            editButtonView?.alpha = 0f
            setForegroundVisible(false)

            // Taken out of the field, so the same bitmap is not used twice.
            val snapshot = takePendingSnapshot()
            parent.removeView(previewContainer)
            host.addView(previewContainer, 0, buildLayoutParams(startBoundsInRoot))
            // Host children become source picture, container, edit, close, since both the
            // container and this picture are inserted at index 0.
            val launchSourceView = addSourceViewSnapshot(host, launchSourceContainer?.rootView, content.width, content.height)
            previewContainer.translationX = 0f
            previewContainer.translationY = 0f
            // Measured and laid out now so the container already has its start size in the first
            // frame.
            previewContainer.measure(
                View.MeasureSpec.makeMeasureSpec(startBoundsInRoot.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(startBoundsInRoot.height(), View.MeasureSpec.EXACTLY)
            )
            previewContainer.layout(
                startBoundsInRoot.left,
                startBoundsInRoot.top,
                startBoundsInRoot.right,
                startBoundsInRoot.bottom
            )
            val wasCoverHidden = isCoverHidden
            val hasUsableSnapshot = snapshot != null && !snapshot.isRecycled
            // The cover goes to index 1, directly above the container; a hidden cover state forces
            // a background-only cover.
            val snapshotView = addSnapshotCover(host, snapshot, startBoundsInRoot, wasCoverHidden)
            isCoverHidden = false
            previewContainer.visibility = View.VISIBLE
            // The container stays transparent while a cover shows, so only the cover is seen until
            // the transition starts.
            previewContainer.alpha = if (snapshotView != null) 0f else 1f
            setContainerCornerRadius(DisplayUtils.dpToPx(16f))
            host.visibility = View.VISIBLE
            host.bringToFront()
            isPreviewFullscreen = true
            fullscreenCallback.invoke(true)

            val startHostTransition: () -> Any? = PreviewLayoutFunction(
                this,
                hasUsableSnapshot,
                host,
                snapshotView,
                launchSourceView,
                startBoundsInRoot,
                endBounds
            )
            // With a usable snapshot cover, wait for the next pre-draw before starting the transition
            if (hasUsableSnapshot && snapshotView != null) {
                // Starting after the next pre-draw, or the 220 ms fallback, lets the container
                // render under the cover first.
                awaitPreDrawThen(NestedCallableWrapper(startHostTransition))
            } else {
                startHostTransition.invoke()
            }
            logger.info(
                "enterPreviewFullscreenFromLaunchBoundsIfNeeded success, startBounds=$startBounds startBoundsInRoot=$startBoundsInRoot"
            )
            return true
        } catch (e: Exception) {
            isPreviewFullscreenAnimating = false
            forcePortraitIfNeeded()
            logger.error("enterPreviewFullscreenFromLaunchBoundsIfNeeded failed", e)
            return false
        }
    }
    /**
     * Resets the keyboard lift on the remembered view and forgets it.
     */
    fun clearPendingView() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "52", Void.TYPE).isSupported) return
        pendingPreviewView?.translationY = 0f
        pendingPreviewView = null
    }
    /**
     * Hides the edit button and zeroes its alpha when editing is not allowed.
     */
    fun updateOverlayVisibility() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "53", Void.TYPE).isSupported) return
        editButtonView?.let { view ->
            val visible = canExitFullscreen()
            view.visibility = if (visible) View.VISIBLE else View.GONE
            if (!visible) view.alpha = 0f
        }
    }

    /**
     * Difference of window positions: a view at (40, 300) in a root at (0, 80) gives left 40, top
     * 220, right 40 + width, bottom 220 + height.
     */
    fun getBoundsInRoot(view: View, root: ViewGroup): Rect {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    view,
                    root,
                    View::class.java,
                    ViewGroup::class.java,
                    Rect::class.java
                ),
                this,
                redirect,
                "56"
            )
            if (result.isSupported) return result.result as Rect
        }
        val viewLocation = IntArray(2)
        val rootLocation = IntArray(2)
        view.getLocationInWindow(viewLocation)
        root.getLocationInWindow(rootLocation)
        val left = viewLocation[0] - rootLocation[0]
        val top = viewLocation[1] - rootLocation[1]
        return Rect(left, top, left + view.width, top + view.height)
    }

    private var sharedWebContainerView: WebViewContainerView? get() = containerView; set(v) { containerView = v }

    private var previewImageView: ImageView? get() = closeButtonView; set(v) { closeButtonView = v }

    private var previewButtonView: ImageView? get() = editButtonView; set(v) { editButtonView = v }

    private var originalPreviewParent: ViewGroup? get() = originalParent; set(v) { originalParent = v }

    private var originalPreviewBounds: Rect? get() = originalBounds; set(v) { originalBounds = v }

    private var originalPreviewLayoutParams: ViewGroup.LayoutParams? get() = originalLayoutParams; set(v) { originalLayoutParams = v }

    private var originalPreviewIndex: Int get() = originalIndex; set(v) { originalIndex = v }

    private var previewContainerHidden: Boolean = false

    /**
     * ORed with whether a zoomout was posted and passed to the source restore as
     * zoomOutDispatchedBeforeReturn; reset to false on every restore.
     */
    private var restoreOnFullscreenExit: Boolean = false

    /**
     * Forces host, container and its first child to the given pixel size now instead of at the
     * next layout pass; zero or negative sizes change nothing.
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
            val child: View? = previewContainer.getChildAt(0)
            if (child != null) {
                val childParams = child.layoutParams as? FrameLayout.LayoutParams
                    ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                childParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                childParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                child.layoutParams = childParams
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
        // An INVISIBLE view still takes its layout space, unlike GONE, so its bounds show where
        // the container would land.
        val placeholder = View(activity)
        placeholder.visibility = View.INVISIBLE
        try {
            // The index is clamped to the current child count.
            originalParent.addView(
                placeholder,
                originalIndex.coerceAtMost(originalParent.childCount),
                originalLayoutParams
            )
            // The parent is measured at its current size and laid out in place so the placeholder
            // gets real bounds at once.
            originalParent.measure(
                View.MeasureSpec.makeMeasureSpec(originalParent.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(originalParent.height, View.MeasureSpec.EXACTLY)
            )
            originalParent.layout(originalParent.left, originalParent.top, originalParent.right, originalParent.bottom)
            return getBoundsInRoot(placeholder, root)
        } finally {
            // Removed in finally so the placeholder never stays, even when measuring throws.
            originalParent.removeView(placeholder)
        }
    }

    /**
     * Detaches the reused web view and clears the reused fields, returning it with its query id. A
     * blank query id or a non-stream view returns null and changes nothing; containerView and
     * hostRoot are not touched.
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
            if (!activeQueryId.isBlank()) {
                clearPendingView()
                restoreActiveReusedPreviewBridgeContext(streamWebView, bridgeDispatcher, "takeActiveReusedPreviewWebView")
                (streamWebView.parent as? ViewGroup)?.removeView(streamWebView)
                webView = null
                bridgeDispatcher = null
                queryId = ""
                return activeQueryId to streamWebView
            }
        }
        return null
    }

    /**
     * True in full screen; otherwise true while a reused web view or a fragment is present.
     */
    val isPreviewActive: Boolean
        get() {
            val redirect: ChangeQuickRedirect? = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "63", Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            return if (this.isPreviewFullscreen) {
                true
            } else {
                hasActivePreviewContent()
            }
        }

    /**
     * Worked example with start 48 and end 0: progress 0.5 gives 48; 0.9 gives fraction 0.5 and
     * radius 24; 1.0 gives a fraction just over 1, clamped to 1, and radius 0.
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
        if (startCornerRadius == endCornerRadius) {
            return endCornerRadius
        }
        if (progress <= 0.8f) {
            return startCornerRadius
        }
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
        val currentWebView = webView ?: return null
        val sourceParent = hostRoot ?: return null
        val currentQueryId = queryId
        val layoutParams = originalLayoutParams2
        val dispatcher = bridgeDispatcher
        val container = sharedWebContainerView
        var resizeRequested = false
        // Without a container view the page is told to zoom out before the view leaves.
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
        // Clamped before the fields are cleared.
        val restoreIndex = containerIndex.coerceAtMost(sourceParent.childCount)
        // State is cleared before the view is handed back, so this coordinator no longer points at
        // it during the restore.
        webView = null
        bridgeDispatcher = null
        queryId = ""
        hostRoot = null
        containerIndex = -1
        originalLayoutParams2 = null
        restoreOnFullscreenExit = false
        sharedWebContainerView = null
        restoreSharedPreviewWebViewToSource(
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
        // && binds before ||, so a cover is made for a usable bitmap or whenever
        // forceFallbackCover is true.
        if (snapshot != null && !snapshot.isRecycled || forceFallbackCover) {
            val cover = ShapeFrameLayout(activity)
            cover.setRoundCorner(DisplayUtils.dpToPx(16.0f))
            cover.clipToOutline = true
            cover.alpha = 1.0f
            // The theme background shows alone when there is no bitmap.
            cover.setBackgroundColor(getBackgroundColor())
            if (snapshot != null && !snapshot.isRecycled) {
                val snapshotView = ImageView(activity)
                snapshotView.setImageBitmap(snapshot)
                snapshotView.scaleType = ImageView.ScaleType.FIT_XY
                cover.addView(
                    snapshotView,
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
            // Index 1 puts the cover right above the container at index 0; with an empty host it
            // goes at 0.
            host.addView(cover, 1.coerceAtMost(host.childCount), buildLayoutParams(startBounds))
            return cover
        }
        return null
    }

    /**
     * Enters full screen without animation; returns the current state when already entering or
     * entered.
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
                    originalPreviewParent = previewParent
                    originalPreviewLayoutParams = layoutParams
                    originalPreviewIndex = index
                    // No bounds recorded, so a later exit target comes from measuring a
                    // placeholder, or the whole root.
                    originalPreviewBounds = null
                    onFullscreenEnter.invoke()
                    if (flashAppInfo != null) {
                        applyFullscreenOrientationIfNeeded(flashAppInfo)
                    }
                    val host = ensureOverlayLayout()
                    host.visibility = View.VISIBLE
                    host.bringToFront()
                    setHostBackgroundAlpha(host, 1.0f)
                    setForegroundVisible(false)
                    setContainerCornerRadius(0)
                    previewParent.removeView(previewContainer)
                    host.addView(
                        previewContainer,
                        0,
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    )
                    // Screen size includes the system bars, so the layout covers the whole
                    // display.
                    val bounds = getScreenBounds()
                    layoutPreviewHost(host, bounds.width(), bounds.height())
                    previewContainerHidden = false
                    previewContainer.visibility = View.VISIBLE
                    previewContainer.alpha = 1.0f
                    previewContainer.translationX = 0.0f
                    previewContainer.translationY = 0.0f
                    previewImageView?.alpha = 1.0f
                    updateOverlayVisibility()
                    previewButtonView?.alpha = resolveAlpha(1.0f)
                    // Resets the pixel sizes to MATCH_PARENT, zeroes translation and corners, and
                    // sets the buttons.
                    finishEnterFullscreen(this)
                    isPreviewFullscreen = true
                    // isPreviewFullscreen is already true here, so this sends zoomin.
                    dispatchResize("enter_immediately")
                    fullscreenCallback.invoke(true)
                    logger.info("enterPreviewFullscreenImmediatelyIfNeeded success")
                    return true
                } catch (e: Exception) {
                    // Put back inline using the origin just recorded.
                    restorePreviewFromFullscreenImmediately("enter_immediately_failed")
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
     * Target for the exit: measured placeholder bounds first, then the bounds saved at entry, then
     * the whole root; each is used only when both its width and height are positive.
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
        // Route query id when the route matches this app, otherwise the third segment of
        // relatedBizId, or "".
        val sharedQueryId: String = resolveTargetUrl(flashAppInfo)
        // The attached web view already belongs to this query.
        if (!sharedQueryId.isBlank() && webView != null && TextUtils.equals(queryId, sharedQueryId)) {
            currentFlashAppId = renderKey
            if (sharedWebContainerView != null) {
                attachSharedContainer()
                bindSharedPreviewWebContainer(
                    sharedWebContainerView!!,
                    flashAppInfo,
                    "shared_same_query"
                )
                onReusedWebViewAttached(flashAppInfo, sharedQueryId, "shared_same_query")
                return true
            }
            bindReusedPreviewBridgeContext(
                webView!!,
                bridgeDispatcher,
                flashAppInfo,
                "reattach_same_query"
            )
            // When a route refresh is pending, the resize is held back until resumePendingZoomIn.
            val needWaitReady: Boolean = needsRouteRefresh(sharedQueryId)
            isPageReady = needWaitReady
            if (!attachWebViewToPreview(webView!!, !needWaitReady)) {
                // A failed reattach destroys the web view and clears the reused fields.
                discardPreviewWebView("reattach_same_query_failed")
                return false
            }
            onReusedWebViewAttached(flashAppInfo, sharedQueryId, "reattach_same_query")
            return true
        }
        if (!sharedQueryId.isBlank()) {
            // Drops lent handles whose source is gone before looking.
            cleanupStaleHandles()
            var direct = takeDirectPreviewHandle(sharedQueryId)
            if (direct != null) {
                // A handle whose source is gone is dropped and its snapshot recycled.
                val stillValid: Boolean = direct.isSourceAvailable?.invoke() ?: true
                if (!stillValid) {
                    recycleSnapshot(direct.launchSnapshot)
                    direct = null
                }
            }
            // Lookup order: direct handoff, then retained map, then ReuseWebViewManager; each
            // later source is queried only when the earlier ones found nothing.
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
                // Parks the current reused view in the retained map and removes the fragment
                // before taking over.
                releaseCurrentPreview("attach_reused_webview")
                previewContainer.removeAllViews()
                currentFlashAppId = renderKey
                webFragment = null
                this.webView = wait
                bridgeDispatcher = wait.bridgeDispatcher
                queryId = sharedQueryId
                hostRoot = null
                containerIndex = -1
                originalLayoutParams2 = null
                snapshotBitmap?.recycle()
                // Only a direct handoff carries a launch snapshot; the other sources leave this
                // null.
                snapshotBitmap = direct?.launchSnapshot
                val needWaitReadyForImmediateFullscreen: Boolean = needsRouteRefresh(sharedQueryId)
                // A direct view that is not shown while full screen is pending is validated before
                // it leaves its source.
                val requiresInvisibleValidationMount: Boolean =
                    direct != null && needWaitReadyForImmediateFullscreen && !isWebViewVisible(wait)
                isPageReady = needWaitReadyForImmediateFullscreen
                if (requiresInvisibleValidationMount &&
                    !validateAttachedWebViewOrClearSlot(wait, sharedQueryId, "before_detach")
                ) {
                    detachFailedReusedWebView()
                    this.webView = null
                    bridgeDispatcher = null
                    queryId = ""
                    return false
                }
                // The lender may refuse; then the view is detached and passed to
                // ReuseWebViewManager and the reused fields cleared.
                val shouldApplyState: Boolean = direct?.onAttachToPreview?.invoke() ?: true
                if (!shouldApplyState) {
                    detachFailedReusedWebView()
                    this.webView = null
                    bridgeDispatcher = null
                    queryId = ""
                    return false
                }
                bindReusedPreviewBridgeContext(
                    wait,
                    bridgeDispatcher,
                    flashAppInfo,
                    waitStep + "_attach"
                )
                // A view already validated before detach is not validated again.
                if (!attachWebViewToPreview(
                        wait,
                        !needWaitReadyForImmediateFullscreen,
                        validateAfterAttach = !requiresInvisibleValidationMount
                    )
                ) {
                    discardPreviewWebView("attach_direct_failed")
                    return false
                }
                onReusedWebViewAttached(flashAppInfo, sharedQueryId, waitStep + "_attach")
                return true
            }
        }
        // Last resort: the chat page's web view taken from CandyJarActivity's refs.
        val source = takePreviewHandle(sharedQueryId) ?: return false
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
        // Source parent, index and params are kept so restoreSharedPreviewWebView can put the view
        // back.
        hostRoot = source.sourceParent
        containerIndex = source.sourceIndex
        originalLayoutParams2 = source.sourceLayoutParams
        reusedBridgeSnapshot = source.bridgeSnapshot
        snapshotBitmap?.recycle()
        snapshotBitmap = source.launchSnapshot
        // The shared view is wrapped in a new container view rather than attached directly.
        val attachHost = WebViewContainerView(activity)
        bindSharedPreviewWebContainer(attachHost, flashAppInfo, "attach_shared")
        sharedWebContainerView = attachHost
        isPageReady = false
        previewContainer.addView(
            attachHost,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        attachHost.initializeSharedWebView(source.webView, source.bridgeDispatcher)
        return true
    }

    /**
     * Alias of isCoverHidden; the JVM setter is renamed because both properties would otherwise
     * get a setter named setCoverHidden.
     */
    @set:JvmName("setCoverHiddenFlag")
    private var coverHidden: Boolean get() = isCoverHidden; set(v) { isCoverHidden = v }

    /**
     * Full-size picture of the source screen at index 0 of the host; null when the root is missing
     * or has no size.
     */
    private fun addSourceViewSnapshot(
        host: FrameLayout,
        sourceRoot: View?,
        width: Int,
        height: Int
    ): ImageView? {
        if (sourceRoot == null) return null
        val snapshot = createViewSnapshot(sourceRoot, width, height) ?: return null
        return ImageView(activity).apply {
            setImageBitmap(snapshot)
            scaleType = ImageView.ScaleType.FIT_XY
            host.addView(this, 0, FrameLayout.LayoutParams(-1, -1))
        }
    }

    /**
     * 退出 zoom fullscreen 展示态：把容器从全屏边界动画回原位置，结束后恢复原父容器与布局参数并回调 [onExited]。
     * 未处于全屏态或过渡动画执行中时只记录日志并返回。
     */
    fun exitPreviewFullscreen(onExited: () -> Unit) {
        // Inline state or a running transition ends here after logging.
        if (!previewFullscreen || fullscreenTransitioning) {
            logger.info("exitPreviewFullscreen skipped, isPreviewFullscreen=$previewFullscreen isPreviewFullscreenAnimating=$fullscreenTransitioning")
            return
        }
        val contentRoot = activity.findViewById<View>(android.R.id.content) as? ViewGroup
        val originalParent = originalParent
        val originalLayoutParams = originalLayoutParams
        // Without the recorded origin the container has nowhere to go back to.
        if (contentRoot == null || originalParent == null || originalLayoutParams == null) {
            logger.error("exitPreviewFullscreen failed, missing preview origin state")
            return
        }

        val targetBounds = resolveExitPreviewTargetBounds(
            originalParent = originalParent,
            root = contentRoot,
            originalIndex = originalIndex,
            originalLayoutParams = originalLayoutParams,
            fallbackBounds = originalBounds
        )
        // The exit starts from the whole content area.
        val fromBounds = Rect(0, 0, contentRoot.width, contentRoot.height)

        try {
            fullscreenTransitioning = true
            onFullscreenEnter()
            closeButton?.alpha = 0f
            editButton?.alpha = 0f
            val overlayHost = backgroundHost
            // 先把容器摆到全屏边界，作为缩放退场的起点。
            previewContainer.layoutParams = (previewContainer.layoutParams as? FrameLayout.LayoutParams)?.also { lp ->
                lp.width = fromBounds.width()
                lp.height = fromBounds.height()
                lp.leftMargin = fromBounds.left
                lp.topMargin = fromBounds.top
            }
            previewContainer.translationX = 0f
            previewContainer.translationY = 0f
            // Uses the current animationDuration, 300 ms unless a caller set it; corners grow from
            // 0 to 16 dp.
            animatePreviewFullscreenBounds(
                startBounds = fromBounds,
                endBounds = targetBounds,
                startCornerRadius = 0,
                endCornerRadius = DisplayUtils.dpToPx(16f),
                backgroundHost = backgroundHost,
                backgroundFromAlpha = 1f,
                backgroundToAlpha = 1f,
                onEnd = {
                    (previewContainer.parent as? ViewGroup)?.removeView(previewContainer)
                    originalParent.addView(
                        previewContainer,
                        originalIndex.coerceIn(0, originalParent.childCount),
                        originalLayoutParams
                    )
                    (overlayHost?.parent as? ViewGroup)?.removeView(overlayHost)
                    if (backgroundHost === overlayHost) {
                        // Cleared only while it still points to the host removed above; the next
                        // entry then builds a new host.
                        backgroundHost = null
                    }
                    setForegroundVisible(true)
                    previewFullscreen = false
                    fullscreenTransitioning = false
                    fullscreenCallback.invoke(false)
                    onExited()
                }
            )
        } catch (e: Exception) {
            // On failure the transition flag is reset so a later exit can start.
            fullscreenTransitioning = false
            forcePortraitIfNeeded()
            logger.error("exitPreviewFullscreen failed", e)
        }
    }

    /**
     * Fade reaches full at 28% of the motion: 0.14 gives 0.5, anything past 0.28 gives 1.
     */
    private fun computeFadeProgress(progress: Float): Float {
        return (progress / 0.28f).coerceIn(0f, 1f)
    }

    /**
     * A missing or already detached hero is skipped.
     */
    private fun updateHeroViewBounds(
        heroView: ShapeFrameLayout?,
        startBounds: Rect,
        endBounds: Rect,
        progress: Float
    ) {
        if (heroView == null || heroView.parent == null) {
            return
        }
        updateViewBoundsByProgress(heroView, startBounds, endBounds, progress)
    }

    /**
     * Added as the last child, on top of the container's content; null for a missing or recycled
     * bitmap.
     */
    private fun addCenterCropSnapshot(
        snapshot: Bitmap?
    ): ImageView? {
        if (snapshot == null || snapshot.isRecycled) {
            return null
        }
        return ImageView(activity).apply {
            setImageBitmap(snapshot)
            scaleType = ImageView.ScaleType.CENTER_CROP
            previewContainer.addView(
                this,
                FrameLayout.LayoutParams(
                    -1,
                    -1
                )
            )
        }
    }

    /** 通过 FlashAppOrientationHelper 解析闪刻展示方向。 */
    private fun getOrientationLabel(flashAppInfo: FlashAppInfoVOPB?): String {
        return FlashAppOrientationHelper.resolveOrientation(flashAppInfo)
    }

    /** 按 visible 切换前景 drawable 的 alpha。 */
    private fun setForegroundVisible(visible: Boolean) {
        // 255 shows the foreground drawable and 0 hides it; a container without one is untouched.
        previewContainer.foreground?.alpha = if (visible) 255 else 0
    }

    /**
     * Rounded picture at index 0 of the host at the given bounds; null for a missing or recycled
     * bitmap or an empty rect.
     */
    private fun addRoundedSnapshotView(
        host: FrameLayout,
        snapshot: Bitmap?,
        bounds: Rect
    ): ImageView? {
        if (snapshot == null || snapshot.isRecycled || bounds.width() <= 0 || bounds.height() <= 0) {
            return null
        }
        return RoundImageView(activity).apply {
            setImageBitmap(snapshot)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setCornerRadius(DisplayUtils.dpToPx(16f).toFloat())
        }.also { imageView ->
            host.addView(
                imageView,
                0,
                FrameLayout.LayoutParams(bounds.width(), bounds.height()).apply {
                    leftMargin = bounds.left
                    topMargin = bounds.top
                }
            )
        }
    }

    /** 返回全屏边界（px，含状态栏/导航栏）。API 30+ 走 currentWindowMetrics；低版本兜底 getRealMetrics。 */
    private fun getScreenBounds(): Rect {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.windowManager.currentWindowMetrics.bounds
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay?.getRealMetrics(metrics)
            Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
    }

    /** 按进度更新容器的宽高与边距。 */
    private fun updateContainerBounds(startBounds: Rect, endBounds: Rect, progress: Float) {
        // Shares updateViewBoundsByProgress with the hero view.
        updateViewBoundsByProgress(previewContainer, startBounds, endBounds, progress)
    }

    /** 把快照以圆角视图拉伸铺满指定边界后加到 host 上。 */
    private fun addFittedSnapshotView(
        host: FrameLayout?,
        targetBounds: Rect,
        snapshot: Bitmap?
    ) {
        // Nothing is added for a missing host or bitmap, or an empty rect.
        if (host == null || snapshot == null || targetBounds.width() <= 0 || targetBounds.height() <= 0) {
            return
        }
        host.addView(
            RoundImageView(activity).apply {
                setImageBitmap(snapshot)
                // 使用 FIT_XY，把位图拉伸到目标边界尺寸
                scaleType = ImageView.ScaleType.FIT_XY
                setCornerRadius(DisplayUtils.dpToPx(16f).toFloat())
            },
            FrameLayout.LayoutParams(targetBounds.width(), targetBounds.height()).apply {
                leftMargin = targetBounds.left
                topMargin = targetBounds.top
            }
        )
    }

    /**
     * 解析过渡动画的目标矩形。
     * 优先用 [resolveSourceBoundsInRoot] 取 contentRoot 内的相对坐标；
     * 结果无效时回退到传入的窗口坐标并按 contentRoot 相对化。
     */
    private fun resolveTargetBounds(contentRoot: ViewGroup, fallbackTargetBoundsInWindow: Rect?): Rect? {
        // The live placeholder measurement is preferred; the window rect is converted to content
        // coordinates without a size check here.
        resolveSourceBoundsInRoot(contentRoot)
            ?.takeIf { it.width() > 0 && it.height() > 0 }
            ?.let { return it }
        fallbackTargetBoundsInWindow?.let { return toRootRelativeBounds(it, contentRoot) }
        return null
    }

    /**
     * Only a ShapeFrameLayout gets the radius; clipToOutline is set in every case.
     */
    private fun setContainerCornerRadius(radiusPx: Int) {
        (previewContainer as? ShapeFrameLayout)?.setRoundCorner(radiusPx)
        previewContainer.clipToOutline = true
    }

    /**
     * A null index appends; otherwise the index is clamped into 0..childCount.
     */
    private fun addSnapshotAtIndex(
        host: FrameLayout?,
        snapshot: Bitmap?,
        childIndex: Int?
    ) {
        if (host == null || snapshot == null) {
            return
        }
        val imageView = ImageView(activity).apply {
            setImageBitmap(snapshot)
            scaleType = ImageView.ScaleType.FIT_XY
        }
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        if (childIndex == null) {
            host.addView(imageView, layoutParams)
        } else {
            host.addView(imageView, childIndex.coerceIn(0, host.childCount), layoutParams)
        }
    }

    /**
     * 尝试在 fullscreen 预览状态下执行退出动画。
     * @return true 表示已交给 [exitPreviewFullscreen] 处理（调用方应延后正式 finish），false 表示非 fullscreen 态可按默认流程直接 finish。
     */
    fun tryExitPreviewFullscreen(onExited: () -> Unit): Boolean {
        // A running transition still reaches exitPreviewFullscreen, which only logs, yet true is
        // returned.
        if (!previewFullscreen) return false
        exitPreviewFullscreen(onExited)
        return true
    }

    /**
     * Alpha is clamped: 1.4 gives 255 and -0.2 gives 0.
     */
    private fun alphaToBackgroundColor(alpha: Float): Int {
        return Color.argb(
            (Color.alpha(Color.BLACK) * alpha.coerceIn(0f, 1f)).toInt(),
            0,
            0,
            0
        )
    }

    /** 按进度把 overlay 背景色从起始 alpha 过渡到终止 alpha，与几何动画同步执行。 */
    private fun updateBackgroundAlpha(
        backgroundHost: FrameLayout?,
        fromAlpha: Float,
        toAlpha: Float,
        progress: Float
    ) {
        // From 0 to 1 at progress 0.25 the backdrop alpha is 63 (255 × 0.25 = 63.75 truncated).
        backgroundHost?.setBackgroundColor(alphaToBackgroundColor(lerp(fromAlpha, toAlpha, progress)))
    }

    /**
     * 容器 bounds 动画：按进度插值容器边界、圆角与背景 alpha，结束后回调 [onEnd]。
     * 使用并重置预先设置的动画时长与进度回调。
     */
    private fun animatePreviewFullscreenBounds(
        startBounds: Rect,
        endBounds: Rect,
        startCornerRadius: Int,
        endCornerRadius: Int,
        backgroundHost: FrameLayout?,
        backgroundFromAlpha: Float,
        backgroundToAlpha: Float,
        onEnd: () -> Any?
    ) {
        // Duration and hook are read into locals, then reset, so each setting affects one
        // animation only.
        val duration = animationDuration
        val startAnimationDuration = duration
        val onPreviewStateCallback = onPreviewStateCallback
        animationDuration = 300L
        this.onPreviewStateCallback = null

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = startAnimationDuration
            // Decelerate: most of the movement happens early and it settles near the end.
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                updateContainerBounds(startBounds, endBounds, progress)
                setContainerCornerRadius(
                    lerp(startCornerRadius.toFloat(), endCornerRadius.toFloat(), progress).toInt()
                )
                updateBackgroundAlpha(backgroundHost, backgroundFromAlpha, backgroundToAlpha, progress)
                onPreviewStateCallback?.invoke(progress)
            }
        }
        // The Animator framework calls onAnimationEnd after a cancel too, so
        // cancelPreviewAnimations still runs onEnd.
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
        // Kept so cancelPreviewAnimations can stop it.
        activeAnimation = valueAnimator
        valueAnimator.start()
    }

    /**
     * 尝试在 fullscreen 预览状态下执行退出动画；不在该状态时返回 false，调用方可按默认流程直接 finish。
     * @param fallbackTargetBoundsInWindow 作为卡片相对坐标取不到时的窗口坐标兜底，允许为空
     * @return true 表示退出已被处理（调用方应延后正式 finish），false 表示无需执行退出动画
     */
    fun tryExitWithAnimation(fallbackTargetBoundsInWindow: Rect?, onExited: () -> Unit): Boolean {
        // A running transition counts as handled; outside full screen or without valid target
        // bounds the caller finishes normally.
        if (shouldSkipFullscreenExit()) return true
        if (!previewFullscreen) return false
        val context = buildFullscreenReturnAnimationContext(fallbackTargetBoundsInWindow) ?: return false
        return startFullscreenReturnAnimation(context, onExited)
    }

    /**
     * The route's preview query id is used only when the route matches this app; otherwise
     * relatedBizId's third segment, or "".
     */
    private fun resolveTargetUrl(flashAppInfo: FlashAppInfoVOPB): String {
        val routeArgs = routeArgsProvider()
        val targetUrl = routeArgs.previewQueryId
        if (!targetUrl.isBlank() && isRouteMatching(flashAppInfo, routeArgs)) {
            return targetUrl
        }
        val relatedBizId = flashAppInfo.relatedBizId
        return parseRelatedBizId(relatedBizId ?: "")?.second ?: ""
    }

    /** 按进度把视图的宽高与左上边距从起始矩形插值到目标矩形。 */
    private fun updateViewBoundsByProgress(
        view: View,
        startBounds: Rect,
        endBounds: Rect,
        progress: Float
    ) {
        // lerp without clamping: width from 300 to 1080 at progress 0.5 is 690.
        val width = lerp(startBounds.width().toFloat(), endBounds.width().toFloat(), progress)
        val height = lerp(startBounds.height().toFloat(), endBounds.height().toFloat(), progress)
        val left = lerp(startBounds.left.toFloat(), endBounds.left.toFloat(), progress)
        val top = lerp(startBounds.top.toFloat(), endBounds.top.toFloat(), progress)
        // Non-FrameLayout params are logged and left alone.
        val lp = view.layoutParams as? FrameLayout.LayoutParams ?: run {
            logger.error("updateViewBoundsByProgress failed, layoutParams is not FrameLayout.LayoutParams")
            return
        }
        lp.width = width.toInt()
        lp.height = height.toInt()
        lp.leftMargin = left.toInt()
        lp.topMargin = top.toInt()
        view.layoutParams = lp
        view.translationX = 0f
        view.translationY = 0f
    }

    var pendingView: View? get() = pendingPreviewView; set(v) { pendingPreviewView = v }

    /**
     * Exit finishes at once when no web view came back or the source cover was installed;
     * otherwise two delayed runnables at 260 ms and 520 ms get the same flag and refs to finish.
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
        handler.postDelayed(fallbackRunnable, 260L)
        val cleanupRunnable: Runnable = PreviewFinishRunnable(sourceRemoved, callbackRef, onExited, cleanupRef)
        handler.postDelayed(cleanupRunnable, 520L)
    }

    /**
     * Measures where the shared view would sit in its source parent via a placeholder with the
     * saved params; null when there is no source, the parent is detached or sizeless, or measuring
     * throws.
     */
    fun resolveSourceBoundsInRoot(root: ViewGroup): Rect? {
        val parent = hostRoot ?: return null
        val layoutParams = originalLayoutParams2 ?: return null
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

    /**
     * Runs onReady after the next pre-draw of the web view, else the container view, else the
     * preview container; a post replaces the listener when the observer is dead, and a 220 ms
     * runnable shares the once-only flag.
     */
    fun awaitPreDrawThen(onReady: (() -> Any?)) {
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
            hookView.invalidate()
        } else {
            val runnable = PreviewRunnable(callbackDone, listener, onReady, observedWebView)
            hookView.post(runnable)
        }
        mainHandler.postDelayed(PreviewStepRunnable(callbackDone, listener, onReady, observedWebView), 220L)
    }

    /**
     * Black icon on a white circle with 8 dp padding inside the 36 dp button.
     */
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
     * The preview container is used only while visible.
     */
    fun resolveTargetView(): View? = webView ?: containerView ?: previewContainer.takeIf { it.visibility == View.VISIBLE }

    /**
     * The label is only logged: with the option on, the activity is always held in portrait.
     */
    fun applyFullscreenOrientationIfNeeded(flashAppInfo: FlashAppInfoVOPB) {
        if (!isPreviewEnabled()) {
            return
        }
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        logger.info("applyFullscreenOrientationIfNeeded force portrait, orientation=${getOrientationLabel(flashAppInfo)}")
    }

    /**
     * Subtracts the root's window position: left 40, top 300 in a root at (0, 80) becomes 40, 220.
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

    /**
     * Writes session and query id from relatedBizId; an invalid id leaves the setting unchanged.
     */
    fun applyRelatedBizContext(webPageSetting: WebPageSetting, flashAppInfo: FlashAppInfoVOPB) {
        val relatedBizId = flashAppInfo.relatedBizId.orEmpty()
        val parsed = parseRelatedBizId(relatedBizId)
        if (parsed == null) {
            logger.info(
                "applyRelatedBizContext skipped, invalid relatedBizId=$relatedBizId artifactId=${flashAppInfo.artifactId} version=${flashAppInfo.version}"
            )
            return
        }
        webPageSetting.sessionId = parsed.first
        webPageSetting.queryId = parsed.second
        logger.info(
            "applyRelatedBizContext success, artifactId=${flashAppInfo.artifactId} version=${flashAppInfo.version} sessionId=${webPageSetting.sessionId} queryId=${webPageSetting.queryId}"
        )
    }

    /**
     * No saved state: nothing to restore. The owner's data store and stream context go back on the
     * dispatcher and web view, then the snapshot is dropped so it is not applied twice.
     */
    fun restoreActiveReusedPreviewBridgeContext(webView: WebViewCompat, bridgeDispatcher: BridgeDispatcher?, reason: String) {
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

    /**
     * At density 3 an element at 400 CSS px is 1200 + 60 = 1260 px, past half of 2400, so
     * translationY becomes -keyboardHeight; an element in the upper half gets 0.
     */
    fun applyWebInputFocusTranslation(elementTopCssPx: Float, keyboardHeight: Int) {
        if (keyboardHeight <= 0) {
            logger.info("applyWebInputFocusTranslation skipped, keyboardHeight=$keyboardHeight")
            return
        }
        val target = resolveTargetView() ?: run {
            logger.info("applyWebInputFocusTranslation skipped, target view missing")
            return
        }
        if (pendingView !== target) {
            clearPendingView()
            pendingView = target
        }

        val elementTop = (elementTopCssPx * activity.resources.displayMetrics.density).toInt() + dp2px(20)
        val screenHeight = activity.window?.decorView?.height ?: target.rootView.height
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

    /**
     * Holds the activity in portrait only when the option is on.
     */
    fun forcePortraitIfNeeded() {
        if (!isPreviewEnabled()) {
            return
        }
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Saves the owner's bridge state before overwriting it; a null dispatcher is logged and
     * nothing changes.
     */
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

    /**
     * Measures and lays out at the parent's exact size; a parent of size 0 leaves the view as it
     * is.
     */
    fun layoutWebViewToParent(webView: WebViewCompat, sourceParent: ViewGroup) {
        val width = sourceParent.width
        val height = sourceParent.height
        if (width <= 0 || height <= 0) {
            return
        }
        webView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        webView.layout(0, 0, width, height)
    }

    /**
     * Puts the container back inline without animation, keeping the host attached but hidden and
     * transparent; logs and returns when the origin is missing.
     */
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
        setContainerCornerRadius(DisplayUtils.dpToPx(16f))
        setForegroundVisible(true)
        forcePortraitIfNeeded()
        previewFullscreen = false
        fullscreenTransitioning = false
        fullscreenCallback.invoke(false)
        originalParent = null
        originalBounds = null
        originalLayoutParams = null
        originalIndex = -1
        logger.info("restorePreviewFromFullscreenImmediatelyForTargetSwitch success, reason=$reason")
    }

    /**
     * The container gets bind data and page setting from the same builders as the fragment path.
     */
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
     * The edit button only while in full screen and visible.
     */
    fun resolveVisibleIconView(): View? = editButton?.takeIf { previewFullscreen && it.visibility == View.VISIBLE }

    /**
     * Reinserts the web view in its source parent, restores bridge state, then schedules the
     * bridge rebind after 100 ms and a setup step on the view's queue.
     */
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
        restoreActiveReusedPreviewBridgeContext(webView, bridgeDispatcher, "restoreSharedPreviewWebViewToSource")
        // Saved params keep the source layout; without them the view fills the parent.
        if (sourceLayoutParams != null) {
            sourceParent.addView(webView, targetIndex, sourceLayoutParams)
        } else {
            sourceParent.addView(webView, targetIndex, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        webView.visibility = View.VISIBLE
        webView.requestLayout()
        sourceParent.requestLayout()
        sharedWebContainer?.exitFullScreen()
        scheduleBridgeRebind(queryId, webView, sourceParent, bridgeDispatcher)

        webView.post(
            PreviewSetupRunnable(this, webView, sourceParent, sharedWebContainer, zoomOutDispatchedBeforeReturn, bridgeDispatcher)
        )
    }

    fun isMounted(): Boolean = previewFullscreen

    /**
     * Missing fields become "" or 0; extInfo and metadata come from the info and the route.
     */
    fun buildArtifactInfo(flashAppInfo: FlashAppInfoVOPB): ArtifactInfo {
        return ArtifactInfo(
            instanceId = flashAppInfo.instanceId ?: "",
            artifactId = flashAppInfo.artifactId ?: "",
            artifactVersion = flashAppInfo.version ?: "",
            artifactName = flashAppInfo.appName ?: "",
            fromSource = routeArgsProvider().sourceScene,
            coverImageUrl = flashAppInfo.coverImage?.imageUrl ?: "",
            coverImageWidth = flashAppInfo.coverImage?.width ?: 0,
            coverImageHeight = flashAppInfo.coverImage?.height ?: 0,
            originAuthor = FlashAppConvert.convertFlashVOToOriginAuthor(flashAppInfo),
            extInfo = flashAppInfo.toMapString(),
            metadata = buildFlashMetadata(flashAppInfo)
        )
    }

    /**
     * Gives 0 when editing is not allowed.
     */
    fun resolveAlpha(targetAlpha: Float): Float {
        return if (canExitFullscreen()) targetAlpha else 0f
    }

    /**
     * Needs a content root with size and a positive target; starts from the whole root.
     */
    fun buildFullscreenReturnAnimationContext(
        fallbackTargetBoundsInWindow: Rect?
    ): Companion.FullscreenReturnAnimationContext? {
        val root = activity.findViewById<View>(android.R.id.content) as? ViewGroup
        if (root == null || root.width <= 0 || root.height <= 0) {
            logger.error("buildFullscreenReturnAnimationContext failed, content view invalid")
            return null
        }
        val targetBounds = resolveTargetBounds(root, fallbackTargetBoundsInWindow)
        if (targetBounds == null || targetBounds.width() <= 0 || targetBounds.height() <= 0) {
            logger.error(
                "buildFullscreenReturnAnimationContext failed, invalid targetBounds=" +
                    "$targetBounds fallbackBounds=$fallbackTargetBoundsInWindow"
            )
            return null
        }
        return Companion.FullscreenReturnAnimationContext(
            Rect(0, 0, root.width, root.height),
            targetBounds
        )
    }

    /**
     * Theme background color used under covers.
     */
    fun getBackgroundColor(): Int = ColorToken.COLOR_BG_PRIMARY.color

    /**
     * Resumes the view and dispatcher and optionally sends the resize; on failure it logs and
     * re-renders the current target, which may take another path.
     */
    fun resumeWebView(
        webView: WebViewCompat,
        reason: String,
        notifyResizeAfterResume: Boolean
    ): Boolean {
        return try {
            webView.onResume()
            this.bridgeDispatcher?.resume()
            this.bridgeDispatcher?.onVisibleToUser(webView)
            if (notifyResizeAfterResume) {
                dispatchResize("after_attach")
            }
            true
        } catch (error: Exception) {
            reportResumeFailure("resume_failed:$reason")
            renderTargetFlashAppPreview(flashAppInfoProvider())
            false
        }
    }

    fun buildBindData(flashAppInfo: FlashAppInfoVOPB): FlashAppMyCreationPreviewBindData {
        return FlashAppMyCreationPreviewBindData(buildArtifactInfo(flashAppInfo), flashAppInfo)
    }

    /**
     * Stops when the activity is ending, when the route's full screen callback handles the status,
     * when the URL is still blank (retry), or when the target changed; otherwise notifies the new
     * info.
     */
    fun handlePackageUrlSuccess(
        result: FlashAppInfoQueryResultPB,
        flashAppInfo: FlashAppInfoVOPB,
        instanceId: String,
        retryIndex: Int
    ) {
        if (activity.isFinishing || activity.isDestroyed) {
            logger.info("handlePackageUrlSuccess ignored, activity not active")
            return
        }
        val routeArgs = routeArgsProvider()
        if (routeArgs.launchFullscreen && attachCallback?.invoke(result.flashAppInfo?.status) == true) {
            return
        }
        val packageUrl = result.flashAppInfo?.packageUrl.orEmpty()
        if (packageUrl.isBlank()) {
            logger.info(
                "handlePackageUrlSuccess packageUrl still blank, retry, artifactId=${flashAppInfo.artifactId} " +
                    "instanceId=$instanceId retryIndex=$retryIndex"
            )
            schedulePackageUrlRetry(flashAppInfo, instanceId, retryIndex)
            return
        }
        if (!isCurrentInstance(instanceId)) {
            logger.info(
                "handlePackageUrlSuccess ignored, target changed, instanceId=$instanceId"
            )
            return
        }
        // A newer success makes any waiting retry pointless, so it is cancelled.
        cancelPendingTask()
        createGuideHider()
        // init wires this to onPreviewFlashAppReloaded with the info wrapped in a new result.
        result.flashAppInfo?.let { onPreviewInfoReady?.invoke(it) }
        logger.info(
            "handlePackageUrlSuccess success, refresh preview, artifactId=${result.flashAppInfo?.artifactId} " +
                "instanceId=$instanceId retryIndex=$retryIndex"
        )
    }

    /**
     * Errors from resume are swallowed.
     */
    fun resumeWebViewForQuery(queryId: String, webView: WebViewCompat, bridgeDispatcher: BridgeDispatcher?) {
        runCatching {
            webView.onResume()
            bridgeDispatcher?.resume()
            bridgeDispatcher?.onVisibleToUser(webView)
        }
    }

    /**
     * Joins with '#': artifactId "a1", version "2" and no URL give "a1#2#".
     */
    fun buildPreviewKey(flashAppInfo: FlashAppInfoVOPB): String {
        return listOf(
            flashAppInfo.artifactId ?: "",
            flashAppInfo.version ?: "",
            flashAppInfo.packageUrl ?: ""
        ).joinToString("#")
    }

    /**
     * Draws the source picture full size and the target picture at its bounds into a frame in the
     * root's ViewOverlay; overlay views are not laid out by the parent, so measure and layout are
     * called here. Returns false for a non-ViewGroup or empty size.
     */
    fun showSnapshotOverlay(
        sourceRoot: View?,
        sourceSnapshot: Bitmap?,
        targetSnapshot: Bitmap?,
        targetBounds: Rect
    ): Boolean {
        val root = sourceRoot as? ViewGroup ?: return false
        if (root.width <= 0 || root.height <= 0 || targetBounds.width() <= 0 || targetBounds.height() <= 0) {
            return false
        }

        val overlay = FrameLayout(root.context).apply {
            isClickable = false
        }
        sourceSnapshot?.let { snapshot ->
            overlay.addView(
                ImageView(root.context).apply {
                    setImageBitmap(snapshot)
                    scaleType = ImageView.ScaleType.FIT_XY
                },
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        targetSnapshot?.let { snapshot ->
            overlay.addView(
                RoundImageView(root.context).apply {
                    setImageBitmap(snapshot)
                    scaleType = ImageView.ScaleType.FIT_XY
                    setCornerRadius(DisplayUtils.dpToPx(16f).toFloat())
                },
                FrameLayout.LayoutParams(
                    targetBounds.width(),
                    targetBounds.height()
                ).apply {
                    leftMargin = targetBounds.left
                    topMargin = targetBounds.top
                }
            )
        }

        overlay.measure(
            View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY)
        )
        overlay.layout(0, 0, root.width, root.height)
        root.overlay.add(overlay)
        attachCoverWithTimedRemoval(root, overlay)
        return true
    }

    // Detaches the active reused web view and keeps it in the cache under its query id.
    fun retainActiveReusedPreviewWebView() {
        // Only a StreamWebView is retained.
        val retainedWebView = webView as? StreamWebView
        if (retainedWebView == null) {
            return
        }
        val retainedQueryId = queryId
        // A blank id cannot key the map: the fields are cleared but the view stays where it is.
        if (retainedQueryId.isBlank()) {
            webView = null
            bridgeDispatcher = null
            return
        }
        clearPendingView()
        restoreActiveReusedPreviewBridgeContext(retainedWebView, bridgeDispatcher, "retainActiveReusedPreviewWebView")
        (retainedWebView.parent as? ViewGroup)?.removeView(retainedWebView)
        extraParams[retainedQueryId] = retainedWebView
        webView = null
        bridgeDispatcher = null
        queryId = ""
    }

    /**
     * A blank query id falls back to the asset id, which is the instance id.
     */
    fun buildStreamContext(
        webPageSetting: WebPageSetting,
        webView: WebViewCompat
    ): StreamContext {
        return StreamContext().apply {
            sessionId = webPageSetting.sessionId
            queryId = webPageSetting.queryId.ifEmpty { webPageSetting.assetId }
            monitorKey = FlashAppPerfMonitor.monitorKey(webView)
            assetId = webPageSetting.assetId
            scene = webPageSetting.scene
        }
    }

    fun isPreviewEnabled(): Boolean = FlashAppConfigHelper.isEditPathOptEnable()

    /**
     * A chain starting at index 0 gives up when the index reaches 5, so at most 6 requests, each 1
     * s after the previous blank reply.
     */
    fun schedulePackageUrlRetry(
        flashAppInfo: FlashAppInfoVOPB,
        instanceId: String,
        retryIndex: Int
    ) {
        if (retryIndex >= 5) {
            logger.error("schedulePackageUrlRetry give up after retries, instanceId=$instanceId retryIndex=$retryIndex")
            return
        }
        if (!isCurrentInstance(instanceId)) {
            logger.info("schedulePackageUrlRetry skipped, target changed or inactive, instanceId=$instanceId")
            return
        }
        val nextRetryIndex = retryIndex + 1
        val delayMs = 1000L
        logger.info(
            "schedulePackageUrlRetry, instanceId=$instanceId nextRetryIndex=$nextRetryIndex delayMs=$delayMs"
        )
        cancelPendingTask()
        val retryRunnable = PreviewRefreshRunnable(this, instanceId, flashAppInfo, nextRetryIndex)
        pendingRunnable = retryRunnable
        mainHandler.postDelayed(retryRunnable, delayMs)
    }

    // Starts from the route's metadata (or an empty one) and fills blank fields from the app info.
    fun buildFlashMetadata(flashAppInfo: FlashAppInfoVOPB): FlashMetadata {
        // A copy, so the route's metadata is never changed; only blank fields are filled.
        return (routeArgsProvider().flashMetadata?.copy() ?: FlashMetadata()).also { metadata ->
            if (metadata.source.isBlank()) {
                metadata.source = flashAppInfo.source ?: ""
            }
            if (metadata.scene.isBlank()) {
                metadata.scene = routeArgsProvider().sourceScene
            }
            if (metadata.packageUrl.isBlank()) {
                metadata.packageUrl = flashAppInfo.packageUrl ?: ""
            }
        }
    }

    /**
     * Page URL is the detail container URL plus "?html_url=" and the encoded package URL; a null
     * URL becomes an empty parameter.
     */
    fun buildPageSetting(flashAppInfo: FlashAppInfoVOPB): WebPageSetting {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(flashAppInfo, this, redirect, "150", FlashAppInfoVOPB::class.java, WebPageSetting::class.java)
            if (result.isSupported) {
                return result.result as WebPageSetting
            }
        }
        val packageUrl = flashAppInfo.packageUrl ?: ""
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

    /**
     * Matches on instance id first, then artifact id; blank values on this side never match.
     */
    fun isRouteMatching(flashAppInfo: FlashAppInfoVOPB, routeArgs: FlashAppMyCreationRouteArgs): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(arrayOf(flashAppInfo, routeArgs, FlashAppInfoVOPB::class.java, FlashAppMyCreationRouteArgs::class.java, Boolean::class.javaPrimitiveType), this, redirect, "151")
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        val currentInstanceId = flashAppInfo.instanceId ?: ""
        val routeInstanceId = routeArgs.instanceId.takeIf { it.isNotBlank() } ?: routeArgs.flashAppInfo?.instanceId ?: ""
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

    /**
     * Defers the resize-resume to the web view's queue, after its pending layout.
     */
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
            throw e
        }
    }

    /**
     * All four must hold: visible, window token, attached and shown.
     */
    fun isWebViewVisible(webView: WebViewCompat): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(webView, this, redirect, "154", WebViewCompat::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return webView.visibility == View.VISIBLE && webView.windowToken != null && webView.isAttachedToWindow && webView.isShown
    }

    /**
     * False while the activity is finishing or destroyed.
     */
    fun isCurrentInstance(instanceId: String): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(instanceId, this, redirect, "155", String::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return !(activity.isFinishing || activity.isDestroyed) && TextUtils.equals(flashAppInfoProvider.invoke()?.instanceId, instanceId)
    }

    /**
     * Needs both the option and edit rights.
     */
    fun canExitFullscreen(): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "158", Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return isPreviewEnabled() && canEditProvider.invoke()
    }

    /**
     * No clamping: lerp(0, 100, 1.2) is 120.
     */
    fun lerp(start: Float, end: Float, progress: Float): Float {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(arrayOf(start, end, progress, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType), this, redirect, "159")
            if (result.isSupported) {
                return result.result as Float
            }
        }
        return start + (end - start) * progress
    }

    /**
     * A null cover only runs the callback. Otherwise a frame step posted on the web view,
     * container view or preview container and a 520 ms fallback get the same hasExecuted flag and
     * refs.
     */
    fun removeCoverWithDelay(coverView: ImageView?, removeDelayMs: Long = 300L, onRemoved: Function0<*>? = null) {
        try {
            val redirect = patchRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf(coverView, removeDelayMs, onRemoved, ImageView::class.java, java.lang.Long.TYPE, Function0::class.java, Void.TYPE), this, redirect, "160").isSupported) {
                return
            }
            if (coverView == null) {
                onRemoved?.invoke()
                return
            }
            val handler = Handler(Looper.getMainLooper())
            val postTarget = webView ?: containerView ?: previewContainer
            val hasExecuted = Ref.BooleanRef()
            val frameCallbackRef = Ref.ObjectRef<Any?>()
            val removeTaskRef = Ref.ObjectRef<Any?>()
            val frameRunnable = FrameLayoutRunnable(frameCallbackRef, postTarget, handler, removeDelayMs, removeTaskRef, hasExecuted, this, coverView, onRemoved)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(frameRunnable)
            postTarget.post(frameRunnable)
            // Fallback that removes the cover if the posted frame callback has not done so within 520 ms.
            val fallbackRunnable = ImageLoadRunnable(hasExecuted, removeTaskRef, this, coverView, onRemoved, frameCallbackRef)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(fallbackRunnable)
            DexAOPEntry.hanlerPostDelayedProxy(handler, fallbackRunnable, 520L)
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * Keeps the first capture; later calls do nothing until restore clears it.
     */
    fun cacheBridgeSnapshot(webView: WebViewCompat, bridgeDispatcher: BridgeDispatcher) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(arrayOf(webView, bridgeDispatcher, WebViewCompat::class.java, BridgeDispatcher::class.java, Void.TYPE), this, redirect, "162").isSupported) {
            return
        }
        if (reusedBridgeSnapshot !== null) {
            return
        }
        val dataStore = runCatching { bridgeDispatcher.dataStore }.getOrNull()
        val streamContext = (webView as? StreamWebView)?.streamContext
        reusedBridgeSnapshot = ReusedPreviewBridgeSnapshot(dataStore, streamContext)
    }

    /**
     * Once per pending ready state: tries zoomin now, else once more 64 ms later.
     */
    fun resumePendingZoomIn() {
        try {
            val redirect = patchRedirect
            if (redirect != null && PatchProxy.proxy(this, redirect, "163", Void.TYPE).isSupported) {
                return
            }
            if (!isPageReady) {
                return
            }
            isPageReady = false
            if (dispatchResizeAction("zoomin")) {
                return
            }
            val zoomInRunnable = Runnable { requestZoomIn(this) }
            DexAOPEntry.java_lang_Runnable_newInstance_Created(zoomInRunnable)
            previewContainer.postDelayed(zoomInRunnable, 64L)
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * Replaces lastSnapshot with a fresh picture of the container.
     */
    fun captureCurrentPreview(): Bitmap ? {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "166", Bitmap::class.java)
            if (result.isSupported) {
                return result.result as Bitmap?
            }
        }
        clearPreviewSnapshot()
        lastSnapshot = createViewSnapshot(previewContainer)
        return lastSnapshot
    }

    /**
     * Removes the retry through the same handler it was posted on.
     */
    fun cancelPendingTask() {
        try {
            val redirect = patchRedirect
            if (redirect != null && PatchProxy.proxy(this, redirect, "170", Void.TYPE).isSupported) {
                return
            }
            val runnable = pendingRunnable
            if (runnable != null) {
                DexAOPEntry.hanlerRemoveCallbacksProxy(mainHandler, runnable)
                pendingRunnable = null
            }
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * Logs before and after the resize message.
     */
    fun notifyPreviewResize(action: String, reason: String) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(arrayOf(action, reason, String::class.java, String::class.java, Void.TYPE), this, redirect, "171").isSupported) {
            return
        }
        logger.info("notifyPreviewResizeAction action=$action reason=$reason isFullscreen=$previewFullscreen queryId=$queryId")
        val handled = dispatchResizeAction(action)
        logger.info("notifyPreviewResizeAction result action=$action reason=$reason handled=$handled queryId=$queryId")
    }

    /**
     * Only the reference is dropped.
     */
    fun clearPreviewSnapshot() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "174", Void.TYPE).isSupported) {
            return
        }
        lastSnapshot = null
    }

    /**
     * zoomin in full screen, zoomout inline.
     */
    fun dispatchResize(reason: String) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "175", String::class.java, Void.TYPE).isSupported) {
            return
        }
        if (previewFullscreen) {
            zoomIn(reason)
        } else {
            zoomOut(reason)
        }
    }

    /**
     * Shared-path exit without animation: the target picture is taken before the view leaves,
     * backdrop and overlays hide the switch, the web view goes back to its source, and the exit
     * completes through scheduleSharedExit. The container itself is not moved back here.
     */
    fun exitFullscreenToSource(targetBounds: Rect, sourceSnapshot: Bitmap ? , onExited: Function0 <*> ? ) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(arrayOf(targetBounds, sourceSnapshot, onExited, Rect::class.java, Bitmap::class.java, Function0::class.java, Void.TYPE), this, redirect, "178").isSupported) {
            return
        }
        val cachedRoot = backgroundHost
        val sourceRoot = hostRoot?.rootView
        val targetSnapshot = createViewSnapshot(previewContainer)
        setHostBackgroundAlpha(cachedRoot, 1f)
        addFittedSnapshotView(cachedRoot, targetBounds, targetSnapshot)
        val sourceCoverInstalled = showSnapshotOverlay(sourceRoot, sourceSnapshot, targetSnapshot, targetBounds)
        val detachResult = restoreSharedPreviewWebView()
        val returnedSharedWebView = detachResult?.second
        forcePortraitIfNeeded()
        previewFullscreen = false
        fullscreenTransitioning = false
        logger.info("exitPreviewFullscreenToLaunchSourceIfNeeded success, targetBounds=$targetBounds skipRestoreEditorChrome=true returnedSharedWebView=${returnedSharedWebView != null}")
        scheduleSharedExit(sourceRoot ?: previewContainer, returnedSharedWebView, sourceCoverInstalled) { onExited?.invoke() }
    }

    fun zoomIn(reason: String) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "179", String::class.java, Void.TYPE).isSupported) {
            return
        }
        notifyPreviewResize("zoomin", reason)
    }

    /**
     * Hands out the launch snapshot once.
     */
    fun takePendingSnapshot(): Bitmap ? {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "182", Bitmap::class.java)
            if (result.isSupported) {
                return result.result as Bitmap?
            }
        }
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

    /**
     * Pixel size with margins at the rect's top left.
     */
    fun buildLayoutParams(bounds: Rect): FrameLayout.LayoutParams {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(bounds, this, redirect, "186", Rect::class.java, FrameLayout.LayoutParams::class.java)
            if (result.isSupported) {
                return result.result as FrameLayout.LayoutParams
            }
        }
        return FrameLayout.LayoutParams(bounds.width(), bounds.height()).apply {
            this.leftMargin = bounds.left
            this.topMargin = bounds.top
        }
    }

    /**
     * Order: cancel retry, portrait, clear flags and snapshot, release reused view and parked
     * views, then drop fragment and bridge references.
     */
    fun releaseResources() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "187", Void.TYPE).isSupported) {
            return
        }
        cancelPendingTask()
        forcePortraitIfNeeded()
        clearPendingPreview()
        clearPreviewSnapshot()
        resetActivePreview()
        recycleAllSharedWebViews()
        webFragment = null
        webView = null
        bridgeDispatcher = null
    }

    /**
     * Source root drawn at the host's size; null if either is missing or the host has no size.
     */
    fun captureHostSnapshot(host: FrameLayout ? , sourceRoot: View ? ): Bitmap ? {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(arrayOf(host, sourceRoot, FrameLayout::class.java, View::class.java, Bitmap::class.java), this, redirect, "190")
            if (result.isSupported) {
                return result.result as Bitmap?
            }
        }
        if (host != null && sourceRoot != null && host.width > 0 && host.height > 0) {
            return createViewSnapshot(sourceRoot, host.width, host.height)
        }
        return null
    }

    /**
     * Enters only with a target and a package URL.
     */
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
        if ((currentFlashAppInfo.packageUrl ?: "").isBlank()) {
            logger.error("onFullscreenClick packageUrl is blank")
            return false
        }
        enterPreviewFullscreen()
        return true
    }

    /**
     * The rebind runs 100 ms later on the source parent's queue.
     */
    fun scheduleBridgeRebind(queryId: String, webView: WebViewCompat, sourceParent: ViewGroup, bridgeDispatcher: BridgeDispatcher?) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(arrayOf(queryId, webView, sourceParent, bridgeDispatcher, String::class.java, WebViewCompat::class.java, ViewGroup::class.java, BridgeDispatcher::class.java, Void.TYPE), this, redirect, "192").isSupported) {
            return
        }
        val rebindRunnable = PreviewWebRunnable(this, webView, sourceParent, queryId, bridgeDispatcher)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(rebindRunnable)
        sourceParent.postDelayed(rebindRunnable, 100L)
    }

    /**
     * ARGB_8888 uses 4 bytes per pixel, so 1080 × 2400 needs about 10 MB; the Throwable catch
     * includes OutOfMemoryError.
     */
    fun createViewSnapshot(view: View, width: Int = view.width, height: Int = view.height): Bitmap ? {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(arrayOf(view, width, height, View::class.java, Integer.TYPE, Integer.TYPE, Bitmap::class.java), this, redirect, "194")
            if (result.isSupported) {
                return result.result as Bitmap?
            }
        }
        return if (width <= 0 || height <= 0) {
            null
        } else {
            try {
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { snapshot ->
                    view.draw(Canvas(snapshot))
                }
            } catch (e: Throwable) {
                logger.error("createViewSnapshot failed, view=${view.javaClass.simpleName} size=${width}x${height}", e)
                null
            }
        }
    }

    /**
     * Replaces the container and route provider; views already moved keep their parents.
     */
    fun bindPreviewContainer(
        previewContainer: FrameLayout,
        routeArgsProvider: () -> FlashAppMyCreationRouteArgs
    ) {
        this.previewContainer = previewContainer
        this.routeArgsProvider = routeArgsProvider
    }
    /**
     * Replaces the callbacks wired in init.
     */
    fun bindActions(
        flashAppInfoProvider: () -> FlashAppInfoVOPB?,
        canEditProvider: () -> Boolean,
        cancelCallback: () -> Boolean,
        onPreviewInfoReady: (FlashAppInfoVOPB) -> Unit,
        attachCallback: (String?) -> Boolean,
        onFullscreenEnter: () -> Unit
    ) {
        this.flashAppInfoProvider = flashAppInfoProvider
        this.canEditProvider = canEditProvider
        this.cancelCallback = cancelCallback
        this.onPreviewInfoReady = onPreviewInfoReady
        this.attachCallback = attachCallback
        this.onFullscreenEnter = onFullscreenEnter
    }
    fun bindLogger(logger: Logger) {
        this.logger = logger
    }
    fun bindCreateGuideHider(createGuideHider: () -> Unit) {
        this.createGuideHider = createGuideHider
    }
    /**
     * Replaces the end, dismiss and full-screen state callbacks.
     */
    fun bindAnimationCallbacks(
        onAnimationEnd: () -> Unit,
        onDismiss: () -> Unit,
        fullscreenCallback: (Boolean) -> Unit
    ) {
        this.onAnimationEnd = onAnimationEnd
        this.onDismiss = onDismiss
        this.fullscreenCallback = fullscreenCallback
    }
    /**
     * null becomes "".
     */
    fun updateCurrentFlashAppId(flashAppId: String?) {
        currentFlashAppId = flashAppId.orEmpty()
    }

    /** 向预览页发送消息：优先走 MessagePosterPlugin，否则交给预览 WebFragment */
    fun postMessageToPreview(event: String, payload: JSONObject): Boolean {
        // A reused view without a dispatcher cannot receive messages, and the fragment is not used
        // instead.
        if (webView != null && bridgeDispatcher == null) {
            return false
        }
        // The plugin is tried first; the fragment only when there is none.
        bridgeDispatcher.let { dispatcher ->
            dispatcher?.findPlugin(MessagePosterPlugin::class) }?.apply {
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

    /**
     * Sends zoomin first, then resumes; errors give false.
     */
    private fun resumePreviewWebView(
        webView: WebViewCompat,
        queryId: String,
        reason: String
    ): Boolean {
        return try {
            bridgeDispatcher?.findPlugin(MessagePosterPlugin::class)
                ?.let { it }?.apply {
                    postMessage("CandyJar.WebContainer.Resize", JSONObject().apply {
                        put(
                            "action",
                            "zoomin"
                        )
                    })
                }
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
        // Errors during teardown are swallowed.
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
                            // Three Ref cells are shared by both runnables: the attach step runs
                            // at 120 ms, the removal at 720 ms.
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
        // Hidden while a launch in full screen is pending.
        val shouldHidePreview = routeArgsProvider().launchFullscreen && !previewFullscreen
        if (shouldHidePreview) {
            coverHidden = true
            previewContainer.alpha = 0f
            previewContainer.visibility = View.INVISIBLE
        }
    }

    /** 丢弃当前预览 WebView，并复位预览相关状态 */
    fun discardPreviewWebView(reason: String) {
        // Unlike resetActivePreview, the web view is destroyed rather than recycled.
        val currentWebView = this.webView
        val currentQueryId = queryId
        clearPendingView()
        currentWebView?.also {
            restoreActiveReusedPreviewBridgeContext(it, this.bridgeDispatcher, "discard:$reason")
        }
        currentWebView?.parent.let { parent ->
            parent as? ViewGroup
        }?.removeView(currentWebView)
        containerView?.parent.let { parent ->
            parent as? ViewGroup
        }?.removeView(containerView)
        if (currentWebView is StreamWebView) {
            destroyStreamWebView(currentWebView, currentQueryId, reason)
        }
        this.webView = null
        bridgeDispatcher = null
        queryId = ""
        containerView = null
        hostRoot = null
        containerIndex = -1
        originalLayoutParams2 = null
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
        // Reassigning the params requests a layout.
        previewContainer.layoutParams = previewContainer.layoutParams as? FrameLayout.LayoutParams
        previewContainer.translationX = 0f
        previewContainer.translationY = 0f
    }

    /**
     * Recycles and forgets the launch snapshot.
     */
    private fun recycleSnapshotBitmap() {
        val currentBitmap = snapshotBitmap
        if (currentBitmap != null && !currentBitmap.isRecycled) {
            currentBitmap.recycle()
        }
        snapshotBitmap = null
    }

    /** 切换目标前，先退出全屏并取消待执行任务 */
    fun prepareReturnForTargetSwitch(reason: String) {
        // Returns inline at once, then clears the key so the next render builds fresh.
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

    private var reusePreviewWebView: WebViewCompat? = null
    private var reusePreviewBridgeDispatcher: BridgeDispatcher? = null
    private var reusePreviewSourceParent: ViewGroup? = null
    private var reusePreviewSourceIndex: Int = -1
    private var reusePreviewSourceLayoutParams: ViewGroup.LayoutParams? = null
    private var reusePreviewLaunchSnapshot: Bitmap? = null
    private val reusePreviewBridgeSnapshot: ReusedPreviewBridgeSnapshot? = null
    private var reusePreviewAnimationPending: Boolean = false
    private var previewBounds: Rect? = null
    private var previewQueryId: String? = null

    private var secondaryWebView: StreamWebView? = null
    private var secondaryBridgeDispatcher: BridgeDispatcher? = null
    private var secondaryLaunchSnapshot: Bitmap? = null
    private lateinit var attachSecondaryWebViewToPreview: () -> Unit
    private var awaitingFullscreen: Boolean = false
    private var exitingFullscreen: Boolean = false
    private var fullscreenReturnAnimationPlaying: Boolean = false
    private var pendingReturnFloatingAnimation: Boolean = false
    private var expandPreviewMediaPluginReplayStarted: Boolean = false
    private var awakeRestorePreviewSubscribed: Boolean = false
    private var previewActivityResumed: Boolean = false
    private var returnAnimationBridgeBarrierScope: AutoCloseable? = null
    private lateinit var returnFloatingWindow: ReturnFloatingWindow
    /**
     * The animation started by animatePreviewFullscreenBounds.
     */
    private var activeAnimation: Animator? = null

    // Members the coordinator's own code calls (joined from its callers).
    private fun clearFullscreenState() {
        // Flags only; no views move.
        isPreviewFullscreen = false
        isPreviewFullscreenAnimating = false
        exitedFullscreen = false
    }

    /**
     * Cancelling runs onEnd too, then the defaults are restored.
     */
    private fun cancelPreviewAnimations() {
        activeAnimation?.cancel()
        activeAnimation = null
        resetAnimationConfig()
    }

    /**
     * Cancels the retry and clears the in-flight id.
     */
    private fun resetPreviewRequestState() {
        cancelPendingTask()
        currentBizId = ""
    }

    /**
     * True while a reused web view or a fragment is present.
     */
    private fun hasActivePreviewContent(): Boolean = webView != null || webFragment != null

    /**
     * Membership in the consumed-launch set.
     */
    private fun isLaunchFullscreenConsumed(queryId: String): Boolean = activeFlashAppIds.contains(queryId)

    private fun onReusedWebViewAttached(flashAppInfo: FlashAppInfoVOPB, queryId: String, reason: String) {
        logger.info("onReusedWebViewAttached reason=$reason queryId=$queryId artifactId=${flashAppInfo.artifactId} version=${flashAppInfo.version}")
    }

    /**
     * Attach with resume; validation follows unless the caller opts out.
     */
    private fun attachWebViewToPreview(webView: WebViewCompat, notifyResize: Boolean, validateAfterAttach: Boolean = true): Boolean {
        if (!ensurePreviewWebViewAttached(webView, notifyResize, false, true)) return false
        return !validateAfterAttach || validateAttachedWebViewOrClearSlot(webView, queryId, "after_attach")
    }

    /**
     * Valid only while the view and query id still match; otherwise the view is discarded.
     */
    private fun validateAttachedWebViewOrClearSlot(webView: WebViewCompat, queryId: String, reason: String): Boolean {
        if (this.webView === webView && TextUtils.equals(this.queryId, queryId)) return true
        logger.error("validateAttachedWebView failed, reason=$reason queryId=$queryId")
        discardPreviewWebView(reason)
        return false
    }

    /**
     * Detaches the view and recycles it under a non-blank query id.
     */
    private fun detachFailedReusedWebView() {
        val failed = webView as? StreamWebView ?: return
        (failed.parent as? ViewGroup)?.removeView(failed)
        if (queryId.isNotBlank()) ReuseWebViewManager.recycleSharedFlashAppWebView(queryId, failed)
    }

    /**
     * filterValues builds a new map first, so removing entries while iterating it is allowed.
     */
    private fun cleanupStaleHandles() {
        directPreviewCache.filterValues { it.isSourceAvailable?.invoke() == false }.forEach { (id, handle) ->
            directPreviewCache.remove(id)
            recycleSnapshot(handle.launchSnapshot)
        }
    }

    /**
     * Parks the reused view, then removes the fragment.
     */
    private fun releaseCurrentPreview(reason: String) {
        retainActiveReusedPreviewWebView()
        removePreviewWebFragment(reason)
    }

    /**
     * Log only.
     */
    private fun reportResumeFailure(reason: String) {
        logger.error("resumePreviewWebView failed, reason=$reason queryId=$queryId")
    }

    /**
     * Wires the constructor callbacks; onPreviewInfoReady wraps the info in a new result, and
     * attachCallback stays null until bindActions.
     */
    init {
        flashAppInfoProvider = { currentTargetFlashAppInfoProvider()?.flashAppInfo }
        canEditProvider = canEditCurrentFlashAppProvider
        cancelCallback = isPageLoadingProvider
        onFullscreenEnter = ignoreNextInputBarFocusOnce
        fullscreenCallback = onPreviewFullscreenStateChanged
        onPreviewInfoReady = { info -> onPreviewFlashAppReloaded(FlashAppInfoQueryResultPB().apply { flashAppInfo = info }) }
    }
}

// Hot-patch redirect; when set, a patched implementation may take over a method call.
@JvmField
var patchRedirect: ChangeQuickRedirect? = null
