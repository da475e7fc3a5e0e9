/*
 * Routes payment events to a PaymentNotifyChannel. Card expiry is posted as a card event carrying
 * the notification's post-message data. A payment result is sent as callback JSON, and a PAID
 * result also triggers a completed-payment query through the QueryDispatcher.
 */
package com.pelrilia.leopard.payment.notify

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class PaymentResultNotifier(
    private val channel: PaymentNotifyChannel,
    private val queryDispatcher: QueryDispatcher = AndroidMainQueryDispatcher,
) {

    fun notifyCardExpired(notification: PaymentCardExpiredNotification) {
        channel.postCardEvent(EVENT_GRATIFY_EXPIRED, notification.toPostMessageData())
    }

    fun notifyResult(notification: PaymentResultNotification) {
        channel.sendCallback(notification.toCallbackJson())
        // The query is handed to the dispatcher only after sendCallback has been called, and only
        // for PAID. When it actually runs depends on the dispatcher.
        if (notification.status == PaymentNotifyStatus.PAID) {
            queryDispatcher.dispatch { channel.sendPaymentCompletedQuery(PAYMENT_COMPLETED_QUERY) }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
    companion object {
        const val EVENT_GRATIFY_EXPIRED = "gratify_pay_expired"
        const val PAYMENT_COMPLETED_QUERY = "已完成支付"
        const val STATUS_EXPIRED = "expired"

        /**
         * This shared instance sends everything to NoOpPaymentNotifyChannel but still uses the
         * default dispatcher.
         */
        val NoOp = PaymentResultNotifier(NoOpPaymentNotifyChannel)
    }
}
