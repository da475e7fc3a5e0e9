/*
 * A two-level logging contract in which error's throwable defaults to null, so a failure can be
 * logged without an exception.
 */
package com.pelrilia.leopard.payment.auth

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface PaymentAuthLogger {
    // 输出普通信息日志
    fun info(message: String)
    // 输出错误日志
    fun error(message: String, throwable: Throwable? = null)
}
