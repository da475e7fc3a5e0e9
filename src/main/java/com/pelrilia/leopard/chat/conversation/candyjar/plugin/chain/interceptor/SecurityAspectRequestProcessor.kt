/*
 * Checks each bridge call against an optional security aspect service before the call runs, and
 * reports the call and its result to that service afterwards. onProcess lazily looks up the
 * service, builds an InterceptRequest and, if the service refuses the call or throws, answers with
 * error 1005 and records the request as intercepted. afterExecuted reuses the request built
 * earlier, or rebuilds it, and passes it with the response to the service. The two concurrent
 * collections carry state between the two phases, so onProcess is expected to run before
 * afterExecuted for the same request.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.interceptor

import com.alibaba.ariver.engine.common.bridge.interceptor.InterceptRequest
import com.alibaba.ariver.engine.common.bridge.interceptor.InterceptResponse
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.alipay.phone.android.security.mobileaspectbundle_api.api.IMAJSAPIAspectCPService
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeRequest
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.DefaultBridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.Callback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.RequestChain
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.net.URI
import java.util.concurrent.ConcurrentHashMap

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class SecurityAspectRequestProcessor(dispatcher: BridgeDispatcher) : RequestChain.Processor {

    /**
     * Null until ensureServiceReady finds the service; afterExecuted never triggers the lookup
     * itself.
     */
    private var aspectService: IMAJSAPIAspectCPService? = null
    private var dispatcher: BridgeDispatcher = dispatcher
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("SecurityAspectRequestProcessor")
    private var configService: ConfigService = ServiceLoader.findGlobalService(ConfigService::class)
    /**
     * Holds the InterceptRequest built in onProcess so that afterExecuted reports the same object
     * instead of building a second one.
     */
    private var interceptRequests: ConcurrentHashMap<BridgeRequest, InterceptRequest> = ConcurrentHashMap()

    // Requests blocked in onProcess; their afterExecuted callback is skipped
    private var interceptedRequests = ConcurrentHashMap.newKeySet<BridgeRequest>()

    init {
        this.logger.info("SecurityAspectRequestProcessor initialized")
    }

    fun afterExecuted(request: BridgeRequest, response: BridgeResponse) {
        // When disabled or the service is missing, the code falls through to the end and only
        // clears any state left for this request.
        if (this.isEnabled() && this.aspectService != null) {
            // remove returns true only if onProcess blocked this request, so a blocked call is
            // never reported as executed.
            if (this.interceptedRequests.remove(request)) {
                this.logger.info("SecurityAspect skip afterExecuted for intercepted api=" + request.funName)
                this.interceptRequests.remove(request)
                return
            }

            try {
                // Taking the entry out also frees it; a null result means onProcess did not store
                // one, for example when the service appeared between the two phases.
                var interceptRequest = this.interceptRequests.remove(request)
                if (interceptRequest == null) {
                    interceptRequest = this.buildInterceptRequest(request)
                }

                val interceptResponse = this.buildInterceptResponse(interceptRequest, response)
                this.aspectService!!.afterExecuted(interceptRequest, interceptResponse)
                this.logger.info("SecurityAspect collected api=" + request.funName + " success=" + interceptResponse.isSuccess)
                return
            } catch (e: Throwable) {
                // Entries are cleared on failure too, so a failing report leaves no entry behind.
                this.interceptedRequests.remove(request)
                this.interceptRequests.remove(request)
                this.logger.error("SecurityAspect afterExecuted error: " + e.message, e)
                return
            }
        }

        // Runs only when the check above failed, so an entry stored while the feature was on is
        // dropped once it is turned off.
        this.interceptedRequests.remove(request)
        this.interceptRequests.remove(request)
    }

    private fun buildInterceptRequest(request: BridgeRequest): InterceptRequest {
        val bridgeContext: DefaultBridgeContext = this.dispatcher.bridgeContext
        // Each id falls back to an empty string if the context throws, whereas itemId below is not
        // guarded.
        val sessionId = runCatching { bridgeContext.sessionId() }.getOrDefault("")
        val queryId = runCatching { bridgeContext.queryId() }.getOrDefault("")
        val traceId = runCatching { bridgeContext.traceId() }.getOrDefault("")

        // The pluginId is later passed as the bizCode of the intercept request.
        val pluginId = this.resolvePluginId(request.funName)
        val appId = bridgeContext.itemId()
        val content = JSONObject()
        val requestParams = request.params
        // Request params are copied first, so the fixed keys put below overwrite any param with
        // the same name.
        if (requestParams != null) {
            content.putAll(requestParams)
        }

        content.put("jsapiName", request.funName)
        content.put("params", request.params)
        val expandParams = JSONObject()
        expandParams.put("sessionId", sessionId)
        expandParams.put("queryId", queryId)
        expandParams.put("traceId", traceId)
        content.put("expandParams", expandParams)
        content.put("sessionId", sessionId)
        content.put("queryId", queryId)
        content.put("traceId", traceId)
        val originUrl = request.originUrl ?: ""

        content.put("url", originUrl)
        content.put("host", this.resolveHost(request.originUrl))
        content.put("appId", appId)
        // A request without params is reported as the literal text {}.
        val allParams = request.params?.toJSONString() ?: "{}"

        content.put("allParams", allParams)
        // The content says normal, while createInterceptRequest sets the request type to candyjar.
        content.put("jsapiType", JSAPI_TYPE_NORMAL)
        content.put("pluginId", pluginId)
        return this.createInterceptRequest(request.funName, content, appId, pluginId)
    }

    private fun buildInterceptResponse(interceptRequest: InterceptRequest, response: BridgeResponse): InterceptResponse {
        val content = response.value()
        // Any response other than BridgeResponse.Success counts as failed, and its value is still
        // sent as responseData.
        val success = response is BridgeResponse.Success
        return InterceptResponse.Builder.create()
            .setRequest(interceptRequest)
            .setContent(content)
            .setTarget(response)
            .addMaps(mapOf("success" to success, "responseData" to content))
            .build()
    }

    private fun createInterceptRequest(jsapiName: String, params: JSONObject, appId: String, bizCode: String): InterceptRequest {
        return InterceptRequest.Builder.create()
            .setExtHubCallParams(appId, jsapiName, params, bizCode, null)
            .setType(JSAPI_TYPE_CANDY_JAR)
            .build()
    }

    private fun ensureServiceReady() {
        if (this.aspectService == null) {
            this.aspectService = this.findSecurityAspectService()
            if (this.aspectService != null) {
                this.logger.info("SecurityAspect service ready")
            }
        }
    }

    /**
     * Returns null both when no service is registered and when the lookup throws, so callers treat
     * both cases the same.
     */
    private fun findSecurityAspectService(): IMAJSAPIAspectCPService? {
        try {
            val service = ComponentService.get(IMAJSAPIAspectCPService::class.java)
            if (service is IMAJSAPIAspectCPService) {
                return service
            }
        } catch (e: Throwable) {
            this.logger.error("get SecurityAspectCPService error: " + e.message, e)
        }

        return null
    }

    private fun isEnabled(): Boolean {
        // Passes true as the default, so the check stays on unless the key is set to false.
        return this.configService.getConfigBoolean("LP_CJ_SECURITY_ASPECT_ENABLE", true)
    }

    /**
     * Returns true when the call is answered here with an error, and false when the service is
     * off, missing or lets the call through.
     */
    override fun onProcess(request: BridgeRequest, callback: Callback<BridgeResponse>): Boolean {
        if (this.isEnabled()) {
            this.ensureServiceReady()
            if (this.aspectService != null) {
                val interceptRequest = this.buildInterceptRequest(request)
                // Stored before the check so a request that passes can be found again in
                // afterExecuted.
                this.interceptRequests[request] = interceptRequest
                try {
                    // A true result means the service forbids the call: the stored request is
                    // swapped for a marker in interceptedRequests.
                    if (this.aspectService!!.interruptJsApiDispatch(interceptRequest)) {
                        this.interceptRequests.remove(request)
                        this.interceptedRequests.add(request)
                        this.logger.info("SecurityAspect intercepted api=" + request.funName + " itemId=" + interceptRequest.caller?.appId)
                        callback.onResult(BridgeResponse.Error(ERR_CODE_FORBIDDEN, "无权调用该JSAPI"))
                        return true
                    }

                    this.logger.info("SecurityAspect passed api=" + request.funName)
                } catch (e: Throwable) {
                    // A failing check is handled like a refusal, so the call is blocked rather
                    // than allowed.
                    this.logger.error("SecurityAspect intercept error: api=" + request.funName + " msg=" + e.message, e)
                    this.interceptRequests.remove(request)
                    this.interceptedRequests.add(request)
                    callback.onResult(BridgeResponse.Error(ERR_CODE_FORBIDDEN, "无权调用该JSAPI"))
                    return true
                }
            }
        }

        return false
    }

    /**
     * Returns an empty string for a null or empty url, for a url without a host such as /page, and
     * for one that URI cannot parse.
     */
    private fun resolveHost(url: String?): String {
        try {
            val target = url ?: ""
            if (target.length == 0) {
                return ""
            }

            return URI(target).host ?: ""
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Takes the text before the first dot: a.b.c gives a, while .b (dot at index 0) and ab (no
     * dot) both give an empty string.
     */
    private fun resolvePluginId(funName: String): String {
        val index = funName.indexOf('.')
        return if (index > 0) funName.substring(0, index) else ""
    }

    companion object {
        /**
         * Error code sent back with the refusal message for both a refused check and a failed
         * check.
         */
        private const val ERR_CODE_FORBIDDEN = 1005
        private const val JSAPI_TYPE_CANDY_JAR = "candyjar"
        private const val JSAPI_TYPE_NORMAL = "normal"
    }
}
