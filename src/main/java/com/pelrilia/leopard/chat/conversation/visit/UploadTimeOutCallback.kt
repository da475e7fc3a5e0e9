/*
 * Gets the single main-thread notification an UploadChecker sends when ten seconds pass after
 * startCheck.
 */
package com.pelrilia.leopard.chat.conversation.visit

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
)
interface UploadTimeOutCallback {
    fun onTimeOut()
}
