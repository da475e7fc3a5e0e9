/*
 * Runs from IDLE through the bind check, binding, order creation and paying, and ends in one of
 * the outcomes SUCCESS, FAILED or CANCELLED.
 */
package com.pelrilia.leopard.payment.statemachine

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * State of one tip payment in PaymentStateMachine.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class PaymentState {
    IDLE,
    CHECKING_BIND,
    BINDING,
    BIND_SUCCESS,
    CREATING_ORDER,
    PAYING,
    SUCCESS,
    FAILED,
    CANCELLED
}
