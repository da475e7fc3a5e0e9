/*
 * Hands a block of work to a caller-chosen executor; this interface fixes no threading, ordering
 * or error handling.
 */
package com.pelrilia.leopard.payment.gratify

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
fun interface GratifyAsyncExecutor {
    fun execute(block: () -> Unit)
}
