/*
 * Declares a creative video list item that adds nothing to ChatListCreativeBaseItem and stays open
 * for subclassing.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
open class ChatListCreativeVideoItem : ChatListCreativeBaseItem() {

}
