package com.pelrilia.leopard.payment.monitor

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * A timed step of a payment; tag names it in the perf report, failStage in a failure report.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class PaymentStep(val tag: String, val failStage: String) {
    CHECK_BIND("check_bind", "check_bind"),
    CREATE_ORDER("create_order", "create_order"),
    PAY_SDK("pay_sdk", "pay_sdk"),
    SEND_QUERY("send_query", "send_query")
}
