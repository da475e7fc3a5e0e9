/*
 * Declares the single timeout hook that ChatMessageChecker invokes on the main thread when its
 * wait expires.
 */
package com.pelrilia.leopard.chat.conversation.service

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ChatMessageCallback {
    fun onTimeOut()
}
