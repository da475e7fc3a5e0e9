/*
 * Abstracts how a block is run, so PaymentResultNotifier can hand off its completed-payment query
 * to a replaceable dispatcher.
 */
package com.pelrilia.leopard.payment.notify

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface QueryDispatcher {
    fun dispatch(block: () -> Unit)
}
