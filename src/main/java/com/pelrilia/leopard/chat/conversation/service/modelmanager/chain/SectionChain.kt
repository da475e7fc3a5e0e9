/*
 * Contract for steps that each rework a section's items for every streamed ChatResult. sendMessage
 * and abortMessage let an implementation reset its per-query state; luiList defaults to null.
 */
package com.pelrilia.leopard.chat.conversation.service.modelmanager.chain

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.lui.api.LuiList

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
  ExportJarName = "api", Level = "product", Product = "默认业务")
interface SectionChain {
  fun process(data: ChatResult, section: MiddleSection, luiList: LuiList? = null)

  fun sendMessage()

  fun abortMessage()
}
