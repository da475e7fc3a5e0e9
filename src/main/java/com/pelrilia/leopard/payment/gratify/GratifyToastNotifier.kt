/*
 * Shows a short text message to the user through whatever mechanism the host supplies.
 */
package com.pelrilia.leopard.payment.gratify

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
fun interface GratifyToastNotifier {
    fun show(message: String)
}
