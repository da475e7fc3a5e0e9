/*
 * Hosts one WebView for a page: it either creates and configures its own, or adopts a shared one
 * that a CandyJarActivity still holds through a weak reference. initialize picks the path. The
 * owned path builds settings, clients, a bridge dispatcher and request processors. The shared path
 * reuses the activity's dispatcher, moves the WebView out of its old parent behind a bitmap
 * snapshot, and posts a zoomin resize message. webPageSetting feeds a StreamContext that
 * syncBridgeContext pushes into the dispatcher, the web client and a StreamWebView once both
 * webView and webPageSetting are set. In shared mode, loading and destruction are skipped, and
 * canGoBack reports false.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.page

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView

import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.DataStoreUtils
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.CustomWebChromeClient
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.CustomWebViewClient
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.WebViewAPI
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.OnPagePause
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.interceptor.GuestModeRequestProcessor
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.interceptor.SecurityAspectRequestProcessor
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.OnPageResume
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfoProvider
import com.pelrilia.leopard.chat.conversation.service.monitor.FlashAppPerfMonitor
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlIframeToastOverlay
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PackageUtils
import com.pelrilia.leopard.webkit.ConfigUtil
import com.pelrilia.leopard.webkit.WebSettings
import com.pelrilia.leopard.webkit.WebViewCompat
import com.pelrilia.leopard.candyjar.support.WebContainerUpdateTask

class WebViewContainerView: FrameLayout, DataStore, WebPageController, WebViewAPI,
    OnPagePause, OnPageResume {
    companion object {
        // 占位图在原父容器中保留的时长（毫秒），之后移除并回收其 Bitmap
        private const val SHARED_WEBVIEW_PLACEHOLDER_KEEP_MS = 240L

        /** Body of the delayed placeholder removal (also the candyjar/support piece's entry point). */
        @JvmStatic fun detachAndRecycleView(imv: ImageView, container: WebViewContainerView) {
            (imv.parent as? ViewGroup)?.removeView(imv)
            // The container argument is needed only to reach the private recycleBitmap. Removal is
            // guarded by the nullable parent cast, so this works even if the placeholder was
            // already detached.
            container.recycleBitmap(imv)
        }
    }

    private var logger: Logger  = LoggerImpl().tag("WebContainerView")

    /**
     * Maps a class or interface to the stored object. setData refills it whole, so it only ever
     * holds entries for the latest object.
     */
    private var dataMap = mutableMapOf<Class<*>, Any>()
    /**
     * Read from config in initialize with default false; when true, destroy leaves the owned
     * WebView alive.
     */
    private var disableReleaseWebView = false
    /**
     * Set to true only in initializeSharedWebView and never reset in this class.
     */
    private var useShareWebView = false
    private lateinit var activity: Activity
    /**
     * Assigned by initialize or initializeSharedWebView; most methods use it directly, so calling
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var webView: WebViewCompat
    @JvmField var bridgeDispatcher: BridgeDispatcher? = null
    /**
     * buildStreamContext and perfQueryId read it, so the owned path of initialize needs
     * setWebPageSetting to have run first.
     */
    private lateinit var webPageSetting: WebPageSetting
    /**
     * Invoked from setLoadProgress and setTitle; while null, those updates are dropped.
     */
    private var onProgressChangedListener: ((progress: Int) -> Unit)? = null
    private var onTitleReceivedListener: ((title: String) -> Unit)? = null
    /**
     * Created only on the owned path; it stays null in shared mode, so destroy's report and
     * syncBridgeContext's attach do nothing there.
     */
    private var customWebViewClient: CustomWebViewClient? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : this(context) {

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : this(context, attrs) {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logger.debug("onAttachedToWindow")
        val activity = context
        // When the context is not an Activity, the lateinit field stays unset.
        if (activity is Activity) {
            this.activity = activity
        }
    }

    /**
     * Built fresh on every call; monitorKey is derived from the current webView, so both lateinit
     * fields must be set.
     */
    private fun buildStreamContext(): StreamContext {
        return StreamContext().apply {
            sessionId = webPageSetting.sessionId
            queryId = perfQueryId()
            monitorKey = FlashAppPerfMonitor.monitorKey(webView)
            assetId = webPageSetting.assetId
            scene = webPageSetting.scene
        }
    }

    override fun canGoBack(): Boolean {
        logger.info("canGoBack useShareWebView=$useShareWebView")
        // In shared mode it reports false whatever the WebView's history holds.
        return if (useShareWebView) {
            false
        } else {
            webView.canGoBack()
        }
    }

    /**
     * One-shot guard for exitFullScreen; it is never cleared, so only the first call per container
     * does anything.
     */
    private var calledZoomOut: Boolean = false
    private fun createSharedWebViewPlaceholder(webView: WebViewCompat): ImageView? {
        // An unmeasured view gets no snapshot, since a zero width or height cannot back a bitmap.
        if (webView.width <= 0 || webView.height <= 0) {
            return null
        }
        return try {
            // One full-size frame, e.g. a 1080x1920 view needs 1080*1920*4 = 8,294,400 bytes,
            // which recycleBitmap frees later.
            val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Captures the current frame, so the old spot keeps showing the page while the live
            // view moves.
            webView.draw(canvas)
            ImageView(context).apply {
                setImageBitmap(bitmap)
                scaleType = ImageView.ScaleType.FIT_XY
                setBackgroundColor(Color.TRANSPARENT)
                visibility = View.VISIBLE
            }
        } catch (t: Throwable) {
            // 占位图只用于平滑过渡，生成失败时不使用占位图
            logger.error("createSharedWebViewPlaceholder failed", t)
            null
        }
    }

    override fun destroy() {
        logger.info("destroy useShareWebView=$useShareWebView, disableReleaseWebView=$disableReleaseWebView")
        // Runs before the early returns, so the URL monitor reports in every mode where a client
        // exists.
        customWebViewClient?.pageUrlMonitor?.report()
        // A borrowed WebView is left intact for the activity that lent it.
        if (useShareWebView) {
            logger.info("use share webview")
            return
        }
        if (disableReleaseWebView) {
            return
        }
        // Released while webView still resolves to its monitor key.
        FlashAppPerfMonitor.release(FlashAppPerfMonitor.monitorKey(webView))
        // The view is detached from the hierarchy before destroy, which Android expects for
        // WebView teardown.
        val parent = webView.parent
        (parent as ViewGroup).removeView(webView)
        webView.stopLoading()
        // Loading a blank page and clearing history drop the current page content before destroy.
        webView.loadUrl("about:blank")
        webView.clearHistory()
        webView.removeAllViews()
        webView.destroy()
    }

    fun exitFullScreen() {
        if (calledZoomOut) {
            return
        }
        calledZoomOut = true
        logger.info("exitFullScreen useShareWebView=$useShareWebView")
        // Only shared mode tells the page to zoom out, matching the zoomin sent on adoption; in
        // owned mode the call only sets the flag.
        if (useShareWebView) {
            val messagePoster = bridgeDispatcher?.findPlugin(MessagePosterPlugin::class)
            messagePoster?.postMessage("CandyJar.WebContainer.Resize", JSONObject().apply {
                put("action", "zoomout")
            })
        }
    }

    fun getBridgeDispatcher(): BridgeDispatcher? {
        return bridgeDispatcher
    }

    override fun <T : Any> getData(dataType: Class<T>): T? {
        // Unchecked cast on an exact-key lookup; a type that setData did not register returns
        // null.
        return dataMap[dataType] as T?
    }

    fun getSharedWebView(): WebViewCompat? {
        // Returns null in owned mode, or before any WebView was assigned.
        return if (useShareWebView && ::webView.isInitialized) {
            webView
        } else {
            null
        }
    }

    override fun goBack() {
        webView.goBack()
    }

    private fun initWebClient(webView: WebViewCompat) {
        logger.info("initWebClient")
        // One context instance is shared by both clients; building it needs webPageSetting already
        // set.
        val streamContext = buildStreamContext()
        customWebViewClient = CustomWebViewClient(webView).apply {
            this.enableJSBridge(webPageSetting.isTrusted)
            this.attachStreamContext(streamContext)
        }
        // The non-null assertion holds because the client was assigned just above.
        webView.setWebViewClient(customWebViewClient!!)

        val chromeClient = CustomWebChromeClient(webView, customWebViewClient).apply {
            this.attachStreamContext(streamContext)
        }
        webView.setWebChromeClient(chromeClient)
        // The dispatcher reads page data such as ArtifactInfoProvider from this container.
        chromeClient.bridgeDispatcher.setDataStore(this)
        // The web client and the chrome client share one dispatcher.
        customWebViewClient?.bridgeDispatcher = chromeClient.bridgeDispatcher

        // This becomes the container's dispatcher, which initialize then extends with request
        // processors.
        bridgeDispatcher = chromeClient.bridgeDispatcher
        // Focus is requested only when the input-connection config flag is on.
        if (ConfigUtil.enableInputConnection()) {
            this.isFocusable = true;
            this.isFocusableInTouchMode = true;
            this.requestFocus(); // 请求获取焦点
        }
    }

    private fun initWebSetting(webView: WebViewCompat) {
        val webSetting = webView.getSettings()
        logger.debug("initWebSetting")
        webSetting.setJavaScriptEnabled(true)
        webSetting.supportZoom = false
        webSetting.setLoadWithOverviewMode(true)
        webSetting.setUseWideViewPort(true)
        webSetting.setUseWideViewPort(true)
        webSetting.setLoadsImagesAutomatically(true)
        webSetting.setDatabaseEnabled(true)
        webSetting.setDomStorageEnabled(true)
        // Cached resources are used when present, even if expired; the network is used only when
        // nothing is cached.
        webSetting.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        val userAgentString = webSetting.userAgentString
        // Appends Leopard/ and the app version name to the default agent string.
        webSetting.setUserAgentString("$userAgentString Leopard/${PackageUtils.versionName}")

        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING)
        // Remote contents debugging is global to the process, and is turned on only in debuggable
        // builds.
        if (PackageUtils.isDebuggable()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    fun initialize(context: Context) {
        disableReleaseWebView = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("lp_disable_release_web_view", false)
        // Shared mode is used only when the context is a CandyJarActivity whose weak reference
        // still yields a WebView.
        val candyJarActivity = context as? CandyJarActivity
        val candyShareWebView = candyJarActivity?.shareWebViewRef?.get()
        if (candyShareWebView != null) {
            initializeSharedWebView(candyShareWebView, candyJarActivity?.getBridgeDispatcher())
        } else {
            logger.info("not use share webview")
            webView = WebViewCompat(context)
            webView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            webView.setBackgroundColor(Color.TRANSPARENT)
            addView(webView)
            // Settings come before clients; initWebClient also needs webPageSetting and fills
            // bridgeDispatcher.
            initWebSetting(webView)
            initWebClient(webView)
            logger.info("register SecurityAspectRequestProcessor")
            // The non-null assertions rely on initWebClient having just set the dispatcher; the
            // shared path adds no processors here.
            bridgeDispatcher?.addRequestProcessor(SecurityAspectRequestProcessor(bridgeDispatcher!!))
            bridgeDispatcher?.addRequestProcessor(GuestModeRequestProcessor(bridgeDispatcher!!))
            // If setData has not run yet, the artifact info passed here is null.
            FlashAppPerfMonitor.bindArtifactInfo(perfQueryId(), getData(ArtifactInfoProvider::class.java)?.getArtifactInfo(), "fullscreen_detail",
                0L, FlashAppPerfMonitor.monitorKey(webView)
            )
        }
        // Runs in both modes.
        HtmlIframeToastOverlay.attachIfAbsent(this, context)
    }


    fun initializeSharedWebView(shareWebView: WebViewCompat, shareBridgeDispatcher: BridgeDispatcher?) {
        logger.info("initializeSharedWebView use share webview, hasParent=${shareWebView.parent != null} size=${shareWebView.width}x${shareWebView.height} containerSize=${width}x${height}")
        useShareWebView = true
        webView = shareWebView
        bridgeDispatcher = shareBridgeDispatcher
        // This succeeds only if webPageSetting is already set; otherwise setWebPageSetting syncs
        // later, since the dispatcher is set by then.
        syncBridgeContext("initializeSharedWebView")
        if (bridgeDispatcher != null) {
            val messagePoster = bridgeDispatcher!!.findPlugin(MessagePosterPlugin::class)
            messagePoster?.postMessage("CandyJar.WebContainer.Resize", JSONObject().apply {
                put("action", "zoomin")
            })
        }
        webView.visibility = VISIBLE
        // The WebView and dispatcher are resumed as this container takes the view over.
        webView.onResume()
        // 共享 WebView 被新的容器接管后，显式通知 StreamWebView 对用户可见
        bridgeDispatcher?.resume()
        if (webView is StreamWebView) {
            (webView as StreamWebView).notifyVisibleToUser(webView)
        }

        // 1. 将 webView 从原父容器中移除（转交给新的容器）
        val oldParent = webView.parent as? ViewGroup
        // -1 marks a WebView with no parent, which rules out the placeholder below.
        val oldIndex = if (oldParent != null) oldParent.indexOfChild(webView) else -1
        val oldLayoutParams = webView.layoutParams
        // Taken before removal, while the view still has its measured size.
        val placeholderView = createSharedWebViewPlaceholder(webView)
        logger.info(
            "initializeSharedWebView remove from oldParent=${oldParent?.javaClass?.simpleName} oldIndex=$oldIndex hasPlaceholder=${placeholderView != null}"
        )
        oldParent?.removeView(webView)
        // 在原位置放入占位图，延迟后移除占位图并回收其 Bitmap
        val imv = placeholderView
        // A placeholder needs the old parent, a valid index, a snapshot and the old layout params.
        if (oldParent != null && oldIndex >= 0 && imv != null && oldLayoutParams != null) {
            // After the removal the parent has one fewer child: with index 3 of 4 children, 3
            // remain, so the clamp lets 3 act as the append position.
            oldParent.addView(imv, oldIndex.coerceAtMost(oldParent.childCount), oldLayoutParams)
            // Posted on the old parent, so it runs on the UI thread after the keep time.
            oldParent.postDelayed(WebContainerUpdateTask(imv, this), SHARED_WEBVIEW_PLACEHOLDER_KEEP_MS)
        }

        // 2. 将 shareWebView 添加到当前容器中
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The adopted view fills this container regardless of its old layout params.
        addView(webView, layoutParams)
        logger.info("initializeSharedWebView add to container childCount=$childCount")
    }


    override fun loadUrl(url: String) {
        logger.info("loadUrl: $url")
        // A borrowed WebView keeps its current page; the URL is only logged.
        if (useShareWebView) {
            return
        }
        // The load start is marked before the request is issued.
        FlashAppPerfMonitor.markWebViewLoadRequestStart(perfQueryId(), FlashAppPerfMonitor.monitorKey(webView))
        webView.loadUrl(url)
    }

    override fun onPause() {
        logger.info("onPause useShareWebView=$useShareWebView")
        // Focus is dropped before pausing, with the bridge paused ahead of the WebView.
        if (webView.hasFocus()) webView.clearFocus()
        bridgeDispatcher?.pause()
        webView.onPause()
    }

    override fun onResume() {
        logger.info("onResume useShareWebView=$useShareWebView")
        // On resume the WebView comes back first, then the bridge, the reverse of onPause.
        webView.onResume()
        bridgeDispatcher?.resume()
    }

    private fun perfQueryId(): String {
        // Falls back to assetId only when queryId is empty.
        return webPageSetting.queryId.ifEmpty { webPageSetting.assetId }
    }

    // 清空 ImageView 的图片，并回收其中尚未回收的 Bitmap
    private fun recycleBitmap(imv: ImageView) {
        val drawable = imv.drawable as? BitmapDrawable
        val oldBm = drawable?.bitmap
        // The image is cleared before recycling, so the view never draws a recycled bitmap.
        imv.setImageDrawable(null)
        // The isRecycled check keeps a second call from recycling the same bitmap again.
        if (oldBm != null && !oldBm.isRecycled) {
            oldBm?.recycle()
        }
    }

    fun setBridgeDispatcher(bridgeDispatcher: BridgeDispatcher?) {
        this.bridgeDispatcher = bridgeDispatcher
    }

    override fun <T: Any>setData(data: T) {
        // Clearing first means storing B after A drops every entry for A.
        dataMap.clear()
        dataMap[data::class.java] = data
        // Each interface also maps to data, so getData(SomeInterface::class.java) finds it;
        // containsKey keeps the exact-class entry.
        DataStoreUtils.getAllInterfaces(data::class.java).filterNotNull().forEach {
            if (!dataMap.containsKey(it)) {
                dataMap[it] = data
            }
        }
        // Owned mode already wired this store in initWebClient.
        if (useShareWebView) {
            // 共享WebView, 主动更新桥接的目标
            bridgeDispatcher?.setDataStore(this)
        }
    }

    override fun setLoadProgress(progress: Int) {
        this.onProgressChangedListener?.invoke(progress)
    }

    fun setOnProgressChangedListener(listener: (progress: Int) -> Unit) {
        this.onProgressChangedListener = listener
    }

    fun setOnTitleReceivedListener(listener: (title: String) -> Unit) {
        this.onTitleReceivedListener = listener
    }

    override fun setTitle(title: String) {
        this.onTitleReceivedListener?.invoke(title)
    }

    override fun setWebPageSetting(webPageSetting: WebPageSetting) {
        this.webPageSetting = webPageSetting
        // The setting is stored even without a dispatcher; on the owned path initWebClient reads
        // it directly when building its context.
        if (bridgeDispatcher == null) {
            logger.info("setWebPageSetting pending bridge context, bridgeDispatcher is null")
            return
        }
        syncBridgeContext("setWebPageSetting")
    }

    // 将当前页面的 StreamContext 同步给 bridge、WebViewClient 和 StreamWebView
    private fun syncBridgeContext(reason: String) {
        val dispatcher = bridgeDispatcher
        if (dispatcher == null) {
            logger.info("syncBridgeContext skipped, bridgeDispatcher is null, reason=$reason")
            return
        }
        // These checks avoid lateinit exceptions when syncing runs before both fields exist.
        if (!::webPageSetting.isInitialized || !::webView.isInitialized) {
            logger.info("syncBridgeContext skipped, context not ready, reason=$reason")
            return
        }
        val streamContext = buildStreamContext()
        // The data store is pointed at this container again on every sync, which matters when the
        // dispatcher came from another owner.
        dispatcher.setDataStore(this)
        dispatcher.attach(streamContext, "")
        customWebViewClient?.attachStreamContext(streamContext)
        (webView as? StreamWebView)?.attachBorrowedStreamContext(streamContext)
        logger.info(
            "syncBridgeContext success, reason=$reason useShareWebView=$useShareWebView sessionId=${streamContext.sessionId} queryId=${streamContext.queryId} scene=${streamContext.scene}"
        )
    }
}
