/*
 * Connects a web view's page to native plugins: a page message that starts with the bridge prefix
 * is parsed into a BridgeRequest, its function name is resolved to a BridgePlugin, and the request
 * runs through a processor chain that includes PluginDispatcher. Each result is wrapped as a
 * callback message and evaluated as JavaScript in the web view on the main thread, after which a
 * monitoring event with the call's cost is recorded. Plugins are cached by class in one ordered
 * map, which also delivers lifecycle calls (pause, resume, visibility, release). Extensions are
 * grouped by extension interface and reached through a proxy over each group's list. attach fills
 * the shared bridge context that analyse later reads.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin

import com.pelrilia.leopard.bridge.BridgeProxyHandler
import com.pelrilia.leopard.bridge.DispatcherRunnable
import com.pelrilia.leopard.bridge.DispatcherTask
import com.pelrilia.leopard.bridge.NamedDispatchTask
import com.pelrilia.leopard.bridge.RequestDispatchTask
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.interceptor.SecurityAspectRequestProcessor
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.conversation.candyjar.advice.Extension
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeRequest
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.DefaultBridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.OnPagePause
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.OnPageResume
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.PostMessenger
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.UserVisibleHintObserver
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.DefaultRequestChain
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.RequestChain
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.interceptor.PluginDispatcher
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.Callback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.WebContainerPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.WebPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.WebPluginInvocationHandler
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.event.event
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.ValueCallback
import com.pelrilia.leopard.webkit.WebViewCompat
import android.os.SystemClock
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.LinkedHashMap
import kotlin.reflect.KClass

/**
 * One dispatcher serves exactly one web view, which is fixed at construction and used for every
 * evaluation and plugin attachment.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class BridgeDispatcher(private val webView: WebViewCompat) : PostMessenger {

    /**
     * Set through setDataStore or directly; getDataStore needs it set, while preInvokePlugin
     * passes it on even when null.
     */
    @JvmField var dataStore: DataStore? = null
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("BridgeDispatcher")
    /**
     * Bridge plugins are keyed by the class PluginRegister returns, and web plugins by the
     * interface class asked for; insertion order decides the order of lifecycle calls.
     */
    private val activePlugins: MutableMap<KClass<out Plugin>, Plugin> = LinkedHashMap()
    /**
     * Keyed by extension interface; the order of each list is the order in which registered
     * extensions receive a proxied call.
     */
    private val advices: MutableMap<KClass<out Extension>, MutableList<Extension>> = LinkedHashMap()
    /**
     * Bound to the main looper so that callback evaluation and pause/resume work posted from other
     * threads run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Built with this dispatcher; attach fills it, and analyse reads its queryId for every
     * reported call.
     */
    @JvmField var bridgeContext = DefaultBridgeContext(this)
    private val requestChain: RequestChain = DefaultRequestChain()

    /**
     * WebContainerPlugin is created, attached and initialized eagerly, so it is the first entry in
     * activePlugins and the first to receive lifecycle calls.
     */
    init {
        activePlugins[WebContainerPlugin::class] = WebContainerPlugin().apply {
            onInitialized()
            onAttachView(webView)
        }
        // PluginDispatcher is added before any processor from addRequestProcessor.
        requestChain.addProcessor(PluginDispatcher(this))
    }

    /**
     * Reports one finished call; a missing "error" key is reported as "0" and a missing
     * "errorMessage" as the string "null", and any throw is logged so reporting cannot disturb the
     * callback.
     */
    private fun analyse(request: BridgeRequest, response: BridgeResponse) {
        try {
            val error = if (response.value().containsKey("error")) response.value().getString("error") else "0"
            val errorMessage = if (response.value().containsKey("errorMessage")) response.value().getString("errorMessage") else "null"
            event {
                eventId = "10101717"

                val params = JSONObject()
                params.put("queryId", bridgeContext.queryId())
                params.put("api", request.funName)
                params["error"] = error
                params["errorMessage"] = errorMessage
                // Milliseconds since the request was stamped, on the elapsedRealtime clock:
                // timestamp 1000 and now 1250 give a cost of 250.
                params["cost"] = SystemClock.elapsedRealtime() - request.timestamp
                this@event.params = params
            }
        } catch (e: Throwable) {
            logger.error("analyse error: ${e.message}", e)
        }
    }

    /**
     * Sends a response back under the request's function name and clientId, carrying the response
     * value as the params; analyse runs only once the web view reports the evaluation done.
     */
    private fun callback(request: BridgeRequest, response: BridgeResponse) {
        val callbackMessage = JSONObject().apply {
            put(KEY_MSG_TYPE, KEY_MSG_TYPE_CALLBACK)
            put(KEY_FUNCTION, request.funName)
            put(KEY_CLIENT_ID, request.clientId)
            put(KEY_PARAMS, response.value())
        }
        val js = "javascript:CandyJar._invokeJS($callbackMessage)"
        logger.info("callback: $js")
        // On the main thread the script is evaluated at once; from any other thread it is posted
        // to the main handler as a RequestDispatchTask.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            webView.evaluateJavascript(js, object : ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                    analyse(request, response)
                }
            })
        } else {
            handler.post(RequestDispatchTask(this, js, request, response))
        }
    }

    /**
     * With no registered implementation, the interface is served by a dynamic proxy around
     * WebPluginInvocationHandler, which is not attached or initialized; otherwise the
     * implementation is built, attached if ViewAware, then initialized.
     */
    private fun <T : WebPlugin> creteWebPlugin(clazz: KClass<T>): WebPlugin {
        val implement = PluginRegister.findWebPlugin(clazz)
        if (implement == null) {
            logger.info("can not find webPlugin: ${clazz.simpleName}, using dynamic proxy as default implementation")
            val handler: InvocationHandler = WebPluginInvocationHandler(
                webView
            )
            val proxy = Proxy.newProxyInstance(clazz.java.classLoader, arrayOf(clazz.java), handler)
            return proxy as WebPlugin
        }
        // Needs an accessible no-argument constructor; otherwise newInstance throws to the caller
        // of findPlugin.
        val plugin = implement.java.newInstance() as WebPlugin
        if (webView is StreamWebView) {
            (plugin as? ViewAware<WebViewCompat>)?.onAttachView(webView)
        } else {
            (plugin as? ViewAware<WebViewCompat>)?.onAttachView(webView)
        }
        plugin.onInitialized()
        return plugin
    }

    /**
     * Non-bridge messages are ignored; missing string fields become empty strings and missing
     * params an empty object.
     */
    private fun handleMessageInner(message: String) {
        if (!message.startsWith(BRIDGE_TOKEN)) {
            return
        }

        // The text after the prefix is trimmed, so whitespace before the JSON does not reach the
        // parser.
        val raw = message.removePrefix(BRIDGE_TOKEN).trim()
        val json = JSON.parseObject(raw)
        // Only "call" messages are handled; "callback" and "event" are outgoing types and get no
        // reply.
        if (json.getString(KEY_MSG_TYPE) != KEY_MSG_TYPE_CALL) {
            logger.error("only support call, unknown msgType: $raw")
            return
        }
        logger.info("handleMessage: $raw")
        val request = BridgeRequest()
        request.funName = json.getString(KEY_FUNCTION) ?: ""
        request.clientId = json.getString(KEY_CLIENT_ID) ?: ""
        request.originUrl = json.getString(KEY_ORIGIN_URL) ?: ""
        request.msgType = json.getString(KEY_MSG_TYPE) ?: ""
        request.params = json.getJSONObject(KEY_PARAMS) ?: JSONObject()

        // Resolves, creates and caches the plugin before the chain runs, so an unknown function
        // name is answered with error code 1 without entering the chain.
        val localPlugin = getBridgeAPI(request.funName)
        if (localPlugin == null) {
            logger.error("plugin: ${request.funName} not found")
            callback(request, BridgeResponse.Error(1, "plugin: ${request.funName} not found"))
            return
        }

        // Only throws raised while proceed runs synchronously are turned into an error callback
        // here.
        try {
            requestChain.proceed(request, object : Callback<BridgeResponse> {
                override fun onResult(result: BridgeResponse) {
                    callback(request, result)
                }
            })
        } catch (e: Throwable) {
            logger.error("dispatch: ${request.funName}, implement: ${localPlugin.javaClass.simpleName}, error: ${e.message}", e)
            callback(request, BridgeResponse.Error(1, "plugin: ${request.funName} error: ${e.message}"))
        }
    }

    /** Continues a request a processor held back (guest login check) at the plugin step, with the same callback. */
    fun proceedRequest(request: BridgeRequest, callback: Callback<BridgeResponse>) {
        // Uses a new PluginDispatcher for the call; a false return from onProcess is answered with
        // the same not-found error as an unknown function.
        if (!PluginDispatcher(this).onProcess(request, callback)) callback.onResult(BridgeResponse.Error(1, "plugin: ${request.funName} not found"))
    }

    /**
     * Keeps only the latest SecurityAspectRequestProcessor added, and that one is what
     * collectSecurityAspectAfterExecuted reports to.
     */
    fun addRequestProcessor(processor: RequestChain.Processor) {
        requestChain.addProcessor(processor)
        if (processor is SecurityAspectRequestProcessor) securityAspectProcessor = processor
    }

    private var securityAspectProcessor: SecurityAspectRequestProcessor? = null

    /** Reports an executed call to the security processor registered in the chain, if any. */
    fun collectSecurityAspectAfterExecuted(request: BridgeRequest, response: BridgeResponse) {
        // Does nothing when no security processor has been added.
        securityAspectProcessor?.afterExecuted(request, response)
    }

    /** Runs the plugins' JS-side fast paths ahead of the page's calls; results by api name. */
    fun preInvokePlugin(): JSONObject = BridgeFastPathCollector.collect(dataStore)

    /**
     * Copies the stream's session, query, trace and scene ids plus the item id into the shared
     * bridge context, which later monitoring events read.
     */
    fun attach(streamContext: StreamContext, itemId: String) {
        bridgeContext.apply {
            setSessionId(streamContext.sessionId)
            setQueryId(streamContext.queryId)
            setTraceId(streamContext.traceId)
            setScene(streamContext.scene)
            setItemId(itemId)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Extension> findExtension(clazz: KClass<T>): T? {
        if (!advices.containsKey(clazz)) {
            return null
        }
        val registeredList = advices[clazz] ?: return null
        val bean = Proxy.newProxyInstance(clazz.java.classLoader, arrayOf(clazz.java), BridgeProxyHandler(registeredList))
        return bean as T
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Plugin> findPlugin(clazz: KClass<T>): T? {
        if (activePlugins.containsKey(clazz)) {
            return activePlugins[clazz] as T
        }
        if (WebPlugin::class.java.isAssignableFrom(clazz.java)) {
            val plugin = creteWebPlugin(clazz as KClass<WebPlugin>)
            activePlugins[clazz] = plugin
            return plugin as T
        }
        return null
    }

    /**
     * A cached entry is reused only if it is a BridgePlugin; otherwise a new instance is created,
     * replaces the entry, is attached if ViewAware, and is initialized.
     */
    fun getBridgeAPI(function: String): BridgePlugin? {
        val kClass = PluginRegister.findBridgePlugin(function)
        if (kClass == null) {
            logger.error("can not find bridgeAPI: $function")
            return null
        }
        if (activePlugins.containsKey(kClass) && activePlugins[kClass] is BridgePlugin) {
            return activePlugins[kClass] as BridgePlugin
        }

        val plugin = kClass.java.newInstance() as BridgePlugin
        activePlugins[kClass] = plugin
        if (webView is StreamWebView) {
            (plugin as? ViewAware<WebViewCompat>)?.onAttachView(webView)
        } else {
            (plugin as? ViewAware<WebViewCompat>)?.onAttachView(webView)
        }
        plugin.onInitialized()
        return plugin
    }

    fun getBridgeContext(): DefaultBridgeContext {
        return bridgeContext
    }

    fun getDataStore(): DataStore {
        // Precondition: the data store must be set first, since the !! throws NullPointerException
        // when it is null.
        return dataStore!!
    }

    /**
     * Every throw, including a JSON parse failure, is only logged, so a malformed message gets no
     * callback.
     */
    fun handleMessage(message: String) {
        try {
            handleMessageInner(message)
        } catch (e: Throwable) {
            logger.error("handleMessage error: ${e.message}", e)
        }
    }

    /**
     * Uses the same prefix test as handleMessageInner, letting the caller tell bridge messages
     * apart before handing them over.
     */
    fun interceptMessage(message: String): Boolean {
        return message.startsWith(BRIDGE_TOKEN)
    }

    fun onVisibleToUser(target: WebViewCompat?) {
        // Compared by identity: only this dispatcher's own web view counts as visible, and a null
        // or different view sends false to the plugins.
        onVisibleToUser(target === webView)
    }

    fun pause() {
        // Posted to the main handler; runDispatcherRunnable describes itself as the posted body
        // that reaches OnPagePause plugins.
        handler.post(DispatcherRunnable(this))
    }

    /**
     * Events use the current time in milliseconds as clientId, so two events in the same
     * millisecond share an id; the evaluation result is ignored and no monitoring event is sent.
     */
    override fun postMessage(event: String, data: JSONObject) {
        val clientId = System.currentTimeMillis()
        val callbackMessage = JSONObject().apply {
            put(KEY_MSG_TYPE, KEY_MSG_TYPE_EVENT)
            put(KEY_FUNCTION, event)
            put(KEY_CLIENT_ID, clientId)
            put(KEY_PARAMS, data)
        }
        val js = "javascript:CandyJar._invokeJS($callbackMessage)"
        logger.info("postMessage: $event,timestamp:$clientId")
        logger.info("javascript: $js")
        if (Looper.getMainLooper() == Looper.myLooper()) {
            webView.evaluateJavascript(js, object : ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                }
            })
        } else {
            // Off the main thread the script is handed to the web view's post rather than the
            // dispatcher's handler.
            webView.post(NamedDispatchTask(this, js))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun registerAdvice(extension: Extension, position: Int = -1) {
        extension.javaClass.interfaces.forEach {
            if (Extension::class.java.isAssignableFrom(it)) {
                val kClass = (it as Class<out Extension>).kotlin
                val kList = advices.getOrPut(kClass) { mutableListOf() }
                // A position inside the list inserts there (0 = first asked); otherwise appended.
                if (position in 0..kList.size) kList.add(position, extension) else kList.add(extension)
            }
        }
    }

    /** Removes the extension from every advice list registerAdvice put it in. */
    fun unregisterAdvice(extension: Extension) {
        // Matches by identity, so every entry of that same object is removed and equal but
        // distinct objects stay.
        advices.values.forEach { list -> list.removeAll { it === extension } }
    }

    /**
     * After clearing, findPlugin and getBridgeAPI create fresh instances, but WebContainerPlugin
     * is not added again.
     */
    fun release() {
        activePlugins.values.forEach {
            it.onFinalized()
        }
        activePlugins.clear()
    }

    fun resume() {
        // Posted to the main handler; runDispatcherTask describes itself as the posted body that
        // reaches OnPageResume plugins.
        handler.post(DispatcherTask(this))
    }

    fun setBridgeContext(bridgeContext: DefaultBridgeContext) {
        this.bridgeContext = bridgeContext
    }

    fun setDataStore(dataStore: DataStore) {
        this.dataStore = dataStore
    }

    /**
     * Only plugins that implement UserVisibleHintObserver are told, in activePlugins order.
     */
    fun onVisibleToUser(isVisibleToUser: Boolean) {
        activePlugins.values.forEach {
            (it as? UserVisibleHintObserver)?.onVisibleToUserChange(isVisibleToUser)
        }
    }

    companion object {
        /** callback's evaluation off the main thread (bridge piece). */
        @JvmStatic
        fun handleRequest(dispatcher: BridgeDispatcher, js: String, request: BridgeRequest, response: BridgeResponse) {
            // Evaluated with the dispatcher's own web view, and the monitoring event is sent only
            // after the evaluation reports back.
            dispatcher.webView.evaluateJavascript(js, object : ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                    dispatcher.analyse(request, response)
                }
            })
        }

        // Forwards one proxied extension call to every registered extension (findExtension's proxy, bridge piece).
        @JvmStatic
        fun dispatchProxyCall(list: List<Extension>, proxy: Any?, method: Method, objects: Array<out Any?>?): Any? {
            // With an empty list no extension is called and the return value stays Unit.
            var result: Any? = Unit
            list.forEach {
                val args = objects ?: arrayOfNulls<Any>(0)
                // Calls go to extensions in registration order, and a throw stops the remaining
                // ones. A method that returns a value (FlashAppAuthorizeExtension.requestAPIAuthorize)
                // gets the last extension's result.
                result = method.invoke(it, *args)
            }
            // A void method gives Unit whatever the extensions returned.
            return if (method.returnType == Void.TYPE) Unit else result
        }

        /** pause's posted body (bridge piece). */
        @JvmStatic
        fun runDispatcherRunnable(dispatcher: BridgeDispatcher) {
            // Only plugins that implement OnPagePause are told, in activePlugins order.
            dispatcher.activePlugins.values.forEach {
                (it as? OnPagePause)?.onPause()
            }
        }

        /** resume's posted body (bridge piece). */
        @JvmStatic
        fun runDispatcherTask(dispatcher: BridgeDispatcher) {
            // Only plugins that implement OnPageResume are told, in activePlugins order.
            dispatcher.activePlugins.values.forEach {
                (it as? OnPageResume)?.onResume()
            }
        }

        /** postMessage's evaluation off the main thread (bridge piece). */
        @JvmStatic
        fun dispatchNamed(dispatcher: BridgeDispatcher, js: String) {
            // The result is ignored, matching postMessage's main-thread branch.
            dispatcher.webView.evaluateJavascript(js, object : ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                }
            })
        }

        /**
         * Incoming page messages must start with this exact prefix; handleMessageInner and
         * interceptMessage both test it.
         */
        const val BRIDGE_TOKEN = "_CandyJarBridgeMessage:"
        const val KEY_MSG_TYPE_CALL = "call"
        const val KEY_MSG_TYPE_CALLBACK = "callback"
        const val KEY_MSG_TYPE_EVENT = "event"
        /**
         * These keys are shared by incoming calls and outgoing callback and event messages, so
         * changing one changes both directions.
         */
        const val KEY_MSG_TYPE = "msgType"
        const val KEY_CLIENT_ID = "clientId"
        const val KEY_FUNCTION = "func"
        const val KEY_ORIGIN_URL = "originUrl"
        const val KEY_PARAMS = "param"
    }
}
