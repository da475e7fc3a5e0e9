package com.pelrilia.leopard.chat.conversation.candyjar.core

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 流式响应
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class StreamResponse {
    /**
     * 流式chunk id
     */
    lateinit var chunkId: String

    /**
     * 消息内容
     */
    lateinit var content: String

    /**
     * 流式是否有后续
     */
    var hasNext: Boolean = true

}
