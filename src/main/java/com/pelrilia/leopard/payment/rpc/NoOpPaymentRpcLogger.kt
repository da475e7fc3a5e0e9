/*
 * Provides a PaymentRpcLogger whose info and error calls do nothing. It fits wherever a logger is
 * required but no output is wanted.
 */
package com.pelrilia.leopard.payment.rpc

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object NoOpPaymentRpcLogger : PaymentRpcLogger {
    override fun info(message: String) = Unit
    override fun error(message: String, throwable: Throwable?) = Unit
}
