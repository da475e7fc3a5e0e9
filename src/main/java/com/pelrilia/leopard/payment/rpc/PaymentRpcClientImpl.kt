/*
 * Runs a named remote API call on a background task and reports the outcome through a callback.
 * invoke takes the start time, schedules work on the RPC task executor, and calls invokeApi there,
 * which sends the parameters as JSON through the platform RPC service's chat facade. The reply is
 * then checked in order: a null reply is an error, then the success flag, then the output is
 * parsed into a JSONObject. Each failure reaches the callback's onFail with a code, and onSuccess
 * runs only after parsing finishes.
 */
package com.pelrilia.leopard.payment.rpc

import com.alipay.cognicore.biz.service.rpc.chat.ChatRpcFacade
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatApiInvokeReqPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatApiInvokeResultPB
import com.alipay.mobile.common.rpc.RpcException
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.common.RpcService
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import org.json.JSONException

/**
 * 支付 RPC 客户端实现
 *
 * @param logger 日志实现
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
public class PaymentRpcClientImpl(
    private val logger: PaymentRpcLogger = NoOpPaymentRpcLogger
) : PaymentRpcClient {

    companion object {
        private const val SOURCE_USER = "user"

        /**
         * Codes this class passes to onFail for a null reply, unparseable output and any other
         * exception; an RpcException passes its own code instead.
         */
        public const val ERROR_RESPONSE_NULL: Int = 200401
        public const val ERROR_PARSE_OUTPUT: Int = 200403
        public const val ERROR_EXCEPTION: Int = 200499
    }

    /**
     * Returns at once; the caller learns the outcome only through the callback.
     */
    override fun invoke(apiName: String, params: Map<String, Any?>, callback: RpcResultCallback) {
        // Taken before scheduling, so the logged cost includes time spent waiting in the executor
        // queue.
        val start = System.currentTimeMillis()
        logger.info("[PayRpcClient] invoke start, apiName=$apiName")
        // 业务层使用 TaskExecutor SPI 执行后台任务
        val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)
            .with(TaskType.RPC)
        taskExecutor.execute {
            // Set only after parsing succeeds, so every failure path leaves it null and no
            // onSuccess follows.
            var result: org.json.JSONObject? = null
            try {
                val response = invokeApi(apiName, params)
                if (response == null) {
                    fail(apiName, PaymentRpcClientImpl.ERROR_RESPONSE_NULL, "response is null", start, callback)
                    return@execute
                }
                if (!response.success) {
                    val code = response.resultCode.toInt()
                    val message = response.resultMsg ?: "rpc fail"
                    fail(apiName, code, message, start, callback)
                    return@execute
                }
                val output = response.output
                // A null or blank output becomes an empty object rather than a parse error, so ""
                // yields {}.
                val dataJson = if (output.isNullOrBlank()) {
                    org.json.JSONObject()
                } else {
                    // Malformed text throws JSONException here, which the first catch reports as
                    // code 200403.
                    org.json.JSONObject(output)
                }
                val cost = System.currentTimeMillis() - start
                logger.info("[PayRpcClient] invoke success, apiName=$apiName, cost=${cost}ms")
                result = dataJson
            } catch (e: JSONException) {
                logger.error("[PayRpcClient] invoke fail, apiName=$apiName, parse error", e)
                callback.onFail(PaymentRpcClientImpl.ERROR_PARSE_OUTPUT, e.message ?: "parse output error")
            } catch (e: RpcException) {
                logger.error("[PayRpcClient] invoke fail, apiName=$apiName, rpc exception", e)
                callback.onFail(e.getCode(), e.message ?: "rpc exception")
            } catch (e: Exception) {
                logger.error("[PayRpcClient] invoke fail, apiName=$apiName, exception", e)
                callback.onFail(PaymentRpcClientImpl.ERROR_EXCEPTION, e.message ?: "invoke exception")
            }
            // Called outside the try, so an exception thrown by onSuccess is not turned into an
            // onFail call.
            result?.let { callback.onSuccess(it) }
        }
    }

    /**
     * 通过 ChatRpcFacade 调用 API
     *
     * @param apiName API 名称
     * @param params  入参
     * @return 原始响应
     */
    fun invokeApi(
        apiName: String,
        params: Map<String, Any?>
    ): ChatApiInvokeResultPB? {
        // The RPC service is looked up by interface name and cast, and it then supplies a proxy
        // for the facade.
        val rpcService = LauncherApplicationAgent.getInstance().microApplicationContext
            .findServiceByInterface(RpcService::class.java.name) as RpcService
        val chatRpcFacade = rpcService.getRpcProxy(ChatRpcFacade::class.java)

        val request = ChatApiInvokeReqPB().apply {
            this.apiName = apiName
            // The map is sent as one JSON string, so a map with a=1 becomes {"a":1}.
            this.inputParams = org.json.JSONObject(params).toString()
            this.source = SOURCE_USER
        }

        return chatRpcFacade.invokeApi(request)
    }

    /**
     * Logs the elapsed time, then forwards the code and message; only the null-reply and
     * unsuccessful-reply paths use it.
     */
    fun fail(apiName: String, errorCode: Int, errorMsg: String, start: Long, callback: RpcResultCallback) {
        val cost = System.currentTimeMillis() - start
        logger.info(
            "[PayRpcClient] invoke fail, apiName=$apiName, errorCode=$errorCode, errorMsg=$errorMsg, cost=${cost}ms"
        )
        callback.onFail(errorCode, errorMsg)
    }
}
