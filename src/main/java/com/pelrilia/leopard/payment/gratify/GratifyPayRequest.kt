/*
 * Holds one payment request's inputs as unvalidated strings, amount included; as a data class it
 * gets value equality and copy().
 */
package com.pelrilia.leopard.payment.gratify

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
data class GratifyPayRequest(
    val amount: String,
    val subject: String,
    val sceneCode: String,
    val queryId: String,
    val sessionId: String,
    val traceId: String,
    val sourceTraceId: String,
)
