/*
 * Callback contract whose onResume() takes no arguments and returns nothing, for implementers that
 * act when the page resumes.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface OnPageResume {
    fun onResume()
}
