/*
 * Serves two web bridge calls from a page in a web view: reload and input focus. A reload runs at
 * once while the page is visible. While the page is paused, only the first reload is stored as a
 * pending task. onResume then posts a runnable to the attached web view, and runPendingReload
 * clears the task and runs it once. The web view is shared state: onAttachView sets it,
 * onFinalized clears it, and reload works on it only through safe calls.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder
import kotlin.jvm.internal.Ref
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.WebViewUtils
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebContainerInputFocusHost
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.OnPagePause
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.OnPageResume
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.event.event
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat
import com.pelrilia.leopard.callbacks11.WebContainerFunction
import com.pelrilia.leopard.callbacks11.WebContainerRunnable

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
class WebContainerPlugin : BridgePlugin, ViewAware<WebViewCompat>, OnPageResume, OnPagePause {

    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("WebContainerPlugin")

    private var webView: WebViewCompat? = null
    /**
     * Starts true, so reloads that arrive before any onPause run at once.
     */
    private var pageVisible = true
    /**
     * Holds at most one deferred reload. It is set only while null, so the params of later reload
     * calls made while paused are dropped.
     */
    private var pendingReloadTask: (() -> Unit)? = null

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        // Function names other than these two get no bridge response at all.
        if (funName == "WebContainer.reload") {
            if (pageVisible) {
                reload(params, bridgeContext)
            } else {
                if (pendingReloadTask == null) {
                    logger.info("page is not visible, pending reload")
                    pendingReloadTask = fn0(WebContainerFunction(this, params, bridgeContext))
                }
            }
            // Success is sent whether the reload ran now or was deferred.
            callback.sendBridgeResponse(BridgeResponse.Success())

        } else if (funName == "WebContainer.onInputFocus") {
            handleInputFocus(params)
            callback.sendBridgeResponse(BridgeResponse.Success())
        }
    }

    /**
     * WebContainer.onInputFocus 处理入口。
     *
     * 把 top 转交当前顶部 Activity 上的 [WebContainerInputFocusHost]，由宿主页面处理。
     *
     * 当前顶 Activity 不支持该接口时，日志忽略即可，不抛异常。
     */
    fun handleInputFocus(params: JSONObject) {
        // fastjson's getFloatValue returns 0 when "top" is absent, so a missing value is passed on
        // as 0.
        val top = params.getFloatValue("top")
        logger.info("onInputFocus: top=$top")

        val activity = ActivityHelper.getTopActivity()
        val hostPage = activity as? WebContainerInputFocusHost
        if (hostPage == null) {
            logger.info(
                "onInputFocus: top activity does not support WebContainerInputFocusHost, skip"
            )
            return
        }
        hostPage.onWebContainerInputFocus(top)
    }

    override fun onAttachView(view: WebViewCompat) {
        webView = view
    }

    override fun onInitialized() {
    }

    override fun onFinalized() {
        // Once cleared, a later reload only logs and fires its event, with "UNKNOWN" as the web
        // view info.
        webView = null
    }

    override fun onPause() {
        pageVisible = false
    }

    override fun onResume() {
        pageVisible = true
        // If no web view is attached, nothing is posted and the task stays stored for a later
        // resume.
        pendingReloadTask?.let {
            webView?.post(WebContainerRunnable(this))
        }

    }

    fun reload(params: JSONObject, bridgeContext: BridgeContext) {
        // A "scene" key that is present with a null value gives null, not "unknown".
        val scene = if (params.containsKey("scene")) {
            params.getString("scene")
        } else {
            "unknown"
        }
        logger.info("reload by $scene queryId:${bridgeContext.queryId()}" +
                "title:${webView?.getTitle()}")
        // Starts as "UNKNOWN" and is replaced by the view info only when a web view is attached,
        // so the event shows which case occurred.
        val ref = Ref.ObjectRef<Any?>().apply { element = "UNKNOWN" }
        // Reload is called before the view info is read, so the info reflects the view after
        // reload was requested.
        webView?.reload()
        webView?.let {
            ref.element = WebViewUtils.getWebViewInfo(it)
        }
        event { buildReloadEvent(scene, bridgeContext, ref, this) }
    }

    companion object {
        /**
         * The cast is unchecked: a wrong object only fails when the result is invoked as a
         * function.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        // Entries of the callbacks11/ pieces (the deferred reload and its posted run, moved; the lambdas call them).
        @JvmStatic
        fun reloadFromBridgeCallback(plugin: WebContainerPlugin, params: JSONObject, bridgeContext: BridgeContext): Any {
            // Returns Unit typed as Any, so callers expecting an Any result can use it directly.
            plugin.reload(params, bridgeContext)
            return Unit
        }

        /** Entry of callbacks11/WebPluginInvoker: the reload event's fields. */
        @JvmStatic
        fun buildReloadEvent(scene: String?, bridgeContext: BridgeContext?, ref: Ref.ObjectRef<Any?>?, builder: EventBuilder) = with(builder) {
            eventId = "1020599"
            val obj = JSONObject()
            obj.put("scene", scene)
            obj.put("queryId", bridgeContext?.queryId())
            // Holds either the "UNKNOWN" string or whatever WebViewUtils.getWebViewInfo returned.
            obj.put("webViewInfo", ref?.element)
            this.params = obj
        }

        @JvmStatic
        fun runPendingReload(plugin: WebContainerPlugin) {
            // Run the pending reload once, then clear it
            val task = plugin.pendingReloadTask
            // Clearing before invoking means a second posted run, for example after two resumes,
            // finds null and reloads nothing.
            plugin.pendingReloadTask = null
            task?.invoke()
        }
    }
}
