/*
 * Declares the two outcomes of an order request: a signed order string, or a numeric error code
 * with a message.
 */
package com.pelrilia.leopard.payment.order

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface OrderCallback {
    fun onSuccess(signedOrderInfo: String)
    fun onFail(errorCode: Int, errorMsg: String)
}
