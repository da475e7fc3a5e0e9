/*
 * Single-method fun interface that reports only whether a call succeeded, so callers can pass a
 * lambda.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product"
)
fun interface SquareRpcResult {
    fun onResult(success: Boolean)
}
