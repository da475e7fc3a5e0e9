/*
 * Callback that reports a success flag and a nullable result of type T; as a fun interface it
 * accepts a lambda.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.web

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
fun interface JSCallback<T> {
    fun onResult(success: Boolean, result: T?)
}
