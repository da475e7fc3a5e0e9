/*
 * Lets payment code fetch an Activity on demand; the result is nullable, so callers must handle
 * getting none.
 */
package com.pelrilia.leopard.payment.gratify

import android.app.Activity
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
fun interface GratifyActivityProvider {
    fun currentActivity(): Activity?
}
