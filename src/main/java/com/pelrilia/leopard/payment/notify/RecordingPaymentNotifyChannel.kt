/*
 * Implements the notify channel by recording calls in memory instead of delivering anything. Card
 * events, callback payloads and completion queries each go to their own public list.
 */
package com.pelrilia.leopard.payment.notify

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class RecordingPaymentNotifyChannel : PaymentNotifyChannel {
    /**
     * Each list grows by one entry per call and is never cleared here, so it keeps call order and
     * duplicates.
     */
    val callbackPayloads: MutableList<JSONObject> = mutableListOf()
    val postMessages: MutableList<RecordedPostMessage> = mutableListOf()
    val sentQueries: MutableList<String> = mutableListOf()

    override fun postCardEvent(event: String, data: JSONObject) {
        // The data is wrapped in a new JSONObject before it is recorded.
        postMessages += RecordedPostMessage(event, JSONObject(data))
    }

    override fun sendCallback(payload: JSONObject) {
        callbackPayloads += JSONObject(payload)
    }

    override fun sendPaymentCompletedQuery(query: String) {
        sentQueries += query
    }
}
