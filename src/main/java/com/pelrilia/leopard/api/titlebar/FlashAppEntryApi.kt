/*
 * Declares the contract for showing or hiding a flash app entry and for setting a nullable click
 * callback on it.
 */
package com.pelrilia.leopard.api.titlebar

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
interface FlashAppEntryApi {
    fun setFlashAppEntryVisible(visible: Boolean)
    fun setFlashAppEntryClickListener(listener: (() -> Unit)?)
}
