/*
 * Two-level logger for agreement code. The error method's throwable defaults to null, so Kotlin
 * callers can log a message alone.
 */
package com.pelrilia.leopard.payment.agreement

import com.alipay.mobile.framework.MpaasClassInfo

// 日志接口（用于输出信息和错误日志）
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
public interface AgreementLogger {
    fun info(message: String)  // 信息日志输出
    fun error(message: String, throwable: Throwable? = null)  // 错误日志输出
}
