/*
 * Declares order creation. The result does not come back as a return value; it is delivered
 * through the callback's success or failure method.
 */
package com.pelrilia.leopard.payment.order

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface OrderService {
    fun createOrder(
        amount: String,
        subject: String,
        sceneCode: String,
        sourceTraceId: String,
        queryId: String,
        sessionId: String,
        callback: OrderCallback
    )
}
