/*
 * Logging hooks that the payment code writes to.
 */
package com.pelrilia.leopard.payment.gratify

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
interface GratifyPaymentLogger {
    fun info(message: String)
    /**
     * The throwable defaults to null, so an error can be logged with only a message.
     */
    fun error(message: String, throwable: Throwable? = null)
}
