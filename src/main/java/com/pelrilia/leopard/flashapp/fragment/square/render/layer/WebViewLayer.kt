/*
 * Shows one feed card's flash app inside a pooled web view and reports how its load ends.
 * refresh() reads the FlashAppItem from the bound DataStore, hands any previous web view back to
 * WebViewManager, then takes a pooled view by item key or builds and registers a new one. It wires
 * the CandyJar clients and a FlashAppInstance to that view and loads the shell URL. The shell and
 * app callbacks, the missing-URL case and the posted timeout all end in onLoadResult, which clears
 * the loading flag and dispatches one result event through the RenderContext. Scroll events and
 * window attach and detach pause or resume the page, and onRelease returns the view to the pool.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.instance.FlashAppInstance
import com.pelrilia.leopard.candyjar.runtime.CandyJarRuntime
import com.pelrilia.leopard.candyjar.view.web.CJWebChromeClient
import com.pelrilia.leopard.candyjar.view.web.CJWebViewClient
import com.pelrilia.leopard.chat.conversation.candyjar.CandyJarWebViewRenderProcessClient
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderContext
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderEvent
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderEventSubscriber
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderLayer
import com.pelrilia.leopard.flashApp.fragment.square.render.WebContentsView
import com.pelrilia.leopard.flashApp.fragment.square.render.WebViewManager
import com.pelrilia.leopard.flashApp.fragment.square.render.WebViewPoolPolicy
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.layer.WebViewLayerRefreshRunnable
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat

/**
 * The flash app of a square card, in a web view taken from the WebViewManager pool (or made and
 * put into it). refresh() loads the item's app shell (containerUrl) with its html (targetUrl) as
 * html_url; the shell/app callbacks become OnLoadSuccess or OnLoadError for the other layers, and
 * a load still running after [LOAD_TIMEOUT_MS] counts as an error. Scrolling pauses the page,
 * an idle list resumes it.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class WebViewLayer(private val ownerTag: String) : RenderLayer, RenderEventSubscriber {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("WebViewLayer")
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Passed with every acquire, register and release call to the pool; the same token serves the
     * layer for its whole life.
     */
    private val ownerToken = WebViewManager.OwnershipToken()
    /**
     * Posted on mainHandler for LOAD_TIMEOUT_MS at each load, and removed as soon as any result
     * arrives or the layer is released.
     */
    private val loadTimeoutTask = WebViewLayerRefreshRunnable(this)
    private var renderContext: RenderContext? = null
    private var dataStore: DataStore? = null
    private var container: WebViewLayerContainer? = null
    private var webView: WebViewCompat? = null
    private var dispatcher: BridgeDispatcher? = null
    private var instance: FlashAppInstance? = null
    /**
     * Pool key of the current view: the item's tag, or the load URL when the tag is empty.
     */
    private var itemKey: String? = null
    /**
     * URL of the current load. refresh skips a repeat of it while a view is held, and a failed
     * load clears it so the next refresh loads again.
     */
    private var loadedUrl: String? = null
    /**
     * True from the start of a load until its first result; onLoadResult ignores callbacks that
     * come after that.
     */
    private var loading = false

    /** True while the list scrolls; the container then keeps touches away from the page. */
    var isScrollingFlag = false
        private set

    val isScrollFlagEnabled: Boolean
        get() = WebViewPoolPolicy.isOptimizeEnabled()

    /** While the page loads, the container drops layout requests (render-queue policy). */
    val isLoadingPolicyEnabled: Boolean
        get() = WebViewPoolPolicy.isRenderQueueEnabled() && loading

    /** Set while the card is off screen or paused by the page: layout requests go through again. */
    var isPauseSuppressed = false
        private set

    override fun bindDataStore(dataStore: DataStore) {
        this.dataStore = dataStore
    }

    override fun attachContext(renderContext: RenderContext) {
        this.renderContext = renderContext
    }

    /**
     * Builds the container once and returns the same one afterwards, so refresh always adds the
     * web view to the view this returned.
     */
    override fun createView(context: Context, parent: ViewGroup): View =
        container ?: WebViewLayerContainer(context, this).also { container = it }

    override fun refresh() {
        // Without a bound item or a created container there is nothing to load, and no result is
        // dispatched.
        val item = dataStore?.getData(FlashAppItem::class.java) ?: return
        val host = container ?: return
        val url = buildLoadUrl(item)
        // buildLoadUrl returns an empty URL when either part is missing; an error is reported
        // right away although no load was started.
        if (url.isEmpty()) {
            logger.error("refresh skipped, no containerUrl or targetUrl, tag=${item.tag}")
            onLoadResult(false, "no_url")
            return
        }
        // Same URL with a view still held, as on a rebind of the same card: the page stays as it
        // is and no new timeout starts.
        if (url == loadedUrl && webView != null) {
            logger.info("refresh, same url already loaded, tag=${item.tag}")
            return
        }
        // The old view goes back to the pool before acquiring, so a card that switches items never
        // holds two views.
        releaseWebView()
        val key = item.tag.ifEmpty { url }
        // Position the pool records for the view; -1 when the render context is not a
        // WebContentsView.
        val position = (renderContext as? WebContentsView)?.bindAdapterPosition ?: -1
        val reused = WebViewManager.acquire(key, ownerTag, ownerToken, position, host.context)
        // With no pooled view for this key, a fresh one is built on a MutableContextWrapper of the
        // container's context.
        val view = reused ?: WebViewCompat(MutableContextWrapper(host.context))
        val bridge = setUpWebView(view)
        // A new view is registered together with its bridge. A reused one keeps its pool entry and
        // only gets the new bridge, since setUpWebView always builds a fresh dispatcher.
        if (reused == null) {
            WebViewManager.registerWebView(key, ownerTag, ownerToken, position, view, bridge)
        } else {
            WebViewManager.setBridgeDispatcher(key, bridge)
        }
        itemKey = key
        webView = view
        dispatcher = bridge
        (view.parent as? ViewGroup)?.removeView(view)
        // The line above detaches the view first because a pooled view may still sit in another
        // container, and addView throws for a view that already has a parent.
        host.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        loading = true
        loadedUrl = url
        // Removing before posting keeps exactly one timeout pending per layer.
        mainHandler.removeCallbacks(loadTimeoutTask)
        mainHandler.postDelayed(loadTimeoutTask, LOAD_TIMEOUT_MS)
        logger.info("refresh, load tag=${item.tag} reused=${reused != null} url=$url")
        // setUpWebView has just set instance, so this starts the load; its results come back
        // through the LifeCycleObserver.
        instance?.loadUrl2(url)
    }

    /** Web settings and CandyJar clients as the shell preloader sets them up; the instance reports the loads. */
    private fun setUpWebView(view: WebViewCompat): BridgeDispatcher {
        view.configureWebSettings()
        val bridge = BridgeDispatcher(view)
        val client = CJWebViewClient(view, bridge, false)
        view.setWebViewClient(client)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setWebViewRenderProcessClient(CandyJarWebViewRenderProcessClient(view, "square"))
        }
        val chromeClient = CJWebChromeClient(bridge)
        view.setWebChromeClient(chromeClient)
        view.setBackgroundColor(Color.TRANSPARENT)
        // The previous FlashAppInstance leaves CandyJarRuntime before a new one is made, so only
        // the current one stays registered for this layer.
        instance?.let { CandyJarRuntime.unregister(it) }
        instance = FlashAppInstance().apply {
            webView = view
            webViewClient = client
            webChromeClient = chromeClient
            registerDispatcher(bridge)
            lifeCycleObserver = object : FlashAppInstance.LifeCycleObserver {
                // A failed shell ends the load; after a successful shell the layer waits for
                // onAppLoaded.
                override fun onShellLoaded(success: Boolean) {
                    if (!success) onLoadResult(false, "shell")
                }

                override fun onAppLoaded(success: Boolean) = onLoadResult(success, "app")

                // Only logged; the load still waits for an app result or the timeout.
                override fun onRenderProcessGone() {
                    logger.error("onRenderProcessGone, tag=$itemKey")
                }
            }
        }.also { CandyJarRuntime.register(it) }
        return bridge
    }

    /**
     * Example: containerUrl "shell.html?a=1" with targetUrl "app/x.html" gives
     * "shell.html?a=1&html_url=app%2Fx.html"; a container without "?" gets "?" as the separator.
     */
    private fun buildLoadUrl(item: FlashAppItem): String {
        if (item.containerUrl.isEmpty() || item.targetUrl.isEmpty()) return ""
        val separator = if (item.containerUrl.contains("?")) "&" else "?"
        return item.containerUrl + separator + "html_url=" + Uri.encode(item.targetUrl)
    }

    private fun onLoadResult(success: Boolean, stage: String) {
        // Only the first result of a load counts, so a timeout after success or a late callback is
        // dropped. The no_url case passes even when nothing was loading.
        if (!loading && stage != "no_url") return
        loading = false
        mainHandler.removeCallbacks(loadTimeoutTask)
        logger.info("onLoadResult, success=$success stage=$stage tag=$itemKey")
        // Clearing loadedUrl on failure lets the next refresh retry the same URL instead of taking
        // the same-URL shortcut.
        if (!success) loadedUrl = null
        renderContext?.dispatch(if (success) OnLoadSuccess() else OnLoadError())
    }

    override fun onRenderEvent(event: RenderEvent) {
        if (event !is ScrollStateEvent) return
        // Any scroll state other than 0 counts as scrolling and pauses the page; 0 resumes it.
        isScrollingFlag = event.scrollState != 0
        if (isScrollingFlag) pause2() else resume2()
    }

    override fun pause2() {
        isPauseSuppressed = true
        webView?.onPause()
    }

    override fun resume2() {
        isPauseSuppressed = false
        webView?.onResume()
    }

    override fun onAttachedToWindow() {
        resume2()
    }

    override fun onDetachedFromWindow() {
        pause2()
    }

    override fun onRelease() {
        // The pending timeout is dropped first, so it cannot dispatch a result after release.
        mainHandler.removeCallbacks(loadTimeoutTask)
        releaseWebView()
    }

    /** Gives the web view back to the pool (the pool keeps or destroys it). */
    private fun releaseWebView() {
        val view = webView ?: return
        val key = itemKey
        (view.parent as? ViewGroup)?.removeView(view)
        instance?.let { CandyJarRuntime.unregister(it) }
        instance = null
        // With no key, or when the pool does not take the view back under this key and token, the
        // view is removed by owner tag instead.
        if (key == null || !WebViewManager.releaseByItemKey(key, view, ownerToken)) {
            WebViewManager.removeWebView(view, ownerTag)
        }
        // All per-load state is cleared, so a later refresh starts over and cannot take the
        // same-URL shortcut.
        webView = null
        dispatcher = null
        itemKey = null
        loadedUrl = null
        loading = false
    }

    fun getBridgeDispatcher(): BridgeDispatcher? = dispatcher

    /** Logs how much of the card is on screen while the list moves (for the scroll performance record). */
    fun refreshPerfVisibility() {
        val host = container ?: return
        val rect = Rect()
        val visible = host.getGlobalVisibleRect(rect)
        // Example: an 800 px tall container with 200 px on screen gives 0.25; an off-screen or
        // zero-height container gives 0.
        val ratio = if (visible && host.height > 0) rect.height().toFloat() / host.height else 0f
        logger.debug("refreshPerfVisibility, tag=$itemKey visibleRatio=$ratio")
    }

    /**
     * One-line summary of this layer's state for logs, tagged with the caller's cache key.
     */
    fun formatCacheKeyState(cacheKey: String): String =
        "cacheKey=$cacheKey, itemKey=$itemKey, hasWebView=${webView != null}, loading=$loading, url=$loadedUrl"

    companion object {
        const val LOAD_TIMEOUT_MS = 10_000L

        /** A load still running after [LOAD_TIMEOUT_MS] counts as an error. */
        @JvmStatic
        fun loadTimeoutTask(layer: WebViewLayer) = layer.onLoadResult(false, "timeout")
    }
}
