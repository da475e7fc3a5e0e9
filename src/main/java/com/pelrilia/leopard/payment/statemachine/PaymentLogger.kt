/*
 * Declares a logging contract that separates informational messages from error messages, each
 * passed as one preformatted string.
 */
package com.pelrilia.leopard.payment.statemachine

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 日志记录器。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")

interface PaymentLogger {
    fun info(message: String)
    fun error(message: String)
}
