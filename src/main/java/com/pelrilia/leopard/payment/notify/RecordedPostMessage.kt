/*
 * Pairs the event name with its JSON data, so each card event posted to the recording channel is
 * kept as one value.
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
data class RecordedPostMessage(
    val event: String,
    val data: JSONObject
)
