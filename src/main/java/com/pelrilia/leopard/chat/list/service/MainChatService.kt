/*
 * Component service contract for the main chat: it takes a suggested question as a string, builds
 * a Content.Quote, and takes flash-app info as one string.
 */
package com.pelrilia.leopard.chat.list.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
interface MainChatService : ComponentService {

    /**
     * 点击推荐问
     * */
    fun clickSuggestedQuestion(question: String)

    fun createQuote(): Content.Quote
    fun editFlashApp(flashAppInfo: String)
}
