/*
 * Defines the user-side Message, whose getName always returns NAME.
 */
package com.pelrilia.leopard.chat.conversation.message

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 用户消息。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName= "api", Level = "product", Product = "默认业务")
class UserMessage : Message() {
    companion object {
        /**
         * Lets callers match the name without creating an instance.
         */
        const val NAME: String = "UserMessage"
    }
    override fun getName(): String
        = NAME
}
