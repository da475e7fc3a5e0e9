/*
 * An immutable payment outcome with a status, an integer result code and a message, compared by
 * value.
 */
package com.pelrilia.leopard.payment.sdk

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 唤起SDK 支付结果封装。
 *
 * <p>职责：统一承载原始结果码与友好提示。
 *
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
data class PayResult(
    val status: PayResultStatus,
    val resultCode: Int,
    val message: String,
)
