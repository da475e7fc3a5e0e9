/*
 * Sends events from native code into a web page. postMessage wraps the event name, a timestamp and
 * the payload into one JSON message, then evaluates a CandyJar._invokeJS call on the attached
 * WebViewCompat through the main-thread helper. onAttachView must run first; until then webView is
 * null, and postMessage only writes its log lines. The initialize and finalize hooks do nothing,
 * and invokeJsCallback only logs success and returns Unit.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.impl

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjarlisteners.CandyJarQueryFunction
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.evaluateJsOnMainThread
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class DefaultCandyJarPlugin: MessagePosterPlugin, ViewAware<WebViewCompat> {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("CandyJarComponentPluginImpl")

    /**
     * Set only by onAttachView and never cleared here; while null, messages are built and logged
     * but not delivered.
     */
    private var webView: WebViewCompat? = null

    override fun onAttachView(view: WebViewCompat) {
        webView = view
    }

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

    override fun postMessage(event: String, data: JSONObject) {
        val timestamp = System.currentTimeMillis()
        val message = JSONObject().apply {
            put("msgType", "event")
            put("func", event)
            // clientId reuses the millisecond timestamp, so two posts in the same millisecond
            // carry the same id.
            put("clientId", timestamp)
            put("param", data)
        }

        // The JSONObject's string form is inlined as a JavaScript object literal, e.g.
        // javascript:CandyJar._invokeJS({"msgType":"event","func":"x",...}).
        val jsStr = "javascript:CandyJar._invokeJS($message)"

        logger.info("postMessage: $event,timestamp:$timestamp")
        logger.info("javascript: $jsStr")

        // The evaluation result goes to a CandyJarQueryFunction built around this plugin, passed
        // in the String-to-Unit function shape the helper takes.
        @Suppress("UNCHECKED_CAST")
        webView?.evaluateJsOnMainThread(jsStr, CandyJarQueryFunction(this) as (String) -> Unit)
    }

    companion object {
        @JvmStatic
        fun invokeJsCallback(plugin: DefaultCandyJarPlugin, result: String?): Any {
            plugin.logger.info("invoke js: success")
            return Unit
        }
    }
}
