/*
 * Declares how payment code sends notifications out: as a query string, a JSON callback payload or
 * a named card event with JSON data. NoOpPaymentNotifyChannel implements it by dropping all three.
 */
package com.pelrilia.leopard.payment.notify

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
interface PaymentNotifyChannel {
    fun sendPaymentCompletedQuery(query: String)
    fun sendCallback(payload: JSONObject)
    fun postCardEvent(
        event: String,
        data: JSONObject,
    )
}
