/*
 * Creates a payment order. createOrder checks the inputs, builds a nested parameter map, and sends
 * it through the injected RPC client to the agent-pay API. It then hands the caller's callback
 * either the signed order string or an error code. If OrderParamsValidator returns any message,
 * the call stops before any RPC is made. A successful RPC must carry a non-blank signedOrderInfo,
 * or ERROR_PARSE_ORDER is reported. RPC failures are logged and forwarded unchanged.
 */
package com.pelrilia.leopard.payment.order

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.payment.rpc.PaymentRpcClient
import com.pelrilia.leopard.payment.rpc.RpcResultCallback
import org.json.JSONObject

/**
 * OrderService 的默认实现。
 *
 * 通过 [PaymentRpcClient] 调用 lingguang.order.agentpay 下单接口。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class OrderServiceImpl(
    private val rpcClient: PaymentRpcClient,
    private val logger: OrderLogger = NoOpOrderLogger
) : OrderService {

    companion object {
        /**
         * Codes raised locally by createOrder. RPC failures pass their own codes through, so
         * callers can see codes other than these.
         */
        const val ERROR_INVALID_PARAMS = 200101
        const val ERROR_PARSE_ORDER = 200500

        /**
         * orderScene is always tipping, whatever sceneCode the caller passes. LEOPARD goes only
         * into extParams.refChatContent, separate from the caller's top-level sceneCode.
         */
        private const val ORDER_SCENE_TIPPING = "tipping"
        private const val SCENE_CODE_LEOPARD = "LEOPARD"

        const val API_AGENT_PAY = "lingguang.order.agentpay"
        private const val KEY_SIGNED_ORDER_INFO = "signedOrderInfo"
    }

    /** 构建下单 RPC 参数 */
    fun buildParams(
        amount: String,
        subject: String,
        sceneCode: String,
        sourceTraceId: String,
        queryId: String,
        sessionId: String
    ): Map<String, Any> = mapOf(
        "orderScene" to ORDER_SCENE_TIPPING,
        "sceneCode" to sceneCode,
        "params" to mapOf(
            "totalAmount" to amount,
            "subject" to subject
        ),
        "sourceTraceId" to sourceTraceId,
        "queryId" to queryId,
        "extParams" to mapOf(
            "refChatContent" to mapOf(
                "sceneCode" to SCENE_CODE_LEOPARD,
                "sessionId" to sessionId,
                "queryId" to queryId
            )
        )
    )

    /**
     * An invalid input makes the callback fire at once. Otherwise it fires only when the RPC
     * client calls one of its own callback methods.
     */
    override fun createOrder(
        amount: String,
        subject: String,
        sceneCode: String,
        sourceTraceId: String,
        queryId: String,
        sessionId: String,
        callback: OrderCallback
    ) {
        logger.info("[OrderService] createOrder start, amount=$amount, sceneCode=$sceneCode")
        val invalidMessage = OrderParamsValidator.invalidMessage(
            amount,
            sceneCode,
            sourceTraceId,
            queryId
        )
        // A non-null message means the input is invalid. Returning here keeps the RPC from being
        // sent.
        if (invalidMessage != null) {
            logger.info("[OrderService] createOrder fail, invalid params: $invalidMessage")
            callback.onFail(ERROR_INVALID_PARAMS, "invalid params: $invalidMessage")
            return
        }

        val params = buildParams(amount, subject, sceneCode, sourceTraceId, queryId, sessionId)

        rpcClient.invoke(API_AGENT_PAY, params, object : RpcResultCallback {
            override fun onSuccess(data: JSONObject) {
                // With org.json, a missing key gives an empty string. isBlank treats that, and any
                // whitespace-only value, as absent.
                val signedOrderInfo = data.optString(KEY_SIGNED_ORDER_INFO)
                if (signedOrderInfo.isBlank()) {
                    logger.info("[OrderService] createOrder fail, errorCode=$ERROR_PARSE_ORDER, errorMsg=signedOrderInfo not found in response")
                    callback.onFail(ERROR_PARSE_ORDER, "signedOrderInfo not found in response")
                    return
                }
                // Only the length is logged, not the signed content.
                logger.info("[OrderService] createOrder success, signedOrderInfo.length=${signedOrderInfo.length}")
                callback.onSuccess(signedOrderInfo)
            }

            override fun onFail(errorCode: Int, errorMsg: String) {
                logger.info("[OrderService] createOrder fail, errorCode=$errorCode, errorMsg=$errorMsg")
                callback.onFail(errorCode, errorMsg)
            }
        })
    }
}
