package com.pelrilia.leopard.chat.conversation.rpc.model

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The queryHint request parameter: the chat content a query refers to.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class QueryHint {
    var refChatContent: RefChatContent? = null
}
