/*
 * Receives the payment RPC client's progress and failure messages; error can also take an optional
 * throwable.
 */
package com.pelrilia.leopard.payment.rpc

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 支付 RPC 日志接口
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
public interface PaymentRpcLogger {
    fun info(message: String)

    fun error(message: String, throwable: Throwable? = null)
}
