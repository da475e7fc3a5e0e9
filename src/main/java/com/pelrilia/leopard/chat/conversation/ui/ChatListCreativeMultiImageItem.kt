/*
 * Extends the creative base item with multi-image content and a quote position, both unset by
 * default.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeMsgDataContentMultiImage

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class ChatListCreativeMultiImageItem : ChatListCreativeBaseItem() {
    /**
     * Kept apart from the inherited creativeMsgDataContent, and the inherited copy() does not
     * carry this field or quotePosition over.
     */
    var creativeMsgDataContentMultiImage: CreativeMsgDataContentMultiImage? = null
    var quotePosition: Int = -1
}
