/*
 * Holds the body of a text message. The string fields default to empty and the attachment list
 * starts as a new empty ArrayList. The type is always ContentType.TYPE_TEXT.
 */
package com.pelrilia.leopard.chat.conversation.message

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.model.RefChatContent
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB

/**
 * 文本内容。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName= "api", Level = "product", Product = "默认业务")
class TextContent : BaseContent() {
    var from: String = ""
    var inputType: String = ""
    var queryEditAttachmentList: List<AttachmentVOPB> = ArrayList()
    /**
     * This is the only nullable field; null means no RefChatContent is set.
     */
    var recommend: RefChatContent? = null
    var text: String = ""
    override val type: ContentType
        get() = ContentType.TYPE_TEXT
}
