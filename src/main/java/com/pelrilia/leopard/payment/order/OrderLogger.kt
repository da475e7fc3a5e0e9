/*
 * Defines the logging sink used by the order code, with one method for info and one for errors.
 */
package com.pelrilia.leopard.payment.order

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface OrderLogger {
    fun info(message: String)
    /**
     * Callers can omit the throwable, and it defaults to null.
     */
    fun error(message: String, throwable: Throwable? = null)
}
