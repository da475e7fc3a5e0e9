/*
 * Abstract base for user-side chat items that adds an optional quoted content and makes each
 * subclass supply its own copy.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Content

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
abstract class BaseUserItem : BaseChatItem() {
    var contentQuote: Content.Quote? = null
    abstract fun copy(): BaseUserItem
}
