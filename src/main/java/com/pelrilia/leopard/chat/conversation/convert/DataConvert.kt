/*
 * Declares a generic contract that turns a value of type T into a ChatResult through its single
 * convert method.
 */
package com.pelrilia.leopard.chat.conversation.convert

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatResult

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
interface DataConvert<T> {
    fun convert(data: T): ChatResult
}
