/*
 * Holds the identifiers of an expired-card query and turns them into a JSONObject under the keys
 * queryId, sourceTraceId and status.
 */
package com.pelrilia.leopard.payment.notify

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
data class PaymentCardExpiredNotification(
    val queryId: String,
    val sourceTraceId: String,
    val status: String = "expired",
) {
    /**
     * Builds a new JSONObject on every call, so changing one result leaves this object and later
     * results unaffected.
     */
    fun toPostMessageData(): JSONObject =
        JSONObject().apply {
            put("queryId", queryId)
            put("sourceTraceId", sourceTraceId)
            put("status", status)
        }
}
