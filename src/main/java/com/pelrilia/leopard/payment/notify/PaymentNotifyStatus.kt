package com.pelrilia.leopard.payment.notify

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Payment outcome told to the page; jsStatus is the status string its callback gets.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class PaymentNotifyStatus(val jsStatus: String) {
    PAID("paid"),
    CANCELLED("cancelled"),
    FAILED("failed"),
    REJECTED("rejected")
}
