/*
 * A FrameLayout that takes a WebView from WebViewPool, configures its settings and clients, and
 * exposes loading, navigation and script evaluation through WebPageController and WebAPI.
 * setWebPageSetting must come before initialize, because initWebSetting and initWebClient read
 * that setting. initialize must come before any load, navigation or script call, because webView
 * is lateinit. The page's title and progress reach the host through setTitle and setLoadProgress,
 * which forward to the listeners registered here.
 */
package com.pelrilia.leopard.middleware.web.api

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.middleware.web.bridge.api.BridgeDispatcher
import com.pelrilia.leopard.middleware.web.core.CustomWebChromeClient
import com.pelrilia.leopard.middleware.web.core.CustomWebViewClient
import com.pelrilia.leopard.middleware.web.core.WebAPI
import com.pelrilia.leopard.middleware.web.core.WebViewPool
import kotlin.Lazy

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class WebContainerView(
    context: Context
) : FrameLayout(context), WebPageController, WebAPI {
    /**
     * Both secondary constructors discard attrs and defStyleAttr, so XML attributes are not
     * applied.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : this(context, attrs)

    private val logger: Logger = LoggerImpl().tag("WebContainerView")

    /**
     * Assigned only in onAttachedToWindow when the context is an Activity, and reading it before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    private lateinit var webView: WebView
    private var onTitleReceivedListener: ((String) -> Unit)? = null
    private lateinit var webPageSetting: WebPageSetting
    private var onProgressChangedListener: ((Int) -> Unit)? = null

    /**
     * Deferred so that activity can be assigned first, which means the first access must come
     * after attachment to an Activity context. The dispatcher also receives this view.
     */
    private val bridgeDispatcherLazy: Lazy<BridgeDispatcher> = lazy { BridgeDispatcher(activity, this) }

    val bridgeDispatcher: BridgeDispatcher
        get() = bridgeDispatcherLazy.value


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logger.debug("onAttachedToWindow")
        if (context is Activity) {
            activity = context as Activity
        }
    }

    override fun canGoBack(): Boolean {
        // When back history exists, currentIndex is at least 1, so the previous entry exists. If
        // that entry is about:blank, back is reported as unavailable and the blank start page is
        // never returned to.
        if (!webView.canGoBack()) return false
        val list = webView.copyBackForwardList()
        val historyUrl = list.getItemAtIndex(list.currentIndex - 1).url
        return historyUrl != "about:blank"
    }

    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>) {
        webView.evaluateJavascript(script,resultCallback)
    }

    override fun goBack() {
        webView.goBack()
    }

    /**
     * Reads webPageSetting, so setWebPageSetting must already have run.
     */
    fun initWebClient(webView: WebView) {
        val shareCacheDirs = webPageSetting.shareCacheDirs
        webView.webViewClient = CustomWebViewClient(shareCacheDirs)
        webView.webChromeClient = CustomWebChromeClient()
    }

    fun initWebSetting(webView: WebView) {
        val webSetting = webView.settings
        logger.debug("initWebSetting")
        webSetting.apply {
            javaScriptEnabled = true
            setSupportZoom(false)
            loadWithOverviewMode = true
            useWideViewPort = true
            loadWithOverviewMode = true
            loadsImagesAutomatically = true
            databaseEnabled = true
            domStorageEnabled = true

            // 缓存模式：0 不使用缓存，2 优先使用缓存
            if (webPageSetting.cacheMode == 0) {
                cacheMode = WebSettings.LOAD_NO_CACHE
            } else if (webPageSetting.cacheMode == 2) {
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }

            // Chrome user agent
            val userAgent = webView.settings.userAgentString
            val uaWithChromeVersion = "$userAgent Chrome/120.0.0.0 Mobile Safari/537.36"
            webView.settings.userAgentString = uaWithChromeVersion

            // 混合内容模式
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        }
        // cookie
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are enabled for this WebView only, while setAcceptCookie applies to
        // the process-wide CookieManager.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
    }

    fun initialize(context: Context) {
        // The pooled instance may carry earlier configuration, which initWebSetting and
        // initWebClient below overwrite.
        webView = WebViewPool.get(context)
        webView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        webView.setBackgroundColor(Color.TRANSPARENT)
        addView(webView)
        initWebSetting(webView)
        initWebClient(webView)
    }

    override fun loadData(data: String) {
        // Passing the markup as base64 keeps characters like '#' or '%' from being read as URL
        // syntax. For example, "hi" becomes "aGk", without the padding "=".
        val encoded = Base64.encodeToString(data.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
        webView.loadData(encoded, "text/html; charset=utf-8", "base64")
    }

    override fun loadUrl(url: String) {
        logger.debug("loadUrl: $url")
        webView.loadUrl(url)
    }

    override fun setLoadProgress(progress: Int) {
        // If no listener is registered, the progress value is dropped.
        onProgressChangedListener?.invoke(progress)
    }

    fun setOnProgressChangedListener(listener: (Int) -> Unit) {
        onProgressChangedListener = listener
    }

    fun setOnTitleReceivedListener(listener: (String) -> Unit) {
        onTitleReceivedListener = listener
    }


    override fun setTitle(title: String) {
        // If no listener is registered, the title is dropped.
        onTitleReceivedListener?.invoke(title)
    }

    override fun setWebPageSetting(webPageSetting: WebPageSetting) {
        // Must be called before initialize, which reads this setting.
        this.webPageSetting = webPageSetting
    }
}
