/*
 * Accepts every payment notification call and drops it, so it can stand wherever a
 * PaymentNotifyChannel is needed but nothing should be sent. Each method returns Unit and ignores
 * its arguments.
 */
package com.pelrilia.leopard.payment.notify

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
object NoOpPaymentNotifyChannel : PaymentNotifyChannel {
    override fun postCardEvent(
        event: String,
        data: JSONObject,
    ) = Unit

    override fun sendCallback(payload: JSONObject) = Unit

    override fun sendPaymentCompletedQuery(query: String) = Unit
}
