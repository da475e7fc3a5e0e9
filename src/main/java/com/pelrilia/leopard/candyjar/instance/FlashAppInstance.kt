/*
 * Drives one web-view-hosted app and reports its loading to an observer. Two one-shot flags track
 * when the shell page finishes and when the app signals it has loaded. Each flag records the first
 * result after a load and forwards it to lifeCycleObserver, and loadUrl2 clears both. Assigning an
 * observer replays any results already recorded. registerDispatcher keeps this instance as advice
 * on one BridgeDispatcher. A gone render process posts a FlashAppTask to the web view and then
 * notifies the observer.
 */
package com.pelrilia.leopard.candyjar.instance

import com.pelrilia.leopard.flash.FlashAppTask
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.view.web.CJWebChromeClient
import com.pelrilia.leopard.candyjar.view.web.CJWebViewClient
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppExtension
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.WebContentsExtension
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppInstance : CandyJarInstance(),WebContentsExtension, FlashAppExtension {

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, and getUrl2,
     * loadUrl2, reloads and onRenderProcessGone all read it.
     */
    lateinit var webView: WebViewCompat
    lateinit var webViewClient: CJWebViewClient
    lateinit var webChromeClient: CJWebChromeClient
    lateinit var bridgeDispatcher: BridgeDispatcher

    override fun getUrl2(): String {
        return this.webView.getUrl() ?: ""
    }

    /**
     * Passing the dispatcher already held returns early, while a different one first unregisters
     * this instance from the previous dispatcher.
     */
    fun registerDispatcher(dispatcher: BridgeDispatcher) {
        if (this::bridgeDispatcher.isInitialized) {
            if (this.bridgeDispatcher === dispatcher) return
            this.bridgeDispatcher.unregisterAdvice(this)
        }
        this.bridgeDispatcher = dispatcher
        this.bridgeDispatcher.unregisterAdvice(this)
        this.bridgeDispatcher.registerAdvice(this)
    }

    var lifeCycleObserver: LifeCycleObserver? = null
        set(value) {
            field = value
            if (this.shellLoaded) {
                field?.onShellLoaded(this.shellSuccess)
            }
            if (this.appLoaded) {
                field?.onAppLoaded(this.appSuccess)
            }
        }

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppInstance")
    //应用是否加载成功
    var appLoaded = false
        private set

    //壳页面是否加载成功
    var shellLoaded = false
        private set

    /**
     * Read only when shellLoaded is true, to replay the result to a newly assigned observer.
     */
    private var shellSuccess = false

    private var appSuccess = false

    companion object {


        @JvmStatic
        fun FlashAppInstance.reloadWebView() {
            this.webView.reload()
        }

        /** The queued reload after the render process is gone (flash piece). */
        @JvmStatic
        fun reload2(instance: FlashAppInstance) = instance.reloadWebView()
    }

    fun isAppLoaded(): Boolean {
        return this.appLoaded
    }

    fun loadUrl2(url: String) {
        this.webView.loadUrl(url)
        // Both flags are cleared so the next page's callbacks are reported again.
        this.shellLoaded = false
        this.appLoaded = false
    }

    override fun onAppLoaded(success: Boolean) {
        // Only the first call per load counts: onAppLoaded(false) then onAppLoaded(true) reports
        // false and ignores the second.
        if (!this.appLoaded) {
            logger.info("onAppLoaded: $success")
            this.appLoaded = true
            this.appSuccess = success
            this.lifeCycleObserver?.onAppLoaded(success)
        }
    }

    override fun onPageFinished(success: Boolean) {
        if (!this.shellLoaded) {
            logger.info("isShellLoad: $success")
            this.shellLoaded = true
            this.shellSuccess = success
            this.lifeCycleObserver?.onShellLoaded(success)
        }
    }

    override fun onRenderProcessGone() {
        webView.post(FlashAppTask(this))
        lifeCycleObserver?.onRenderProcessGone()
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    interface LifeCycleObserver {

        fun onShellLoaded(success: Boolean)

        fun onAppLoaded(success: Boolean)

        fun onRenderProcessGone()
    }

}
