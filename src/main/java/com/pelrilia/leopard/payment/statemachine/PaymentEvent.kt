/*
 * Inputs to PaymentStateMachine for the bind check, binding, order creation and the pay result,
 * plus RESET, which stands apart from the outcome events.
 */
package com.pelrilia.leopard.payment.statemachine

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * An event that drives PaymentStateMachine.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class PaymentEvent {
    START_PAY,
    BIND_CHECKED,
    BIND_NEED_AUTH,
    BIND_COMPLETED,
    BIND_FAILED,
    BIND_TIMEOUT,
    ORDER_CREATED,
    ORDER_FAILED,
    PAY_RESULT,
    RESET
}
