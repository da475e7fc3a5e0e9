/*
 * Looks up the plugin registered for a bridge request's function name and runs it. Names on the
 * async whitelist run at once on the calling thread. Every other name is posted to the main looper
 * as a task. dispatchDirect invokes the plugin with the dispatcher's bridge context and wraps its
 * callback, so the security aspect is collected before the caller gets any response. onProcess
 * returns false only when no plugin matches.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.interceptor

import com.pelrilia.leopard.bridgeplugin.PluginDispatchTask
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.AsyncBridgeWhitelist
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeRequest
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.Callback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.RequestChain
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class PluginDispatcher(private val dispatcher: BridgeDispatcher): RequestChain.Processor {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PluginDispatcher")
    private val handler: Handler;

    init {
        // Bound to the main looper, so posted tasks run on the UI thread whichever thread calls
        // onProcess.
        this.handler = Handler(Looper.getMainLooper());
    }

    /**
     * Runs on the caller's thread. The catch only sees exceptions thrown while onInvoked runs
     * synchronously; a failure that reaches the caller turns into error code -1.
     */
    fun dispatchDirect(request: BridgeRequest, function: BridgePlugin, callback: Callback<BridgeResponse>) {
        try {
            logger.info("preDispatch: ${request.funName}, implement: ${function.javaClass.simpleName}")
            function.onInvoked(request.funName, dispatcher.bridgeContext, request.params, object : BridgeCallback {
                override fun sendBridgeResponse(response: BridgeResponse) {
                    dispatcher.collectSecurityAspectAfterExecuted(request, response)
                    callback.onResult(response)
                    // Measured from request.timestamp, not from a start time taken here, so the
                    // cost also counts any wait before onInvoked ran, such as time queued on the
                    // main handler.
                    val cost = SystemClock.elapsedRealtime() - request.timestamp
                    logger.info("postDispatch: ${request.funName}, implement: ${function.javaClass.simpleName}, cost $cost ms")
                }
            })
        } catch (e: Exception) {
            logger.error("dispatch: ${request.funName}, implement: ${function.javaClass.simpleName}, error: ${e.message}", e)
            val errResp: BridgeResponse = BridgeResponse.Error(-1, "unknown error：" + e.message)
            // Success and failure both pass through the security aspect before the caller sees the
            // response.
            dispatcher.collectSecurityAspectAfterExecuted(request, errResp)
            callback.onResult(errResp)
        }
    }

    fun dispatchOnMainThread(request: BridgeRequest, function: BridgePlugin, callback: Callback<BridgeResponse>) {
        // Returns at once, and the plugin runs later, so its exceptions never reach the catch in
        // onProcess.
        handler.post(PluginDispatchTask(this, request, function, callback))
    }

    override fun onProcess(request: BridgeRequest, callback: Callback<BridgeResponse>): Boolean {
        val apiPlugin = dispatcher.getBridgeAPI(request.funName)
        if (apiPlugin == null) {
            logger.error("plugin: ${request.funName} not found")
            return false
        }

        try {
            if (AsyncBridgeWhitelist.isAsync(request.funName)) {
                dispatchDirect(request, apiPlugin, callback)
            } else {
                dispatchOnMainThread(request, apiPlugin, callback)
            }
            return true
        } catch (e: Throwable) {
            logger.error("dispatch: ${request.funName}, implement: ${apiPlugin.javaClass.simpleName}, error: ${e.message}", e)
            // Returns true even here, so the request counts as handled; the page gets the error.
            callback.onResult(BridgeResponse.Error(-1, "unknown error：" + e.message))
            return true
        }
    }

    companion object {
        /** The main-thread dispatch (bridgeplugin piece). */
        @JvmStatic
        fun dispatchRequest(dispatcher: PluginDispatcher, request: BridgeRequest, function: BridgePlugin, callback: Callback<BridgeResponse>) =
            dispatcher.dispatchDirect(request, function, callback)
    }
}
