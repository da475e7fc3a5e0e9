/*
 * Declares a single no-argument callback for notification when text finishes, with no value
 * returned.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
interface TextCompleteListener {
    fun onTextComplete()
}
