/*
 * Callback for the result of sending a message: failure with its error, success, or abort.
 */
package com.pelrilia.leopard.chat.conversation.message

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface SendListener {

    fun onFail(error: Throwable)
    fun onSuccess()
    fun onAbort()
}
