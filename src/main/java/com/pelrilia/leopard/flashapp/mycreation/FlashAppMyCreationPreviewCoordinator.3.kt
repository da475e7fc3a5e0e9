package com.pelrilia.leopard.flashApp.mycreation

import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.mycreation.callbacks.DelayedPreDrawListener
import com.pelrilia.leopard.callbacks.HideCoverRunnable
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebFragment
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebViewContainerView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.webkit.WebViewCompat
import java.util.LinkedHashSet
import kotlin.jvm.internal.Ref

// This file is one part of the FlashAppMyCreationPreviewCoordinator class. This part holds the
// forwarding helpers for the cover removal callbacks, plus the web view resize, retry and zoom hooks.
// Members declared in other parts and used here:
//   fun clearTransitionOverlay(removed: Ref.BooleanRef, listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>, container: ViewGroup, view: View, observerRef: Ref.ObjectRef<ViewTreeObserver?>)
//   fun handleFullscreenCloseClick(coordinator: FlashAppMyCreationPreviewCoordinator, view: View)
//   fun invokeCallbackNow(callback: Function0<*>): Unit
//   fun finishPreviewNow(coordinator: FlashAppMyCreationPreviewCoordinator): Unit
//   fun runCoverTransition(coordinator: FlashAppMyCreationPreviewCoordinator, startBounds: Rect, endBounds: Rect, onEnd: Function1<*, *>, previewLayout: FrameLayout, fromScale: Float, toScale: Float, fromIndex: Int, toIndex: Int, animator: ValueAnimator)
//   fun stopPreviewAnimationNow(removed: Ref.BooleanRef, listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>, callback: Function0<*>, observerRef: Ref.ObjectRef<ViewTreeObserver?>)
//   fun shouldDelayRemovalNow(layout: FrameLayout, removed: Ref.BooleanRef, listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>, callback: Function0<*>, observerRef: Ref.ObjectRef<ViewTreeObserver?>): Boolean
//   fun dismissCoverNow(removed: Ref.BooleanRef, listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>, callback: Function0<*>, observerRef: Ref.ObjectRef<ViewTreeObserver?>)
//   fun scheduleCoverRemovalNow(removed: Ref.BooleanRef, listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>, callback: Function0<*>, observerRef: Ref.ObjectRef<ViewTreeObserver?>)
//   fun hideCoverLayerNow(removed: Ref.BooleanRef, listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>, coordinator: FlashAppMyCreationPreviewCoordinator, view: ImageView, callback: Function0<*>, observerRef: Ref.ObjectRef<ViewTreeObserver?>)
//   fun hideCoverLayerDeferred(removed: Ref.BooleanRef, listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>, coordinator: FlashAppMyCreationPreviewCoordinator, view: ImageView, callback: Function0<*>, observerRef: Ref.ObjectRef<ViewTreeObserver?>)
//   fun applyCoverState(removed: Ref.BooleanRef, listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>, coordinator: FlashAppMyCreationPreviewCoordinator, view: ImageView, callback: Function0<*>, observerRef: Ref.ObjectRef<ViewTreeObserver?>)
//   fun handleWebViewActionNow(coordinator: FlashAppMyCreationPreviewCoordinator, webView: WebViewCompat, container: ViewGroup, action: String, dispatcher: BridgeDispatcher)
//   fun tryPostRemovalNow(handler: Handler, removed: Ref.BooleanRef, listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>, container: ViewGroup, view: View, observerRef: Ref.ObjectRef<ViewTreeObserver?>): Boolean
//   fun performZoom(action: String): Boolean
//   fun requestPreviewPackageUrl(flashAppInfo: FlashAppInfoVOPB, instanceId: String, retryIndex: Int)
//   fun layoutWebViewToParent(webView: WebViewCompat, sourceParent: ViewGroup)
//   fun resumeWebView(webView: WebViewCompat, reason: String, notifyResizeAfterResume: Boolean): Boolean
//   fun removeCoverWithDelay(coverView: ImageView, removeDelayMs: Long, onRemoved: Function0<*>?)
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppMyCreationPreviewCoordinator {
    /**
     * Cleared before each retry request, so a runnable that requestPreviewPackageUrl stores during
     * the call is not overwritten afterwards.
     */
    @JvmField
    var pendingRunnable: Runnable? = null
    @JvmField
    var webFragment: WebFragment? = null
    /**
     * resumeWebViewIfCurrent compares this field by identity, so replacing it makes resume
     * requests for the old web view do nothing.
     */
    @JvmField
    var webView: WebViewCompat? = null
    @JvmField
    var previewContainer: FrameLayout? = null
    @JvmField
    var routeArgsProvider: Function0<Unit>? = null
    @JvmField
    var flashAppInfoProvider: Function0<Unit?>? = null
    @JvmField
    var canEditProvider: Function0<Unit?>? = null
    @JvmField
    var cancelCallback: Function0<Unit?>? = null
    @JvmField
    var onPreviewInfoReady: Function1<in String, Unit>? = null
    @JvmField
    var attachCallback: Function1<in View, Unit>? = null
    @JvmField
    var onFullscreenEnter: Function0<Unit>? = null
    @JvmField
    var createGuideHider: Function0<Unit>? = null
    @JvmField
    var onAnimationEnd: Function0<Unit?>? = null
    @JvmField
    var onDismiss: Function0<Unit?>? = null
    @JvmField
    var fullscreenCallback: Function1<in Boolean, Unit>? = null
    @JvmField
    var currentBizId: String? = null
    @JvmField
    var mainHandler: Handler? = null
    @JvmField
    var currentFlashAppId: String? = null

    companion object {
        /**
         * Channel name under which the page receives the resize message when no container view is
         * available.
         */
        private const val RESIZE_CHANNEL = "CandyJar.WebContainer.Resize"

        /**
         * Shared by every coordinator because it lives in the companion object; the set keeps
         * insertion order and ignores duplicate ids.
         */
        @JvmField
        val activeFlashAppIds: MutableSet<String> = LinkedHashSet<String>()

        /**
         * The Ref holders passed through these helpers are shared mutable cells, so the pre-draw
         * listener, the posted runnable and the coordinator all read and write the same removed
         * flag, listener and observer.
         */
        @JvmStatic
        fun shouldDelayRemoval(
            layout: FrameLayout,
            removed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            callback: Function0<*>,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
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

        @JvmStatic
        fun finishPreview(coordinator: FlashAppMyCreationPreviewCoordinator): Unit {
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
            // The web view is laid out against the source parent first, so the layout request and
            // the page notification below see the new size.
            coordinator.layoutWebViewToParent(webView, sourceParent)
            webView.requestLayout()
            // Without a container view, the page is told about the resize through the message plugin.
            if (containerView == null && dispatcher != null) {
                // If the dispatcher has no MessagePosterPlugin, the page gets no resize message
                // and nothing is reported.
                val plugin = dispatcher.findPlugin(MessagePosterPlugin::class) as MessagePosterPlugin?
                if (plugin != null) {
                    val `object` = JSONObject()
                    `object`.put("action", "zoomout")
                    // The action is always "zoomout" here, whatever the zoomedOut argument holds.
                    plugin.postMessage(
                        RESIZE_CHANNEL,
                        `object`,
                    )
                }
            }
        }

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
        fun invokeCallback(callback: Function0<*>): Unit {
            return invokeCallbackNow(callback)
        }

        @JvmStatic
        fun scheduleCoverRemoval(
            removed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            callback: Function0<*>,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            scheduleCoverRemovalNow(removed, listenerRef, callback, observerRef)
        }

        @JvmStatic
        fun onFullscreenCloseClick(coordinator: FlashAppMyCreationPreviewCoordinator, view: View) {
            handleFullscreenCloseClick(coordinator, view)
        }

        @JvmStatic
        fun retryPreviewPackageUrlNow(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            instanceId: String,
            flashAppInfo: FlashAppInfoVOPB,
            retryIndex: Int,
        ) {
            // Order matters: clearing after the request would erase a retry runnable scheduled by
            // requestPreviewPackageUrl.
            coordinator.pendingRunnable = null
            // Set before the request so the request runs with this instanceId as the current biz
            // id.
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

        @JvmStatic
        fun resumeWebViewIfCurrent(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            webView: WebViewCompat,
            reason: String,
            notifyResizeAfterResume: Boolean,
        ) {
            // A resume queued for a web view that has since been replaced or cleared is dropped
            // here.
            if (coordinator.webView !== webView) {
                return
            }
            // The Boolean returned by resumeWebView is not used.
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
         * Example: defaultsMask 6 removes after 300 ms with no callback; defaultsMask 0 passes
         * removeDelayMs and onRemoved through unchanged. The marker argument is not read.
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

        @JvmStatic
        fun requestZoomInNow(coordinator: FlashAppMyCreationPreviewCoordinator) {
            // The Boolean result of performZoom is discarded, so callers cannot tell whether the
            // zoom was applied.
            coordinator.performZoom("zoomin")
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
            // The cover is removed only after the layout has drawn at least once more; when no
            // live observer is available, a timed post is used instead.
            val viewTreeObserver = layout.getViewTreeObserver()
            // Stored even when the observer is null or no longer alive, so later cleanup sees the
            // observer that was actually obtained.
            observerRef.element = viewTreeObserver
            // Wait for the next draw when the observer is usable, else fall back to a delayed post.
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                val listener = DelayedPreDrawListener(handler, delayMs, removed, listenerRef, coordinator, coverView, onRemoved, observerRef)
                // Kept in listenerRef so the listener can later be removed from the same observer
                // it was added to.
                listenerRef.element = listener
                val element = observerRef.element
                // The element is read back from observerRef instead of reusing the local value, so
                // whatever is now stored in the shared cell is the observer that gets the
                // listener.
                if (element != null) {
                    element.addOnPreDrawListener(listener)
                }
                // Forces a new frame so the pre-draw callback fires even if nothing else in the
                // layout changes.
                layout.invalidate()
                // Returning here keeps the fallback runnable from being posted as well, so only
                // one removal path is started.
                return
            }
            // Fallback path: it takes the same shared Ref cells as the listener path, so the
            // removed flag and the cleanup state stay consistent whichever path runs.
            val runnable = HideCoverRunnable(removed, listenerRef, coordinator, coverView, onRemoved, observerRef)
            // delayMs is counted from this post, while on the listener path it is handed to
            // DelayedPreDrawListener together with the handler.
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
            removed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            coordinator: FlashAppMyCreationPreviewCoordinator,
            view: ImageView,
            callback: Function0<*>,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            applyCoverState(removed, listenerRef, coordinator, view, callback, observerRef)
        }

        @JvmStatic
        fun hideCoverLayer(
            removed: Ref.BooleanRef,
            listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            coordinator: FlashAppMyCreationPreviewCoordinator,
            view: ImageView,
            callback: Function0<*>,
            observerRef: Ref.ObjectRef<ViewTreeObserver?>,
        ) {
            hideCoverLayerNow(removed, listenerRef, coordinator, view, callback, observerRef)
        }
    }
}
