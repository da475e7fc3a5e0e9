/*
 * A single-method callback that receives each PayResult. Being a fun interface, it can be passed
 * as a Kotlin lambda.
 */
package com.pelrilia.leopard.payment.sdk

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 唤起SDK 支付结果回调。
 *
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
fun interface PayCallback {
    /**
     * 唤起SDK 支付结果回调。
     *
     * @param result 包含状态、结果码与提示信息的支付结果。
     */
    fun onResult(result: PayResult)
}
