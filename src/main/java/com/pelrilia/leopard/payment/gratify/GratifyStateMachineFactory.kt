/*
 * Creates a PaymentStateMachine bound to a given logger so the controller's state machine can be
 * swapped; the default controller factory passes DefaultStateMachineFactory.
 */
package com.pelrilia.leopard.payment.gratify

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.payment.statemachine.PaymentStateMachine

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
fun interface GratifyStateMachineFactory {
    fun create(logger: GratifyPaymentLogger): PaymentStateMachine
}
