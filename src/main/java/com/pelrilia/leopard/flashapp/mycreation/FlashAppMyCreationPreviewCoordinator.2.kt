package com.pelrilia.leopard.flashApp.mycreation

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.view.ShapeFrameLayout
import com.pelrilia.leopard.webkit.WebViewCompat
import kotlin.jvm.internal.Ref

/**
 * Moves the preview container between its embedded place in the layout and a fullscreen host, and
 * animates both directions.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class FlashAppMyCreationPreviewCoordinator(private var activity: AppCompatActivity, private var logger: Logger, private var previewContainer: FrameLayout, private var fullscreenCallback: (Boolean) -> Unit) {
    private var closeButton: ImageView? = null
    private var editButton: ImageView? = null
    private var originalParent: ViewGroup? = null
    private var originalBounds: Rect? = null
    private var originalLayoutParams: ViewGroup.LayoutParams? = null
    private var previewFullscreen = false
    private var fullscreenTransitioning = false
    private var onPreviewStateCallback: ((Boolean) -> Unit)? = null
    private var lastSnapshot: Bitmap? = null
    private var isPageReady = false
    private var savedLayoutParams: ViewGroup.LayoutParams? = null
    private var currentBizId: String? = null
    /**
     * -1 means no position has been recorded. It is reset to this value after each restore.
     */
    private var originalIndex = -1
    private var animationDuration = 0L

    companion object {
        /**
         * A process-wide set shared by every coordinator instance, not per screen.
         */
        @JvmStatic
        private val activeFlashAppIds = mutableSetOf<String>()

        // Leaves the container filling its new parent once the launch transition is done.
        @JvmStatic
        fun finishEnterFullscreen(coordinator: FlashAppMyCreationPreviewCoordinator): Unit {
            val params = coordinator.previewContainer.layoutParams as? FrameLayout.LayoutParams
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.MATCH_PARENT
            coordinator.previewContainer.layoutParams = params
            coordinator.previewContainer.translationX = 0f
            coordinator.previewContainer.translationY = 0f
            coordinator.setContainerCornerRadius(0)
            coordinator.closeButton?.alpha = 1f
            coordinator.updateOverlayVisibility()
            coordinator.editButton?.alpha = coordinator.resolveAlpha(1f)
            // The transitioning flag is cleared last, after the layout, radius and buttons reach
            // their final fullscreen state.
            coordinator.fullscreenTransitioning = false
            return Unit
        }

        @JvmStatic
        fun callResetAnimationConfig(coordinator: FlashAppMyCreationPreviewCoordinator) {
            coordinator.resetAnimationConfig()
        }

        @JvmStatic
        fun callSchedulePackageUrlRetry(coordinator: FlashAppMyCreationPreviewCoordinator, flashAppInfo: FlashAppInfoVOPB, instanceId: String, retryIndex: Int) {
            coordinator.schedulePackageUrlRetry(flashAppInfo, instanceId, retryIndex)
        }

        @JvmStatic
        fun startLaunchTransition(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            removeHero: Boolean,
            host: FrameLayout,
            heroView: ShapeFrameLayout?,
            launchSourceBackgroundView: ImageView,
            startBounds: Rect,
            endBounds: Rect,
        ): Unit {
            // The container may have been hidden before the launch, so it is made fully opaque
            // before animating.
            coordinator.previewContainer.alpha = 1f
            var launchHeroView = heroView
            // When the hero is removed, the launch animation runs with a null hero and animates
            // only the container.
            if (removeHero) {
                coordinator.removeHeroView(host, launchHeroView)
                launchHeroView = null
            }
            coordinator.startLaunchAnimation(host, launchHeroView, launchSourceBackgroundView, startBounds, endBounds)
            return Unit
        }

        @JvmStatic
        fun assignCurrentBizId(coordinator: FlashAppMyCreationPreviewCoordinator, bizId: String?) {
            coordinator.currentBizId = bizId
        }

        @JvmStatic
        fun runCallback(callback: () -> Unit): Unit {
            callback.invoke()
            return Unit
        }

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
            // A view that still has a parent cannot be added to another one, so it is detached
            // from the fullscreen host first.
            currentParent?.removeView(coordinator.previewContainer)
            // An index past the current child count would make addView throw, so it is capped. For
            // example, a recorded index of 5 with 3 children inserts at 3, the end. The -1 "none
            // recorded" value stays -1, which also appends.
            val insertIndex = coordinator.originalIndex.coerceAtMost(parent.childCount)
            parent.addView(coordinator.previewContainer, insertIndex, layoutParams)
            coordinator.previewContainer.translationX = 0f
            coordinator.previewContainer.translationY = 0f

            val snapshot = coordinator.addCenterCropSnapshot(coordinator.lastSnapshot)
            backgroundHost?.visibility = View.GONE
            coordinator.setHostBackgroundAlpha(backgroundHost, 0f)

            // The last snapshot stays referenced until the cover is removed and is only cleared in
            // the completion callback.
            coordinator.removeCoverWithDefaults(snapshot, onCompleted = { clearLastSnapshot(coordinator) })
            // The embedded preview uses 16dp corners, while fullscreen uses 0.
            coordinator.setContainerCornerRadius(DisplayUtils.dpToPx(16f))
            coordinator.setForegroundVisible(true)
            coordinator.forcePortraitIfNeeded()
            coordinator.previewFullscreen = false
            coordinator.fullscreenTransitioning = false
            // The callback sees the non-fullscreen state already applied.
            coordinator.fullscreenCallback.invoke(false)
            // The saved placement is dropped only after it has been used above, so the next enter
            // transition records a fresh one.
            coordinator.originalParent = null
            coordinator.originalBounds = null
            coordinator.originalLayoutParams = null
            coordinator.originalIndex = -1
            onRestored?.invoke()
            return Unit
        }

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
            // The animator must produce Float values, as ofFloat does. Any other value type fails
            // this cast.
            val progress = animator.animatedValue as Float
            coordinator.updateContainerBounds(startBounds, endBounds, progress)
            onProgress?.invoke(progress)
            coordinator.updateBackgroundAlpha(backgroundHost, fromAlpha, toAlpha, progress)
            // The radius is interpolated between the embedded and fullscreen radii, which are 0 in
            // fullscreen and 16dp when restored.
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
            // The same flag is shared by the pre-draw listener and any fallback path, so `finish`
            // runs at most once whichever fires first.
            if (completed.element) {
                return
            }
            completed.element = true
            // Removing a listener from an observer that is no longer alive throws, so the removal
            // is skipped in that case.
            listenerRef.element?.let { listener ->
                observerRef.element?.takeIf { it.isAlive }?.removeOnPreDrawListener(listener)
            }
            finish()
        }

        @JvmStatic
        fun completeCoverPreDraw(
            completed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            finish: () -> Unit,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            // This works like completePreDraw but is driven by the cover's own completion flag.
            if (completed.element) {
                return
            }
            completed.element = true
            listenerRef.element?.let { listener ->
                observerRef.element?.takeIf { it.isAlive }?.removeOnPreDrawListener(listener)
            }
            finish()
        }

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
            // With no live observer no pre-draw callback can arrive, so completion runs
            // immediately instead of waiting.
            if (observer != null && observer.isAlive) {
                val listener = ViewTreeObserver.OnPreDrawListener { onWebPreDraw(completed, listenerRef, finish, observerRef) }
                listenerRef.element = listener
                observerRef.element?.addOnPreDrawListener(listener)
                // Invalidating forces a draw pass so the pre-draw listener actually fires.
                targetWebView.invalidate()
                return
            }
            completePreDraw(completed, listenerRef, finish, observerRef)
        }

        @JvmStatic
        fun postCoverPreDraw(
            host: FrameLayout,
            completed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            finish: () -> Unit,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ): Boolean {
            // Completion is deferred to the host's message queue, so it runs after this frame. The
            // frame itself proceeds because true is returned.
            host.post { invokeCoverPreDrawCompletion(completed, listenerRef, finish, observerRef) }
            return true
        }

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

        @JvmStatic
        fun onWebPreDraw(
            completed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            finish: () -> Unit,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ): Boolean {
            completePreDraw(completed, listenerRef, finish, observerRef)
            // Returning true lets the current frame draw and does not cancel it.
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

        @JvmStatic
        fun dispatchResetFullscreenLayout(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            host: FrameLayout,
            heroView: ShapeFrameLayout,
            view: ImageView,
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
    }
}
