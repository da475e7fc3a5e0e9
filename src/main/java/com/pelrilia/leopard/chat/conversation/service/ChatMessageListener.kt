/*
 * Callbacks through which chat events reach a listener: input enable state with an optional toast,
 * received and sent messages, the end of a query, and a removed session.
 */
package com.pelrilia.leopard.chat.conversation.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Message

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public interface ChatMessageListener {
    public fun onInputChange(enable: Boolean, showToast: Boolean)

    public fun onMessageReceived()

    public fun onMessageSend(message: Message, needDB: Boolean)

    public fun onQueryOver()

    public fun onRemoveSession(sessionId: String)
}
