/*
 * Defines a Message subtype whose getName always reports the constant NAME, so callers can
 * identify this kind of message by that string.
 */
package com.pelrilia.leopard.chat.conversation.message

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * AI
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class AIMessage : Message() {

    companion object {
        const val NAME = "AIMessage"
    }

    override fun getName(): String = NAME
}
