package com.pelrilia.leopard.payment.statemachine

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 支付流程上下文。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")

data class PaymentContext(
    val amount: String = "",
    val sceneCode: String = "",
    val sourceTraceId: String = "",
    val queryId: String = "",
    val orderStr: String? = null,
    val payResultCode: Int = 0,
    val errorCode: String? = null,
    val errorMsg: String? = null,
)
