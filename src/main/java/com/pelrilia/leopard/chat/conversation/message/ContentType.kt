package com.pelrilia.leopard.chat.conversation.message

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Kind of a message content (Content.type); [type] is the item type string of the chat stream.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class ContentType(val type: String) {
    TYPE_TEXT("text"),
    TYPE_IMAGE("image")
}
