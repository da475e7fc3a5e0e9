/*
 * Defines the RPC call used by payment code: an API name, a map whose values may be null, and a
 * result callback.
 */
package com.pelrilia.leopard.payment.rpc

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 支付与下单使用的 RPC 抽象。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface PaymentRpcClient {
    fun invoke(
        apiName: String,
        params: Map<String, Any?>,
        callback: RpcResultCallback
    )
}
