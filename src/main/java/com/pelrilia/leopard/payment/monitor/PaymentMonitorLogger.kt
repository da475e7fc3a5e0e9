/*
 * Single-method sink for the monitor's status lines; as a fun interface it takes a lambda, and
 * NONE, the monitor's default, drops every message.
 */
package com.pelrilia.leopard.payment.monitor

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 轻量日志接口：默认不输出
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
fun interface PaymentMonitorLogger {
    fun info(message: String)

    companion object {
        val NONE: PaymentMonitorLogger = PaymentMonitorLogger { /* no-op */ }
    }
}
