package com.pelrilia.leopard.flashApp.mycreation

import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.alibaba.fastjson.JSONObject
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebFragment
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.view.ShapeFrameLayout
import com.pelrilia.leopard.webkit.WebViewCompat
import kotlin.jvm.internal.Ref

/**
 * Holds the preview's web view, bridge and layout state. The companion helpers pass one
 * Ref.BooleanRef and shared ObjectRef holders between the pre-draw listener, posted runnables and
 * callbacks, so they all read and change the same finished flag, listener and observer.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class FlashAppMyCreationPreviewCoordinator(
    public val activity: AppCompatActivity,
    public val logger: Logger,
    public val previewContainer: FrameLayout,
    public val routeArgsProvider: () -> Unit,
) {
    public var previewFullscreen: Boolean = false

    public var currentFlashAppId: String? = null

    public var containerIndex: Int = 0

    public var isPageReady: Boolean = false

    public var queryId: String? = null

    public var webFragment: WebFragment? = null

    public var webView: WebViewCompat? = null

    public var bridgeDispatcher: BridgeDispatcher? = null

    public var hostRoot: ViewGroup? = null

    public var originalLayoutParams: ViewGroup.LayoutParams? = null

    /**
     * Set back to false only when the bridge handles a "zoomin" resize; a failed dispatch or any
     * other action leaves it as it was.
     */
    public var exitedFullscreen: Boolean = false

    public fun dispatchResizeAction(action: String): Boolean {
        // Every method here checks patchRedirect first. When the proxy reports the call supported,
        // its result is returned and the body below never runs. When patchRedirect is null, the
        // body always runs.
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(action, this, redirect, "3", String::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // Blank actions (empty or whitespace only) return false before anything is logged or sent
        // to the bridge.
        if (action.isBlank()) {
            return false
        }
        val webView: View? = this.webView
        val logger = this.logger
        val queryId = this.queryId
        // The web view may be null; the log then prints "nullxnull" instead of failing.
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
        // The bridge's answer becomes the method's result; false means no handler took the event.
        val handled = dispatchBridgeEvent("CandyJar.WebContainer.Resize", payload)
        // This is an exact, case-sensitive match, so "zoomIn" or an unhandled "zoomin" leaves
        // exitedFullscreen untouched.
        if (handled && action == "zoomin") {
            exitedFullscreen = false
        }
        // This reads this.queryId again instead of the local copy, so a change made during
        // dispatch shows up in this line.
        this.logger.info("flash_edit_return dispatch resize result action=$action handled=$handled queryId=${this.queryId}")
        return handled
    }

    public companion object {
        /**
         * Shared by every instance and every static helper; while it is null, each method runs its
         * own body.
         */
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Runs invokeUpdateCoverState after delayMillis. Whenever the body runs it returns true,
         * whatever the handler does with the post.
         */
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
            val runnable = Runnable {
                invokeUpdateCoverState(finished, listenerRef, coordinator, coverView, onFinished, observerRef)
            }
            // The runnable's creation is reported to DexAOPEntry, and posting goes through its
            // handler proxy rather than calling postDelayed directly.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable)
            DexAOPEntry.hanlerPostDelayedProxy(handler, runnable, delayMillis)
            return true
        }

        /**
         * The invoke* helpers only give the proxy a first chance, then forward to the named method
         * with the same arguments.
         */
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

        /**
         * Both this and onCoverTransitionTimeout end in finishCoverTransitionOnce, so whichever
         * arrives first does the work and the other finds finished already set.
         */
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

        /**
         * This is the timeout path. It shares the finished flag with onCoverTransitionFinished, so
         * a timeout after a normal finish does nothing.
         */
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
            // The flag is set before the listener is detached and the callbacks run. A re-entrant
            // call from onFinished or a late timeout therefore returns at once instead of removing
            // the cover twice.
            if (!finished.element) {
                finished.element = true
                val listener = listenerRef.element
                if (listener != null) {
                    var observer = observerRef.element
                    if (observer != null) {
                        // ViewTreeObserver throws IllegalStateException when used after it dies,
                        // so a dead observer is skipped and the listener is simply left on it.
                        if (!observer.isAlive) {
                            observer = null
                        }
                        observer?.removeOnPreDrawListener(listener)
                    }
                }
                // The cover is removed even when no listener was ever registered or the observer
                // had died.
                coordinator.removeCoverView(coverView)
                // onFinished may be null, and it runs only after the cover is removed.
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
         * The order matters: the web view is laid out into sourceParent and a layout is requested
         * before it is resumed for queryId with the given bridge.
         */
        @JvmStatic
        public fun attachWebViewAndResume(
            coordinator: FlashAppMyCreationPreviewCoordinator,
            webView: WebViewCompat,
            sourceParent: ViewGroup,
            queryId: String,
            bridgeDispatcher: BridgeDispatcher,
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
            val viewTreeObserver = group.viewTreeObserver
            // The observer is stored before the alive check, so the holder always names this
            // group's observer, even a dead one. finishCoverTransitionOnce checks isAlive again
            // before using it.
            observerRef.element = viewTreeObserver
            if (viewTreeObserver != null && viewTreeObserver.isAlive) {
                // The listener returns postOverlayClear's result, which is true when the body
                // runs, so the current frame still draws. The listener is not removed here, so
                // every pre-draw pass while it stays registered posts another clear.
                val listener = ViewTreeObserver.OnPreDrawListener {
                    postOverlayClear(handler, finished, listenerRef, group, view, observerRef)
                }
                listenerRef.element = listener
                observerRef.element?.addOnPreDrawListener(listener)
                // Invalidating forces a draw pass, so the listener fires even when nothing else in
                // the group changes.
                group.invalidate()
                return
            }
            // With a null or dead observer there is no frame to wait for, so the overlay is
            // cleared right away through the same finished-guarded path.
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
         * Called from the pre-draw listener. The clear is posted, so it runs 80 ms after the pass
         * that triggered it, not inside it. Returning true lets that pass go on drawing.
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
            // Unlike postCoverStateUpdate, the 80 ms delay here is fixed and callers cannot change
            // it.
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

        /**
         * The waiting is done by postOverlayClear; this only forwards to
         * clearTransitionOverlayOnce with the shared flag and holders.
         */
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
    }
}
