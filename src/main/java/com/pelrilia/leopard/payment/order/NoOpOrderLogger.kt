/*
 * Provides a logger that discards every info and error call, including any throwable, so callers
 * can log without a real sink.
 */
package com.pelrilia.leopard.payment.order

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object NoOpOrderLogger : OrderLogger {
    override fun info(message: String) = Unit

    override fun error(message: String, throwable: Throwable?) = Unit
}
