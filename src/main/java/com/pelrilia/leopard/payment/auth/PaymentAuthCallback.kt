/*
 * A single-method interface that receives an auth check's outcome; because it is a fun interface,
 * a Kotlin lambda can be passed for it.
 */
package com.pelrilia.leopard.payment.auth

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
fun interface PaymentAuthCallback {
    // 回调所有结果
    fun onAuthResult(result: PaymentAuthResult)
}
