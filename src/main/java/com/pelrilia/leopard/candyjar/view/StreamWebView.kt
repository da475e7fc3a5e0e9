/*
 * Hosts a WebView that renders a streamed chat answer and keeps the chunk, height and fade-mask
 * state that goes with it. Construction runs configureWebView, which reads feature flags, builds
 * the resource loader chain, installs the clients and runs the setup pointcut. bindStreamSession
 * or attachBorrowedStreamContext supplies the ids and StreamContext, and updateContent sends each
 * chunk to the page. A chunk goes either as a TLV string through postWebMessage, held in
 * pendingWebMessages until bridgeReady, or as JSON passed to CandyJarComponent.updateData, with
 * scripts queued in pendingJavascript until jsReady. handleLoadCompleted turns the page's reported
 * iframe height into documentHeight and decides whether rendering is complete. resetWebView
 * returns the view to about:blank and clears those queues and flags.
 */
package com.pelrilia.leopard.candyjar.view

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.ActionMode
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.view.tlv.TlvEncoder
import com.pelrilia.leopard.candyjar.view.tlv.TlvType
import com.pelrilia.leopard.candyjar.view.web.handler.DefaultUrlHandler
import com.pelrilia.leopard.candyjar.view.web.handler.FlashAppHandler
import com.pelrilia.leopard.candyjar.view.web.handler.ImagePreviewHandler
import com.pelrilia.leopard.candyjar.view.web.handler.VideoHandler
import com.pelrilia.leopard.chat.conversation.DataStoreUtils
import com.pelrilia.leopard.chat.conversation.candyjar.CandyJarWebViewRenderProcessClient
import com.pelrilia.leopard.chat.conversation.candyjar.ContextMenuCallback
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.conversation.candyjar.WebViewUtils
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import com.pelrilia.leopard.chat.conversation.candyjar.devtools.DeveloperService
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebViewResourceLoader
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.AssetsPathHandler
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.EmbeddedResPathHandler
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.FlashAppPathHandler
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.LocalResPathHandler
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.NetworkPathHandler
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.StoragePathHandler
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.conversation.candyjar.point.Framework
import com.pelrilia.leopard.chat.conversation.candyjar.point.Pointcut
import com.pelrilia.leopard.chat.conversation.candyjar.util.BlankScreenMonitor
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.service.monitor.FRPerfMonitor
import com.pelrilia.leopard.chat.conversation.service.monitor.FlashAppPerfMonitor
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.stream.IStreamView
import com.pelrilia.leopard.chat.stream.StreamViewProxy
import com.pelrilia.leopard.chat.stream.manager.FadeMaskManager
import com.pelrilia.leopard.chat.util.ViewCapture
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder
import com.pelrilia.leopard.infra.monitor.api.event.event
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webresource.GetViewFunction
import com.pelrilia.leopard.webresource.HandleEventFunction
import com.pelrilia.leopard.webresource.LoadPageRunnable
import com.pelrilia.leopard.webresource.ShowBitmapRunnable
import com.pelrilia.leopard.utils.LoggerUtils
import com.pelrilia.leopard.utils.PackageUtils
import com.pelrilia.leopard.webkit.ValueCallback
import com.pelrilia.leopard.webkit.WebMessage
import com.pelrilia.leopard.webkit.WebSettings
import com.pelrilia.leopard.webkit.WebViewCompat

import java.util.Locale

import kotlin.reflect.KClass

/**
 * 批流融合 WebView 组件
 *
 * - 批量渲染：通过 [WebViewResourceLoader] 的 PathHandler 链加载页面资源
 * - 流式渲染：内容编码为 TLV 后经 postWebMessage 推送，失败后回退到 evaluateJavascript 调用 CandyJarComponent.updateData
 * - JS 未就绪时，脚本与 TLV 消息先入队，就绪后再发送
 * - Pointcut：OnSetupPointcut / OnReadyPointcut
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class StreamWebView(context: Context) : WebViewCompat(context), DataStore, IStreamView {

    /**
     * The companion object's static helpers log through view.logger, so this instance logger is
     * shared with them.
     */
    internal var logger = ServiceLoader.findGlobalService(Logger::class).tag(
        "StreamWebView"
    )
    /**
     * Only resetStream logs under this tag; every other message goes through logger.
     */
    internal val logTag = "LP_FadeMaskTextView"
    /**
     * Only resetWebView writes this field. It stores "about:blank" there and returns early on a
     * later call when the value is still "about:blank".
     */
    internal var currentUrl = ""
    /**
     * evaluateJavascript fills this queue while jsReady is false, and resetWebView clears it. In
     * this file nothing else touches it; getPendingJavascript returns this same list object.
     */
    internal var pendingJavascript = mutableListOf<Pair<String, ValueCallback<String>>>()
    /**
     * updateContent sets this to the current time in milliseconds, as a string, and uses it as the
     * chunk id. handleLoadCompleted compares the id the page reports back against it. Two updates
     * in the same millisecond get the same id.
     */
    private var currentRequestId: String? = null

    /**
     * 用户 query，用于 loadCompleted 回调中日志定位问题。
     */
    var query: String? = null
    /**
     * This field only matters when enableScrollIdle is on. onTouchEvent then checks its scroll
     * state before doing any touch handling of its own.
     */
    var recyclerView: RecyclerView? = null
    /**
     * configureWebView assigns this as its last step. It is usable once construction has finished.
     */
    internal lateinit var streamViewProxy: StreamViewProxy
    /**
     * bindStreamSession and attachBorrowedStreamContext both call attachContext on this loader, so
     * it shares the current StreamContext.
     */
    lateinit var resourceLoader: WebViewResourceLoader
    /**
     * configureWebView overwrites this flag and the enable flags below from ConfigService. The
     * initial values here only last until the constructor runs.
     */
    private var disableWebScrollY = false
    private var enableResourceLoader = true
    private var enableReloadWebView = false
    private var enableNewCapture = true
    /**
     * When this flag is on, onTouchEvent skips all of its own handling unless recyclerView is
     * idle.
     */
    private var enableScrollIdle = false
    /**
     * In the main chat scene, onResume and onPause call the WebView super methods only when this
     * flag is true.
     */
    private var enableWebViewPause = true
    /**
     * TLV messages are used only while this flag is true and postMessageFailed is false; otherwise
     * updateContent falls back to the JSON path.
     */
    private var tlvPostMessageEnabled = false
    /**
     * Once a postWebMessage throws, this flag stays true. Every later updateContent then takes the
     * evaluateJavascript path until resetWebView clears the flag.
     */
    private var postMessageFailed: Boolean = false
    /**
     * reload() sets this flag and then ignores further reload calls while it is true. Other code
     * can read and clear it through isReloading.
     */
    private var reloading: Boolean = false
    /**
     * dispatchPointcut finds entries by the pointcut class's simple name. Keys must therefore be
     * exactly "OnSetupPointcut" or "OnReadyPointcut".
     */
    private val pointcuts = mutableMapOf<String, Pointcut>()

    /**
     * This context is either borrowed through attachBorrowedStreamContext or created by
     * bindStreamSession when none exists yet. The fallback path in updateContent dereferences it
     * with !!.
     */
    internal var streamContext: StreamContext? = null
    /**
     * setData fills this map with one object, keyed by its concrete class and by every interface
     * it implements, so getData works for any of those types.
     */
    var dataMap: MutableMap<Class<out Any>, Any> = mutableMapOf()
    internal var sessionId = ""
    private var sceneCode = ""
    internal var queryId = ""
    internal var traceId = ""
    /**
     * itemId starts as "1" until bindStreamSession or setItemId replaces it.
     */
    private var itemId = "1"
    internal var scene: String = ComponentScene.SCENE_MAIN_CHAT.scene
    /**
     * Each resetWebView call renews this timestamp.
     */
    internal var createdAt = System.currentTimeMillis()
    @Suppress("UNCHECKED_CAST")
    val webViewInfo: String by lazy(GetViewFunction(this) as () -> String)

    /**
     * 事件桥接，随 WebView 创建，resetWebView() 时释放。
     */
    val bridgeDispatcher: BridgeDispatcher = BridgeDispatcher(this)
    /**
     * This handler has to be declared after bridgeDispatcher, which it takes in its constructor,
     * and before urlHandlers, which holds this same instance. Property initializers run in
     * declaration order.
     */
    var flashAppHandler: FlashAppHandler = FlashAppHandler(bridgeDispatcher)

    // 初始化 URL 处理器
    internal val urlHandlers = mutableListOf(
        VideoHandler(),
        ImagePreviewHandler(),
        flashAppHandler,
        DefaultUrlHandler()
    )
    /**
     * The init block sets this to true. setHasNext keeps it current, and handleLoadCompleted reads
     * it to tell a mid-stream height report from a final one.
     */
    private var hasNext = false
    /**
     * Each queued string is a complete TLV message. flushPendingMessages sends the queue in order
     * and then empties it.
     */
    internal var pendingWebMessages = mutableListOf<String>()   // ready 前缓存的 TLV 消息
    private var postMessageEnabled = true
    /**
     * onTouchEvent records the ACTION_DOWN position here and compares later moves against it to
     * choose horizontal or vertical handling.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * While this flag is false, evaluateJavascript only queues scripts. resetWebView and reload
     * both set it back to false.
     */
    private var jsReady = false
    /**
     * Only the JSON fallback path writes this field. If every chunk went out as TLV, it stays null
     * and reload() stops after the plain super.reload().
     */
    var lastStreamContent: JSONObject? = null
    var listComponent: ListComponent? = null
    var listener: OnRenderListener? = null
    var pageFinishedListener: ((url: String) -> Unit)? = null
    var animationlistener: OnAnimationListener? = null
    /**
     * onResume and onPause change this only in the main chat scene with enableWebViewPause on.
     * setBackground sets it directly.
     */
    private var background = false
    /**
     * Only setIsHistory writes this field. bindStreamSession's isHistory parameter sets the
     * context's source and leaves this field alone.
     */
    private var isHistory = false
    /**
     * enqueueOrPostTlv queues messages until this is true. In this file only resetWebView changes
     * it, back to false; other code sets it through isBridgeReady.
     */
    private var bridgeReady = false
    private var pageReadyForScroll = false
    /**
     * onSmoothScrollAnimStart sets this, and so does the history branch of handleLoadCompleted. A
     * non-zero value lets a zero-height load report end the animation early.
     */
    var smoothScrollStartTime = 0L
        private set
    /**
     * When true, onTouchEvent always asks the parent not to intercept, and
     * shouldInterceptOverScroll returns false.
     */
    private var interceptTouchEventEnabled = false
    /**
     * This is the page height in view pixels, that is the reported iframe height times the page
     * scale. getViewRealHeight returns it, and captureBitmap uses it as an upper bound.
     */
    internal var documentHeight = 0

    // The state above under the names the split-out clients (StreamWebViewClient, its callbacks) use.
    internal var documentHeightRaw: Int get() = documentHeight; set(value) { documentHeight = value }
    internal var isJsReady: Boolean get() = jsReady; set(value) { jsReady = value }
    internal var isReloading: Boolean get() = reloading; set(value) { reloading = value }
    internal var isBridgeReady: Boolean get() = bridgeReady; set(value) { bridgeReady = value }
    internal val isTlvPostMessageEnabled: Boolean get() = tlvPostMessageEnabled
    internal val isPostMessageFailed: Boolean get() = postMessageFailed
    internal val isResourceLoaderEnabled: Boolean get() = enableResourceLoader

    /**
     * This block is declared after every property, so all initializers, including logger,
     * bridgeDispatcher and flashAppHandler, have run before configureWebView uses them.
     */
    init {
        configureWebView()
        this.hasNext = true
        this.pendingWebMessages = mutableListOf()
        this.postMessageEnabled = true
    }

    /**
     * Inside with(getSettings()), unqualified names resolve on the settings first and then on the
     * view. That is why setLayerType and the scrollbar and overscroll lines below change the
     * WebView itself.
     */
    private fun configureWebView() = with(getSettings()) {
        // 设置渲染优先级为IMPORTANT
        setRendererPriorityPolicy(WebSettings.RENDERER_PRIORITY_IMPORTANT, true)
        // 设置渲染优先级为HIGH
        setRenderPriority(WebSettings.RenderPriority.HIGH)
        // These lines turn off zoom and zoom controls and enable JavaScript and DOM storage, which
        // the updateData calls and the TLV channel depend on.
        layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        setSupportZoom(false)
        builtInZoomControls = false
        displayZoomControls = false
        javaScriptEnabled = true
        domStorageEnabled = true
        useWideViewPort = true
        // With LOAD_CACHE_ELSE_NETWORK, a cached copy is used whenever one exists, even if it has
        // expired, and the network is used only on a miss.
        cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        allowFileAccess = false
        loadWithOverviewMode = false
        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // The WebView's default agent gets " Leopard/" plus the app's version name appended to it.
        userAgentString = userAgentString + " Leopard/" + PackageUtils.versionName
        // Remote debugging of page content is switched on only in developer mode.
        if (DeveloperService.isDevMode()) {
            setWebContentsDebuggingEnabled(true)
        }
        logger.info("WebView version=$webViewInfo")
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        isScrollContainer = false
        overScrollMode = View.OVER_SCROLL_NEVER

        // The domain "*" is passed to the loader builder before the path handlers are added.
        val builder = WebViewResourceLoader.Builder()
            .setDomain("*")
        // Every flag read here defaults to true when no config is present, except
        // lp_enable_scroll_idle, which defaults to false.
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        enableResourceLoader =
            configService.getConfigBoolean("lp_enable_resource_loader", true)
        disableWebScrollY =
            configService.getConfigBoolean("lp_disable_web_scroll_y", true)
        enableReloadWebView =
            configService.getConfigBoolean("lp_enable_reload_webView", true)
        enableNewCapture =
            configService.getConfigBoolean("lp_enable_new_capture", true)
        enableScrollIdle = configService.getConfigBoolean("lp_enable_scroll_idle", false)
        enableWebViewPause =
            configService.getConfigBoolean("lp_enable_webView_pause", true)
        tlvPostMessageEnabled =
            configService.getConfigBoolean("lp_candyjar_tlv_postmessage_enable", true)
        // The handler gets this view as its DataStore before any URL handling can happen.
        flashAppHandler.setDataStore(this@StreamWebView)

        // Six path handlers are all registered under "/", in the order local, assets, embedded,
        // flash app, storage, network.
        resourceLoader = builder
            // 资源加载 PathHandler 链
            .addPathHandler("/", LocalResPathHandler())
            .addPathHandler("/", AssetsPathHandler())
            .addPathHandler("/", EmbeddedResPathHandler())
            .addPathHandler("/", FlashAppPathHandler())
            .addPathHandler("/", StoragePathHandler())
            .addPathHandler("/", NetworkPathHandler())
            .build()

        // Both clients receive this view, which is why the internal accessors above expose its
        // state to them.
        setWebViewClient(StreamWebViewClient(this@StreamWebView))
        setWebChromeClient(StreamWebViewChromeClient(this@StreamWebView))

        // Registration must come before dispatchPointcut. An unregistered name is simply skipped,
        // so OnSetup would silently not run. OnReady is registered here but not dispatched by this
        // file.
        registerPointcut("OnSetupPointcut", StreamWebViewSetupPointcut(this@StreamWebView))
        registerPointcut("OnReadyPointcut", StreamWebViewReadyPointcut(this@StreamWebView))

        dispatchPointcut(Framework.OnSetupPointcut::class)

        // With LP_ENABLE_WEBVIEW_FOCUS set to false, the view cannot take focus at all, including
        // in touch mode.
        if (!configService.getConfigBoolean(
                ConfigConst.LP_ENABLE_WEBVIEW_FOCUS, true)) {
            isFocusable = false
            isFocusableInTouchMode = false
        }
        setWebViewRenderProcessClient(CandyJarWebViewRenderProcessClient(this@StreamWebView))

        // Anything run earlier in this method must not read streamViewProxy, because reading an
        // unassigned lateinit property throws.
        streamViewProxy = StreamViewProxy(this@StreamWebView)
        streamViewProxy.setStreamAnimManager(null)
    }

    /**
     * Registering a second pointcut under the same name replaces the first one.
     */
    fun registerPointcut(pointcutName: String, pointcut: Pointcut) {
        pointcuts[pointcutName] = pointcut
    }

    fun setRenderListener(listener: OnRenderListener) {
        this.listener = listener
    }

    /**
     * The class's simpleName selects the entry, which is then safely cast to the matching
     * Framework interface. A missing entry, a wrong type or any other class name does nothing.
     */
    fun dispatchPointcut(clazz: KClass<*>) {
        when (clazz.simpleName) {
            "OnReadyPointcut" -> (pointcuts[clazz.simpleName] as? Framework.OnReadyPointcut)?.onReady()
            "OnSetupPointcut" -> (pointcuts[clazz.simpleName] as? Framework.OnSetupPointcut)?.onSetup()
        }
    }

    /**
     * 绑定外部的StreamContext
     *
     * @param streamContext 外部的StreamContext
     */
    fun attachBorrowedStreamContext(streamContext: StreamContext) {
        // The ids and the scene are copied from the borrowed context, while itemId, monitorKey and
        // the bridge are left as they are. Unlike bindStreamSession, this method does not attach
        // bridgeDispatcher.
        this.streamContext = streamContext
        sessionId = streamContext.sessionId
        queryId = streamContext.queryId
        traceId = streamContext.traceId
        scene = streamContext.scene

        resourceLoader.attachContext(streamContext)

        logger.info(
            "attachBorrowedStreamContext sessionId=" + streamContext.sessionId + " queryId=" + streamContext.queryId + " scene=" + streamContext.scene
        )
    }

    /**
     * 绑定 RecyclerView
     */
    fun bindRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    /**
     * 编码 chunk 为 TLV 字符串。
     */
    fun encodeChunk(
        chunkId: String,
        content: String,
        hasNext: Boolean,
        queryId: String?,
        status: String,
        debug: Boolean,
        asyncScripts: String?,
        deltaMode: Boolean,
        deltaContent: String?,
    ): String {
        // In delta mode with delta content, the HTML fragment is sent empty and the text goes in
        // DELTA_CONTENT. For example, deltaMode true and deltaContent "ab" give HTML_FRAGMENT ""
        // and DELTA_CONTENT "ab". Null inputs become "", booleans become "1" or "0", and the main
        // chat scene is sent as "main-chat".
        val map = mapOf(
            TlvType.CHUNK_ID to chunkId,
            TlvType.HTML_FRAGMENT to if (deltaMode && deltaContent != null) "" else content,
            TlvType.HAS_NEXT to if (hasNext) "1" else "0",
            TlvType.SESSION_ID to sessionId,
            TlvType.QUERY_ID to (queryId ?: ""),
            TlvType.SOURCE to (streamContext?.source ?: ""),
            TlvType.THEME to AppCompatDelegate.getUiMode().name.lowercase(Locale.getDefault()),
            TlvType.SCENE to if (TextUtils.equals(scene, ComponentScene.SCENE_MAIN_CHAT.scene)) "main-chat" else scene,
            TlvType.STATUS to status,
            TlvType.DEBUG to if (debug) "1" else "0",
            TlvType.ASYNC_SCRIPTS to (asyncScripts ?: ""),
            TlvType.DELTA_MODE to if (deltaMode) "1" else "0",
            TlvType.DELTA_CONTENT to (deltaContent ?: ""),
        )
        // mapOf keeps insertion order, so fields are appended to the encoder in exactly the order
        // listed above.
        return TlvEncoder().apply { map.forEach { (tag, value) -> appendField(tag, value) } }.build()
    }

    fun captureBitmap(): Bitmap? {
        // The capture height is the smaller of documentHeight and contentHeight times scale. For
        // example, documentHeight 800 with contentHeight 500 at scale 2.0 gives min(800, 1000) =
        // 800. Either size at 0 or below gives null.
        val height = documentHeight.coerceAtMost((getContentHeight() * getScale()).toInt())
        val width = width
        if (height <= 0 || width <= 0) {
            logger.error("capture webView error:width or height is 0,width:${getWidth()},height:${getHeight()}")
            return null
        }
        val s = System.currentTimeMillis()
        //只支持android 10以上
        if (enableNewCapture && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val viewCapture = ViewCapture()
            val bitmap = viewCapture.capture(
                this,
                (width * 0.3f).toInt(),
                true
            ) ?: run {
                logger.error("capture webView error:bitmap is null,width:$width,height:$height")
                return null
            }
            // The RGB_565 mutable copy is both returned to the caller and handed to the blank
            // check, so the caller and the IO task hold the same bitmap.
            val result = bitmap.copy(Bitmap.Config.RGB_565, true)
            // 在子线程检测截图是否空白
            saveBitmapAsync(result, this)
            logger.info("capture webView:width:$width,height:$height,cost:${(System.currentTimeMillis() - s)}")
            return result
        } else {
            // The bitmap is 30% of the view's own size, not the height computed above. For
            // example, a 1080×600 view gives 324×180, and scaling the canvas by 0.3 fits the whole
            // view into it.
            val bitmap = Bitmap.createBitmap(
                (getWidth() * 0.3f).toInt(),
                (getHeight() * 0.3f).toInt(),
                Bitmap.Config.RGB_565
            )
            val canvas = Canvas(bitmap)
            // 按 0.3 缩放绘制
            canvas.scale(0.3f, 0.3f)
            draw(canvas)
            logger.info("capture webView:width:$width,height:$height,cost:${(System.currentTimeMillis() - s)}")
            return bitmap
        }
    }

    /**
     * 在 IO 线程检测截图是否空白并上报
     */
    private fun saveBitmapAsync(bitmap: Bitmap, view: View) {
        // ShowBitmapRunnable runs on an IO-type task, so the blank check does not block the
        // caller's thread.
        ServiceLoader.findGlobalService(TaskExecutor::class)
            .with(TaskType.IO)
            .execute(ShowBitmapRunnable(bitmap, this, view))
    }

    /**
     * The method does nothing when the page is already about:blank, so calling it twice is
     * harmless. ids, streamContext and dataMap are kept across a reset.
     */
    fun resetWebView() {
        if (currentUrl == "about:blank") {
            logger.info("clear nothing,current url is about:blank")
            return
        }
        // 重置 CreatedAt
        createdAt = System.currentTimeMillis()
        // jsReady is cleared first, so any evaluateJavascript issued during or after the reset is
        // queued instead of running against the page being torn down.
        jsReady = false
        stopLoading()

        // 清理待执行的脚本
        pendingJavascript.clear()
        pendingWebMessages.clear()
        postMessageFailed = false
        bridgeReady = false
        pageReadyForScroll = false
        interceptTouchEventEnabled = false

        // 清空 WebView 内容
        loadUrl("about:blank")
        currentUrl = "about:blank"

        // 清理历史记录
        clearHistory()

        // 清理缓存
        clearCache(true)

        removeAllViews()

        // The key comes from the context when one is bound; otherwise FlashAppPerfMonitor derives
        // it from this view.
        val monitorKey = streamContext?.monitorKey ?: FlashAppPerfMonitor.monitorKey(this)
        FlashAppPerfMonitor.release(monitorKey)
        bridgeDispatcher.release()

        // The pointcuts are rebuilt and setup runs again, so the view is back in its freshly
        // constructed pointcut state.
        pointcuts.clear()
        registerPointcut("OnSetupPointcut", StreamWebViewSetupPointcut(this@StreamWebView))
        registerPointcut("OnReadyPointcut", StreamWebViewReadyPointcut(this@StreamWebView))
        dispatchPointcut(Framework.OnSetupPointcut::class)
    }

    /**
     * 统一的 TLV 消息发送入口。
     * 通过 WebView.postMessage 单向传输 TLV 串给 H5。
     * 发送失败时标记 postMessageFailed，后续回退 evaluateJavascript。
     */
    private fun postTlvMessage(tlvString: String) {
        try {
            val targetOrigin = "http://localhost"
            val uri = Uri.parse(targetOrigin)
            postWebMessage(WebMessage(tlvString, uri))
        } catch (e: Exception) {
            logger.error("postWebMessage failed, fallback to evaluateJavascript", e)
            postMessageFailed = true
        }
    }

    fun setPostMessageEnabled(enable: Boolean) {
        this.postMessageEnabled = enable
    }

    /**
     * This method does not check bridgeReady, so callers should only flush once the bridge is
     * ready. It stops at the first failure and clears the queue anyway. With three queued messages
     * where the second throws, the first is sent and the third is dropped.
     */
    fun flushPendingMessages() {
        if (pendingWebMessages.isEmpty()) return
        for (msg in pendingWebMessages) {
            postTlvMessage(msg)
            if (postMessageFailed) break
        }
        pendingWebMessages.clear()
    }

    fun getUrlHandlers() = urlHandlers

    /**
     * The extension is lowercased before the lookup, so "a/b.PNG" resolves as "png". The result is
     * null when the URL has no extension or the type is unknown.
     */
    fun resolveMimeType(uri: String): String? {
        val mime = MimeTypeMap.getFileExtensionFromUrl(uri)?.let { extension ->
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
        }
        return mime
    }

    /**
     * 隐藏渐变遮罩
     */
    fun hideFadeMask() {
        // This path tolerates a null mask manager, unlike startFadeMaskAnimation.
        val fadeMaskManager = streamViewProxy.getmFadeMaskManager()
        fadeMaskManager?.hideMask()
    }

    /**
     * 通知 JS 初始化 TLV 通道（设置 window.__tlvReady）。
     */
    fun initTlvChannel() {
        // This goes through the overridden evaluateJavascript, so before jsReady the flag script
        // waits in pendingJavascript like any other script.
        val js = "javascript:void(window.__tlvReady=true)"
        evaluateJavascript(js, StreamWebViewTlvChannelCallback(this))
    }

    fun notifyFirstFrameRenderResult() {
        listener?.onFirstFrameRender()
    }

    /**
     * 通知WebView对用户可见
     *
     * @param webView 目标WebView实例
     */
    fun notifyVisibleToUser(webView: WebViewCompat?) {
        bridgeDispatcher.onVisibleToUser(webView)
    }

    /** Visibility of this page to the user, as the bridge's plugins see it; another target counts as hidden. */
    fun updatePageVisibility(webView: WebViewCompat?, visible: Boolean) {
        // The bridge is told the page is visible only when visible is true and the target is this
        // exact instance.
        bridgeDispatcher.onVisibleToUser(visible && webView === this)
    }

    /** After the view is attached again, a cancel is posted so the page drops any touch it was still tracking. */
    fun postMiniAppMotionEvent() {
        // post runs the cancel on the UI thread after the current work. The event uses the same
        // down and event time at (0, 0) and is recycled once it has been dispatched.
        post {
            val now = SystemClock.uptimeMillis()
            val cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
            dispatchTouchEvent(cancel)
            cancel.recycle()
        }
    }

    /** The flash app entry now shown in this view takes it over: its data and ids become the page's. */
    fun beginFlashAppEntryTakeover(item: HtmlItem) {
        // setData clears dataMap first, so the item replaces any earlier data. traceId and scene
        // are not taken from the item.
        setData(item)
        setSessionId(item.sessionId)
        setQueryId(item.queryId)
        setItemId(item.grpcItemId)
        setSceneCode(item.sceneCode)
    }

    fun resetStreamProxy() {
        streamViewProxy.resetData()
    }

    /**
     * 重置流：关闭 SmoothScrollerManager 的测量并隐藏渐变遮罩。
     */
    fun resetStream() {
        LoggerUtils.d(logTag, "resetStream: setNeedMeasure(false)")
        streamViewProxy.smoothScrollerManager?.setNeedMeasure(false)
        hideFadeMask()
    }

    /**
     * 在主线程处理 iframe 高度回调。
     */
    fun postIframeHeight(iframeHeight: Int, chunkId: String) {
        // LoadPageRunnable is posted, so the height callback runs on the main thread whatever
        // thread delivered it.
        post(LoadPageRunnable(this, chunkId, iframeHeight))
    }

    /**
     * 发送 TLV 消息：ready 后走 postWebMessage，ready 前暂存到 pendingWebMessages。
     */
    fun enqueueOrPostTlv(tlvString: String) {
        // While the bridge is not ready, every call queues its message, and if JS is ready it also
        // calls initTlvChannel again. Three chunks in that state cause three init scripts.
        if (!bridgeReady) {
            pendingWebMessages.add(tlvString)
            // JS 已就绪但 bridge 尚未 ready → 立即 init
            if (jsReady) {
                initTlvChannel()
            }
        } else {
            postTlvMessage(tlvString)
        }
    }

    fun bindStreamSession(
        sessionId: String,
        queryId: String,
        traceId: String,
        itemId: String,
        isHistory: Boolean,
        debug: Boolean,
        position: Int,
        scene: String,
        hasNext: Boolean,
        assetId: String,
        sceneCode: String,
    ) {
        // An existing context, including a borrowed one, is reused and overwritten rather than
        // replaced. The monitor key comes from this view's identity hash, and isHistory only
        // decides whether the source is "history" or "chat".
        this.sceneCode = sceneCode
        this.sessionId = sessionId
        this.queryId = queryId
        this.traceId = traceId
        this.itemId = itemId
        this.scene = scene
        if (streamContext == null) {
            this.streamContext = StreamContext()
        }
        with(streamContext!!) {
            this.sessionId = sessionId
            this.queryId = queryId
            this.monitorKey = "webview_${System.identityHashCode(this@StreamWebView)}"
            this.position = position
            this.traceId = traceId
            this.assetId = assetId
            this.scene = scene
            this.source = if (isHistory) "history" else "chat"
        }
        resourceLoader.attachContext(streamContext!!)
        bridgeDispatcher.attach(streamContext!!, itemId)
        bridgeDispatcher.setDataStore(this)
    }

    /**
     * 渐出 mask 动画。
     *
     * @param show 是否展示遮罩
     * @param iFadeMaskCallback mask 渐变动画是否结束的回调
     */
    fun startFadeMaskAnimation(show: Boolean, iFadeMaskCallback: FadeMaskManager.IFadeMaskCallback?) {
        // Unlike hideFadeMask, this call assumes the mask manager is not null.
        streamViewProxy.getmFadeMaskManager().startOutAnimation(show, iFadeMaskCallback)
    }

    fun updateContent(
        queryId: String?,
        extInfo: MapString,
        content: String,
        hasNext: Boolean,
        isHistory: Boolean,
        debug: Boolean,
        isAbort: Boolean,
        asyncScripts: String? = null,
        deltaMode: Boolean = false,
        deltaContent: String? = null,
        onUpdateDataComplete: ((MapString) -> Unit)?,
    ) {
        // Abort takes precedence over hasNext. isAbort with hasNext true gives "interrupted",
        // hasNext false gives "completed", and anything else gives "active".
        logger.info("updateContent: hasNext = $hasNext, isHistory = $isHistory, deltaMode = $deltaMode")
        currentRequestId = System.currentTimeMillis().toString()
        val status = when {
            isAbort -> "interrupted"
            !hasNext -> "completed"
            else -> "active"
        }

        // The TLV path returns without touching lastStreamContent and runs onUpdateDataComplete at
        // once, before the page has received the chunk.
        if (tlvPostMessageEnabled && !postMessageFailed) {
            // 主路径：postTlvMessage 单向传输
            val tlvString = encodeChunk(
                chunkId = currentRequestId!!,
                content = content,
                hasNext = hasNext,
                queryId = queryId,
                status = status,
                debug = debug,
                asyncScripts = asyncScripts,
                deltaMode = deltaMode,
                deltaContent = deltaContent,
            )
            if (tlvString.isNotEmpty()) {
                enqueueOrPostTlv(tlvString)
            }
            // 即使 TLV 未发出，也回调
            onUpdateDataComplete?.invoke(extInfo)
            return
        }

        // Fallback：evaluateJavascript 路径
        val fragment = JSONObject().apply {
            // This fallback object carries the same fields as encodeChunk under JSON names. It
            // reads streamContext!!.source, so a session must be bound before this path runs.
            put("chunkId", currentRequestId)
            put("htmlFragment", if (deltaMode && deltaContent != null) null else content)
            put("hasNext", hasNext)
            put("sessionId", sessionId)
            put("queryId", queryId)
            put("source", streamContext!!.source)
            put("theme", AppCompatDelegate.getUiMode().name.lowercase(Locale.getDefault()))
            put("scene", if (TextUtils.equals(scene, ComponentScene.SCENE_MAIN_CHAT.scene)) "main-chat" else scene)
            put("status", status)
            put("debug", debug)
            put("asyncScripts", asyncScripts)
            put("deltaMode", deltaMode)
            put("deltaContent", deltaContent)
        }
        // The fragment is saved so that reload() can send it again to the freshly loaded page.
        lastStreamContent = fragment
        // The fragment object's string form is inlined into the script. Completion is left to
        // StreamWebViewUpdateContentCallback, which gets queryId, the callback and extInfo.
        evaluateJavascript("javascript:CandyJarComponent.updateData($fragment)", StreamWebViewUpdateContentCallback(this, queryId, onUpdateDataComplete, extInfo))
    }

    fun updateSmoothScrollStartTime(time: Long) {
        smoothScrollStartTime = time
    }

    /** 隐藏键盘后通知 JS 失焦，再调用 super.clearFocus() */
    override fun clearFocus() {
        // When the view has no focus, only super.clearFocus() runs: no keyboard handling and no
        // script.
        if (!hasFocus()) {
            logger.info("clearFocus nothing,current is not focused")
            super.clearFocus()
            return
        }
        val im = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (im.isActive(this@StreamWebView)) {
            logger.info("clearFocus imm is active")
            im.hideSoftInputFromWindow(this@StreamWebView.windowToken, 0)
        }
        // This script goes through the jsReady gate like any other, so before the page is ready it
        // is queued rather than run.
        evaluateJavascript(
            "javascript:clearFocus()",
            StreamWebViewClearFocusCallback()
        )
        logger.info("clearFocus")
        super.clearFocus()
    }

    /**
     * A null callback is queued alongside its script too; the cast to a non-null ValueCallback
     * type is unchecked.
     */
    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        if (jsReady) {
            logger.info("evaluateJavascript immediately")
            super.evaluateJavascript(script, resultCallback)
        } else {
            logger.info("push javascript to queue")
            pendingJavascript.add(Pair(script, resultCallback) as Pair<String, ValueCallback<String>>)
        }
    }

    /**
     * The lookup is by exact key. Any class or interface registered by setData matches, and
     * anything else returns null.
     */
    override fun <T : Any> getData(dataType: Class<T>): T? {
        if (dataMap[dataType] == null) {
            return null
        }
        return dataMap[dataType] as T
    }

    fun getBridge(): BridgeDispatcher = bridgeDispatcher

    /**
     * Only one object is stored at a time. It goes under its concrete class first, and the
     * containsKey check stops an interface entry from overwriting a key that is already present.
     */
    override fun <T : Any> setData(data: T) {
        dataMap.clear()
        dataMap[data.javaClass] = data
        DataStoreUtils.getAllInterfaces(data.javaClass).filterNotNull().forEach {
            if (!dataMap.containsKey(it)) {
                dataMap[it] = data
            }
        }
    }

    override fun setUniqueId(uniqueId: String?) {
        streamViewProxy.uniqueId = uniqueId
    }

    override fun getInnerView(): View = this

    override fun getViewRealHeight(): Int = documentHeight

    /**
     * The line height is a fixed 20, whatever the page content.
     */
    override fun getLineHeight(): Int = 20

    /**
     * The context state becomes 1 when hasNext is true and 2 otherwise. The log line fires only on
     * a change from true to false.
     */
    fun setHasNext( hasNext: Boolean) {
        if (hasNext) {
            streamContext?.state = 1
        } else {
            streamContext?.state = 2
        }
        if (!hasNext && this.hasNext) {
            logger.info("setHasNext false")
        }
        this.hasNext = hasNext
    }

    fun getSceneCode(): String {
        return sceneCode
    }

    fun setSceneCode(sceneCode: String) {
        this.sceneCode = sceneCode
    }

    fun getQueryId(): String {
        return queryId
    }

    fun getItemId(): String {
        return itemId
    }

    fun setItemId(itemId: String) {
        this.itemId = itemId
    }

    fun getScene(): String {
        return scene
    }

    fun setScene(scene: String) {
        this.scene = scene
    }

    fun setQueryId( queryId: String) {
        this.queryId = queryId
    }

    fun getSessionId(): String {
        return sessionId
    }

    fun setSessionId( sessionId: String) {
        this.sessionId = sessionId
    }

    fun getTraceId(): String {
        return traceId
    }

    fun setTraceId( traceId: String) {
        this.traceId = traceId
    }

    fun getDocumentHeight(): Int {
        return documentHeight
    }

    /**
     * This passes the flag straight to the parent, so the view must already have a parent when it
     * is called.
     */
    fun setInterceptTouchEventEnabled(enable: Boolean) {
        logger.info("requestInterceptTouchEvent：enable = $enable")
        this.interceptTouchEventEnabled = enable
        parent.requestDisallowInterceptTouchEvent(interceptTouchEventEnabled)
    }

    /**
     * Switching to history hides the fade mask right away; switching back does not show it again.
     */
    fun setIsHistory(isHistory: Boolean) {
        this.isHistory = isHistory
        if (isHistory) {
            streamViewProxy.getmFadeMaskManager().hideMask()
        }
    }

    override fun onSmoothScrollAnimStart(animation: Animator?) {
        smoothScrollStartTime = System.currentTimeMillis()
    }

    override fun onSmoothScrollAnimEnd(animation: Animator?) {
        animationlistener?.onAnimationEnd()
    }

    /**
     * The mask manager is resized together with the view, and a null manager is skipped.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val fadeMaskManager = streamViewProxy.getmFadeMaskManager()
        fadeMaskManager?.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * 更新 WebView 文档高度
     *
     * @param starHeight 文档实际高度（像素）
     */
    fun setDocumentHeight(starHeight: Int) {
        // layoutParams must already exist. The height becomes the explicit layout height, and the
        // proxy's data is reset after the relayout request.
        logger.info("setDocumentHeight：starHeight = $starHeight")
        layoutParams.apply {
            height = starHeight
        }
        documentHeight = starHeight
        requestLayout()
        // 重置 StreamViewProxy 数据
        resetStreamProxy()
    }

    fun setAnimationListener(listener: OnAnimationListener) {
        this.animationlistener = listener
    }

    /**
     * 设置 FadeMask 渐变色
     *
     * @param newGradientColor 渐变色 ARGB 值
     */
    fun setFadeMaskViewColor(newGradientColor: Int) {
        if (streamViewProxy.getmFadeMaskManager() != null) {
            streamViewProxy.getmFadeMaskManager().setFadeMaskViewColor(newGradientColor)
        }
    }

    /**
     * 设置背景状态
     *
     * @param background 是否在背景中
     */
    fun setBackground(background: Boolean) {
        this.background = background
    }

    // 生命周期钩子
    override fun onResume() {
        // Outside the main chat scene, the WebView is always resumed. In the main chat scene it is
        // resumed only when enableWebViewPause is on. The bridge is resumed in every case.
        if (!TextUtils.equals(scene, ComponentScene.SCENE_MAIN_CHAT.scene)) {
            super.onResume()
            logger.info("webView onResume")
        } else if (enableWebViewPause) {
            super.onResume()
            background = false
            logger.info("webView onResume")
        }
        bridgeDispatcher.resume()
    }

    /**
     * The pause mirrors onResume, with the same scene rule. Focus and the keyboard are then
     * cleared through clearFocus.
     */
    override fun onPause() {
        if (!TextUtils.equals(scene, ComponentScene.SCENE_MAIN_CHAT.scene)) {
            super.onPause()
            logger.info("webView onPause")
        } else if (enableWebViewPause) {
            super.onPause()
            background = true
            logger.info("webView onPause")
        }
        bridgeDispatcher.pause()
        clearFocus()
    }

    /**
     * With the feature off, every call reloads with no guard. With it on, a second call is ignored
     * while reloading, and the last JSON fragment is queued with jsReady false, so it is sent
     * again once the new page becomes ready.
     */
    override fun reload() {
        if (!enableReloadWebView) {
            logger.info("web view reload is disabled")
            super.reload()
            return
        }
        if (reloading) {
            logger.info("web view is reloading")
            return
        }
        reloading = true
        super.reload()
        if (lastStreamContent == null) {
            logger.info("last stream content is null")
            return
        }
        jsReady = false
        evaluateJavascript("javascript:CandyJarComponent.updateData($lastStreamContent)", StreamWebViewReloadCallback())
    }

    fun getPendingJavascript(): MutableList<Pair<String, ValueCallback<String>>> {
        return pendingJavascript
    }

    /**
     * With the default lp_disable_web_scroll_y of true and interception off, this returns true.
     * Turning interception on makes it return false.
     */
    override fun shouldInterceptOverScroll(): Boolean {
        return !interceptTouchEventEnabled && disableWebScrollY
    }

    /**
     * The callback is always wrapped in ContextMenuCallback and the mode is forced to floating,
     * whatever type was requested.
     */
    override fun startActionMode(callback: ActionMode.Callback, type: Int): ActionMode? {
        return super.startActionMode(
            ContextMenuCallback(this@StreamWebView, callback),
            ActionMode.TYPE_FLOATING
        )
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logger.info("onAttachedToWindow:" + hashCode())

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        logger.info("onDetachedFromWindow:" + hashCode())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // If enableScrollIdle is on and recyclerView is null, the safe call gives null, which is
        // not IDLE, so every event skips the custom handling.
        if (enableScrollIdle && recyclerView?.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return super.onTouchEvent(event)
        }
        if (interceptTouchEventEnabled) {
            parent.requestDisallowInterceptTouchEvent(true)
            return super.onTouchEvent(event)
        }
            // Horizontal movement wins ties because of the >= check. For example, dx 10 and dy 10
            // keep the parent from intercepting, while dx 5 and dy 10 give control back to it.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                }

                MotionEvent.ACTION_MOVE ->                     // 水平滑动为主时禁止父布局拦截事件
                    if (Math.abs(event.x - downX) >= Math.abs(event.y - downY)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }

            }

        return super.onTouchEvent(event)
    }

    fun getStreamContext(): StreamContext? {
        return streamContext
    }

    fun setStreamContext(streamContext: StreamContext?) {
        this.streamContext = streamContext
    }

    interface OnAnimationListener {
        fun onAnimationEnd()
    }

    interface OnRenderListener {
        fun onFirstFrameRender()

        fun onRenderComplete(isCompleted: Boolean)
    }

    companion object {
        /**
         * 内容空白检测并上报。
         *
         * @param bitmap 要检测的 Bitmap
         * @param view   展示空白的 WebView
         */
        fun checkBlankContent(bitmap: Bitmap, view: StreamWebView, tv: View?) {
            // Only a bitmap that BlankScreenMonitor reports as blank goes on to be reported.
            if (!BlankScreenMonitor.checkBitmap(bitmap)) {
                return
            }
            try {
                // A failure in the perf report is logged so that the monitor event below is still
                // sent.
                FRPerfMonitor.onHtmlContentBlank(
                    view.getData(HtmlItem::class.java),
                    tv
                )
            } catch (e: java.lang.Exception) {
                view.logger.error("checkContentBlank error", e)
            }
            // HandleEventFunction fills the event; the cast to the EventBuilder lambda type is
            // unchecked.
            @Suppress("UNCHECKED_CAST")
            view.event(HandleEventFunction(view) as EventBuilder.() -> Unit)
        }

        /**
         * 填充空白内容监控事件。
         *
         * @param view   展示空白的 WebView
         * @param builder 事件构建器
         */
        fun buildBlankEvent(view: StreamWebView, builder: EventBuilder) {
            // The params carry a "blank" scene marker, the context's queryId and webViewInfo.
            builder.eventId = "1020599"
            val param = JSONObject()
            param["scene"] = "blank"
            param["queryId"] = view.streamContext?.queryId
            param["webViewInfo"] = view.webViewInfo
            builder.params = param
        }

        fun getWebViewInfo(view: StreamWebView): String {
            return WebViewUtils.getWebViewInfo(view)
        }

        /**
         * The reported iframeHeight is in page units, so it is multiplied by the page scale before
         * being compared with documentHeight, which is in view pixels.
         */
        fun handleLoadCompleted(
            view: StreamWebView,
            requestId: String,
            iframeHeight: Int,
        ) {
            val scale = view.getScale()
            // 历史消息的不处理错乱响应
            if (view.isHistory && requestId != view.currentRequestId) {
                view.logger.error("error callback" + view.query + ",chunkId =" + requestId + ",currentRequestId = " + view.currentRequestId)
                return
            }
            // Despite its name, this flag is true whenever the new scaled height is smaller than
            // the current one. With scale 2.0, iframeHeight 300 and documentHeight 700, 600 < 700
            // makes it true.
            val isScaleReducedToZero = iframeHeight * view.getScale() < view.documentHeight
            if (isScaleReducedToZero) {
                view.logger.warn("retraction height：" + (view.documentHeight - iframeHeight * view.getScale()))
            }
            // The scaled height is truncated before the comparison. With scale 1.5 and
            // iframeHeight 300 against documentHeight 450, 450.0 becomes 450, so the height has
            // not changed.
            val documentHeightChanged = view.documentHeight != (iframeHeight * view.getScale()).toInt()
            view.logger.info(
                ("loadCompleted#scale：${scale}," +
                        "iframeHeight:${iframeHeight * scale}" +
                        ",contentHeight:${view.getContentHeight() * scale}" +
                        ",documentHeight:${view.documentHeight}")
            )
            view.documentHeight =
                (iframeHeight * scale).toInt()
            val documentHeightTemp = view.documentHeight
            // History items get their height set directly with no animation: the start time is
            // stamped and the animation end is reported at once.
            if (view.isHistory) {
                view.onSmoothScrollAnimStart(null)
                view.logger.info("isHistory.setHeightDirectly")
                view.streamViewProxy.smoothScrollerManager.setHeightDirectly(view.documentHeight)
                view.animationlistener?.onAnimationEnd()
                return
            }
            // retraction height
            if (isScaleReducedToZero) {
                view.streamViewProxy.smoothScrollerManager.setHeightDirectly(view.documentHeight)
            } else {
                view.requestLayout()
            }

            // When the height collapses to 0 after a smooth scroll has started, only the animation
            // end is reported and no render result is sent.
            if (view.documentHeight == 0 && view.smoothScrollStartTime != 0L) {
                view.logger.info("retraction height to zero smoothScrollStartTime=" + view.smoothScrollStartTime)
                view.animationlistener?.onAnimationEnd()
                return
            }

            // While more chunks are expected, the render counts as complete only when the height
            // did not change.
            if (view.hasNext) {
                view.listener?.onRenderComplete(!documentHeightChanged)
                view.logger.info("loadCompleted hasNext is true onRenderComplete by:$documentHeightChanged")
                return
            }
            view.logger.info("loadCompleted documentHeight=" + view.documentHeight + "  aaa=" + documentHeightTemp)
            view.logger.info(
                ("loadCompleted requestId=$requestId" +
                        " currentRequestId=${view.currentRequestId} heightChanged=$documentHeightChanged")
            )
            // The stream counts as finished only when this callback is for the latest chunk and
            // the height stayed the same. Only then does the fade mask animate out.
            if (requestId == view.currentRequestId && !documentHeightChanged) {
                // loadComplete 没有造成高度变化，说明是最后一个包
                view.logger.info("loadCompleted not hasNext heightChanged")
                view.listener?.onRenderComplete(true)
                view.startFadeMaskAnimation(false, null)
            } else {
                view.listener?.onRenderComplete(false)
                view.logger.info("loadCompleted hasNext heightChanged")
            }
        }
    }
}
