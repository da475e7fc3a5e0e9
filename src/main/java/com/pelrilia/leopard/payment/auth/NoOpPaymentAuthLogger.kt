/*
 * A stateless singleton that implements PaymentAuthLogger by discarding every info and error
 * message, for use where a logger is required but no output is wanted.
 */
package com.pelrilia.leopard.payment.auth

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
object NoOpPaymentAuthLogger : PaymentAuthLogger {
    override fun info(message: String) {
        // 空实现：默认不产生日志输出。
    }

    override fun error(message: String, throwable: Throwable?) {
        // 空实现：默认不产生日志输出。
    }
}
